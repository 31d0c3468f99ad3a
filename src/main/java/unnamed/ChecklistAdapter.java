/*
 * Fills a RecyclerView with VehicleInfo rows, each showing the vehicle name, its id and a status
 * label. setItems replaces the whole list and redraws it, and removeItem drops one row with a
 * removal notification. onCreateViewHolder inflates a row binding, and ItemViewHolder caches that
 * row's four views. onBindViewHolder fills those views and attaches click handlers to the name and
 * the delete button. Both handlers pass the clicked view and the holder's current position to the
 * shared OnItemClickListener.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class ChecklistAdapter extends RecyclerView.Adapter<ChecklistAdapter.ItemViewHolder> {
    /**
     * Receives clicks from both the name view and the delete button.
     */
    private final OnItemClickListener itemListener;
    /**
     * Starts empty, so getItemCount returns 0 until setItems. After setItems this field holds the
     * caller's list object itself, and removeItem changes that same list.
     */
    private List<VehicleInfo> items;

    public ChecklistAdapter(OnItemClickListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");

        this.itemListener = listener;
        this.items = new ArrayList<>();
    }

    /**
     * Forwards the view and position to the listener; Intrinsics.checkNotNull throws a
     * NullPointerException if the view is null.
     */
    private static final void onItemClicked(ChecklistAdapter adapter, int holderPosition, View view) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        OnItemClickListener listener = adapter.itemListener;
        Intrinsics.checkNotNull(view);
        listener.onItemClick(view, holderPosition);
    }

    /**
     * Forwards to the same onItemClick as onItemClicked, passing the delete button as the view.
     */
    private static final void onDeleteClicked(ChecklistAdapter adapter, int holderPosition, View view) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        OnItemClickListener listener = adapter.itemListener;
        Intrinsics.checkNotNull(view);
        listener.onItemClick(view, holderPosition);
    }

    /**
     * The position must be in [0, size), or List.remove throws. The list shrinks before the
     * notification, so the layout that follows sees the new count: with 3 items, removing 1 leaves
     * 2, and the old row 2 becomes row 1.
     */
    public final void removeItem(int holderPosition) {
        this.items.remove(holderPosition);
        this.notifyItemRemoved(holderPosition);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");

        // The position comes from RecyclerView and stays below getItemCount.
        VehicleInfo item = this.items.get(position);
        holder.getVehicleNameView().setText(item.getVehicleName());
        // This view shows the process id, not the row position.
        holder.getItemNumberView().setText(String.valueOf(item.getId()));
        TextView statusView = holder.getStatusView();
        String statusText;
        // Any status not listed falls to the final label; a null status makes the enum switch
        // throw a NullPointerException.
        switch (item.getStatus()) {
            case START:
                statusText = "شروع";
                break;
            case BASIC_INFO:
                statusText = "اطلاعات پایه";
                break;
            case CHECK_LIST:
                statusText = "چک لیست";
                break;
            case IMAGES:
                statusText = "انتخاب تصاویر";
                break;
            case PAYMENT:
                statusText = "پرداخت";
                break;
            default:
                statusText = "تکمیل";
        }

        statusView.setText(statusText);
        TextView clickTarget = holder.getVehicleNameView();
        // Both handlers read the holder's current position at click time, not the position
        // given to this bind.
        clickTarget.setOnClickListener(view -> {
            // After a removal, a holder bound at 2 may report 1, so the listener gets 1. During a
            // pending change it reports NO_POSITION, and the click is dropped.
            int current = holder.getAdapterPosition();
            if (current != RecyclerView.NO_POSITION) {
                onItemClicked(this, current, view);
            }
        });
        Button deleteTarget = holder.getDeleteButton();
        deleteTarget.setOnClickListener(view -> {
            int current = holder.getAdapterPosition();
            if (current != RecyclerView.NO_POSITION) {
                onDeleteClicked(this, current, view);
            }
        });
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        // Passing false leaves attaching the row to RecyclerView.
        InspectionListItemBinding binding = InspectionListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new ItemViewHolder(binding);
    }

    @SuppressLint({"NotifyDataSetChanged"})
    public final void setItems(List<VehicleInfo> data) {
        Intrinsics.checkNotNullParameter(data, "data");

        this.items = data;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public final class ItemViewHolder extends RecyclerView.ViewHolder {
        private final Button deleteButton;
        private final TextView itemNumberView;
        private final TextView statusView;
        private final TextView vehicleNameView;


        /**
         * Looks up the four views once per holder, so later binds reuse them.
         */
        public ItemViewHolder(InspectionListItemBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            TextView itemNumber = binding.itemNumber;
            Intrinsics.checkNotNullExpressionValue(itemNumber, "itemNumber");
            this.itemNumberView = itemNumber;
            TextView vehicleName = binding.vehicleName;
            Intrinsics.checkNotNullExpressionValue(vehicleName, "vehicleName");
            this.vehicleNameView = vehicleName;
            TextView processStatus = binding.processStatus;
            Intrinsics.checkNotNullExpressionValue(processStatus, "processStatus");
            this.statusView = processStatus;
            Button deleteItem = binding.deleteItem;
            Intrinsics.checkNotNullExpressionValue(deleteItem, "deleteItem");
            this.deleteButton = deleteItem;
        }

        public final Button getDeleteButton() {
            return this.deleteButton;
        }

        public final TextView getItemNumberView() {
            return this.itemNumberView;
        }

        public final TextView getStatusView() {
            return this.statusView;
        }

        public final TextView getVehicleNameView() {
            return this.vehicleNameView;
        }

        @Override
        public String toString() {
            // Adds the shown vehicle name to the default text for logging.
            return super.toString() + " '" + this.vehicleNameView.getText() + "'";
        }
    }
}
