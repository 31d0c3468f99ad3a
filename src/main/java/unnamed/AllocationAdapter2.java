/*
 * Shows BorderAllocationItem rows in a RecyclerView, one rec_allocation_terminal layout per row.
 * The adapter owns its list: addItems appends to it and clearItems empties it, and both call
 * notifyDataSetChanged so every visible row is rebound. onBindViewHolder fills a ViewHolder's
 * cached views from the item at that position, loading a photo with Glide and choosing which field
 * and title to show from the item's allocation type.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import ir.vallavia.driver.R;

import java.util.ArrayList;
import java.util.List;

public class AllocationAdapter2 extends RecyclerView.Adapter<AllocationAdapter2.ViewHolder> {
    private Context context;
    /**
     * Starts empty in the constructor and is changed only by clearItems and addItems.
     */
    private List<BorderAllocationItem> items;

    public class ViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView photoView;
        private TextView allocationView;
        private TextView descView;
        private TextView plateView;
        private TextView turnView;
        private TextView titleView;


        public ViewHolder(View itemView) {
            super(itemView);

            turnView = itemView.findViewById(R.id.txv_turn);
            allocationView = itemView.findViewById(R.id.txv_allocation);
            plateView = itemView.findViewById(R.id.txv_pelak);
            descView = itemView.findViewById(R.id.txv_des);
            photoView = itemView.findViewById(R.id.imageView);
            titleView = itemView.findViewById(R.id.txv_title_allocation);
        }
    }

    public AllocationAdapter2(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.rec_allocation_terminal, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        try {
            // Index 1 is the item's second photo. A photo list shorter than two, a null list or an
            // element that is not a PhotoItem throws here; the exception is caught and printed, so
            // no image request is made but the row still binds its text below.
            PhotoItem photoItem = (PhotoItem) items.get(position).getPhotos().get(1);

            com.bumptech.glide.Glide.with(context).load(photoItem.getUrl())
                    .placeholder(R.drawable.place_holder2)
                    .into(holder.photoView);
        } catch (Exception ex) {
            ex.printStackTrace();
        }


        holder.turnView.setText("\u0646\u0648\u0628\u062a " + items.get(position).getTurn());
        holder.plateView.setText(items.get(position).getPlate());
        holder.descView.setText(items.get(position).getDescription());

        // Allocation type "0" shows the item's status under one title; any other value shows its
        // permit under a second title.
        if (items.get(position).getAllocationType().equals("0")) {
            holder.allocationView.setText(items.get(position).getStatus());
            holder.titleView.setText("\u0648\u0636\u0639\u06cc\u062a");
        } else {
            holder.allocationView.setText(items.get(position).getPermit());
            holder.titleView.setText("\u0645\u062c\u0648\u0632");
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives each row its own view type.
        return position;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void addItems(List<BorderAllocationItem> items) {
        // Appends rather than replaces, so a caller wanting only the new list calls clearItems
        // first.
        this.items.addAll(items);
        notifyDataSetChanged();
    }
}
