/*
 * Binds each CompanyShare of the list to a row inflated from item_company_share. The holder finds
 * its four text views once. Each bind writes the name, address and phone. It shows the share line
 * only for a company whose isUseShare is true, with both totals formatted in three-digit groups.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.vallavia.driver.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Rows of WaybillActivity's company list: name, address, phone and, for a company that uses
 * shares, its total share against its threshold.
 */
public class CompanyShareAdapter extends RecyclerView.Adapter<CompanyShareAdapter.CompanyShareViewHolder> {

    private final Context context;
    private final ArrayList<CompanyShare> items;
    /**
     * Groups digits in threes with the locale's grouping separator, so 1234567 becomes "1,234,567"
     * where the separator is a comma; one instance serves every bind.
     */
    private final DecimalFormat format = new DecimalFormat("###,###,###");

    public CompanyShareAdapter(Context context, ArrayList<CompanyShare> items) {
        this.context = context;
        // The caller's list is kept, not copied, so the rows reflect whatever that list holds at
        // bind time.
        this.items = items;
    }

    public static class CompanyShareViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        TextView addressText;
        TextView phoneText;
        TextView shareText;

        /**
         * Views are looked up here once, then reused each time RecyclerView recycles this holder
         * for another row.
         */
        public CompanyShareViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.txv_company_name);
            addressText = itemView.findViewById(R.id.txv_company_address);
            phoneText = itemView.findViewById(R.id.txv_company_phone);
            shareText = itemView.findViewById(R.id.txv_company_share);
        }
    }

    @Override
    public CompanyShareViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row takes its layout params from the parent but is not attached here; RecyclerView
        // attaches it itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_company_share, parent, false);
        return new CompanyShareViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CompanyShareViewHolder holder, int position) {
        CompanyShare item = items.get(position);
        holder.nameText.setText(item.getCompanyName());
        holder.addressText.setText(item.getAddress());
        holder.phoneText.setText(item.getPhone());
        // Both branches set visibility because holders are recycled: a row reused from a company
        // with shares would otherwise keep a stale share line.
        if (item.isUseShare()) {
            holder.shareText.setVisibility(View.VISIBLE);
            // The string resource takes two arguments, the formatted total share first and the
            // formatted threshold second.
            holder.shareText.setText(context.getString(R.string.company_share_text,
                    format.format(item.getTotalShare()), format.format(item.getThreshold())));
        } else {
            holder.shareText.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
