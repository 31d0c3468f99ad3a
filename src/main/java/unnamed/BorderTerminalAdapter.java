/*
 * RecyclerView adapter that shows one title per terminal and, on a tap, opens
 * QueuesAtTheBorderTerminalActivity with the terminal's id as the "terminalId" extra. Its list
 * starts empty and changes only through clearItems and addItems, each followed by a full refresh.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.vallavia.driver.R;
import ir.vallavia.driver.activities.QueuesAtTheBorderTerminalActivity;

import java.util.ArrayList;
import java.util.List;

public class BorderTerminalAdapter extends RecyclerView.Adapter<BorderTerminalAdapter.TerminalViewHolder> {
    private List<TerminalItem> items;
    private Context context;

    public BorderTerminalAdapter(Context context) {
        this.context = context;
        items = new ArrayList<TerminalItem>();
    }

    @Override
    public BorderTerminalAdapter.TerminalViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View itemView = inflater.inflate(R.layout.rec_border_turn_terminal, parent, false);
        return new BorderTerminalAdapter.TerminalViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final BorderTerminalAdapter.TerminalViewHolder holder, final int pos) {
        holder.titleView.setText(items.get(pos).getTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, QueuesAtTheBorderTerminalActivity.class);
                // The item is looked up when the row is clicked, using the position captured at
                // bind time; the full refresh after each list change rebinds it.
                intent.putExtra("terminalId", items.get(pos).getId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type, so a holder is only ever
        // reused at the position it was created for.
        return position;
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    public void addItems(List<TerminalItem> items) {
        // Appends to the current items rather than replacing them; call clearItems first to swap
        // in a new list.
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class TerminalViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;

        public TerminalViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.txv_title);
        }
    }
}
