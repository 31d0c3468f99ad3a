/*
 * Shows one free load, passed as JSON in the launching intent's "data" extra, and sets up what a
 * driver can do with it. onCreate finds the views and reads the item into the goods field. The
 * "type" extra then decides whether the reserve button opens a payment dialog or a compensation
 * dialog. Next onCreate fills the text views, picks a truck drawable from the item's truck and
 * body flags, and wires the call and comment buttons; both send Retrofit requests whose callbacks
 * update the UI. The comment dialog and its rating are kept in the dialog and selectedRadio
 * fields, which submitComment reads when it sends the comment.
 */
package ir.vallavia.driver.activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.gson.Gson;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import ir.vallavia.driver.R;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.CommentResponse;
import unnamed.AppPreferences;
import unnamed.AppUtils;
import unnamed.CompanyResponse;
import unnamed.CompensationDialog;
import unnamed.FreeGoodItem;
import unnamed.MessageDialog;
import unnamed.PaymentDialog;
import unnamed.RedressInfo;
import unnamed.ReserveRequest;
import unnamed.RetrofitClient;
import unnamed.TimeAgo;
import unnamed.TransportApi;

/**
 * Screen for a single load. All of its state comes from the intent when onCreate runs, and it is
 * changed afterwards only by the comment dialog and the rating radios.
 */
public class DetailsGoodsActivity extends AppCompatActivity {

    /**
     * Filled once in onCreate from the intent JSON. Every click handler and submitComment read it
     * later, so it must be set before any button can be tapped.
     */
    private FreeGoodItem goods;
    private Button commentButton, reserveButton, callButton;

    private TextView timeText, loadCodeText, startCityText, stopCityText, startStateText, stopStateText,
            carCountText, vehicleCapacityText, descText, goodsTypeText, weightText, packetText,
            allocationPriceText, loadingTimeText, contentText;
    private ImageView allocationIcon, descIcon, goodsIcon;
    /**
     * Holds the comment dialog most recently opened by the comment button, so that submitComment's
     * success callback can dismiss it. It stays null until the first tap.
     */
    private DialogPlus dialog;
    /**
     * Groups digits in threes using the default locale's separator. For example, 1250000 becomes
     * "1,250,000" in an English locale. It is used both for the reserve confirmation text and for
     * the price label.
     */
    private DecimalFormat priceFormat = new DecimalFormat("###,###,###");


    /**
     * close activity.
     */
    private void close(View view) {
        finish();
    }

    /**
     * find main views.
     */
    private void findViews() {
        MaterialToolbar materialToolbar = findViewById(R.id.toolbar);
        // The toolbar's navigation icon closes the screen. No result is passed back to the caller.
        materialToolbar.setNavigationOnClickListener((View.OnClickListener) view -> this.close(view));

        descIcon = findViewById(R.id.imageView64);
        goodsIcon = findViewById(R.id.icon);
        commentButton = findViewById(R.id.btn_comment);
        reserveButton = findViewById(R.id.btnReserve);
        callButton = findViewById(R.id.btn_call);
        timeText = findViewById(R.id.text_time);
        loadCodeText = findViewById(R.id.text_load_code);
        startCityText = findViewById(R.id.text_start_city);
        stopCityText = findViewById(R.id.text_stop_city);
        startStateText = findViewById(R.id.text_start_state);
        stopStateText = findViewById(R.id.text_stop_state);
        carCountText = findViewById(R.id.text_car_count);
        vehicleCapacityText = findViewById(R.id.text_vehicle_capacity);
        descText = findViewById(R.id.txv_desc);
        goodsTypeText = findViewById(R.id.text_goods_type_name);
        weightText = findViewById(R.id.text_weight);
        packetText = findViewById(R.id.txv_packet);
        allocationPriceText = findViewById(R.id.lblAllocationPrice);
        allocationIcon = findViewById(R.id.imageView63);
        loadingTimeText = findViewById(R.id.text_time_loading);
        contentText = findViewById(R.id.txv_content);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details_goods);
        findViews();
        // The description icon starts hidden. The block further down shows it again only when the
        // description is non-blank.
        descIcon.setVisibility(View.GONE);
        goods = new FreeGoodItem();
        String data = this.getIntent().getStringExtra("data");
        // The extra must hold JSON matching FreeGoodItem. Gson leaves any field missing from the
        // JSON at its Java default, null for objects and 0 for numbers, and the checks below treat
        // those defaults as "not set".
        goods = new Gson().fromJson(data, FreeGoodItem.class);

