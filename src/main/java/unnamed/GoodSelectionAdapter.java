package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.vallavia.driver.R;

import java.util.ArrayList;

/**
 * Places a newly chosen good (AppUtils.selectedItem) among the goods already selected, whose list
 * order is their priority. Each selected good is a row: picking it puts the new good just before
 * it. The last row puts it at the end, or cancels. The listener then hears the chosen position and
 * true, or -1 and false on cancel.
 */
public class GoodSelectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_GOOD = 0;
    private static final int TYPE_FOOTER = 1;

    private final Context context;
    private final ArrayList<GoodItem> goods;
    private final ItemClickListener listener;

    public GoodSelectionAdapter(Context context, ArrayList<GoodItem> goods, ItemClickListener listener) {
        this.context = context;
        this.goods = goods;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return goods.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == goods.size() ? TYPE_FOOTER : TYPE_GOOD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_GOOD)
            return new SelectedViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_goodselection, parent, false));
        return new FooterViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_goodselection_footer, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SelectedViewHolder) {
            SelectedViewHolder row = (SelectedViewHolder) holder;
            GoodItem good = goods.get(position);
            row.priorityText.setText(String.valueOf(position + 1));
            row.goodTypeText.setText(good.getGoodName());
            row.pathText.setText(good.getOrigin() + " به " + good.getDestination());
            row.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getAdapterPosition();
                    if (pos != RecyclerView.NO_POSITION)
                        place(v, pos);
                }
            });
        } else {
            FooterViewHolder footer = (FooterViewHolder) holder;
            footer.lastButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    place(v, goods.size());
                }
            });
            footer.cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(v, -1, false);
                }
            });
        }
    }

    /**
     * Inserts the new good at the position; the goods from there on move one priority down.
     */
    private void place(View view, int position) {
        goods.add(position, AppUtils.selectedItem);
        notifyDataSetChanged();
        // The selected-goods page shows the same list.
        AppUtils.selectedFilter.refresh();
        listener.onItemClick(view, position, true);
    }

    static class SelectedViewHolder extends RecyclerView.ViewHolder {
        TextView priorityText, goodTypeText, pathText;

        SelectedViewHolder(View view) {
            super(view);
            priorityText = view.findViewById(R.id.lblPriority);
            goodTypeText = view.findViewById(R.id.lblGoodType);
            pathText = view.findViewById(R.id.lblPath);
        }
    }

    static class FooterViewHolder extends RecyclerView.ViewHolder {
        Button lastButton, cancelButton;

        FooterViewHolder(View view) {
            super(view);
            lastButton = view.findViewById(R.id.btnPutLast);
            cancelButton = view.findViewById(R.id.btnCancelSelection);
        }
    }
}
