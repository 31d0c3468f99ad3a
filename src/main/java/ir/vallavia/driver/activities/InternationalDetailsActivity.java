/*
 * Shows the details of one international cargo load and offers reserve, cancel-reservation or
 * payment actions, plus calling the company and posting a rated comment. onCreate binds the views,
 * reads the load from JSON in the intent, wires the reserve button according to the "type" extra,
 * and then fills the text fields, dates, price and truck picture from that load. Every server call
 * goes through TransportApi with Retrofit's asynchronous enqueue, showing a progress dialog that
 * both onResponse and onFailure dismiss. The comment sheet and the chosen rating live in fields,
 * so the comment button's listeners and postComment share them.
 */
package ir.vallavia.driver.activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.gson.Gson;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import ir.vallavia.driver.R;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.ConfirmDialog;
import unnamed.PaymentDialog;
import unnamed.ConfirmPaymentDialog;
import unnamed.AppPreferences;
import unnamed.BaseResponse;
import unnamed.InternationalGoodItem;
import unnamed.TransportApi;
import unnamed.AppUtils;
import unnamed.CommentResponse;
import unnamed.MessageDialog;
import unnamed.CompanyResponse;
import unnamed.ReserveRequest;
import unnamed.TimeAgo;
import unnamed.RetrofitClient;

public class InternationalDetailsActivity extends AppCompatActivity {

    private TextView statusText;
    private ImageView descIcon;

    /**
     * The load shown on screen, set once in onCreate from the "data" extra; every click handler
     * and callback reads it later, so they all work on the values the activity was launched with.
     */
    private InternationalGoodItem cargo ;
    private Button btnComment;
    private Button btnReserve;
    private Button btnCall;

    private TextView timeAgoText;
    private ImageView truckIcon;
    private TextView txvLoadCode;

    private TextView txvStartCity;
    private TextView txvStopCity;

    private TextView vehicleType;
    private TextView txvTruckCount;
    private TextView textFreightPrice;
    private ImageView imgFreightPrice;

    private TextView txvStartState;
    private TextView txvStopState;

    private TextView txvDesc;

    /**
     * Current comment bottom sheet; null until the comment button is first tapped, then replaced
     * by a new sheet on each tap, so postComment dismisses only the most recent one.
     */
    private DialogPlus sheet ;

    /**
     * Rating from 1 to 5 sent with postComment; written by the five radio listeners and starting
     * at 1, so a comment sent without touching the radios carries rating 1.
     */
    Integer selectedRating  = 1;
    private TextView txvWeight;
    private TextView txvQuality;
    /**
     * Groups whole numbers in threes with no decimals; with a comma grouping separator, 2500000
     * becomes "2,500,000". It is used for the price label and the reservation prompts.
     */
    private DecimalFormat df = new DecimalFormat("###,###,###");

    private TextView txvCapacity;

    /**
     * Has the View parameter only so it can serve as the toolbar's navigation click listener; it
     * ignores the view and ends the activity.
     */
    private void closeScreen(View v) {
        finish();
    }

