package unnamed;

import android.content.Context;

import java.util.List;

/**
 * The list of the driver's own bids (AppUtils.callback), shown by MyBiddingFragment. Rows look and
 * open like the tender list's; with RunType 1 (MyBiddingActivity) TenderFragment opens as its
 * full-screen form over the list.
 */
public class MyBiddingAdapter extends ItemAdapter {

    public MyBiddingAdapter(Context context, List<GoodItem> items, int runType) {
        super(context, items, runType);
    }
}
