/*
 * Binds each tender of the given list to a card and, on a tap, packs that tender into arguments
 * for TenderFragment, which replaces the activity's lyContainer content with a back-stack entry
 * and slide animations. The list is held by reference, not copied, so changes made through it show
 * after a notify call. runType is fixed at construction and goes into the arguments; with 0 the
 * tap also bumps the wizard step counter.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import ir.vallavia.driver.R;

import java.util.List;

/**
 * The adapter kept in AppUtils.adapterRef: the tenders of BiddingListFragment, one card each with
 * route, load, loading time, bidding deadline and the price range. A tap opens TenderFragment for
 * the row; its listeners write the new bid back into the same list (AppUtils.pendingItems) and
 * call notifyItemChanged. The tender closes LengthTime minutes after AddedTime (epoch
 * milliseconds).
 */
public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.BiddingViewHolder> {
    private final Context context;
    /**
     * Held by reference; rows and the Position argument both index into this same list.
     */
    private final List<GoodItem> items;
    /**
     * 0 opens TenderFragment inside the bidding wizard, which counts the step in
     * AppUtils.selectedId; 1 opens its full-screen form (MyBiddingAdapter).
     */
    private final int runType;

    public ItemAdapter(Context context, List<GoodItem> items) {
        this(context, items, 0);
    }

    /**
     * Protected so a subclass can choose runType 1; the public constructor passes 0.
     */
    protected ItemAdapter(Context context, List<GoodItem> items, int runType) {
        this.context = context;
        this.items = items;
        this.runType = runType;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public BiddingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BiddingViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_bidding, parent, false));
    }

    @Override
    public void onBindViewHolder(final BiddingViewHolder holder, int position) {
        GoodItem item = items.get(position);
        // Origin city and state, then a left arrow, then the target city and state.
        holder.routeText.setText(item.getCityName() + " - " + item.getStateName() + "  \u2190  " + item.getTargetCityName() + " - " + item.getTargetStateName());
        holder.goodTypeText.setText(item.getGoodType());
        holder.weightText.setText(context.getString(R.string.bid_weight, String.valueOf(item.getWeight())));
        holder.loadingText.setText(context.getString(R.string.bid_loading, item.getLoadingDate(), item.getTimeFrom()));
        holder.deadlineText.setText(context.getString(R.string.bid_deadline, item.getBiddingDate(), item.getBiddingTime()));
        holder.maxPriceText.setText(context.getString(R.string.bid_max_price, AppUtils.formatNumber(item.getPrice())));
        holder.minPriceText.setText(context.getString(R.string.bid_min_price, AppUtils.formatNumber(item.getMinPrice())));
        // A MyPrice of 0 means the driver has not bid yet, so the no-price text replaces a
        // formatted 0.
        if (item.getMyPrice() == 0) {
            holder.myPriceText.setText(R.string.bid_no_price);
        } else {
            holder.myPriceText.setText(context.getString(R.string.bid_my_price, AppUtils.formatNumber(item.getMyPrice())));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than captured at bind time, so a row
                // that moved since binding still opens its own tender; NO_POSITION, during removal
                // or a pending layout, ignores the tap.
                int index = holder.getAdapterPosition();
                if (index == RecyclerView.NO_POSITION)
                    return;
                openTender(index);
            }
        });
    }

    /**
     * The context must be an AppCompatActivity, or the cast below throws ClassCastException.
     */
    private void openTender(int index) {
        GoodItem item = items.get(index);
        Bundle b = new Bundle();
        b.putInt("RunType", runType);
        b.putInt("Position", index);
        b.putLong("GoodID", item.getGoodId());
        b.putLong("Price", item.getPrice());
        b.putLong("MinPrice", item.getMinPrice());
        b.putLong("MyPrice", item.getMyPrice());
        // Each price goes both raw and as formatted text.
        b.putString("FormatedPrice", AppUtils.formatNumber(item.getPrice()));
        b.putString("FormatedMinPrice", AppUtils.formatNumber(item.getMinPrice()));
        b.putString("FormatedMyPrice", AppUtils.formatNumber(item.getMyPrice()));
        // Remain is the closing instant, not a duration: AddedTime plus LengthTime minutes in
        // milliseconds, e.g. AddedTime "1000000" and LengthTime "30" give 1000000 + 30 * 60 * 1000
        // = 2800000. Non-numeric text in either throws NumberFormatException and no fragment
        // opens.
        b.putLong("Remain", Long.parseLong(item.getAddedTime()) + Long.parseLong(item.getLengthTime()) * 60L * 1000L);
        b.putString("LoadingDate", item.getLoadingDate());
        b.putString("LoadingTime", item.getTimeFrom());
        b.putString("CityName", item.getCityName());
        b.putString("StateName", item.getStateName());
        b.putString("TargetCityName", item.getTargetCityName());
        b.putString("TargetStateName", item.getTargetStateName());
        b.putString("GoodType", item.getGoodType());
        b.putString("Weight", String.valueOf(item.getWeight()));
        Fragment fragment = new TenderFragment();
        fragment.setArguments(b);
        // Only runType 0 moves the counter, and it moves before the transaction is committed.
        if (runType == 0) {
            AppUtils.selectedId++;
        }
        ((AppCompatActivity) context).getSupportFragmentManager().beginTransaction().addToBackStack(null).setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, android.R.anim.slide_in_left, android.R.anim.slide_out_right).replace(R.id.lyContainer, fragment).commit();
    }

    /**
     * Holds the card's eight labels, looked up once per inflated view.
     */
    static class BiddingViewHolder extends RecyclerView.ViewHolder {
        TextView routeText;
        TextView goodTypeText;
        TextView weightText;
        TextView loadingText;
        TextView deadlineText;
        TextView maxPriceText;
        TextView minPriceText;
        TextView myPriceText;

        BiddingViewHolder(View view) {
            super(view);
            routeText = view.findViewById(R.id.lblBidRoute);
            goodTypeText = view.findViewById(R.id.lblBidGoodType);
            weightText = view.findViewById(R.id.lblBidWeight);
            loadingText = view.findViewById(R.id.lblBidLoading);
            deadlineText = view.findViewById(R.id.lblBidDeadline);
            maxPriceText = view.findViewById(R.id.lblBidMaxPrice);
            minPriceText = view.findViewById(R.id.lblBidMinPrice);
            myPriceText = view.findViewById(R.id.lblBidMyPrice);
        }
    }
}
