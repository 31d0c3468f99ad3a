package unnamed;

/**
 * A load offered to a turn: its amounts, its origin and destination, and the salon and hour it
 * was allocated in.
 */
public class GoodItem {
    private int salonId;
    private long hoursId;
    private long goodId;
    private long minAmount;
    private long maxAmount;
    private int stateCode;

    public int getSalonId() {
        return salonId;
    }

    public long getHoursId() {
        return hoursId;
    }

    public long getGoodId() {
        return goodId;
    }

    public void setGoodId(long goodId) {
        this.goodId = goodId;
    }

    public long getMinAmount() {
        return minAmount;
    }

    public void setMinAmount(long minAmount) {
        this.minAmount = minAmount;
    }

    public long getMaxAmount() {
        return maxAmount;
    }

    public void setMaxAmount(long maxAmount) {
        this.maxAmount = maxAmount;
    }

    public int getStateCode() {
        return stateCode;
    }

    public void setStateCode(int stateCode) {
        this.stateCode = stateCode;
    }
}
