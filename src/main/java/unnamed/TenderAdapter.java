/*
 * Binds each Bid of the list it is given to one adapter_bid row, showing its price and time. The
 * adapter keeps the caller's list object, so the rows show the bids present when they are bound.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.vallavia.driver.R;

import java.util.List;

/**
 * The bids offered on one tender (TenderFragment): price and time, one row each.
 */
public class TenderAdapter extends RecyclerView.Adapter<TenderAdapter.BidViewHolder> {
    private final Context context;
    private final List<Bid> bids;

    public TenderAdapter(Context context, List<Bid> bids) {
        this.context = context;
        this.bids = bids;
    }

    @Override
    public int getItemCount() {
        return bids.size();
    }

    @Override
    public BidViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BidViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_bid, parent, false));
    }

    @Override
    public void onBindViewHolder(BidViewHolder holder, int position) {
        Bid bid = bids.get(position);
        // The price goes through AppUtils.formatNumber, the same formatting the selected goods
        // list uses.
        holder.priceText.setText(AppUtils.formatNumber(bid.getPrice()));
        // The time is shown exactly as the Bid holds it, with no parsing or formatting.
        holder.timeText.setText(bid.getTime());
    }

    static class BidViewHolder extends RecyclerView.ViewHolder {
        TextView priceText;
        TextView timeText;

        BidViewHolder(View view) {
            super(view);
            priceText = view.findViewById(R.id.lblBidPrice);
            timeText = view.findViewById(R.id.lblBidTime);
        }
    }
}
