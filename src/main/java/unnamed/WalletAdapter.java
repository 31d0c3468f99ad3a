package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import ir.vallavia.driver.R;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

/**
 * The wallet's transaction rows: date and time, description, the bank reference when there is
 * one, and the amount, green with a plus for a credit and red with a minus for a debit.
 */
public class WalletAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    // The fragment's own list: rows it adds show after its notifyDataSetChanged.
    private final List<WalletItem> items;
    private final DecimalFormat amountFormat = (DecimalFormat) NumberFormat.getNumberInstance(Locale.ENGLISH);

    public WalletAdapter(Context context, List<WalletItem> items) {
        this.context = context;
        this.items = items;
        amountFormat.applyPattern("#,###");
    }

    public class WalletViewHolder extends RecyclerView.ViewHolder {

        TextView dateView, descriptionView, referenceView, amountView;

        public WalletViewHolder(View view) {
            super(view);
            dateView = view.findViewById(R.id.lblWalletDate);
            descriptionView = view.findViewById(R.id.lblWalletDescription);
            referenceView = view.findViewById(R.id.lblWalletReference);
            amountView = view.findViewById(R.id.lblWalletAmount);
        }
    }

    /**
     * Empties the shared list; the caller notifies the change.
     */
    public void clear() {
        items.clear();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_wallet, parent, false);
        return new WalletViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WalletViewHolder viewHolder = (WalletViewHolder) holder;
        WalletItem item = items.get(position);

        viewHolder.dateView.setText(item.getDate() + " " + item.getTime());
        viewHolder.descriptionView.setText(item.getDescription());
        // A reference of 0 stands for none.
        if (item.getReferenceId() != 0) {
            viewHolder.referenceView.setText(context.getString(R.string.wallet_reference, String.valueOf(item.getReferenceId())));
            viewHolder.referenceView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.referenceView.setVisibility(View.GONE);
        }
        viewHolder.amountView.setText((item.isCredit() ? "+" : "-") + amountFormat.format(item.getAmount()));
        viewHolder.amountView.setTextColor(ContextCompat.getColor(context, item.isCredit() ? R.color.wallet_credit : R.color.wallet_debit));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
