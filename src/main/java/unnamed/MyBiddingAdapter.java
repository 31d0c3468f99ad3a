package unnamed;

/**
 * The list of the driver's own bids (AppUtils.callback).
 */
public class MyBiddingAdapter {
}
