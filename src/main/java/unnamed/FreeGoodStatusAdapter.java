/*
 * Binds each FreeGood from the goods list held by GoodStatusAdapter, and wires the row button and
 * row tap by the mode fixed at construction. In RESERVED mode the button calls cancel, which sends
 * the request through Retrofit. A 200 status in the body removes that load from goods and notifies
 * the adapter; every other outcome shows a dialog or toast. In FINISHED mode the button copies the
 * load's id, cities and price into a RedressInfo for a CompensationDialog, and the row tap passes
 * the owner id and load id to ScoreActivity.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.google.gson.Gson;

import ir.vallavia.driver.activities.DetailsReserveGoodActivity;
import ir.vallavia.driver.activities.ScoreActivity;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Rows of the driver's own free goods. In RESERVED mode (ReservationFragment) the row button
 * cancels the reservation and drops the row, and the row opens the load's details; in FINISHED mode
 * (CompletedGoodsFragment) it opens a compensation request for that load, and the row rates the
 * load's owner.
 */
public class FreeGoodStatusAdapter extends GoodStatusAdapter<FreeGood> {
    public static final int RESERVED = 1;
    public static final int FINISHED = 2;

    /**
     * mode is compared only with RESERVED, so any other value, not just FINISHED, takes the
     * compensation branch.
     */
    private final int mode;

    public FreeGoodStatusAdapter(Context context, List<FreeGood> goods, int mode) {
        super(context, goods);
        this.mode = mode;
    }

    @Override
    public void onBindViewHolder(GoodViewHolder holder, int position) {
        FreeGood good = goods.get(position);
        holder.routeText.setText(good.getStartCity() + " به " + good.getStopCity());
        holder.goodsText.setText(good.getGoodsName() == null ? "" : good.getGoodsName());
        // A null loadingTime gives empty text; otherwise TimeAgo formats the date after a fixed
        // prefix.
        holder.dateText.setText(good.getLoadingTime() == null ? "" : " بارگیری " + new TimeAgo(0).formatDate(good.getLoadingTime()));
        holder.priceText.setText(" کرایه: " + (good.getPrice() == null || good.getPrice().equals("0") ? "توافقی" : good.getPrice()));
        if (mode == RESERVED) {
            holder.actionButton.setText("لغو رزرو");
            // The listener captures this row's good rather than its position, so it still names
            // the right load after other rows are removed.
            holder.actionButton.setOnClickListener(v -> cancel(good));
            // A tap on the row opens the load with its reservations.
            holder.itemView.setOnClickListener(v -> context.startActivity(new Intent(context, DetailsReserveGoodActivity.class)
                    .putExtra("data", new Gson().toJson(good))));
        } else {
            holder.actionButton.setText("جبران خسارت");
            holder.actionButton.setOnClickListener(v -> {
                // The compensation request takes the start and stop city codes and names, plus the
                // price, as this load returns them.
                RedressInfo compensation = new RedressInfo();
                compensation.setGoodId(good.getId());
                compensation.setCityCode(good.getStartCityId());
                compensation.setCityName(good.getStartCity());
                compensation.setTargetCityCode(good.getStopCityId());
                compensation.setTargetCityName(good.getStopCity());
                compensation.setPrice(good.getPrice());
                new CompensationDialog(context, compensation).show();
            });
            // A tap on a carried load rates its owner.
            holder.itemView.setOnClickListener(v -> context.startActivity(new Intent(context, ScoreActivity.class)
                    .putExtra("companyUserId", String.valueOf(good.getOwnerId())).putExtra("cargoId", good.getId())));
        }
    }

    /**
     * Status 200 in the body means the reservation is cancelled; the row is then removed.
     */
    private void cancel(FreeGood good) {
        // The request carries the mobile and token from AppUtils plus the load id. enqueue runs it
        // asynchronously, and Retrofit delivers the callbacks on Android's main thread, where the
        // list and dialogs are touched.
        RetrofitClient.getClient().create(TransportApi.class).cancelReservedFreeGood("YOUR_API_USER", "YOUR_API_KEY",
                AppUtils.getMobile(), AppUtils.getToken(), good.getId()).enqueue(new Callback<CancelResponse>() {
            @Override
            public void onResponse(Call<CancelResponse> call, Response<CancelResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getStatus() == 200) {
                        // The row is found by object rather than by position, because the list may
                        // have shifted while the request ran; -1 means it is already gone, so
                        // nothing is removed.
                        int index = goods.indexOf(good);
                        if (index >= 0) {
                            goods.remove(index);
                            notifyItemRemoved(index);
                        }
                        new MessageDialog(context, "موفقیت آمیز", "رزرو بار لغو گردید.").show();
                    } else {
                        // The body arrived but its status is not 200, so the dialog shows that
                        // status and the server's message.
                        new MessageDialog(context, " خطا " + response.body().getStatus(), response.body().getMessage()).show();
                    }
                } else {
                    // An HTTP failure shows the response code with the raw error body; if reading
                    // that body throws, the message stays empty.
                    String error = "";
                    try {
                        if (response.errorBody() != null) {
                            error = response.errorBody().string();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    new MessageDialog(context, " خطا " + response.code(), error).show();
                }
            }

            @Override
            public void onFailure(Call<CancelResponse> call, Throwable t) {
                // onFailure covers requests that got no usable reply, such as a network error, so
                // only a short toast is shown.
                Toast.makeText(context, "خطا در برقراری ارتباط با سرور", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
