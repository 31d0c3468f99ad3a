/*
 * Turns a list of BillRecord entries into expandable cards in a RecyclerView, one card per entry,
 * showing route, plate, people, goods, prices and creation time. onCreateViewHolder inflates one
 * layout, the view holder finds every child view once, and onBindViewHolder fills those views and
 * wires four click actions for the item at that position. The arrow toggles the expandable
 * section, upload opens SendPhoto with the request code, and suggestion opens a DetailsDialog.
 * Cancel asks for confirmation before sending a cancelRequest call through Retrofit. That cancel
 * flow shares one progressDialog field across all cards, and the network callbacks dismiss it.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.vallavia.driver.R;
import ir.vallavia.driver.activities.SendPhoto;

import java.net.HttpURLConnection;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.cachapa.expandablelayout.ExpandableLayout;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import saman.zamani.persiandate.PersianDate;

/**
 * Binds each BillRecord into a card with route, people, prices and actions. The context must
 * be an Activity, because it starts an activity and shows dialogs.
 */
public class RequestAdapter extends RecyclerView.Adapter<RequestAdapter.RequestViewHolder> {

    /**
     * Used to inflate rows, build every dialog, start SendPhoto, read strings and show toasts,
     * including from network callbacks that run some time after a click.
     */
    private Context context;
    /**
     * Kept as given, not copied, so the adapter reads whatever the owner's list holds at bind
     * time; changes show only after the owner notifies the adapter.
     */
    private List<BillRecord> items;
    /**
     * Holds only the most recently opened cancel progress dialog; a later cancel replaces the
     * reference, and each callback dismisses whatever it points to when it runs.
     */
    private ProgressDialog progressDialog;
    /**
     * Groups digits in threes with the default locale's grouping separator and no fraction digits,
     * so 2500000 becomes 2,500,000 in an English locale; the price and freight texts both use it.
     */
    DecimalFormat format = new DecimalFormat("###,###,###");

    /**
     * Caches every child view of one card, so binding does not search the view tree again.
     */
    public class RequestViewHolder extends RecyclerView.ViewHolder {

        private TextView commissionText;
        private RecyclerView fileList;
        private Button uploadButton;
        private ImageView arrowImage;
        private ExpandableLayout expandableLayout;
        private Button suggestionButton;
        private Button cancelButton;

        private TextView sourceCityText;
        private TextView sourceStateText;
        private TextView destCityText;
        private TextView destStateText;
        private TextView descriptionText;
        private TextView dateText;
        private TextView senderNameText;
        private TextView deliveryNameText;
        private TextView driverNameText;
        private TextView driverName2Text;
        private TextView statusText;
        private TextView vehicleText;
        private TextView priceText;
        private TextView goodText;
        private TextView plateText;


        public RequestViewHolder(View itemView) {
            super(itemView);

            // Each cast assumes the layout's view class, and a mismatch throws ClassCastException
            // when the holder is built; this view shows the freight text, not a button action.
            commissionText = (TextView) itemView.findViewById(R.id.btn_komision);
            // Nested grid of the item's files; it gets a layout manager and adapter only during
            // binding, and only when the item has files.
            fileList = (RecyclerView) itemView.findViewById(R.id.rec_file);
            uploadButton = (Button) itemView.findViewById(R.id.btn_upload);
            arrowImage = (ImageView) itemView.findViewById(R.id.img_arrow);
            expandableLayout = (ExpandableLayout) itemView.findViewById(R.id.expandableLayout);
            suggestionButton = (Button) itemView.findViewById(R.id.btn_suggestion);
            cancelButton = (Button) itemView.findViewById(R.id.btn_cancel);

            sourceCityText = (TextView) itemView.findViewById(R.id.txv_source_city);
            sourceStateText = (TextView) itemView.findViewById(R.id.txv_source_state);
            destCityText = (TextView) itemView.findViewById(R.id.txv_des_city);
            destStateText = (TextView) itemView.findViewById(R.id.txv_des_state);
            descriptionText = (TextView) itemView.findViewById(R.id.txv_desc);
            dateText = (TextView) itemView.findViewById(R.id.txv_date);

            senderNameText = (TextView) itemView.findViewById(R.id.txv_sender_name);
            deliveryNameText = (TextView) itemView.findViewById(R.id.txv_delivery_name);
            driverNameText = (TextView) itemView.findViewById(R.id.txv_driver_name);
            driverName2Text = (TextView) itemView.findViewById(R.id.txv_driver_name2);

            statusText = (TextView) itemView.findViewById(R.id.txv_status);
            vehicleText = (TextView) itemView.findViewById(R.id.txv_vehicle);
            priceText = (TextView) itemView.findViewById(R.id.txv_price);
            goodText = (TextView) itemView.findViewById(R.id.txv_good);

            plateText = (TextView) itemView.findViewById(R.id.txv_pelak);
        }
    }

