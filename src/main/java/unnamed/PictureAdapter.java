/*
 * Keeps its own list of picked photos, changed only through addItem, removeItem and submitList,
 * each of which tells the RecyclerView what changed; onBindViewHolder loads each photo's Uri with
 * Glide and wires the tap.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import ir.vallavia.driver.R;

/**
 * The grid of photos picked for an inspection; a tap on a photo is reported to the listener with
 * its position.
 */
public final class PictureAdapter extends RecyclerView.Adapter<PictureAdapter.PictureViewHolder> {
    private final Context context;
    private final OnItemClickListener listener;
    private final List<PictureItem> items = new ArrayList<>();

    public PictureAdapter(Context context, OnItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void addItem(PictureItem item) {
        items.add(item);
        // The new item is last, so its index is the new size minus one: with two photos, adding a
        // third notifies position 2.
        notifyItemInserted(items.size() - 1);
    }

    public void removeItem(int position) {
        // position must be a current index, or ArrayList.remove throws IndexOutOfBoundsException.
        items.remove(position);
        notifyItemRemoved(position);
    }

    public void submitList(List<PictureItem> list) {
        items.clear();
        // The elements are copied into this adapter's own list, so later changes to the caller's
        // list do not reach the grid.
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public PictureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_inspection_picture, parent, false);
        return new PictureViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PictureViewHolder holder, int position) {
        Glide.with(context).load(items.get(position).getUri()).into(holder.image);
        // The position is read at tap time because removeItem shifts later rows without rebinding
        // them; during a pending change it can be -1 (RecyclerView.NO_POSITION).
        holder.image.setOnClickListener(view -> listener.onItemClick(view, holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static final class PictureViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        PictureViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.pictureImage);
        }
    }
}
