/*
 * Serves two view types: 0 for reservation rows and -1 for one footer at index items.size(),
 * present only when hasFooter is true. The list is held by reference and hasFooter is fixed at
 * construction, so the footer stays for this adapter's lifetime.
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
 * Rows of the reservations made on one free good (DetailsReserveGoodActivity): who reserved it, how
 * many loads, the loader type and the wage. With hasFooter a loading row follows the last one.
 */
public class ReserveAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final ArrayList<ReserveItem> items;
    private final boolean hasFooter;

    public ReserveAdapter(Context context, ArrayList<ReserveItem> items, boolean hasFooter) {
        this.context = context;
        this.items = items;
        this.hasFooter = hasFooter;
    }

    static class ReserveViewHolder extends RecyclerView.ViewHolder {
        final TextView nameText;
        final TextView countText;
        final TextView loaderText;
        final TextView wageText;

        ReserveViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.txv_name);
            countText = itemView.findViewById(R.id.txv_count);
            loaderText = itemView.findViewById(R.id.txv_loader_type);
            wageText = itemView.findViewById(R.id.txv_wage);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With three reservations and a footer, positions 0 to 2 are rows and position 3 is the
        // footer; without a footer position 3 is never requested.
        return position == items.size() ? -1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == -1) {
            // RecyclerView.ViewHolder is abstract, so the footer uses an empty anonymous subclass
            // that only holds the inflated adapter_footer view.
            return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_footer, parent, false)) {
            };
        }
        return new ReserveViewHolder(LayoutInflater.from(context).inflate(R.layout.item_reserve, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer has nothing to bind, and returning here keeps items.get from being called
        // with items.size().
        if (!(holder instanceof ReserveViewHolder)) {
            return;
        }
        ReserveItem item = items.get(position);
        ReserveViewHolder row = (ReserveViewHolder) holder;
        row.nameText.setText(item.getReservedName());
        // A null count is shown as 1 after the prefix; a null loader type and a null or empty wage
        // show as empty text, the wage then without its prefix.
        row.countText.setText("تعداد: " + (item.getReservedCount() == null ? 1 : item.getReservedCount()));
        row.loaderText.setText(item.getLoaderType() == null ? "" : item.getLoaderType());
        row.wageText.setText(item.getWage() == null || item.getWage().isEmpty() ? "" : "کرایه: " + item.getWage());
    }

    @Override
    public int getItemCount() {
        return items.size() + (hasFooter ? 1 : 0);
    }
}
