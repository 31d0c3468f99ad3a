/*
 * Shows a list of BorderQueueItem rows in a RecyclerView, one row per item, each filled with its
 * title, description and two totals. Callers append rows with addItems or empty the list with
 * clearItems, and both redraw the whole list. Tapping a row opens
 * AllocationBorderTerminalActivity, passing that row's terminalId, turnGroupId and title as
 * extras.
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
import ir.vallavia.driver.activities.AllocationBorderTerminalActivity;

import java.util.ArrayList;
import java.util.List;

public class QueueBorderAdapter extends RecyclerView.Adapter<QueueBorderAdapter.BorderViewHolder> {
        /**
         * The adapter's own list: addItems copies entries into it instead of keeping the caller's
         * list.
         */
        private List<BorderQueueItem> items;
        private Context context;

        public QueueBorderAdapter(Context context) {
            this.context = context;
            items = new ArrayList<>();
        }

        public void clearItems(){
            items.clear();
            // notifyDataSetChanged must follow any change to items, so that RecyclerView's view of
            // the count matches getItemCount().
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(BorderViewHolder holder, int position) {
            holder.totalAllocationView.setText(items.get(position).getTotalAllocation());
            holder.totalTurnView.setText(items.get(position).getTotalTurn());
            holder.titleView.setText(items.get(position).getTitle());
            holder.descView.setText(items.get(position).getDescription());


            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, AllocationBorderTerminalActivity.class);
                    // Uses the position captured when the row was bound and reads items again at
                    // the moment of the tap.
                    intent.putExtra("terminalId", items.get(position).getTerminalId());
                    intent.putExtra("turnGroupId", items.get(position).getTurnGroupId());
                    intent.putExtra("title", items.get(position).getTitle());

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
            // Every position gets its own view type, so a holder is only ever reused for the
            // position it was created for.
            return position;
        }

        @Override
        public BorderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            // attachToRoot is false because RecyclerView attaches the row itself; parent is passed
            // only so the row's layout params are resolved against it.
            view = LayoutInflater.from(context).inflate(R.layout.rec_queqe_border, parent, false);
            return new BorderViewHolder(view);
        }

        public void addItems(List<BorderQueueItem> items) {
            // Appends after the existing entries; duplicates are kept and nothing is sorted.
            this.items.addAll(items);
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public static class BorderViewHolder extends RecyclerView.ViewHolder {
            private final TextView titleView;
            private final TextView descView;
            private final TextView totalAllocationView;
            private final TextView totalTurnView;


            public BorderViewHolder(View itemView) {
                super(itemView);

                // Each view is looked up once when the holder is made and then reused on every
                // bind.
                titleView = itemView.findViewById(R.id.txv_title);
                descView = itemView.findViewById(R.id.txv_desc);
                totalAllocationView = itemView.findViewById(R.id.txv_total_allocation);
                totalTurnView = itemView.findViewById(R.id.txv_total_turn);

            }
        }
    }
