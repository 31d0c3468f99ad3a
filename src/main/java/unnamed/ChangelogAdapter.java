/*
 * Inflates one item_changelog row per ItemInfo and sets its text to the item's name in the app's
 * typeface; the row count follows the list passed to the constructor.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import ir.vallavia.driver.R;

/**
 * The lines of the changelog dialog, one ItemInfo name each.
 */
public class ChangelogAdapter extends RecyclerView.Adapter<ChangelogAdapter.ViewHolder> {
    private final Context context;
    /**
     * Held as passed in, so changes to it show only after the caller notifies the adapter.
     */
    private final ArrayList<ItemInfo> items;

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView text;

        ViewHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.lblChangeLog);
        }
    }

    public ChangelogAdapter(Context context, ArrayList<ItemInfo> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_changelog, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Set on every bind, so each row, new or recycled, uses AppConfig.typeface.
        holder.text.setTypeface(AppConfig.typeface);
        holder.text.setText(items.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
