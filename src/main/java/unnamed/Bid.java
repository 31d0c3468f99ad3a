package unnamed;

/**
 * One price offered on a tender, with the time it was offered.
 */
public class Bid {
    private final long price;
    private final String time;

    public Bid(long price, String time) {
        this.price = price;
        this.time = time;
    }

    public long getPrice() {
        return price;
    }

    public String getTime() {
        return time;
    }
}
