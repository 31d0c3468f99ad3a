/*
 * Shows ItemInfo entries in a spinner, putting each entry's name in the adapter_spinner layout for
 * both the closed view and the drop-down rows. getView and getDropDownView inflate a row only when
 * no recycled view is passed in. They store a SpinnerViewHolder in the new row's tag, reuse that
 * holder on later calls, and then bind the entry's name.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import ir.vallavia.driver.R;

import java.util.List;

public class SpinnerItemAdapter extends ArrayAdapter<ItemInfo> {
    public SpinnerItemAdapter(List<ItemInfo> items, Context context) {
        super(context, R.layout.adapter_spinner, items);
    }

    private static class SpinnerViewHolder {
        public TextView textView;

        public SpinnerViewHolder(View itemView) {
            textView = itemView.findViewById(R.id.txtAdapterSpinner);
            // AppConfig.typeface is applied once, when the row is first inflated, so recycled rows
            // keep it without setting it again.
            textView.setTypeface(AppConfig.typeface);
        }

        public void bind(final ArrayAdapter<ItemInfo> adapter, final ItemInfo binderData, final int position) {
            textView.setText(binderData.getName());
        }
    }

    @Override
    public View getDropDownView(int position, View cnvtView, ViewGroup prnt) {
        ItemInfo i = getItem(position);
        SpinnerViewHolder holder;
        if (cnvtView == null) {
            holder = new SpinnerViewHolder(cnvtView = LayoutInflater.from(prnt.getContext()).inflate(R.layout.adapter_spinner, prnt, false));
            cnvtView.setTag(holder);
        } else
            holder = (SpinnerViewHolder) cnvtView.getTag();
        holder.bind(this, i, position);
        return cnvtView;
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an entry's id changes when entries move.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public View getView(int position, View cnvtView, ViewGroup prnt) {
        ItemInfo i = getItem(position);
        SpinnerViewHolder holder;
        if (cnvtView == null) {
            holder = new SpinnerViewHolder(cnvtView = LayoutInflater.from(prnt.getContext()).inflate(R.layout.adapter_spinner, prnt, false));
            cnvtView.setTag(holder);
        } else
            holder = (SpinnerViewHolder) cnvtView.getTag();
        TextView textView = cnvtView.findViewById(R.id.txtAdapterSpinner);
        holder.bind(this, i, position);
        return cnvtView;
    }
}
