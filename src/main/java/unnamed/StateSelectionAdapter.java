/*
 * Keeps the submit button in step with the ticks held in the RegionItem objects of the list it is
 * given. Those ticks change when a row is clicked or when outside code ticks rows and calls
 * notifyDataSetChanged. Only type 1 wires the button to submit. With any other type the owner
 * handles the click itself and reads the ticked ids through getCheckedIds.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import ir.vallavia.driver.R;
import ir.vallavia.driver.activities.SalonAllocationActivity;

import java.util.List;

/**
 * A tick list of states or cities. A row whose id is -1 ticks or clears every row. The submit
 * button is enabled only while at least one row is ticked. With type 1 (destination states of a
 * turn) submit opens SalonAllocationActivity with the turn's arguments and the ticked state codes
 * as SelectedState, e.g. "^21|^35|".
 */
public class StateSelectionAdapter extends RecyclerView.Adapter<StateSelectionAdapter.StateViewHolder> {

    private final Context context;
    /**
     * The caller's list, kept without a copy; row clicks change the items in place.
     */
    private final List<RegionItem> items;
    private final int type;
    private final Bundle arguments;
    /**
     * Owned by the screen's layout; this adapter only sets its enabled state and background and,
     * for type 1, its click listener.
     */
    private final Button submitButton;

    public StateSelectionAdapter(Context context, List<RegionItem> items, int type, Bundle arguments, Button submitButton) {
        this.context = context;
        this.items = items;
        this.type = type;
        this.arguments = arguments;
        this.submitButton = submitButton;
        // Sets the starting state from the ticks the items already carry, before any click.
        updateSubmitButton();
        // The rows may also be ticked from outside (a "select all" box), which then redraws the list.
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // onChanged fires on notifyDataSetChanged, not on range notifications, so outside
                // code must use notifyDataSetChanged for the button to follow.
                updateSubmitButton();
            }
        });
        if (type == 1) {
            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    submit();
                }
            });
        }
    }

    private boolean hasCheckedItem() {
        for (RegionItem item : items) {
            // The -1 row is left out, so the button needs at least one real region ticked.
            if (item.getId() != -1 && item.isChecked())
                return true;
        }
        return false;
    }

    /**
     * The ids of the ticked rows, the -1 row left out, comma-separated, e.g. "120001,120002".
     */
    public String getCheckedIds() {
        StringBuilder ids = new StringBuilder();
        for (RegionItem item : items) {
            if (item.getId() != -1 && item.isChecked()) {
                // A comma goes only between ids, so no ticks give an empty string and one tick
                // gives no comma.
                if (ids.length() > 0)
                    ids.append(',');
                ids.append(item.getId());
            }
        }
        return ids.toString();
    }

    private void updateSubmitButton() {
        boolean enabled = hasCheckedItem();
        submitButton.setEnabled(enabled);
        submitButton.setBackgroundResource(enabled ? R.drawable.btn_primary : R.drawable.btn_disabled);
    }

    private void submit() {
        StringBuilder selectedStates = new StringBuilder();
        for (RegionItem item : items) {
            if (item.getId() != -1 && item.isChecked())
                selectedStates.append('^').append(item.getId()).append('|');
        }
        // The login values carried in the arguments are written to preferences before the next
        // activity starts.
        AppConfig.preferences.edit().putString("USERNAME", arguments.getString("Username")).apply();
        AppConfig.preferences.edit().putString("PASSWORD", arguments.getString("Password")).apply();
        AppConfig.preferences.edit().putString("AUTH", arguments.getString("AUTH")).apply();
        Intent intent = new Intent(context, SalonAllocationActivity.class);
        // Every argument of the turn goes along unchanged, and SelectedState is added on top of
        // them.
        intent.putExtras(arguments);
        intent.putExtra("SelectedState", selectedStates.toString());
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public StateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StateViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_selectstate, parent, false));
    }

    @Override
    public void onBindViewHolder(StateViewHolder holder, int position) {
        RegionItem item = items.get(position);
        holder.nameText.setText(item.getName());
        // The text colour follows isSelected, a flag separate from the tick shown in the checkbox.
        holder.nameText.setTextColor(ContextCompat.getColor(context, item.isSelected() ? R.color.colorAccent : R.color.black));
        // Set on every bind, so a recycled checkbox does not keep the tick of its last row.
        holder.checkBox.setChecked(item.isChecked());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read when the click happens, because the position at bind time may be stale;
                // NO_POSITION means the row is gone or still waiting for layout.
                int index = holder.getAdapterPosition();
                if (index == RecyclerView.NO_POSITION)
                    return;
                RegionItem clicked = items.get(index);
                boolean checked = !clicked.isChecked();
                // The -1 row sets every row, itself included, to the reverse of its own tick. With
                // five rows, the -1 row unticked and two rows ticked, one click ticks all five.
                if (clicked.getId() == -1) {
                    for (RegionItem region : items)
                        region.setChecked(checked);
                } else {
                    clicked.setChecked(checked);
                }
                // Redraws all rows because a -1 click changes many of them; this also triggers the
                // observer's onChanged.
                notifyDataSetChanged();
                updateSubmitButton();
            }
        });
    }

    static class StateViewHolder extends RecyclerView.ViewHolder {
        CheckBox checkBox;
        TextView nameText;

        StateViewHolder(View view) {
            super(view);
            checkBox = view.findViewById(R.id.chkState);
            nameText = view.findViewById(R.id.lblStateName);
        }
    }
}
