/*
 * Holds a list of VehicleOption items that starts empty, and reports a tapped item through the
 * listener given to the constructor. setItems replaces the whole list and redraws every row. The
 * adapter keeps no record of the choice, so any highlighting of the picked option is up to the
 * listener.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.vallavia.driver.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of a single-choice picker, each with its icon, name and description. A tap reports that
 * option to the listener.
 */
public class IconAdapter extends RecyclerView.Adapter<IconAdapter.IconViewHolder> {

    public interface SelectionListener {
        void onSelectionChanged(VehicleOption keyValuePair);
    }

    private final SelectionListener listener;
    /**
     * Starts as an empty list, so getItemCount returns 0 until setItems is called.
     */
    private List<VehicleOption> items = new ArrayList<>();

    public IconAdapter(SelectionListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the caller's list by reference and redraws all rows, since no single changed item is
     * known.
     */
    public void setItems(ArrayList<VehicleOption> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    static class IconViewHolder extends RecyclerView.ViewHolder {
        final ImageView iconImage;
        final TextView nameText;
        final TextView descriptionText;

        IconViewHolder(View itemView) {
            super(itemView);
            iconImage = itemView.findViewById(R.id.img_icon);
            nameText = itemView.findViewById(R.id.txv_name);
            descriptionText = itemView.findViewById(R.id.txv_description);
        }
    }

    @Override
    public IconViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new IconViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_icon_option, parent, false));
    }

    @Override
    public void onBindViewHolder(IconViewHolder holder, int position) {
        final VehicleOption item = items.get(position);
        // getIcon must return a drawable resource id, because the value goes straight to
        // setImageResource.
        holder.iconImage.setImageResource(item.getIcon());
        holder.nameText.setText(item.getName());
        holder.descriptionText.setText(item.getDescription());
        // The lambda captures the item bound at this position. A reused holder gets a new listener
        // on every bind, so a tap always reports the option shown in that row.
        holder.itemView.setOnClickListener(v -> listener.onSelectionChanged(item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
