/*
 * Gson model for one page of turn records, with the page label, a total count and a list of
 * records.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TurnPage {
	@SerializedName("page") @Expose
	private String page;
	@SerializedName("total") @Expose
	private Integer total;
	/**
	 * The JSON key is "turn", singular; a missing key leaves the list null rather than empty.
	 */
	@SerializedName("turn") @Expose
	private List<TurnRecord> turns;

	public Integer getTotal() {
		return total;
	}

	public List<TurnRecord> getTurns() {
		return turns;
	}
}