    /**
     * Sends the comment text, the current selectedRating and the load id to insertGoodsComment.
     * Success needs HTTP 200 and a body status of 200 or 201, which shows a toast and closes the
     * sheet; any other status only closes the progress dialog, so the sheet stays open for another
     * try.
     */
    private void postComment(String commentText) {

        ProgressDialog progressDialog = new ProgressDialog(InternationalDetailsActivity.this, R.style.progressdialog);
        progressDialog.getWindow().setLayout(Toolbar.LayoutParams.MATCH_PARENT, Toolbar.LayoutParams.WRAP_CONTENT);
        // Non-cancelable so the user cannot leave the wait before a callback runs; both callbacks
        // dismiss it, so it never stays on screen after the call ends.
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.waiting));
        progressDialog.show();

        TransportApi api2 = RetrofitClient.getClient().create(TransportApi.class);
        Call<CommentResponse> synchronizeWarehouseCall2 = api2.insertGoodsComment(
                "YOUR_API_USER"
                , "YOUR_API_KEY"
                , AppUtils.getMobile()
                , AppUtils.getToken()
                , "2"
                , String.valueOf(cargo.getId())
                , selectedRating
                , commentText
        );
        synchronizeWarehouseCall2.enqueue(new Callback<CommentResponse>() {
            @Override
            public void onResponse(Call<CommentResponse> call, Response<CommentResponse> response) {
                progressDialog.dismiss();
                // A non-2xx reply skips this block and gives no message; only the progress dialog
                // closes.
                if (response.code() == 200 && response.isSuccessful()) {
                    try {
                        // A null body throws here; the catch below swallows it, so the user sees
                        // nothing and the sheet stays open.
                        if (response.body().getStatus() == 201 || response.body().getStatus()==200){
                            Toast.makeText(InternationalDetailsActivity.this, "نظر شما با موفقیت ثبت گردید.", Toast.LENGTH_SHORT).show();
                            // Guards the case where no sheet was ever created, since the field
                            // starts null.
                            if (sheet!=null){
                                sheet.dismiss();
                            }

                        }
                    }catch (Exception ignore){
                    ignore.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<CommentResponse> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(InternationalDetailsActivity.this, "خطا در برقراری ارتباط با سرور", Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Label under the route that shows the formatted loading date; it is filled only when the load
     * has a loading date.
     */
    private TextView bottomTimeAgoText;

    /**
     * Must run after setContentView and before any view field is used; onCreate calls it first so
     * every later step can use the fields.
     */
    private void bindViews() {
        MaterialToolbar toolbar = findViewById(R.id.toolbar);
        // The toolbar's back arrow finishes the activity through closeScreen.
        toolbar.setNavigationOnClickListener(this::closeScreen);
        descIcon =findViewById(R.id.imageView64);
        truckIcon = findViewById(R.id.icon);

        btnComment = findViewById(R.id.btn_comment);
        btnReserve = findViewById(R.id.btnReserve);
        btnCall = findViewById(R.id.btn_call);
        timeAgoText  = findViewById(R.id.text_time);
        txvLoadCode  = findViewById(R.id.text_load_code);

        txvStartCity  = findViewById(R.id.text_start_city);
        txvStopCity  = findViewById(R.id.text_stop_city);

        txvStartState = findViewById(R.id.text_start_state);
        txvStopState = findViewById(R.id.text_stop_state);

        txvTruckCount = findViewById(R.id.text_car_count);
        txvCapacity = findViewById(R.id.text_vehicle_capacity);

        txvDesc  = findViewById(R.id.txv_desc);
        vehicleType  = findViewById(R.id.text_goods_type_name);
        txvWeight = findViewById(R.id.text_weight);
        txvQuality = findViewById(R.id.txv_packet);
        textFreightPrice = findViewById(R.id.lblAllocationPrice);
        imgFreightPrice = findViewById(R.id.imageView63);
        bottomTimeAgoText  = findViewById(R.id.text_time_loading);
        statusText = findViewById(R.id.txv_content);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details_goods);

        bindViews();
        // Hidden at start; it is shown again further down only when the description is not blank.
        descIcon.setVisibility(View.GONE);
        cargo = new InternationalGoodItem();
        // The caller must put the load as JSON under "data". Gson returns null for a missing
        // extra, and the getter calls below would then throw.
        cargo = (new Gson()).fromJson(getIntent().getStringExtra("data"),InternationalGoodItem.class);
        // A missing "type" counts as 1. Values 1, 2 and 3 pick reserve, cancel and pay. Any other
        // value leaves the reserve button as the layout defines it, with no listener set here.
        int goodsType =getIntent().getIntExtra("type",1);

        if(goodsType == 1) {
            // Only load types 1 and 2 can be reserved in the app and get the guarantee notice.
            // Other types hide the button and get a notice to confirm the trip details by phone.
            // The listener below is still attached in both cases.
            if (cargo.getLoadType() == 1 || cargo.getLoadType() == 2) {
                btnReserve.setVisibility(View.VISIBLE);
                statusText.setText("با انجام رزرو در سامانه ترابر رانندگان تضمین می شود اگر بار کنسل شد خسارت شما از شرکت ثبت کننده بار دریافت و به شما پرداخت خواهد شد.");
            } else {
                btnReserve.setVisibility(View.GONE);
                statusText.setText("در تماس تلفنی از صحت مبدا، مقصد، نرع بار، کرایه، نوع وسیله درخواستی و شرایط حمل اطمینان حاصل فرمایید.");
            }

            // رزرو فقط برای کاربر احراز هویت شده
            btnReserve.setOnClickListener(view -> {
                // The user must have a stored "isAuth" key set to true; a missing key or a false
                // value only shows a long toast asking them to authenticate first.
                if (AppPreferences.getInstance().contains("isAuth") && AppPreferences.getInstance().getBoolean("isAuth", false)) {
                    // The request copies the load's fields as they are. The price goes in as the
                    // plain String.valueOf of the raw number, without the grouping used in the
                    // prompt.
                    ReserveRequest r = new ReserveRequest();
                    r.setLoadId(cargo.getId());
                    r.setDescription(cargo.getDescription());
                    r.setVehicleCapacity(cargo.getVehicleCapacity());
                    r.setCarCount(cargo.getCarCount());
                    r.setWeight(cargo.getWeight());
                    r.setPrice(String.valueOf(cargo.getPrice()));

                    // The grouped price is used only in the confirmation text; for example a price
                    // of 1200000 reads "1,200,000" there.
                    String p = df.format(cargo.getPrice());
                    String msg = "شما در حال رزرو بار ، " +
                            cargo.getStartCity() + " به " + cargo.getStopCity() + " - " +
                            cargo.getVehicleCapacity() + " به مبلغ ، " +
                            p + " تومان ، می باشید ، آیا ادامه می دهید؟";

                    // This activity sends no reservation request of its own. It passes the reserve
                    // code, the built request, the prompt and the car count to
                    // ConfirmPaymentDialog.
                    new ConfirmPaymentDialog(
                            InternationalDetailsActivity.this,
                            cargo.getReserveCode(), r, msg, cargo.getCarCount()
                    ).show();
                } else {
                    Toast.makeText(InternationalDetailsActivity.this, "ابتدا باید احراز هویت کنید.", Toast.LENGTH_LONG).show();
                }
            });
        } else if (goodsType == 2) {
            // Type 2 means the load is already reserved, so the button is always shown and
            // relabeled as a cancel action.
            btnReserve.setVisibility(View.VISIBLE);
            btnReserve.setText("لغو رزرو");

            btnReserve.setOnClickListener(view -> {
                // The question goes into the view with id txv_msg and the heading into the one
                // with id txv_title; the local variable names follow those ids.
                final ConfirmDialog sure = new ConfirmDialog(InternationalDetailsActivity.this);
                Button btn_yes = sure.findViewById(R.id.btn_yes);
                Button btn_no = sure.findViewById(R.id.btn_no);
                TextView txv_title = sure.findViewById(R.id.txv_msg);
                TextView txv_desc = sure.findViewById(R.id.txv_title);
                txv_title.setText("آیا می خواهید درخواست رزرو شما لغو شود؟");
                txv_desc.setText("لغو رزرو بار");
                // Built on each tap but shown only after the user confirms. Unlike postComment's
                // dialog it is left cancelable.
                ProgressDialog progressDialog = new ProgressDialog(InternationalDetailsActivity.this, R.style.progressdialog);
                progressDialog.getWindow().setLayout(Toolbar.LayoutParams.MATCH_PARENT, Toolbar.LayoutParams.WRAP_CONTENT);
                progressDialog.setMessage(getString(R.string.waiting));
                // Closes the confirm dialog first so the progress dialog is the only one on screen
                // while the cancel request runs.
                btn_yes.setOnClickListener(view5 -> {
                    sure.dismiss();
                    progressDialog.show();
                    TransportApi api = RetrofitClient.getClient().create(TransportApi.class);
                    // The cancel call is keyed by the reservation id, not by the load id used for
                    // reserving and commenting.
                    Call<BaseResponse> reserveLoad = api.cancelReservedInternationalGood(
                            "YOUR_API_USER"
                            , "YOUR_API_KEY"
                            , AppUtils.getMobile()
                            , AppUtils.getToken()
                            , String.valueOf(cargo.getReserveId())
                    );
                    reserveLoad.enqueue(new Callback<BaseResponse>() {
                        @Override
                        public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                            progressDialog.dismiss();
                            // On success a message dialog confirms it. The screen stays open and
                            // the button keeps its cancel label and listener.
                            if (response.isSuccessful() && response.code() == 200) {
                                sure.dismiss();
                                MessageDialog messageDialog = new MessageDialog(InternationalDetailsActivity.this, "موفقیت آمیز", "درخواست رزرو شما با موفقیت لغو شد.");
                                messageDialog.show();
                            } else {
                                // The error dialog title carries the HTTP code. The text is the
                                // raw error body, or a generic message when there is none. Reading
                                // the body can throw IOException, and then the text is left empty.
                                Dialog messageDialog;
                                try {
                                    messageDialog = response.errorBody() != null ? new MessageDialog(InternationalDetailsActivity.this, " خطا " + response.code()
                                            , response.errorBody().string()) : new MessageDialog(InternationalDetailsActivity.this, " خطا " + response.code(), "خطایی رخ داده است.");
                                } catch (IOException e) {
                                    messageDialog = new MessageDialog(InternationalDetailsActivity.this, " خطا " + response.code(), "");
                                    e.printStackTrace();
                                }
                                messageDialog.show();
                            }
                        }

                        @Override
                        public void onFailure(Call<BaseResponse> call, Throwable t) {
                            // A failed request only shows the connection-error toast; the confirm
                            // dialog was already closed when yes was tapped.
                            progressDialog.dismiss();
                            Toast.makeText(InternationalDetailsActivity.this, "خطا در برقراری ارتباط با سرور", Toast.LENGTH_SHORT).show();
                        }
                    });
                });
                // Declining just closes the confirm dialog; no request is made and the progress
                // dialog is never shown.
                btn_no.setOnClickListener(view5 -> sure.dismiss());
                sure.show();
            });
        } else if (goodsType == 3) {
            // Type 3 builds the same request and prompt as reserving but hands them to
            // PaymentDialog. This path has no authentication check.
            btnReserve.setVisibility(View.VISIBLE);
            btnReserve.setText("پرداخت");

            btnReserve.setOnClickListener(view -> {
                ReserveRequest r = new ReserveRequest();
                r.setLoadId(cargo.getId());
                r.setDescription(cargo.getDescription());
                r.setVehicleCapacity(cargo.getVehicleCapacity());
                r.setCarCount(cargo.getCarCount());
                r.setWeight(cargo.getWeight());
                r.setPrice(String.valueOf(cargo.getPrice()));

                // Same grouping as the reserve prompt; a price of 900000 shows as "900,000" in the
                // text.
                String p = df.format(cargo.getPrice());
                String msg = "شما در حال رزرو بار ، " +
                        cargo.getStartCity() + " به " + cargo.getStopCity() + " - " +
                        cargo.getVehicleCapacity() + " به مبلغ ، " +
                        p + " تومان ، می باشید ، آیا ادامه می دهید؟";

                // This dialog receives the reserve code, the request, the prompt and the car
                // count, just as ConfirmPaymentDialog does on the reserve path.
                new PaymentDialog(
                        InternationalDetailsActivity.this,
                        cargo.getReserveCode(), r, msg, cargo.getCarCount()
                ).show();
            });
        } else if (goodsType == 2) {
            // never reached: the same condition is handled above
            btnReserve.setVisibility(View.GONE);
            btnReserve.setText("لغو رزرو");

            btnReserve.setOnClickListener(view -> {
                final ConfirmDialog sure = new ConfirmDialog(InternationalDetailsActivity.this);
                Button btn_yes = sure.findViewById(R.id.btn_yes);
                Button btn_no = sure.findViewById(R.id.btn_no);
                TextView txv_title = sure.findViewById(R.id.txv_msg);
                TextView txv_desc = sure.findViewById(R.id.txv_title);
                txv_title.setText("آیا می خواهید درخواست رزرو شما لغو شود؟");
                txv_desc.setText("لغو رزرو بار");
                ProgressDialog progressDialog = new ProgressDialog(InternationalDetailsActivity.this, R.style.progressdialog);
                progressDialog.getWindow().setLayout(Toolbar.LayoutParams.MATCH_PARENT, Toolbar.LayoutParams.WRAP_CONTENT);
                progressDialog.setMessage(getString(R.string.waiting));
                btn_yes.setOnClickListener(view5 -> {
                    sure.dismiss();
                    TransportApi api = RetrofitClient.getClient().create(TransportApi.class);
                    Call<BaseResponse> reserveLoad = api.cancelReservedInternationalGood(
                            "YOUR_API_USER"
                            , "YOUR_API_KEY"
                            , AppUtils.getMobile()
                            , AppUtils.getToken()
                            , String.valueOf(cargo.getReserveId())
                    );
                    reserveLoad.enqueue(new Callback<BaseResponse>() {
                        @Override
                        public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                            progressDialog.dismiss();
                            if (response.isSuccessful() && response.code() == 200) {
                                sure.dismiss();
                                MessageDialog messageDialog = new MessageDialog(InternationalDetailsActivity.this, "موفقیت آمیز", "درخواست رزرو شما با موفقیت لغو شد.");
                                messageDialog.show();
                            } else {
                                Dialog messageDialog;
                                try {
                                    messageDialog = response.errorBody() != null ? new MessageDialog(InternationalDetailsActivity.this, " خطا " + response.code()
                                            , response.errorBody().string()) : new MessageDialog(InternationalDetailsActivity.this, " خطا " + response.code(), "خطایی رخ داده است.");
                                } catch (IOException e) {
                                    messageDialog = new MessageDialog(InternationalDetailsActivity.this, " خطا " + response.code(), "");
                                    e.printStackTrace();
                                }
                                messageDialog.show();
                            }
                        }

                        @Override
                        public void onFailure(Call<BaseResponse> call, Throwable t) {
                            progressDialog.dismiss();
                            Toast.makeText(InternationalDetailsActivity.this, "خطا در برقراری ارتباط با سرور", Toast.LENGTH_SHORT).show();
                        }
                    });
                });
                btn_no.setOnClickListener(view5 -> sure.dismiss());
                sure.show();
            });
        }

        try {
            String dateString = cargo.getCreatedAt();
            // The creation time must match "yyyy-MM-dd HH:mm:ss" with a single space. Only
            // ParseException is caught, and it leaves the time label as the layout has it.
            long timeStamp = new SimpleDateFormat("yyyy-MM-dd' 'HH:mm:ss", Locale.getDefault()).parse(dateString).getTime();
            TimeAgo timeAgo = new TimeAgo(timeStamp);
            timeAgoText.setText(timeAgo.getTimeAgo());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        try {
            String loadingDate = cargo.getLoadingDate();
            // A missing loading date leaves the text as in the layout.
            if (loadingDate != null) {
                // Parsed only to build the TimeAgo; the label below is made by passing the raw
                // string to formatDate, not this timestamp.
                long ts = new SimpleDateFormat("yyyy-MM-dd' 'HH:mm:ss", Locale.getDefault())
                        .parse(loadingDate)
                        .getTime();

                TimeAgo loadingTime = new TimeAgo(ts);
                // The label is a leading space, the loading word and the formatted date.
                bottomTimeAgoText.setText(" بارگیری " + loadingTime.formatDate(cargo.getLoadingDate()));
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The load code is shown as it is; it is also the key the call button uses to look up the
        // company.
        txvLoadCode.setText(cargo.getLoadCode());

        String rawStartCity = cargo.getStartCity();
        String rawStopCity  = cargo.getStopCity();

        // حذف توضیحات داخل پرانتز از نام شهر
        String cleanStart = rawStartCity.replaceAll("\\([^)]+\\)", "");
        // The pattern removes each parenthesized part with at least one character inside, but not
        // the space before it, so "A (B)" becomes "A ". An empty "()" is kept because [^)]+ needs
        // one character. A null city name would throw here.
        String cleanStop  = rawStopCity.replaceAll("\\([^)]+\\)", "");

        txvStartCity.setText(cleanStart);
        txvStopCity.setText(cleanStop);
        txvStartState.setText(cargo.getStartState());
        txvStopState.setText(cargo.getStopState());
        // Car count is numeric, so it is turned into a String; passing an int straight to setText
        // would be read as a resource id.
        txvTruckCount.setText(String.valueOf(cargo.getCarCount()));
        txvCapacity.setText(cargo.getVehicleCapacity());

        // Blank or whitespace-only descriptions keep the layout's text in txvDesc and only hide
        // the icon.
        if(cargo.getDescription()!=null  && !cargo.getDescription().trim().equals("")){
            descIcon.setVisibility(View.VISIBLE);
            txvDesc.setText(cargo.getDescription());
        }else {
            descIcon.setVisibility(View.GONE);
        }

        // The goods type name goes into the vehicleType view; a null or empty name shows the
        // "other" label.
        if (cargo.getGoodsTypeName() != null && !cargo.getGoodsTypeName().equals("")) {
            vehicleType.setText(cargo.getGoodsTypeName());
        } else {
            vehicleType.setText("سایر");
        }

        // A zero weight shows a placeholder label instead of "0.0"; any other value shows its
        // String.valueOf form, for example 12.5 shows "12.5".
        if (cargo.getWeight() != 0.0f && cargo.getWeight()!=0.0) {
            txvWeight.setText(String.valueOf(cargo.getWeight()));
        } else {
            txvWeight.setText("ظرفیت");
        }

        // The packing name falls back to the same "other" label when it is null or empty.
        if (cargo.getPacketName() != null && !cargo.getPacketName().equals("")) {
            txvQuality.setText(cargo.getPacketName());
        } else {
            txvQuality.setText("سایر");
        }

        try {
            // A price of 0 means the fare is to be agreed: the currency icon is hidden and a text
            // label replaces the number.
            if (cargo.getPrice() == 0L) {
                imgFreightPrice.setVisibility(View.GONE);
                textFreightPrice.setText("توافقی");
            } else {
                imgFreightPrice.setVisibility(View.VISIBLE);
                // The raw number is set first, so if the grouped formatting below throws, the
                // label still shows the unformatted price.
                textFreightPrice.setText(String.valueOf(cargo.getPrice()));
                try {
                    // Boxes the price and groups it, for example 35000000 becomes "35,000,000".
                    String formattedPrice = df.format(Long.valueOf(cargo.getPrice()));
                    textFreightPrice.setText(formattedPrice);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // تصویر کامیون بر اساس تناژ و نوع بارگیر
        int drawable = 0;


        // Tonnage flags are strings compared with "1" and tried from smallest to largest: 1, 3, 5,
        // 10, 15, then 28 tons. The first flag that matches decides, and inside it body types are
        // tried in the order written. For example a 10-ton load with bodyType4 "1" and bodyType1,
        // 2 and 3 not "1" gets trucker10ton_4_4. A null flag would throw at equals.
        if (cargo.getTruck1Ton().equals("1")) {
            if (cargo.getBodyType1().equals("1")){
                drawable = R.drawable.trucker1ton_1_1;
            }else if (cargo.getBodyType2().equals("1")||cargo.getBodyType2Alt().equals("1")){
                drawable = R.drawable.trucker1ton_1_2;
            }else if (cargo.getBodyType3().equals("1")){
                drawable = R.drawable.trucker1ton_1_3;
            }
            else if (cargo.getBodyType4().equals("1")){
                drawable = R.drawable.trucker1ton_1_4;
            }
            else if (cargo.getBodyType5().equals("1")){
                drawable = R.drawable.trucker1ton_1_5;
            }
            else if (cargo.getBodyType9().equals("1")){
                drawable = R.drawable.trucker1ton_1_9;
            }
            else {
                // Only the 1-ton group has a fallback; there, a load with no matching body flag
                // gets the body-type-2 picture.
                drawable = R.drawable.trucker1ton_1_2;
            }
        }
        else if (cargo.getTruck3Ton().equals("1")) {
            if (cargo.getBodyType1().equals("1")){
                drawable = R.drawable.trucker3ton_2_1;
            }else if (cargo.getBodyType2().equals("1")||cargo.getBodyType2Alt().equals("1")){
                drawable = R.drawable.trucker3ton_2_2;
            }else if (cargo.getBodyType3().equals("1")){
                drawable = R.drawable.trucker3ton_2_3;
            }
            else if (cargo.getBodyType4().equals("1")){
                drawable = R.drawable.trucker3ton_2_4;
            }
            else if (cargo.getBodyType5().equals("1")){
                drawable = R.drawable.trucker3ton_2_5;
            }
            else if (cargo.getBodyType9().equals("1")){
                drawable = R.drawable.trucker3ton_2_9;
            }
        }
        else if (cargo.getTruck5Ton().equals("1")||cargo.getTruck5TonAlt().equals("1")) {
            if (cargo.getBodyType1().equals("1")){
                drawable = R.drawable.trucker5ton_3_1;
            }else if (cargo.getBodyType2().equals("1")||cargo.getBodyType2Alt().equals("1")){
                drawable = R.drawable.trucker5ton_3_2;
            }else if (cargo.getBodyType3().equals("1")){
                drawable = R.drawable.trucker5ton_3_3;
            }
            else if (cargo.getBodyType4().equals("1")){
                drawable = R.drawable.trucker5ton_3_4;
            }
            else if (cargo.getBodyType5().equals("1")){
                drawable = R.drawable.trucker5ton_3_5;
            }
            else if (cargo.getBodyType9().equals("1")){
                drawable = R.drawable.trucker5ton_3_9;
            }
        }
        else if (cargo.getTruck10Ton().equals("1")) {
            if (cargo.getBodyType1().equals("1")){
                drawable = R.drawable.trucker10ton_4_1;
            }else if (cargo.getBodyType2().equals("1")||cargo.getBodyType2Alt().equals("1")){
                drawable = R.drawable.trucker10ton_4_2;
            }else if (cargo.getBodyType3().equals("1")){
                drawable = R.drawable.trucker10ton_4_3;
            }
            else if (cargo.getBodyType4().equals("1")){
                drawable = R.drawable.trucker10ton_4_4;
            }
            else if (cargo.getBodyType5().equals("1")){
                drawable = R.drawable.trucker10ton_4_5;
            }
            else if (cargo.getBodyType7().equals("1")){
                drawable = R.drawable.trucker10ton_4_7;
            }
            else if (cargo.getBodyType8().equals("1")){
                drawable = R.drawable.trucker10ton_4_8;
            }
            else if (cargo.getBodyType9().equals("1")){
                drawable = R.drawable.trucker10ton_4_9;
            }
        }
        else if (cargo.getTruck15Ton().equals("1")) {
            if (cargo.getBodyType1().equals("1")){
                drawable = R.drawable.trucker15ton_5_1;
            }else if (cargo.getBodyType2().equals("1")||cargo.getBodyType2Alt().equals("1")){
                drawable = R.drawable.trucker15ton_5_2;
            }else if (cargo.getBodyType3().equals("1")){
                drawable = R.drawable.trucker15ton_5_3;
            }
            else if (cargo.getBodyType4().equals("1")){
                drawable = R.drawable.trucker15ton_5_4;
            }
            else if (cargo.getBodyType5().equals("1")){
                drawable = R.drawable.trucker15ton_5_5;
            }

            else if (cargo.getBodyType8().equals("1")){
                drawable = R.drawable.trucker15ton_5_7;
            }
            else if (cargo.getBodyType7().equals("1")){
                drawable = R.drawable.trucker15ton_5_8;
            }
            else if (cargo.getBodyType9().equals("1")){
                drawable = R.drawable.trucker15ton_5_9;
            }
        }
        else if (cargo.getTruck28Ton().equals("1")) {
            if (cargo.getBodyType1().equals("1")){
                drawable = R.drawable.trucker28ton_6_1;
            }else if (cargo.getBodyType2().equals("1")||cargo.getBodyType2Alt().equals("1")||cargo.getBodyType2Extra().equals("1")){
                drawable = R.drawable.trucker28ton_6_2;
            }else if (cargo.getBodyType3().equals("1")){
                drawable = R.drawable.trucker28ton_6_3;
            }
            else if (cargo.getBodyType4().equals("1")){
                drawable = R.drawable.trucker28ton_6_4;
            }
            else if (cargo.getBodyType5().equals("1")){
                drawable = R.drawable.trucker28ton_6_5;
            }
            else if (cargo.getBodyType6().equals("1")){
                drawable = R.drawable.trucker28ton_6_6;
            }
            else if (cargo.getBodyType7().equals("1")||cargo.getBodyType8().equals("1")){
                drawable = R.drawable.trucker28ton_6_7;
            }
            else if (cargo.getBodyType9().equals("1")){
                drawable = R.drawable.trucker28ton_6_8;
            }
        }
        // Applies the chosen picture, or 0 when none matched.
        truckIcon.setImageResource(drawable);

        if(cargo.getCompanyName() != null && !cargo.getCompanyName().trim().equals("")) {
            // The company name is put into a format string resource; a null or blank name gives a
            // plain call label.
            btnCall.setText(getString(R.string.callwithcompany, cargo.getCompanyName()));
        } else {
            btnCall.setText("تماس");
        }
        // Looks up the company by load code on each tap and, on success, opens a bottom sheet with
        // its name and phone. Non-200 replies show the same coded error dialog as the cancel flow.
        btnCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ProgressDialog progressDialog = new ProgressDialog(InternationalDetailsActivity.this, R.style.progressdialog);
                progressDialog.getWindow().setLayout(Toolbar.LayoutParams.MATCH_PARENT, Toolbar.LayoutParams.WRAP_CONTENT);
                progressDialog.setMessage(InternationalDetailsActivity.this.getString(R.string.waiting));
                progressDialog.show();
                TransportApi api = RetrofitClient.getClient().create(TransportApi.class);
                Call<CompanyResponse> synchronizeWarehouseCall = api.getCompanyOfInternationalGoods(
                        "YOUR_API_USER"
                        , "YOUR_API_KEY"
                        , AppUtils.getMobile()
                        , AppUtils.getToken()
                        , cargo.getLoadCode()
                );
                synchronizeWarehouseCall.enqueue(new Callback<CompanyResponse>() {
                    @Override
                    public void onResponse(Call<CompanyResponse> call, Response<CompanyResponse> response) {
                        progressDialog.dismiss();
                        if (response.isSuccessful() && response.code() == 200) {
                            // A new sheet is built for each successful lookup and shown before its
                            // views are looked up and filled.
                            DialogPlus phoneSheet = DialogPlus.newDialog(InternationalDetailsActivity.this)
                                    .setContentHolder(new ViewHolder(R.layout.dialog_show_phone))
                                    .setGravity(Gravity.BOTTOM).setCancelable(true).setContentHeight(Toolbar.LayoutParams.WRAP_CONTENT).setContentBackgroundResource(R.color.white).create();
                            phoneSheet.show();
                            TextView txvCompanyName = (TextView) phoneSheet.findViewById(R.id.txv_company_name);
                            AppCompatButton btnCallPhone = (AppCompatButton) phoneSheet.findViewById(R.id.btn_call_phone);
                            AppCompatButton btnPhone = (AppCompatButton) phoneSheet.findViewById(R.id.btn_phone);
                            txvCompanyName.setText(response.body().getData().getCompany().getName());
                                // The dial button gets a listener only when the company has a
                                // non-blank phone. Otherwise tapping it does nothing and the phone
                                // button keeps its layout text.
                                if(response.body().getData().getCompany().getPhone()!=null && !response.body().getData().getCompany().getPhone().trim().equals("")){
                                    btnPhone.setText(response.body().getData().getCompany().getPhone());
                                    btnCallPhone.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // ACTION_VIEW with a tel: URI opens the dialer with
                                            // the number filled in rather than placing the call.
                                            Intent i = new Intent(Intent.ACTION_VIEW,
                                                    Uri.parse("tel:" + response.body().getData().getCompany().getPhone()));
                                            startActivity(i);
                                        }
                                    });
                                }

                        } else {
                            // Same error handling as the cancel flow: the title has the HTTP code
                            // and the text is the error body, a generic message, or empty when
                            // reading fails.
                            Dialog messageDialog;
                            try {
                                messageDialog = response.errorBody() != null ? new MessageDialog(InternationalDetailsActivity.this, " خطا " + response.code()
                                        , response.errorBody().string()) : new MessageDialog(InternationalDetailsActivity.this, " خطا " + response.code(), "خطایی رخ داده است.");
                            } catch (IOException e) {
                                messageDialog = new MessageDialog(InternationalDetailsActivity.this, " خطا " + response.code(), "");
                                e.printStackTrace();
                            }
                            messageDialog.show();
                        }
                    }
                    @Override
                    public void onFailure(Call<CompanyResponse> call, Throwable t) {
                        // Closes the progress dialog and shows the connection-error toast; no
                        // sheet is opened.
                        progressDialog.dismiss();
                        Toast.makeText(InternationalDetailsActivity.this, "خطا در برقراری ارتباط با سرور", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });


        btnComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap builds a fresh sheet and stores it in the field, so postComment's
                // success path can close it.
                sheet = DialogPlus.newDialog(InternationalDetailsActivity.this)
                        .setContentHolder(new ViewHolder(R.layout.dialog_insert_comment))
                        .setGravity(Gravity.BOTTOM).setCancelable(true).setContentHeight(Toolbar.LayoutParams.WRAP_CONTENT).setContentBackgroundResource(R.color.white).create();
                sheet.show();
                final RadioButton radio1 = (RadioButton) sheet.findViewById(R.id.radio_1);
                final RadioButton radio2 = (RadioButton) sheet.findViewById(R.id.radio_2);
                final RadioButton radio3 = (RadioButton) sheet.findViewById(R.id.radio_3);
                final RadioButton radio4 = (RadioButton) sheet.findViewById(R.id.radio_4);
                final RadioButton radio5 = (RadioButton) sheet.findViewById(R.id.radio_5);

                final AppCompatButton save = (AppCompatButton) sheet.findViewById(R.id.btn_insert_comment);
                final EditText desc = (EditText) sheet.findViewById(R.id.edt_desc);

                // Each of the five listeners reacts only to becoming checked: it stores its own
                // number as the rating and gives only its own button the selected background.
                radio1.setOnCheckedChangeListener( new RadioButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        if(b){
                            selectedRating  = 1;
                            radio1.setBackgroundResource(R.drawable.bg_radio_selected);
                            radio2.setBackgroundResource(R.drawable.bg_btn_border);
                            radio3.setBackgroundResource(R.drawable.bg_btn_border);
                            radio4.setBackgroundResource(R.drawable.bg_btn_border);
                            radio5.setBackgroundResource(R.drawable.bg_btn_border);
                        }
                    }
                });
                radio2.setOnCheckedChangeListener( new RadioButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        if(b){
                            selectedRating  = 2;
                            radio1.setBackgroundResource(R.drawable.bg_btn_border);
                            radio2.setBackgroundResource(R.drawable.bg_radio_selected);
                            radio3.setBackgroundResource(R.drawable.bg_btn_border);
                            radio4.setBackgroundResource(R.drawable.bg_btn_border);
                            radio5.setBackgroundResource(R.drawable.bg_btn_border);
                        }
                    }
                });
                radio3.setOnCheckedChangeListener( new RadioButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        if(b){
                            selectedRating  = 3;
                            radio1.setBackgroundResource(R.drawable.bg_btn_border);
                            radio2.setBackgroundResource(R.drawable.bg_btn_border);
                            radio3.setBackgroundResource(R.drawable.bg_radio_selected);
                            radio4.setBackgroundResource(R.drawable.bg_btn_border);
                            radio5.setBackgroundResource(R.drawable.bg_btn_border);
                        }
                    }
                });
                radio4.setOnCheckedChangeListener( new RadioButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        if(b){
                            selectedRating  = 4;
                            radio1.setBackgroundResource(R.drawable.bg_btn_border);
                            radio2.setBackgroundResource(R.drawable.bg_btn_border);
                            radio3.setBackgroundResource(R.drawable.bg_btn_border);
                            radio4.setBackgroundResource(R.drawable.bg_radio_selected);
                            radio5.setBackgroundResource(R.drawable.bg_btn_border);
                        }
                    }
                });
                radio5.setOnCheckedChangeListener( new RadioButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        if(b){
                            selectedRating  = 5;
                            radio1.setBackgroundResource(R.drawable.bg_btn_border);
                            radio2.setBackgroundResource(R.drawable.bg_btn_border);
                            radio3.setBackgroundResource(R.drawable.bg_btn_border);
                            radio4.setBackgroundResource(R.drawable.bg_btn_border);
                            radio5.setBackgroundResource(R.drawable.bg_radio_selected);
                        }
                    }
                });
                // Called after the listeners are attached so the first button's listener runs and
                // highlights it, which happens only if this call changes the checked state.
                radio1.setChecked(true);

                save.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The rating is read inside postComment when the request is built, so it
                        // is the one selected at the moment save is tapped.
                        postComment(desc.getText().toString());
                    }
                });
            }
        });
    }
}
