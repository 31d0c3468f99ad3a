/*
 * Binds each GoodItem of the list it is given to one adapter_priority row. The adapter keeps that
 * same list object, so the goods page edits it in place and then calls refresh. Row numbers come
 * from the position, not from the item, so they follow any reorder as soon as the list is redrawn.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.vallavia.driver.R;

import java.util.ArrayList;

/**
 * The list of the goods the driver picked for a turn (AppUtils.selectedFilter), in the order of
 * the priority list: row number, goods type, origin and destination, the chosen amount range and
 * the price.
 */
public class SelectedGoodsAdapter extends RecyclerView.Adapter<SelectedGoodsAdapter.SelectedGoodViewHolder> {

    private final Context context;
    /**
     * The caller's own list, kept without a copy; the rows show whatever it holds when they are
     * bound.
     */
    private final ArrayList<GoodItem> goods;

    public SelectedGoodsAdapter(Context context, ArrayList<GoodItem> goods) {
        this.context = context;
        this.goods = goods;
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    /**
     * Shows the shared selection again after the goods page added, removed or reordered goods.
     */
    public void refresh() {
        // Redraws every row, because the callers do not say which positions changed; this also
        // renumbers rows after a removal or a move.
        notifyDataSetChanged();
    }

    @Override
    public SelectedGoodViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the list itself.
        return new SelectedGoodViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_priority, parent, false));
    }

    @Override
    public void onBindViewHolder(SelectedGoodViewHolder holder, int position) {
        GoodItem good = goods.get(position);
        // One-based rank: the first item shows 1, the third shows 3.
        holder.priorityText.setText(String.valueOf(position + 1));
        holder.goodTypeText.setText(good.getGoodType());
        holder.originText.setText(good.getStateName() + " - " + good.getCityName());
        holder.destinationText.setText(good.getTargetStateName() + " - " + good.getTargetCityName());
        // Min and max fill the two placeholders of the AmountRange string in that order.
        holder.amountText.setText(context.getString(R.string.AmountRange, good.getMinAmount(), good.getMaxAmount()));
        holder.priceText.setText(AppUtils.formatNumber(good.getPrice()));
    }

    static class SelectedGoodViewHolder extends RecyclerView.ViewHolder {
        TextView priorityText, goodTypeText, originText, destinationText, amountText, priceText;

        SelectedGoodViewHolder(View view) {
            super(view);
            priorityText = view.findViewById(R.id.lblPriority);
            goodTypeText = view.findViewById(R.id.lblGoodType);
            originText = view.findViewById(R.id.lblOrigin);
            destinationText = view.findViewById(R.id.lblDestination);
            amountText = view.findViewById(R.id.lblAmount);
            priceText = view.findViewById(R.id.lblPrice);
        }
    }
}
