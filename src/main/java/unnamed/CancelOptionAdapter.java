/*
 * Keeps one checked index for the whole list and draws each row's radio button from it on bind, so
 * recycling never carries over a stale check. A tap moves the index, redraws every row and passes
 * the new position to the optional listener set by setOnPositionSelectedListener.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.vallavia.driver.R;

import java.util.List;

/**
 * The cancel reasons as a single-choice list. A tap checks that row and reports its position to
 * the listener; the first row starts checked, as CancelActivity uses it until a tap.
 */
public class CancelOptionAdapter extends RecyclerView.Adapter<CancelOptionAdapter.OptionViewHolder> {

    private final Context context;
    private final List<CancelOption> options;
    private OnPositionSelectedListener listener;
    /**
     * Index of the checked row, starting at the first. With an empty list it points at no row, and
     * nothing is drawn checked.
     */
    private int checkedPosition = 0;

    public CancelOptionAdapter(Context context, List<CancelOption> options) {
        this.context = context;
        this.options = options;
    }

    public void setOnPositionSelectedListener(OnPositionSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public OptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OptionViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_cancel_option, parent, false));
    }

    @Override
    public void onBindViewHolder(final OptionViewHolder holder, int position) {
        CancelOption option = options.get(position);
        holder.titleRadio.setText(option.getTitle());
        holder.descriptionText.setText(option.getDescription());
        holder.titleRadio.setChecked(position == checkedPosition);
        View.OnClickListener choose = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at tap time rather than taken from the bound position, since rows may have
                // moved. During a pending layout change the position is NO_POSITION, and the tap
                // is ignored.
                int chosen = holder.getAdapterPosition();
                if (chosen == RecyclerView.NO_POSITION)
                    return;
                checkedPosition = chosen;
                // Redraws all rows so the previously checked one unchecks.
                notifyDataSetChanged();
                // Without a listener, the check still moves.
                if (listener != null)
                    listener.onPositionSelected(chosen);
            }
        };
        // The same handler serves the radio button and the rest of the row, so a tap anywhere on
        // the row selects it.
        holder.titleRadio.setOnClickListener(choose);
        holder.itemView.setOnClickListener(choose);
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    static class OptionViewHolder extends RecyclerView.ViewHolder {
        RadioButton titleRadio;
        TextView descriptionText;

        OptionViewHolder(View itemView) {
            super(itemView);
            titleRadio = itemView.findViewById(R.id.rbOption);
            descriptionText = itemView.findViewById(R.id.txtOptionDescription);
        }
    }
}
