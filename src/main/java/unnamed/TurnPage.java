package unnamed;

import java.util.List;

public class TurnPage {
	@JsonField("page") @FieldMarker
	private String page;
	@JsonField("total") @FieldMarker
	private Integer total;
	/**
	 * The JSON key is the singular "turn" even though it holds the whole list.
	 */
	@JsonField("turn") @FieldMarker
	private List<TurnEntry> turns;

	public Integer getTotal() {
		return total;
	}

	public List<TurnEntry> getTurns() {
		return turns;
	}
}
