package unnamed;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;

import ir.vallavia.driver.activities.InternationalDetailsActivity;
import ir.vallavia.driver.activities.InternationalReserveGoodsActivity;

import java.util.List;

/**
 * Rows of the driver's own international loads (the reserved and done tabs of
 * InternationalGoodsMainActivity). A row opens the load in InternationalReserveGoodsActivity
 * (details, call, comment); in the reserved tab the row button opens InternationalDetailsActivity
 * in its cancel mode (type 2), in the done tab it opens the same details as the row.
 */
public class InternationalGoodStatusAdapter extends GoodStatusAdapter<InternationalGoodItem> {
    private final boolean reserved;

    public InternationalGoodStatusAdapter(Context context, List<InternationalGoodItem> goods, boolean reserved) {
        super(context, goods);
        this.reserved = reserved;
    }

    @Override
    public void onBindViewHolder(GoodViewHolder holder, int position) {
        InternationalGoodItem good = goods.get(position);
        holder.routeText.setText(good.getStartCity() + " به " + good.getStopCity());
        holder.goodsText.setText(good.getGoodsTypeName() == null ? "" : good.getGoodsTypeName());
        holder.dateText.setText(good.getLoadingDate() == null ? "" : " بارگیری " + new TimeAgo(0).formatDate(good.getLoadingDate()));
        holder.priceText.setText(" کرایه: " + (good.getPrice() == 0 ? "توافقی" : String.valueOf(good.getPrice())));
        holder.itemView.setOnClickListener(v -> open(InternationalReserveGoodsActivity.class, good, 0));
        if (reserved) {
            holder.actionButton.setText("لغو رزرو");
            holder.actionButton.setOnClickListener(v -> open(InternationalDetailsActivity.class, good, 2));
        } else {
            holder.actionButton.setText("جزئیات");
            holder.actionButton.setOnClickListener(v -> open(InternationalReserveGoodsActivity.class, good, 0));
        }
    }

    /**
     * The load goes as Gson JSON under "data"; type 0 means the screen takes no "type".
     */
    private void open(Class<?> screen, InternationalGoodItem good, int type) {
        Intent intent = new Intent(context, screen);
        intent.putExtra("data", new Gson().toJson(good));
        if (type != 0) {
            intent.putExtra("type", type);
        }
        context.startActivity(intent);
    }
}
