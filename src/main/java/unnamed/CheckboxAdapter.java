/*
 * Binds each VehicleOption to a checkbox with an optional icon. Checking a box writes the option's
 * selected flag in place, and the listener then receives the full list, so it must read isSelected
 * to find the choices. setItems swaps in a new list and redraws every row.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import ir.vallavia.driver.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Checkbox rows of a multi-choice picker. Each check or uncheck stores the state in the option and
 * reports the whole list to the listener.
 */
public class CheckboxAdapter extends RecyclerView.Adapter<CheckboxAdapter.OptionViewHolder> {

    public interface SelectionListener {
        void onSelectionChanged(List<VehicleOption> keyValuePair);
    }

    private final SelectionListener listener;
    /**
     * Starts empty, so no rows are shown before setItems.
     */
    private List<VehicleOption> items = new ArrayList<>();

    public CheckboxAdapter(SelectionListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the given list itself, so later check changes write into the caller's options.
     */
    public void setItems(ArrayList<VehicleOption> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    static class OptionViewHolder extends RecyclerView.ViewHolder {
        final CheckBox checkBox;
        final ImageView iconImage;

        OptionViewHolder(View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.check_option);
            iconImage = itemView.findViewById(R.id.img_option);
        }
    }

    @Override
    public OptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OptionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_checkbox_option, parent, false));
    }

    @Override
    public void onBindViewHolder(OptionViewHolder holder, int position) {
        final VehicleOption item = items.get(position);
        // The listener is dropped before the state is set, so binding a recycled row reports nothing.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setText(item.getName());
        holder.checkBox.setChecked(item.isSelected());
        // An icon of 0 means none and hides the image, which also clears an icon left over from a
        // recycled row.
        if (item.getIcon() != 0) {
            holder.iconImage.setVisibility(View.VISIBLE);
            holder.iconImage.setImageResource(item.getIcon());
        } else {
            holder.iconImage.setVisibility(View.GONE);
        }
        // The new listener captures this bind's item, so a recycled row updates the option it now
        // shows.
        holder.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            item.setSelected(isChecked);
            // Reports every option, checked or not, after each change.
            listener.onSelectionChanged(items);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
