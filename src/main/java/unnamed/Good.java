/*
 * Each field has a plain getter and setter, and nothing is computed or checked. minAmount may
 * exceed maxAmount, and date stays unparsed text. Until set, priority and goodId read 0, the
 * amounts read 0.0 and selected reads false.
 */
package unnamed;

/**
 * A load temporarily allocated to a turn (the Goods array of getOnlineTurnsByInfo): its priority,
 * amount range, company, type, date and whether the driver selected it.
 */
public class Good {
    private int priority;
    /**
     * Both amounts are floats, so fractional amounts keep their fraction.
     */
    private float minAmount;
    private float maxAmount;
    private String companyName;
    private long goodId;
    private String goodType;
    private String date;
    private boolean selected;

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public float getMinAmount() {
        return minAmount;
    }

    public void setMinAmount(float minAmount) {
        this.minAmount = minAmount;
    }

    public float getMaxAmount() {
        return maxAmount;
    }

    public void setMaxAmount(float maxAmount) {
        this.maxAmount = maxAmount;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public long getGoodId() {
        return goodId;
    }

    public void setGoodId(long goodId) {
        this.goodId = goodId;
    }

    public String getGoodType() {
        return goodType;
    }

    public void setGoodType(String goodType) {
        this.goodType = goodType;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * selected is the only boolean here; it changes only through setSelected.
     */
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