    /**
     * Stores both references without checks, so a null list fails later, in getItemCount or
     * binding.
     */
    public RequestAdapter(Context context, List<BillRecord> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RequestAdapter.RequestViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated against parent for its layout params but not attached, because RecyclerView
        // adds the view itself; viewType is ignored, so every row uses this one layout.
        View view = LayoutInflater.from(context).inflate(R.layout.rec_request_bill_of_lading, parent, false);
        return new RequestAdapter.RequestViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RequestAdapter.RequestViewHolder holder, final int position) {

        holder.sourceCityText.setText(items.get(position).getSenderCityName());

        holder.sourceStateText.setText(items.get(position).getSenderStateName());
        holder.destCityText.setText(items.get(position).getReceiverCityName());
        holder.destStateText.setText(items.get(position).getReceiverStateName());
        // Plate text is the serial, a fixed label, then the plaque; Java string concatenation
        // writes a null part as the word null.
        holder.plateText.setText(items.get(position).getPlaqueSerial() + " ایران  - " + items.get(position).getPlaque());

        holder.goodText.setText(items.get(position).getGoodsName());
        holder.descriptionText.setText(items.get(position).getDescription());
        holder.senderNameText.setText(items.get(position).getSenderName());
        holder.deliveryNameText.setText(items.get(position).getReceiverName());
        // The same null rule holds here: a missing first or last name appears as null in the
        // combined text.
        holder.driverNameText.setText(items.get(position).getDriverFirstName1() + " " + items.get(position).getDriverLastName1());
        holder.driverName2Text.setText(items.get(position).getDriverFirstName2() + " " + items.get(position).getDriverLastName2());
        holder.vehicleText.setText(items.get(position).getVehicleTypeName());
        // The status view shows the goods description, not a separate status value.
        holder.statusText.setText(items.get(position).getGoodsDescription());
        // Goods cost goes through the shared grouping format before the currency suffix is added;
        // for 1200000 the view reads 1,200,000 followed by the suffix.
        String priceStr = format.format(items.get(position).getGoodsCost());
        holder.priceText.setText(priceStr + " تومان ");
        // Null is checked first because comparing a null boxed value with 0 would throw on
        // unboxing; null and zero both show the same fixed label, and only a non-zero value such
        // as 350000 is formatted, giving 350,000 plus the suffix.
        if (items.get(position).getFreight() != null) {
            if (items.get(position).getFreight() == 0) {
                holder.commissionText.setText("حداقل کرایه");
            } else {
                String freightStr = format.format(items.get(position).getFreight());
                holder.commissionText.setText(freightStr + " تومان ");
            }
        } else {
            holder.commissionText.setText("حداقل کرایه");
        }
        // Parses createdAt as year-month-day then hour:minute:second, converts it with PersianDate
        // and shows only hour and minute; a null or unparseable string is logged and leaves
        // dateText as it was.
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd' 'HH:mm:ss", Locale.getDefault());
            Date date = formatter.parse(items.get(position).getCreatedAt());
            PersianDate dateWrapper = new PersianDate(date);
            holder.dateText.setText(dateWrapper.getHour() + ":" + dateWrapper.getMinute());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Each tap on the arrow flips the details section, collapsing it when open and expanding
        // it when closed.
        holder.arrowImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (holder.expandableLayout.isExpanded()) {
                    holder.expandableLayout.collapse();
                } else {
                    holder.expandableLayout.setExpanded(true);
                }
            }
        });
        // This handler and the ones below read items at the position captured in this bind call,
        // not the holder's current adapter position.
        holder.uploadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SendPhoto.class);
                // SendPhoto receives the request code under the extra key strRequestCode and has
                // to read that same key.
                intent.putExtra("strRequestCode", items.get(position).getRequestCode());
                context.startActivity(intent);
            }
        });
        holder.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The buttons are looked up only after show(), since a Dialog that sets its
                // content in onCreate has no views before its first show.
                final ConfirmDialog dialog = new ConfirmDialog(context);
                dialog.show();
                final AppCompatButton btnYes = (AppCompatButton) dialog.findViewById(R.id.btn_yes);
                AppCompatButton btnNo = (AppCompatButton) dialog.findViewById(R.id.btn_no);

                // No only closes the confirmation; no request is sent.
                btnNo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                btnYes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The confirmation closes before the progress dialog opens, so only one of
                        // them is on screen at a time.
                        dialog.dismiss();
                        progressDialog = new ProgressDialog(context, R.style.progressdialog);
                        // Stretched to full width; setCancelable(false) keeps it up until a
                        // network callback dismisses it.
                        progressDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                        progressDialog.setCancelable(false);
                        progressDialog.setMessage(context.getString(R.string.waiting));
                        progressDialog.show();
                        // A new call is built and enqueued on every confirmation, so confirming
                        // twice on two cards sends two requests.
                        Retrofit retrofit = RetrofitClient.getClient();
                        TransportApi service = retrofit.create(TransportApi.class);
                        // Sends the AppConfig credentials and token, the MelliCode from a newly
                        // created AllocationPresenterFactory's user info, this item's request
                        // code, and the token and driver id from AppUtils.
                        Call<BaseResponse> call = service.cancelRequest(AppConfig.tokenUser, AppConfig.tokenPass, new AllocationPresenterFactory().getUserInfo().getMelliCode(), AppConfig.token, items.get(position).getRequestCode(), AppUtils.getToken(), AppUtils.getDriverId());
                        // enqueue runs the call off the main thread, and Retrofit on Android
                        // delivers both callbacks back on the main thread, where dialogs and
                        // toasts can be shown.
                        call.enqueue(new Callback<BaseResponse>() {
                            @Override
                            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {

                                // By now the field may refer to a newer dialog if another cancel
                                // started meanwhile; whichever one it holds is dismissed.
                                if (progressDialog != null) {

                                    progressDialog.dismiss();
                                }

                                // Only an exact 200 counts as success; another 2xx code such as
                                // 201 takes the else branch, where errorBody() is null, so the
                                // catch shows an error dialog with that code and empty text.
                                if (response.code() == HttpURLConnection.HTTP_OK && response.isSuccessful()) {

                                    MessageDialog messageDialog = new MessageDialog(context, " موفقیت آمیز ", "درخواست رزرو شما با موفقیت ثبت شد.");
                                    messageDialog.show();

                                } else {

                                    // errorText feeds both the dialog and the toast; if reading
                                    // the body throws, the catch shows a dialog with only the
                                    // code.
                                    try {
                                        // the error body can only be read once
                                        String errorText = response.errorBody().string();
                                        MessageDialog messageDialog = new MessageDialog(context, " خطا " + response.code(), errorText);
                                        messageDialog.show();
                                        Toast.makeText(context, "error" + response.code() + " " + errorText, Toast.LENGTH_SHORT).show();
                                    } catch (Exception e) {
                                        MessageDialog messageDialog = new MessageDialog(context, " خطا " + response.code(), "");
                                        messageDialog.show();
                                        e.printStackTrace();
                                    }
                                }
                            }

                            // Retrofit calls this for network or conversion failures, not for HTTP
                            // error codes; the progress dialog closes and only a short toast
                            // appears.
                            @Override
                            public void onFailure(Call<BaseResponse> call, Throwable t) {

                                if (progressDialog != null) {

                                    progressDialog.dismiss();
                                }
                                Toast.makeText(context, "onFailure", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
            }
        });
        // Builds a parenthesized summary of sender city, receiver city and vehicle type name,
        // which DetailsDialog receives together with the request code.
        holder.suggestionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String sourceDest = " (از مبدا " + items.get(position).getSenderCityName() + " به " + items.get(position).getReceiverCityName() + "،" + items.get(position).getVehicleTypeName() + ")";
                DetailsDialog dialog = new DetailsDialog(context, items.get(position).getRequestCode(), sourceDest);
                dialog.show();
            }
        });
        // With no files the nested list gets no adapter here; otherwise a three-column grid gets a
        // fresh ImageAdapter on each bind.
        if (items.get(position).getFiles() != null) {
            GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
            holder.fileList.setLayoutManager(layoutManager);
            ImageAdapter requestChildAdapter = new ImageAdapter(context, items.get(position).getFiles());
            holder.fileList.setAdapter(requestChildAdapter);
        }
    }

    /**
     * Reads the list's size on every call, so it follows the current list; a null list throws
     * here.
     */
    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Returns the position itself, so an item's id changes whenever it moves in the list.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Each position is its own view type, so RecyclerView hands a recycled holder back only to the
     * same position, and onCreateViewHolder runs for every position not yet seen.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
