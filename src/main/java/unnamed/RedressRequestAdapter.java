/*
 * Binds the driver's requests, held by reference, to the same item_redress layout as the follow-up
 * list, inflated with the parent's context; each bind also sets a tap handler that starts
 * DetailsRedressActivity for that row.
 */
package unnamed;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.vallavia.driver.R;
import ir.vallavia.driver.activities.DetailsRedressActivity;

import java.util.List;

/**
 * Rows of the driver's damage compensation (redress) requests: the request's text and its date; a
 * row opens its follow-ups.
 */
public class RedressRequestAdapter extends RecyclerView.Adapter<RedressRequestAdapter.RedressViewHolder> {
    private final List<RedressItem> items;

    public RedressRequestAdapter(List<RedressItem> items) {
        this.items = items;
    }

    static class RedressViewHolder extends RecyclerView.ViewHolder {
        final TextView descriptionText;
        final TextView dateText;

        RedressViewHolder(View itemView) {
            super(itemView);
            descriptionText = itemView.findViewById(R.id.txv_description);
            dateText = itemView.findViewById(R.id.txv_date);
        }
    }

    @Override
    public RedressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RedressViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_redress, parent, false));
    }

    @Override
    public void onBindViewHolder(RedressViewHolder holder, int position) {
        // The item is read at bind time and captured by the tap handler, which is set again on
        // every bind, so a recycled row opens the request it now shows; its Id travels as a long
        // extra under "goodId", so the receiver must read it with a long getter.
        RedressItem item = items.get(position);
        holder.descriptionText.setText(item.getDescription());
        // A null date leaves the line empty; any other value goes through TimeAgo.formatDate.
        holder.dateText.setText(item.getDate() == null ? "" : new TimeAgo(0).formatDate(item.getDate()));
        // A tap opens the request's follow-ups.
        holder.itemView.setOnClickListener(v -> v.getContext().startActivity(
                new Intent(v.getContext(), DetailsRedressActivity.class).putExtra("goodId", item.getId())));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
