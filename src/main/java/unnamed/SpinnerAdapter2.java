/*
 * Feeds ItemInfo rows to a spinner. It inflates or recycles one row layout for both the closed
 * view and the drop-down list, and fills the single label through a view holder kept in the row's
 * tag. Which text appears depends on the item's count.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import ir.vallavia.driver.R;

import java.util.ArrayList;

/**
 * ArrayAdapter over ItemInfo that uses the same row layout for the closed spinner and its
 * drop-down.
 */
public class SpinnerAdapter2 extends ArrayAdapter<ItemInfo> {


    public SpinnerAdapter2(ArrayList<ItemInfo> data, Context context) {
        super(context, R.layout.adapter_spinner, data);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        ItemInfo item = getItem(position);
        SpinnerViewHolder holder;

        // A recycled row already carries its holder in the tag, so findViewById runs once per
        // inflated row.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adapter_spinner, parent, false);
            holder = new SpinnerViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (SpinnerViewHolder) convertView.getTag();
        }

        holder.bind(this, item, position);

        return convertView;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when the list is reordered.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position reports its own view type.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemInfo item = getItem(position);
        SpinnerViewHolder holder;

        // Same recycling as the drop-down path.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adapter_spinner, parent, false);
            holder = new SpinnerViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (SpinnerViewHolder) convertView.getTag();
        }

        holder.bind(this, item, position);

        return convertView;
    }

    private static class SpinnerViewHolder {
        public TextView label;

        public SpinnerViewHolder(View itemView) {
            label = (TextView) itemView.findViewById(R.id.txtAdapterSpinner);
        }

        /**
         * A count of 2 shows the value; any other count, for example 0 or 3, shows the name.
         */
        public void bind(ArrayAdapter<ItemInfo> adapter, ItemInfo data, int position) {
            if (data.getCount() != 2)
                label.setText(data.getName());
            else if (data.getCount() == 2)
                label.setText(data.getValue());
        }
    }
}
