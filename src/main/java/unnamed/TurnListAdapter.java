/*
 * Holds its own list of TurnRecord rows, which a paging fragment grows with addItems and empties
 * with clearItems. Each row is bound into an adapter_turnlist view whose labels TurnViewHolder
 * finds once. Several labels join two values with a separator.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.vallavia.driver.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of border-terminal turns (TurnPage.getTurns()): terminal, turn group, plate, route, goods,
 * driver and the time the turn was reserved. Pages are appended with addItems.
 */
public class TurnListAdapter extends RecyclerView.Adapter<TurnListAdapter.TurnViewHolder> {

    /**
     * Owned by the adapter. addItems copies the row references into this list, so later changes to
     * the caller's list are not seen here.
     */
    private final List<TurnRecord> items = new ArrayList<>();
    private final Context context;

    public TurnListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Raises no change notification, unlike clearItems. The added rows appear only once something
     * calls a notify method on this adapter.
     */
    public void addItems(List<TurnRecord> turns) {
        items.addAll(turns);
    }

    /**
     * Clears the list and notifies at once, so the emptied list redraws without waiting for new
     * rows.
     */
    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public TurnViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TurnViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_turnlist, parent, false));
    }

    @Override
    public void onBindViewHolder(TurnViewHolder holder, int position) {
        TurnRecord turn = items.get(position);
        holder.terminalText.setText(turn.getTeminalName());
        holder.turnGroupText.setText(turn.getTurnGroupName());
        holder.plaqueText.setText(turn.getPlaque());
        // The route is shown as origin and destination joined by " - ". A missing name prints as
        // the text null; for example, origin A with no destination shows "A - null".
        holder.routeText.setText(turn.getOriginCountryName() + " - " + turn.getDestinationCountryName());
        holder.goodsText.setText(turn.getGoods());
        holder.vehicleText.setText(turn.getVehicleCapacityName() + " - " + turn.getVehicleLoaderTypeName());
        // The driver is shown as name, then country in brackets; for example, name N and country C
        // show "N (C)".
        holder.driverText.setText(turn.getDriverName() + " (" + turn.getDriverCountryName() + ")");
        holder.phoneText.setText(turn.getDriverPhone());
        holder.userText.setText(turn.getUserUsername());
        holder.dateText.setText(turn.getReservedAt());
    }

    /**
     * Looks up the ten labels once per inflated row, so onBindViewHolder only has to set their
     * text.
     */
    static class TurnViewHolder extends RecyclerView.ViewHolder {
        TextView terminalText, turnGroupText, plaqueText, routeText, goodsText, vehicleText, driverText, phoneText, userText, dateText;

        TurnViewHolder(View view) {
            super(view);
            terminalText = view.findViewById(R.id.lblTerminalName);
            turnGroupText = view.findViewById(R.id.lblTurnGroup);
            plaqueText = view.findViewById(R.id.lblPlaque);
            routeText = view.findViewById(R.id.lblRoute);
            goodsText = view.findViewById(R.id.lblGoods);
            vehicleText = view.findViewById(R.id.lblVehicleType);
            driverText = view.findViewById(R.id.lblDriverName);
            phoneText = view.findViewById(R.id.lblDriverPhone);
            userText = view.findViewById(R.id.lblUserName);
            dateText = view.findViewById(R.id.lblReservedAt);
        }
    }
}
