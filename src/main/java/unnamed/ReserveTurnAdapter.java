/*
 * RecyclerView adapter that lists reserved turns, fills each row from the item's turn info, and
 * lets the user cancel a reservation. Items come in through clearItems and addItems, and each call
 * redraws the whole list. Tapping a row's cancel button opens a confirmation dialog. Confirming
 * shows a progress dialog and sends a cancel request with that item's id through the API service.
 * A 202 response shows a success message and removes the item, while other responses and network
 * failures show an error dialog or a toast.
 */
package unnamed;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import ir.vallavia.driver.R;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import saman.zamani.persiandate.PersianDate;
import saman.zamani.persiandate.PersianDateFormat;

public class ReserveTurnAdapter extends RecyclerView.Adapter<ReserveTurnAdapter.ReserveViewHolder> {

    /**
     * Shared by binding and the cancel callbacks; a successful cancel removes entries from it
     * directly.
     */
    private List<ReserveTurn> items;
    private Context context;

    public ReserveTurnAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    /**
     * Each position is its own view type, so a recycled holder is reused only for the same
     * position. For example, rows 0 and 5 never share a holder.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so it follows the row slot rather than the item;
        // RecyclerView uses it only when stable ids are enabled.
        return position;
    }


    public void clearItems() {
        items.clear();
        // Redraws every row because no changed range is tracked.
        notifyDataSetChanged();
    }

    public void addItems(List<ReserveTurn> items) {

        // Appends after the existing items; to replace the list instead of extending it, call
        // clearItems first.
        this.items.addAll(items);
        notifyDataSetChanged();

    }


    @Override
    public ReserveViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attach set to false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.rec_turn_reserve, parent, false);
        ReserveViewHolder reserveViewHolder = new ReserveViewHolder(view);
        return reserveViewHolder;
    }

    @Override
    public void onBindViewHolder(ReserveViewHolder holder, int position) {

        holder.turnText.setText(items.get(position).getTurnInfo().getTurn());
        holder.turnGroupText.setText(items.get(position).getTurnInfo().getTurnGroup());
        // Builds the plate as plaque, then the start-end range in parentheses. For example, plaque
        // 12 with range 3 to 9 gives "12 (3-9)".
        holder.plaqueText.setText(items.get(position).getTurnInfo().getPlaque() + " (" + items.get(position).getTurnInfo().getPlaqueStart() + "-" + items.get(position).getTurnInfo().getPlaqueEnd() + ")");
        holder.countriesText.setText(items.get(position).getTurnInfo().getCountries());
        holder.sourceCountriesText.setText(items.get(position).getTurnInfo().getSourceCountries());
        holder.destCountriesText.setText(items.get(position).getTurnInfo().getDestCountries());
        holder.driverNameText.setText(items.get(position).getTurnInfo().getDriverName());
        holder.goodsNameText.setText(items.get(position).getTurnInfo().getGoodsName());
        holder.groupNameText.setText(items.get(position).getTurnInfo().getTurnGroup());
        holder.userNameText.setText(items.get(position).getTurnInfo().getUserName());
        holder.phoneText.setText(items.get(position).getTurnInfo().getPhone());
        try {
            // Expects a year-month-day hours:minutes:seconds string with a space in between, then
            // shows it converted to the Persian calendar.
            Date turn_date = new SimpleDateFormat("yyyy-MM-dd' 'HH:mm:ss", Locale.getDefault()).parse(items.get(position).getTurnInfo().getDate());
            PersianDateFormat date = new PersianDateFormat();
            PersianDate persianDate2 = new PersianDate(turn_date);
            holder.dateText.setText(date.format(persianDate2));

        } catch (Exception e) {
            // A parse or format failure, including a null date, is only logged, and dateText keeps
            // whatever it held before.
            e.printStackTrace();
        }
        // Reset to visible on every bind because a successful cancel may have hidden this button
        // on this holder.
        holder.cancelButton.setVisibility(View.VISIBLE);
        // Captures the item itself, so the callback can find its current index later instead of
        // trusting a position that may have shifted.
        final ReserveTurn item = items.get(position);
        holder.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConfirmDialog confirmDialog = new ConfirmDialog(context);
                // Looks up the confirm dialog's buttons and texts by id so this adapter can set
                // the wording and actions.
                Button yesBtn = confirmDialog.findViewById(R.id.btn_yes);
                Button noBtn = confirmDialog.findViewById(R.id.btn_no);
                TextView textMessage = confirmDialog.findViewById(R.id.txv_msg);
                TextView title = confirmDialog.findViewById(R.id.txv_title);
                // Persian message and title asking whether to cancel the reservation.
                textMessage.setText("آیا می خواهید درخواست رزرو شما لغو شود؟");
                title.setText("لغو رزرو نوبت");
                // Built now but shown only after the user confirms.
                ProgressDialog progressDialog = new ProgressDialog(context, R.style.progressdialog);
                // Full width, with height fitted to the content.
                progressDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                progressDialog.setMessage(context.getString(R.string.waiting));
                yesBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closes the confirmation before showing progress so the two dialogs do
                        // not stack.
                        confirmDialog.dismiss();
                        progressDialog.show();

                        // Sends the API user and key, the stored mobile and token, and the item id
                        // as a string. enqueue runs the call off the main thread, and Retrofit on
                        // Android delivers the callbacks on the main thread.
                        RetrofitClient.getClient().create(ApiService.class).cancelReserveTurn("YOUR_API_USER",
                                "YOUR_API_KEY",
                                AppUtils.getMobile(), AppUtils.getToken(), String.valueOf(item.getId())).enqueue(new Callback<BaseResponse>() {
                            @Override
                            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                                // Both callbacks dismiss the progress dialog first, so it does not
                                // stay up after the request ends.
                                progressDialog.dismiss();
                                // Only HTTP 202 counts as success; 200 or any other 2xx code falls
                                // into the error branch.
                                if (response.isSuccessful() && response.code() == 202) {
                                    confirmDialog.dismiss();
                                    MessageDialog messageDialog = new MessageDialog(context, "موفقیت آمیز", "درخواست رزرو شما با موفقیت لغو شد.");
                                    messageDialog.show();
                                    // Looks up the item again because earlier cancels may have
                                    // shifted rows; -1 means it is no longer listed.
                                    int pos = items.indexOf(item);
                                    // Hides the button only if this holder is still at that item's
                                    // position, so a holder rebound elsewhere keeps its button.
                                    if (holder.getAdapterPosition() == pos)
                                        holder.cancelButton.setVisibility(View.GONE);
                                    // Guards against -1. notifyItemRemoved animates just this row
                                    // and shifts the rows after it up.
                                    if (pos >= 0) {
                                        items.remove(pos);
                                        notifyItemRemoved(pos);
                                    }

                                } else {
                                    MessageDialog msgRef;
                                    try {
                                        // The title is an error label followed by the status code,
                                        // for example the label then 404. The error body text,
                                        // when present, becomes the message, and reading it can
                                        // throw IOException.
                                        if (response.errorBody() != null) {
                                            Dialog messageDialog = new MessageDialog(context, " خطا " + response.code(), response.errorBody().string());
                                            msgRef = (MessageDialog) messageDialog;
                                            msgRef.show();
                                        } else {
                                            Dialog messageDialog = new MessageDialog(context, " خطا " + response.code(), "خطایی رخ داده است.");
                                            msgRef = (MessageDialog) messageDialog;
                                            msgRef.show();
                                        }
                                    } catch (IOException e) {
                                        // If the body cannot be read, the code is still shown,
                                        // with an empty message.
                                        Dialog messageDialog = new MessageDialog(context, " خطا " + response.code(), "");
                                        msgRef = (MessageDialog) messageDialog;
                                        msgRef.show();
                                        e.printStackTrace();
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<BaseResponse> call, Throwable t) {
                                // Network or conversion failure: only a short toast appears, and
                                // the item stays in the list.
                                progressDialog.dismiss();
                                Toast.makeText(context, "خطا در برقراری ارتباط با سرور", Toast.LENGTH_SHORT).show();

                            }
                        });

                    }
                });

                noBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closes the dialog without sending anything.
                        confirmDialog.dismiss();
                    }
                });
                // Shown only after both buttons have their listeners.
                confirmDialog.show();
            }
        });

    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Finds each row view once when the holder is created, so binding does not search the layout
     * again.
     */
    public class ReserveViewHolder extends RecyclerView.ViewHolder {
        private TextView dateText;
        private Button cancelButton;
        private CircleImageView driverImage;
        private TextView turnText;
        private TextView turnGroupText;
        private TextView plaqueText;
        private TextView countriesText;
        private TextView driverNameText;
        private TextView phoneText;
        private TextView sourceCountriesText;
        private TextView destCountriesText;
        private TextView goodsNameText;
        private TextView groupNameText;
        private TextView userNameText;

        public ReserveViewHolder(View itemView) {
            super(itemView);
            dateText = itemView.findViewById(R.id.textView128);
            cancelButton = itemView.findViewById(R.id.btn_cancel);
            driverImage = itemView.findViewById(R.id.imageView);
            turnText = itemView.findViewById(R.id.txv_turn);
            turnGroupText = itemView.findViewById(R.id.txv_turn_group);
            plaqueText = itemView.findViewById(R.id.txv_plaque);
            countriesText = itemView.findViewById(R.id.txv_countries);
            driverNameText = itemView.findViewById(R.id.txv_driver_name);
            phoneText = itemView.findViewById(R.id.txv_phone);
            sourceCountriesText = itemView.findViewById(R.id.txv_source_countries);
            destCountriesText = itemView.findViewById(R.id.txv_des_countries);
            goodsNameText = itemView.findViewById(R.id.txv_goods_name);
            groupNameText = itemView.findViewById(R.id.txv_group_name);
            userNameText = itemView.findViewById(R.id.txv_user_name);
        }
    }
}
