/*
 * Binds a list of follow-ups, held by reference, to item_redress rows: the first line is the
 * description and the second joins the writer's username with the date formatted by TimeAgo.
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
 * Rows of one compensation (redress) request's follow-ups (DetailsRedressActivity): the follow-up's
 * text, then who wrote it and when.
 */
public class RedressListAdapter extends RecyclerView.Adapter<RedressListAdapter.FollowUpViewHolder> {
    private final Context context;
    private final List<RedressItem> items;

    public RedressListAdapter(Context context, List<RedressItem> items) {
        this.context = context;
        this.items = items;
    }

    static class FollowUpViewHolder extends RecyclerView.ViewHolder {
        final TextView descriptionText;
        final TextView dateText;

        FollowUpViewHolder(View itemView) {
            super(itemView);
            descriptionText = itemView.findViewById(R.id.txv_description);
            dateText = itemView.findViewById(R.id.txv_date);
        }
    }

    @Override
    public FollowUpViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FollowUpViewHolder(LayoutInflater.from(context).inflate(R.layout.item_redress, parent, false));
    }

    @Override
    public void onBindViewHolder(FollowUpViewHolder holder, int position) {
        RedressItem item = items.get(position);
        holder.descriptionText.setText(item.getDescription());
        // A missing date becomes an empty string instead of being passed to formatDate.
        String date = item.getDate() == null ? "" : new TimeAgo(0).formatDate(item.getDate());
        // A null username shows the date alone; otherwise the two are joined by " - ", so with no
        // date the line still reads the username followed by " - ".
        holder.dateText.setText(item.getUsername() == null ? date : item.getUsername() + " - " + date);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
