/*
 * Binds each Good in the given list to one adapter_tempallocatedgood row, filling six text views.
 * The list is kept by reference and only read. The adapter sets no click handlers and never
 * changes the list, so it is for display only.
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

/**
 * The goods temporarily allocated to one turn (TurnItem.getArrayTempAllocatedGoods), in the
 * dialog of the driver's turns list: priority, goods type, company, the amount range and the
 * date. A good the server marks as selected is labelled so.
 */
public class GoodsAdapter4 extends RecyclerView.Adapter<GoodsAdapter4.TempGoodViewHolder> {

    private final Context context;
    private final ArrayList<Good> goods;

    public GoodsAdapter4(Context context, ArrayList<Good> goods) {
        this.context = context;
        this.goods = goods;
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    @Override
    public TempGoodViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TempGoodViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_tempallocatedgood, parent, false));
    }

    @Override
    public void onBindViewHolder(TempGoodViewHolder holder, int position) {
        Good good = goods.get(position);
        // The priority shown comes from the good itself, not from its place in the list. For
        // example, a good with priority 3 shows "3" even in the first row.
        holder.priorityText.setText(String.valueOf(good.getPriority()));
        holder.goodTypeText.setText(good.getGoodType());
        holder.companyNameText.setText(good.getCompanyName());
        // String.valueOf turns each float amount into text, so 2 shows as "2.0". The two values
        // fill the two format arguments of TempAmountRange.
        holder.amountText.setText(context.getString(R.string.TempAmountRange, String.valueOf(good.getMinAmount()), String.valueOf(good.getMaxAmount())));
        holder.dateText.setText(good.getDate());
        // GONE rather than INVISIBLE, so an unselected row leaves no space for the label. Both
        // cases are set because holders are reused for other rows.
        holder.selectedText.setVisibility(good.isSelected() ? View.VISIBLE : View.GONE);
    }

    static class TempGoodViewHolder extends RecyclerView.ViewHolder {
        TextView priorityText, goodTypeText, companyNameText, amountText, dateText, selectedText;

        TempGoodViewHolder(View view) {
            super(view);
            priorityText = view.findViewById(R.id.lblPriority);
            goodTypeText = view.findViewById(R.id.lblGoodType);
            companyNameText = view.findViewById(R.id.lblCompanyName);
            amountText = view.findViewById(R.id.lblAmount);
            dateText = view.findViewById(R.id.lblDate);
            selectedText = view.findViewById(R.id.lblSelected);
        }
    }
}
