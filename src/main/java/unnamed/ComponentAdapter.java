/*
 * Shows technical components as check boxes, ticking each one whose id is in the adapter's own set
 * of selected ids. That set starts as a copy of the constructor's list and only grows through
 * addItems. A tap is passed to the listener with the row's current position; the adapter itself
 * does not change the set.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ir.vallavia.driver.R;

/**
 * The technical check list of an inspection: one tick box a component. Components the process
 * already holds show ticked; a tap on a row is reported to the listener with its position.
 */
public final class ComponentAdapter extends RecyclerView.Adapter<ComponentAdapter.ComponentViewHolder> {
    private List<TechnicalComponent> items;
    /**
     * The ids are copied into this list, so later changes to the caller's list do not change the
     * ticks; duplicate ids are harmless to contains.
     */
    private final List<Integer> selectedIds = new ArrayList<>();
    private final OnItemClickListener listener;

    public ComponentAdapter(List<TechnicalComponent> items, List<Integer> selectedIds, OnItemClickListener listener) {
        this.items = items;
        this.selectedIds.addAll(selectedIds);
        this.listener = listener;
    }

    /**
     * Ticks are kept by component id, not by position, so they follow the components into the new
     * list.
     */
    public void setItems(List<TechnicalComponent> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Marks the given component ids as ticked.
     */
    public void addItems(List<Integer> ids) {
        selectedIds.addAll(ids);
        notifyDataSetChanged();
    }

    @Override
    public ComponentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_technical_component, parent, false);
        return new ComponentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ComponentViewHolder holder, int position) {
        TechnicalComponent component = items.get(position);
        holder.check.setText(component.getType());
        // Checked state is set on every bind, so a recycled box never keeps the tick of the row it
        // showed before.
        holder.check.setChecked(selectedIds.contains(component.getId()));
        // The position is read when the click happens, not at bind time, so it stays correct after
        // rows move; it is RecyclerView.NO_POSITION (-1) for a row already removed.
        holder.check.setOnClickListener(view -> listener.onItemClick(view, holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static final class ComponentViewHolder extends RecyclerView.ViewHolder {
        final CheckBox check;

        ComponentViewHolder(View view) {
            super(view);
            check = view.findViewById(R.id.componentCheck);
        }
    }
}
