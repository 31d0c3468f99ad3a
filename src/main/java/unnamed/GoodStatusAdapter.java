/*
 * Holds the context and the row list for its subclasses, inflates the same layout for every row,
 * and sizes the list from the rows. Binding a row is left to each subclass, because
 * onBindViewHolder is not implemented here.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.vallavia.driver.R;

import java.util.List;

/**
 * Rows (item_free_good_status) of the driver's own loads: route, goods, loading date, fare and an
 * action button, which FreeGoodStatusAdapter and InternationalGoodStatusAdapter fill (T is a row).
 */
public abstract class GoodStatusAdapter<T> extends RecyclerView.Adapter<GoodStatusAdapter.GoodViewHolder> {
    protected final Context context;
    /**
     * The caller's list is kept by reference, not copied, so the caller's changes show only after
     * it notifies the adapter.
     */
    protected final List<T> goods;

    protected GoodStatusAdapter(Context context, List<T> goods) {
        this.context = context;
        this.goods = goods;
    }

    /**
     * Finds the five views once per inflated row, so binding never searches the layout again.
     */
    static class GoodViewHolder extends RecyclerView.ViewHolder {
        final TextView routeText;
        final TextView goodsText;
        final TextView dateText;
        final TextView priceText;
        final Button actionButton;

        GoodViewHolder(View itemView) {
            super(itemView);
            routeText = itemView.findViewById(R.id.txv_route);
            goodsText = itemView.findViewById(R.id.txv_goods);
            dateText = itemView.findViewById(R.id.txv_date);
            priceText = itemView.findViewById(R.id.txv_price);
            actionButton = itemView.findViewById(R.id.btn_action);
        }
    }

    @Override
    public GoodViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored because every row uses one layout; false leaves attaching the view
        // to the RecyclerView.
        return new GoodViewHolder(LayoutInflater.from(context).inflate(R.layout.item_free_good_status, parent, false));
    }

    @Override
    public int getItemCount() {
        // The row count is the list size, so an empty list shows no rows.
        return goods.size();
    }
}
