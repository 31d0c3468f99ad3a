package unnamed;

/**
 * The fields have getters only and start as null in this code. Unboxing a null count throws
 * NullPointerException.
 */
public class LabelCount {
	private String label;
	private Integer count;

	/**
	 * Gets label.
	 *
	 * @return Value of label.
	 */
	public String getLabel() {
		return label;
	}

	/**
	 * Gets count.
	 *
	 * @return Value of count.
	 */
	public Integer getCount() {
		return count;
	}

}
