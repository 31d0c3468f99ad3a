/*
 * Shows saved filter history records in a RecyclerView and lets the user pick or delete one. Each
 * row binds a RecordBean from filterItems. Tapping the row forwards the record to the
 * FilterClickListener. Tapping the close icon removes the record both from filterItems and from
 * the "filterFreeGoods" preference, which stores records as JSON strings joined by "//".
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import ir.vallavia.driver.R;

import java.util.ArrayList;
import java.util.List;

public class HistoryFilterAdapter extends RecyclerView.Adapter<HistoryFilterAdapter.HistoryViewHolder>
{
    private Context context;
    /**
     * Replaced wholesale by setItems, after which the adapter shares the caller's list, so
     * removals made by the close icon also change that list.
     */
    private List<RecordBean> filterItems = new ArrayList<>();
    private FilterClickListener listener;

    public class HistoryViewHolder extends RecyclerView.ViewHolder {
        private TextView sourceText;
        private ImageView closeImage;
        private TextView destText;
        private TextView fullNameText;
        private TextView weightText;

        public HistoryViewHolder(View itemView) {
            super(itemView);

            sourceText = itemView.findViewById(R.id.txv_source);
            closeImage = itemView.findViewById(R.id.img_close);
            destText = itemView.findViewById(R.id.txv_des);
            fullNameText = itemView.findViewById(R.id.textView25);
            weightText = itemView.findViewById(R.id.txv_weight);
        }

    }

    public HistoryFilterAdapter(Context context, FilterClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Each text is set only when its source fields are present. Any exception while reading the
     * record is printed and swallowed, so the click listeners below are still attached.
     */
    @Override
    public void onBindViewHolder(final HistoryViewHolder holder, final int position) {
        try {
            if (filterItems.get(position).getOriginName() != null)
                holder.sourceText.setText(filterItems.get(position).getOriginName());
            if (filterItems.get(position).getDestinationNames() != null)
                holder.destText.setText(filterItems.get(position).getDestinationNames());
            if (filterItems.get(position).getCapacity() != null && filterItems.get(position).getLoaderType() != null)
                holder.fullNameText.setText(filterItems.get(position).getCapacity() + " " + filterItems.get(position).getLoaderType());

            // The weight range is shown only when both bounds are non-null, non-blank after
            // trimming and not equal to the placeholder literal. For example, min "5" and max "20"
            // give a from-to sentence with those two numbers.
            if (filterItems.get(position).getMaxWeight() != null && !filterItems.get(position).getMaxWeight().trim().equals("")
                    && !filterItems.get(position).getMaxWeight().trim().equals("وزن") && filterItems.get(position).getMinWeight() != null
                    && !filterItems.get(position).getMinWeight().trim().equals("وزن") && !filterItems.get(position).getMinWeight().trim().equals(""))
                holder.weightText.setText("از وزن " + filterItems.get(position).getMinWeight() + " تا وزن " + filterItems.get(position).getMaxWeight());
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
        // Captured once per bind, so both listeners act on this record object rather than on a
        // position that may shift after removals.
        final RecordBean record = filterItems.get(position);
        holder.closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<RecordBean> lstRecords = new ArrayList<>();
                String historyFreeGoods = AppPreferences.getInstance().getString("filterFreeGoods", "");
                // An empty preference splits into one empty string. Gson returns null for it, so
                // the null check below keeps lstRecords empty instead of adding a blank record.
                String[] items = historyFreeGoods.split("//");
                RecordBean recordBean = new RecordBean();
                Gson gson = new Gson();
                for (String item : items)
                {
                    recordBean = gson.fromJson(item, RecordBean.class);
                    if (recordBean != null) lstRecords.add(recordBean);
                }
                // The index is found at click time through RecordBean's equals, and the same index
                // is removed from the stored list, so both lists must hold the records in the same
                // order. A record no longer in filterItems ends the click without rewriting
                // anything.
                int pos = filterItems.indexOf(record);
                if (pos < 0) return;
                lstRecords.remove(pos);
                filterItems.remove(pos);

                // rewrite the stored history without the removed entry
                AppPreferences.getInstance().clear("filterFreeGoods");
                gson = new Gson();
                // Rebuilds the preference one record at a time. The first write stores the bare
                // JSON, and later ones append "//" plus JSON, which gives the same format that is
                // split above.
                for (int i = 0; i < lstRecords.size(); i++) {
                    String kala = gson.toJson(lstRecords.get(i));
                    if (AppPreferences.getInstance().contains("filterFreeGoods"))
                    {
                        String allFreeGoods = AppPreferences.getInstance().getString("filterFreeGoods", "");
                        AppPreferences.getInstance().putString("filterFreeGoods", allFreeGoods + "//" + kala);
                    }
                    else {
                        AppPreferences.getInstance().putString("filterFreeGoods", kala);
                    }
                }

                notifyItemRemoved(pos);
                Toast.makeText(context, "عملیات با موفقیت انجام گردید.", Toast.LENGTH_SHORT).show();
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onFilterSelected(record);
            }
        });
    }

    @Override
    public HistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        return new HistoryViewHolder(inflater.inflate(R.layout.rec_history_filter, parent, false));
    }

    public void setItems(List<RecordBean> items) {
        filterItems = items;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public int getItemCount() {
        return filterItems.size();
    }

    /**
     * Returning the position makes each row its own view type, so RecyclerView only reuses a
     * holder for that same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