        // type 1: the load can be reserved; type 3: compensation can be requested.
        if (this.getIntent().getIntExtra("type", 1) == 1) {
            // reserve button
            if (goods.getReserveType() == 1 || goods.getReserveType() == 2 ) {
                // Only reserve types 1 and 2 show the button along with the first fixed notice.
                // Any other reserve type hides it and shows the second notice, although the click
                // listener is still attached below.
                reserveButton.setVisibility(View.VISIBLE);
                contentText.setText("با انجام رزرو در سامانه ترابر رانندگان تضمین می شود اگر بار کنسل شد خسارت شما از شرکت ثبت کننده بار دریافت و به شما پرداخت خواهد شد.");
            } else {
                reserveButton.setVisibility(View.GONE);
                contentText.setText("در تماس تلفنی از صحت مبدا، مقصد، نوع بار، کرایه، نوع وسیله درخواستی و شرایط حمل اطمینان حاصل فرمایید.");

            }
            reserveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reserving requires the stored "isAuth" flag to exist and be true. Otherwise
                    // the user only sees a toast and no request object is built.
                    if (AppPreferences.getInstance().contains("isAuth") && AppPreferences.getInstance().getBoolean("isAuth", false)) {
                        // The request copies the load's own values. Price is sent as the plain
                        // number's text, not the grouped form used in the message.
                        ReserveRequest reserveRequest = new ReserveRequest();
                        reserveRequest.setLoadId(goods.getId()); // load's id
                        reserveRequest.setDescription(goods.getDescription()); // description
                        reserveRequest.setVehicleCapacity(goods.getVehicleCapacity()); // vehicle capacity
                        reserveRequest.setCarCount(goods.getCarCount()); // car's count
                        reserveRequest.setWeight(goods.getWeight()); // load's weight
                        reserveRequest.setPrice(String.valueOf(goods.getPrice())); // load's price

                        // The confirmation message joins a fixed prefix, the route, the vehicle
                        // capacity and the grouped price. For example, a price of 1250000 appears
                        // as 1,250,000 followed by the currency word.
                        String price = priceFormat.format(goods.getPrice());
                        String message = "شما در حال رزرو بار ، ",
                                msg = goods.getStartCity() + " به " + goods.getStopCity() + " - " + goods.getVehicleCapacity() + " به مبلغ ، " + price + " تومان ، ";

                        msg += "می باشید ، آیا ادامه می دهید؟";

                        // The reservation itself is made inside PaymentDialog. This screen only
                        // hands it the reserve fee, the prepared request, the message and the car
                        // count.
                        new  PaymentDialog(   DetailsGoodsActivity.this,   goods.getReserveFee(),   reserveRequest,   message + msg,   goods.getCarCount()).show();

                    } else {
                        Toast.makeText(DetailsGoodsActivity.this, "ابتدا باید احراز هویت کنید.", Toast.LENGTH_LONG).show();
                    }

                }
            });
        } else if (this.getIntent().getIntExtra("type", 1) == 3) {
            // For type 3 the reserve button is reused under a new label. It is always shown here,
            // whatever the load's reserve type.
            reserveButton.setVisibility(View.VISIBLE);
            reserveButton.setText("جبران خسارت");
            reserveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each value is converted to text with String.valueOf before going into
                    // RedressInfo. The start and stop city IDs and names all come from the same
                    // goods object.
                    RedressInfo compensation = new RedressInfo();
                    compensation.setGoodId(String.valueOf(goods.getId()));
                    compensation.setCityCode(String.valueOf(goods.getStartCityId()));
                    compensation.setPrice(String.valueOf(goods.getPrice()));
                    compensation.setCityName(String.valueOf(goods.getStartCity()));
                    compensation.setTargetCityCode(String.valueOf(goods.getStopCityId()));
                    compensation.setTargetCityName(String.valueOf(goods.getStopCity()));
                    new CompensationDialog(DetailsGoodsActivity.this, compensation).show();
                }
            });
        }

        // The creation time is read with the pattern year-month-day, a space, then
        // hours:minutes:seconds, in the device's default time zone. Text that does not match
        // throws ParseException, which is only logged, so timeText keeps its layout text.
        try {
            if (goods.getCreatedAt() != null) {
                String dataStr = goods.getCreatedAt();
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd' 'HH:mm:ss", Locale.getDefault());
                Date date = format.parse(dataStr);
                // Despite the variable name, this is the creation instant in epoch milliseconds,
                // not the current time. TimeAgo turns it into a relative label.
                long now = date.getTime();
                TimeAgo timeAgo = new TimeAgo(now);

                timeText.setText(timeAgo.getTimeAgo());
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }

        try {
            // Loading time is optional. A missing value leaves the text as in the layout. The parse
            // only gates the text: formatDate receives the raw string, not the parsed Date.
            String dataStr = goods.getLoadingTime();
            if (dataStr != null) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd' 'HH:mm:ss", Locale.getDefault());
                Date date = format.parse(dataStr);
                long now = date.getTime();
                TimeAgo timeAgo = new TimeAgo(now);
                // Uses the same date pattern as the creation time above. The label is a fixed
                // prefix followed by whatever TimeAgo.formatDate returns for the raw string.
                loadingTimeText.setText(" بارگیری " + timeAgo.formatDate(goods.getLoadingTime()));
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        loadCodeText.setText(goods.getLoadCode());
        String startCity;
        startCity = goods.getStartCity();
        String stopCity = goods.getStopCity();
        // Removes every parenthesised part that has at least one character inside. For example, "A
        // (B)" becomes "A " with the trailing space kept, while "()" is left as is.
        String patternA = "\\(([^)]+)\\)";
        String txt = startCity.replaceAll(patternA, "");
        String txl = stopCity.replaceAll(patternA, "");

        startCityText.setText(txt);
        stopCityText.setText(txl);

        startStateText.setText(goods.getStartState());
        stopStateText.setText(goods.getStopState());

        // The car count is a number, so it goes through String.valueOf. Passing the int itself to
        // setText would be read as a string resource ID.
        carCountText.setText(String.valueOf(goods.getCarCount()));
        vehicleCapacityText.setText(goods.getVehicleCapacity());

        // The description counts as present only when it is non-null and not blank after trimming.
        // Otherwise the icon stays hidden and descText keeps its layout text.
        if (goods.getDescription() != null &&
                !goods.getDescription().trim().equals("")) {
            descIcon.setVisibility(View.VISIBLE);
            descText.setText(goods.getDescription());

        } else {
            descIcon.setVisibility(View.GONE);
        }

        // An empty or null goods type name falls back to the same fixed label that is used for the
        // packet. A name made only of spaces is not trimmed here, so it is shown as is.
        if (goods.getGoodsTypeName() != null &&
                !(goods.getGoodsTypeName().equals("")) ) {
            goodsTypeText.setText(goods.getGoodsTypeName());
        } else {
            goodsTypeText.setText("سایر");
        }

        // A weight of zero shows a fixed label instead of a number, so a weight missing from the
        // JSON, which Gson leaves at zero, never appears as "0".
        if (goods.getWeight() == 0.0 || goods.getWeight() == 0) {
            weightText.setText("ظرفیت");
        } else {
            weightText.setText(String.valueOf(goods.getWeight()));
        }

        if (goods.getPacketName() != null &&
                !(goods.getPacketName().equals("")) ) {
            packetText.setText(goods.getPacketName());
        } else {
            packetText.setText("سایر");
        }

        try {
            // A zero price hides the allocation icon and shows a fixed label instead of a number.
            if (goods.getPrice() == 0) {
                allocationIcon.setVisibility(View.GONE);
                allocationPriceText.setText("توافقی");
            } else {
                allocationIcon.setVisibility(View.VISIBLE);
                // The raw number is set first so the label still has a value if grouping throws.
                // When grouping works, 500000 is replaced by its grouped form "500,000".
                allocationPriceText.setText(String.valueOf
                        (goods.getPrice()));
                try {
                    String price = priceFormat.format(goods.getPrice());
                    allocationPriceText.setText(price);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // The first truck flag equal to "1" wins, checked in the order 1, 3, 5, 10, 15 and 28
        // tons. Inside that branch the first matching body flag picks the drawable. For example,
        // Truck5Ton "1", BodyType1 "0" and BodyType2Alt "1" gives trucker5ton_3_2. Only the 1-ton
        // branch has a final default; in the other branches, and when no truck flag matches, imgId
        // stays 0.
        int imgId = 0;

        if (goods.getTruck1Ton().equals("1")) {
            if (goods.getBodyType1()
                    .equals("1")) {
                imgId = R.drawable.trucker1ton_1_1;
            } else if (goods.getBodyType2()
                    .equals("1") || goods.getBodyType2Alt().equals("1")) {
                imgId = R.drawable.trucker1ton_1_2;
            } else if (goods.getBodyType3().equals("1")) {
                imgId = R.drawable.trucker1ton_1_3;
            } else if (goods.getBodyType4().equals("1")) {
                imgId = R.drawable.trucker1ton_1_4;
            } else if (goods.getBodyType5().equals("1")) {
                imgId = R.drawable.trucker1ton_1_5;
            }
            else if (goods.getBodyType9().equals("1")) {
                imgId = R.drawable.trucker1ton_1_9;
            }
            else {
                imgId = R.drawable.trucker1ton_1_2;
            }

        } else if (goods.getTruck3Ton().equals("1")) {
            if (goods.getBodyType1()
                    .equals("1")) {
                imgId = R.drawable.trucker3ton_2_1;
            } else if (goods.getBodyType2()
                    .equals("1") || goods.getBodyType2Alt().equals("1")) {
                imgId = R.drawable.trucker3ton_2_2;
            } else if (goods.getBodyType3().equals("1")) {
                imgId = R.drawable.trucker3ton_2_3;
            } else if (goods.getBodyType4().equals("1")) {
                imgId = R.drawable.trucker3ton_2_4;
            } else if (goods.getBodyType5().equals("1")) {
                imgId = R.drawable.trucker3ton_2_5;
            }
            else if (goods.getBodyType9().equals("1")) {
                imgId = R.drawable.trucker3ton_2_9;
            }

        }else if (goods.getTruck5Ton().equals("1") || goods.getTruck5TonAlt().equals("1")) {
            if (goods.getBodyType1()
                    .equals("1")) {
                imgId = R.drawable.trucker5ton_3_1;
            } else if (goods.getBodyType2()
                    .equals("1") || goods.getBodyType2Alt().equals("1")) {
                imgId = R.drawable.trucker5ton_3_2;
            } else if (goods.getBodyType3().equals("1")) {
                imgId = R.drawable.trucker5ton_3_3;
            } else if (goods.getBodyType4().equals("1")) {
                imgId = R.drawable.trucker5ton_3_4;
            } else if (goods.getBodyType5().equals("1")) {
                imgId = R.drawable.trucker5ton_3_5;
            }
            else if (goods.getBodyType9().equals("1")) {
                imgId = R.drawable.trucker5ton_3_9;
            }
        } else if (goods.getTruck10Ton().equals("1")) {
            if (goods.getBodyType1()
                    .equals("1")) {
                imgId = R.drawable.trucker10ton_4_1;
            } else if (goods.getBodyType2()
                    .equals("1") || goods.getBodyType2Alt().equals("1")) {
                imgId = R.drawable.trucker10ton_4_2;
            } else if (goods.getBodyType3().equals("1")) {
                imgId = R.drawable.trucker10ton_4_3;
            } else if (goods.getBodyType4().equals("1")) {
                imgId = R.drawable.trucker10ton_4_4;
            } else if (goods.getBodyType5().equals("1")) {
                imgId = R.drawable.trucker10ton_4_5;
            }
            else if (goods.getBodyType7().equals("1")) {
                imgId = R.drawable.trucker10ton_4_7;
            }
            else if (goods.getBodyType8().equals("1")) {
                imgId = R.drawable.trucker10ton_4_8;
            }
            else if (goods.getBodyType9().equals("1")) {
                imgId = R.drawable.trucker10ton_4_9;
            }

        } else if (goods.getTruck15Ton().equals("1")) {
            if (goods.getBodyType1()
                    .equals("1")) {
                imgId = R.drawable.trucker15ton_5_1;
            } else if (goods.getBodyType2()
                    .equals("1") || goods.getBodyType2Alt().equals("1")) {
                imgId = R.drawable.trucker15ton_5_2;
            } else if (goods.getBodyType3().equals("1")) {
                imgId = R.drawable.trucker15ton_5_3;
            } else if (goods.getBodyType4().equals("1")) {
                imgId = R.drawable.trucker15ton_5_4;
            } else if (goods.getBodyType5().equals("1")) {
                imgId = R.drawable.trucker15ton_5_5;
            }
            else if (goods.getBodyType8().equals("1")) {
                // Within the 15-ton branch, body type 8 is checked before body type 7, and each
                // maps to the drawable listed here.
                imgId = R.drawable.trucker15ton_5_7;
            }
            else if (goods.getBodyType7().equals("1")) {
                imgId = R.drawable.trucker15ton_5_8;
            }
            else if (goods.getBodyType9().equals("1")) {
                imgId = R.drawable.trucker15ton_5_9;
            }

        } else if (goods.getTruck28Ton().equals("1")) {
            if (goods.getBodyType1()
                    .equals("1")) {
                imgId = R.drawable.trucker28ton_6_1;
            } else if (goods.getBodyType2()
                    .equals("1") || goods.getBodyType2Alt().equals("1") || goods.getBodyType2Extra().equals("1")) {
                // The 28-ton branch is the only one that also accepts BodyType2Extra, and the only
                // one that checks BodyType6.
                imgId = R.drawable.trucker28ton_6_2;
            } else if (goods.getBodyType3().equals("1")) {
                imgId = R.drawable.trucker28ton_6_3;
            } else if (goods.getBodyType4().equals("1")) {
                imgId = R.drawable.trucker28ton_6_4;
            } else if (goods.getBodyType5().equals("1")) {
                imgId = R.drawable.trucker28ton_6_5;
            }
            else if (goods.getBodyType6().equals("1")) {
                imgId = R.drawable.trucker28ton_6_6;
            }
            else if (goods.getBodyType7().equals("1") || goods.getBodyType8().equals("1")) {
                imgId = R.drawable.trucker28ton_6_7;
            }
            else if (goods.getBodyType9().equals("1")) {
                imgId = R.drawable.trucker28ton_6_8;
            }

        }
        goodsIcon.setImageResource(imgId);

        // The company name is inserted into the callwithcompany string resource only when it is
        // non-blank. Otherwise the button gets a fixed label.
        if (goods.getCompanyName() != null && !goods.getCompanyName().trim().equals("") ) {
            callButton.setText(getString(R.string.callwithcompany, goods.getCompanyName()));
        } else {
            callButton.setText("تماس" );
        }

        callButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The progress dialog is shown before the request and dismissed first thing in
                // both callbacks, so it cannot stay on screen after any outcome.
                ProgressDialog mProgressDialog = new ProgressDialog(DetailsGoodsActivity.this, R.style.progressdialog);
                mProgressDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                mProgressDialog.setMessage(getString(R.string.waiting));
                mProgressDialog.show();

                TransportApi service = RetrofitClient.getClient().create(TransportApi.class);
                // The company is looked up by the load's code together with the stored mobile
                // number and token. enqueue runs the request in the background and delivers the
                // callbacks on the main thread.
                service.getCompanyOfFreeGoods("YOUR_API_USER", "YOUR_API_KEY",
                        AppUtils.getMobile(), AppUtils.getToken(), goods.getLoadCode()).enqueue(new Callback<CompanyResponse>() {
                    @Override
                    public void onResponse(Call<CompanyResponse> call, Response<CompanyResponse> response) {
                        mProgressDialog.dismiss();

                        // This branch needs HTTP 200 exactly. Other 2xx codes that isSuccessful
                        // accepts, such as 204, go to the error branch instead.
                        if (response.isSuccessful() && response.code() == 200) {
                            DialogPlus dialog = DialogPlus.newDialog(DetailsGoodsActivity.this)
                                    .setContentHolder(new ViewHolder(R.layout.dialog_show_phone))
                                    .setGravity(Gravity.BOTTOM)
                                    .setCancelable(true)
                                    .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                                    .setContentBackgroundResource(R.drawable.bg_dialog)
                                    .create();
                            dialog.show();

                            // The views are looked up only after show(), from the
                            // dialog_show_phone layout that this DialogPlus holds.
                            TextView textView = (TextView) dialog.findViewById(R.id.txv_company_name);
                            AppCompatButton mCallButton = (AppCompatButton) dialog.findViewById(R.id.btn_call_phone);
                            AppCompatButton mPhoneButton = (AppCompatButton) dialog.findViewById(R.id.btn_phone);
                            textView.setText(response.body().getData().getCompany().getName());
                            // The phone number is used only when it is non-blank. Otherwise the
                            // call button gets no listener and the phone button keeps its layout
                            // text.
                            if (response.body().getData().getCompany().getPhone() != null &&
                                    !response.body().getData().getCompany().getPhone().trim().equals("") ) {
                                mPhoneButton.setText(response.body().getData().getCompany().getPhone());
                                mCallButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // ACTION_VIEW with a tel: URI opens the dialer with the
                                        // number filled in. It does not place the call by itself.
                                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                                Uri.parse("tel:" + response.body().getData().getCompany().getPhone()));
                                        startActivity(intent);
                                    }
                                });
                            }

                        } else {
                            // The title is a fixed word followed by the HTTP code, for example
                            // code 404 gives the word then "404". The body is the server's error
                            // text when there is one, otherwise a fixed message.
                            Dialog dialog;
                            try {
                                if (response.errorBody() != null) {

                                    dialog = new MessageDialog(
                                            DetailsGoodsActivity.this,
                                            " خطا " + response.code(),
                                            response.errorBody().string());
                                } else {
                                    dialog = new MessageDialog(
                                            DetailsGoodsActivity.this,
                                            " خطا " + response.code(),
                                            "خطایی رخ داده است.");
                                }
                            } catch (IOException e) {
                                dialog = new MessageDialog(
                                        DetailsGoodsActivity.this,
                                        " خطا " + response.code(),
                                        "");
                                e.printStackTrace();
                            }

                            dialog.show();
                        }
                    }

                    @Override
                    public void onFailure(Call<CompanyResponse> call, Throwable t) {
                        mProgressDialog.dismiss();
                        Toast.makeText(DetailsGoodsActivity.this, "خطا در برقراری ارتباط با سرور", Toast.LENGTH_SHORT).show();

                    }
                });
            }
        });

        commentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap builds a new dialog and stores it in the field, replacing the previous
                // one, so submitComment dismisses only the latest.
                dialog = DialogPlus.newDialog(DetailsGoodsActivity.this)
                        .setContentHolder(new ViewHolder(R.layout.dialog_insert_comment))
                        .setGravity(Gravity.BOTTOM)
                        .setCancelable(true)
                        .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setContentBackgroundResource(R.color.white)
                        .create();
                dialog.show();

                RadioButton mRadioA = (RadioButton) dialog.findViewById(R.id.radio_1);
                RadioButton mRadioB = (RadioButton) dialog.findViewById(R.id.radio_2);
                RadioButton mRadioC = (RadioButton) dialog.findViewById(R.id.radio_3);
                RadioButton mRadioD= (RadioButton) dialog.findViewById(R.id.radio_4);
                RadioButton mRadioE= (RadioButton) dialog.findViewById(R.id.radio_5);
                AppCompatButton mSubmitButton = (AppCompatButton) dialog.findViewById(R.id.btn_insert_comment);
                EditText mDescText = (EditText) dialog.findViewById(R.id.edt_desc);

                RadioButton.OnCheckedChangeListener listener;
                // Each radio listener reacts only to becoming checked. It then records its rating,
                // from 1 to 5 in the order A to E, and highlights itself while resetting the other
                // four backgrounds. Events for a radio being unchecked are ignored, so they never
                // change the rating.
                mRadioA.setOnCheckedChangeListener(listener = new RadioButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        if (b) {
                            selectedRadio = 1;

                            mRadioA.setBackgroundResource(R.drawable.bg_radio_selected);
                            mRadioB.setBackgroundResource(R.drawable.bg_btn_border);
                            mRadioC.setBackgroundResource(R.drawable.bg_btn_border);
                            mRadioD.setBackgroundResource(R.drawable.bg_btn_border);
                            mRadioE.setBackgroundResource(R.drawable.bg_btn_border);
                        }
                    }
                });

                mRadioB.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        if (b) {
                            selectedRadio = 2;

                            mRadioA.setBackgroundResource(R.drawable.bg_btn_border);
                            mRadioB.setBackgroundResource(R.drawable.bg_radio_selected);
                            mRadioC.setBackgroundResource(R.drawable.bg_btn_border);
                            mRadioD.setBackgroundResource(R.drawable.bg_btn_border);
                            mRadioE.setBackgroundResource(R.drawable.bg_btn_border);
                        }
                    }
                });

                mRadioC.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        if (b) {
                            selectedRadio = 3;

                          mRadioA.setBackgroundResource(R.drawable.bg_btn_border);
                        mRadioB.setBackgroundResource(R.drawable.bg_btn_border);
                        mRadioC.setBackgroundResource(R.drawable.bg_radio_selected);
                        mRadioD.setBackgroundResource(R.drawable.bg_btn_border);
                        mRadioE.setBackgroundResource(R.drawable.bg_btn_border);
                        }
                     }
                    });

                mRadioD.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        if (b) {
                            selectedRadio = 4;
                            mRadioA.setBackgroundResource(R.drawable.bg_btn_border);
                            mRadioB.setBackgroundResource(R.drawable.bg_btn_border);
                            mRadioC.setBackgroundResource(R.drawable.bg_btn_border);
                            mRadioD.setBackgroundResource(R.drawable.bg_radio_selected);
                            mRadioE.setBackgroundResource(R.drawable.bg_btn_border);
                        }
                    }
                });

                mRadioE.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        if (b) {
                            selectedRadio = 5;
                            mRadioA.setBackgroundResource(R.drawable.bg_btn_border);
                            mRadioB.setBackgroundResource(R.drawable.bg_btn_border);
                            mRadioC.setBackgroundResource(R.drawable.bg_btn_border);
                            mRadioD.setBackgroundResource(R.drawable.bg_btn_border);
                            mRadioE.setBackgroundResource(R.drawable.bg_radio_selected);
                        }
                    }
                });
                // This is called after the listeners are attached, so A's listener can fire and
                // set the rating to 1 and the highlight. If the layout already marks A as checked,
                // no change event fires and selectedRadio keeps its previous value.
                mRadioA.setChecked(true);

                mSubmitButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The text is sent as typed, so it may be empty. The rating sent is
                        // whatever selectedRadio holds at the moment of the tap.
                        String comment = mDescText.getText().toString();
                        submitComment(comment);
                    }
                });
            }
        });
    }

    /**
     * The rating shared by the radio listeners and submitComment. It starts at 1 and is not reset
     * between dialogs, so it lasts for the life of this activity.
     */
    Integer selectedRadio = 1;

    /**
     * Sends the rating and comment for this load. The progress dialog cannot be cancelled, so the
     * user waits for one of the callbacks, and each callback dismisses it.
     */
    private void submitComment(String comment) {
        ProgressDialog mProgressDialog = new ProgressDialog(this, R.style.progressdialog);
        mProgressDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setMessage(getString(R.string.waiting));
        mProgressDialog.show();

        TransportApi api = RetrofitClient.getClient().create(TransportApi.class);
        // The fixed "1" is sent in the position just before the load ID, and selectedRadio is sent
        // as the rating.
        api.insertGoodsComment(
                "YOUR_API_USER",
                "YOUR_API_KEY",
                AppUtils.getMobile(),
                AppUtils.getToken(),
                "1",
                String.valueOf(goods.getId()),
                selectedRadio,
                comment
        ).enqueue(new Callback<CommentResponse>() {
            @Override
            public void onResponse(Call<CommentResponse> call, Response<CommentResponse> response) {
                mProgressDialog.dismiss();
                // Success needs HTTP 200 and a status of 200 or 201 in the body. Only then does
                // the toast appear and the comment dialog close. Any other response just removes
                // the progress dialog and leaves the comment dialog open, so the user can send
                // again.
                if (response.code() == 200 && response.isSuccessful()) {
                    // Reading the body is guarded, so a null body or a missing status only logs
                    // the exception and the comment dialog stays open.
                    try {
                        if (response.body().getStatus() == 201 || response.body().getStatus() == 200) {
                            Toast.makeText(DetailsGoodsActivity.this, "نظر شما با موفقیت ثبت گردید.", Toast.LENGTH_SHORT).show();
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onFailure(Call<CommentResponse> call, Throwable t) {
                // On a network or conversion failure the comment dialog stays open with its text,
                // and a toast reports the failure.
                mProgressDialog.dismiss();
                Toast.makeText(DetailsGoodsActivity.this, "خطا در برقراری ارتباط با سرور", Toast.LENGTH_SHORT).show();

            }
        });
    }


}
