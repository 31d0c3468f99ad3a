/*
 * Binds the caller's list of Turn objects into adapter_turnposition rows; the list is held as
 * given, not copied. Each row's background is chosen from two checks: whether the turn's id equals
 * the id given at construction, and whether the turn is passed.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.vallavia.driver.R;

import java.util.List;

/**
 * The salon's turn queue: each turn with its driver, plate and status. The driver's own turn is
 * highlighted and turns the queue has already passed are greyed out.
 */
public class TurnPositionAdapter extends RecyclerView.Adapter<TurnPositionAdapter.PositionViewHolder> {

    private final Context context;
    private final List<Turn> turns;
    /**
     * Compared with each turn's id in onBindViewHolder. If this is null no row matches, because
     * equals against null returns false.
     */
    private final String currentTurnId;

    public TurnPositionAdapter(Context context, List<Turn> turns, String currentTurnId) {
        this.context = context;
        this.turns = turns;
        this.currentTurnId = currentTurnId;
    }

    @Override
    public int getItemCount() {
        return turns.size();
    }

    @Override
    public PositionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PositionViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_turnposition, parent, false));
    }

    @Override
    public void onBindViewHolder(PositionViewHolder holder, int position) {
        Turn turn = turns.get(position);
        holder.turnIdText.setText(turn.getTurnId());
        holder.driverNameText.setText(turn.getDriverFirstName() + " " + turn.getDriverLastName());
        // The plate is shown as series, then tag; for example, series 12 and tag 345 show "12 -
        // 345".
        holder.carTagText.setText(turn.getCarTagSeries() + " - " + turn.getCarTag());
        holder.statusText.setText(turn.getTurnStatusName());
        // The own-turn check runs first, so the driver's turn keeps the accent colour even after
        // it is passed. Every branch sets a background because a recycled row would otherwise keep
        // the colour of the turn it last showed.
        if (turn.getTurnId().equals(currentTurnId)) {
            holder.rowView.setBackgroundResource(R.color.colorAccent);
        } else if (turn.isPassed()) {
            holder.rowView.setBackgroundResource(R.color.disabled);
        } else {
            holder.rowView.setBackgroundResource(R.color.white);
        }
    }

    static class PositionViewHolder extends RecyclerView.ViewHolder {
        View rowView;
        TextView turnIdText, driverNameText, carTagText, statusText;

        PositionViewHolder(View view) {
            super(view);
            rowView = view.findViewById(R.id.lyTurnRow);
            turnIdText = view.findViewById(R.id.lblTurnId);
            driverNameText = view.findViewById(R.id.lblDriverName);
            carTagText = view.findViewById(R.id.lblCarTag);
            statusText = view.findViewById(R.id.lblTurnStatus);
        }
    }
}
