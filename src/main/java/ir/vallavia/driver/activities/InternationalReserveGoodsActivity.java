/*
 * Shows the details of one international load passed in as JSON and lets the user phone the listed
 * number or rate the load. onCreate parses the intent extra into reserveData, fills the text
 * views, picks a truck drawable from the item's size and body flags, wires the call and comment
 * buttons, and converts the posting time to the Persian calendar. The comment button opens a
 * bottom dialog whose radio buttons write selectedRating. Its insert button passes the typed text
 * to sendComment, which posts the rating and text through Retrofit and closes the dialog on
 * success.
 */
package ir.vallavia.driver.activities;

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
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.gson.Gson;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ir.vallavia.driver.R;
import unnamed.InternationalGoodItem;
import unnamed.TransportApi;
import unnamed.AppUtils;
import saman.zamani.persiandate.PersianDate;
import unnamed.CommentResponse;
import saman.zamani.persiandate.PersianDateFormat;
import unnamed.RetrofitClient;

public class InternationalReserveGoodsActivity extends AppCompatActivity {

    private TextView timeText;
    private TextView loadCodeText;
    private TextView startCityText;
    private TextView stopCityText;
    private TextView startStateText;
    private TextView stopStateText;
    private TextView carCountText;
    private TextView vehicleCapacityText;
    private TextView descriptionText;
    private TextView goodsTypeText;
    private TextView weightText;
    private TextView packetText;
    private TextView allocationPriceText;
    private ImageView detailImage;
    private RecyclerView detailsRecycler;
    private ImageView truckIcon;
    private Button btnComment;
    private Button btnReserve;
    private Button btnCall;
    /**
     * Most recently built comment dialog. It is replaced on every comment-button click, and
     * sendComment dismisses it after a successful post.
     */
    private DialogPlus commentDialog;
    /**
     * Rating from 1 to 5 sent with a comment. Only the dialog's radio listeners write it, and
     * sendComment reads it. It lives on the activity rather than the dialog, so it keeps its value
     * between dialog openings.
     */
    Integer selectedRating = 1;

    /**
     * Parsed load shown on screen. sendComment reads its goods id and the call button reads its
     * phone.
     */
    private InternationalGoodItem reserveData;
    /**
     * Groups digits in threes using the default locale's symbols and prints no fraction digits.
     * For example, 1500000 becomes 1,500,000 where the separator is a comma.
     */
    private DecimalFormat priceFormat = new DecimalFormat("###,###,###");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_international_reserve_goods);

        MaterialToolbar topToolbar = (MaterialToolbar) this.findViewById(R.id.toolbar);
        topToolbar.setNavigationOnClickListener(this::onNavigationClick);

        detailImage = (ImageView) findViewById(R.id.imageView64);
        detailsRecycler = (RecyclerView) findViewById(R.id.rec_details_reserve);
        truckIcon = (ImageView) findViewById(R.id.icon);
        btnComment = (Button) findViewById(R.id.btn_comment);
        btnReserve = (Button) findViewById(R.id.btnReserve);
        btnCall = (Button) findViewById(R.id.btn_call);

        timeText = (TextView) findViewById(R.id.text_time);
        loadCodeText = (TextView) findViewById(R.id.text_load_code);
        startCityText = (TextView) findViewById(R.id.text_start_city);
        stopCityText = (TextView) findViewById(R.id.text_stop_city);
        startStateText = (TextView) findViewById(R.id.text_start_state);
        stopStateText = (TextView) findViewById(R.id.text_stop_state);
        carCountText = (TextView) findViewById(R.id.text_car_count);
        vehicleCapacityText = (TextView) findViewById(R.id.text_vehicle_capacity);
        descriptionText = (TextView) findViewById(R.id.txv_desc);
        goodsTypeText = (TextView) findViewById(R.id.text_goods_type_name);
        weightText = (TextView) findViewById(R.id.text_weight);
        packetText = (TextView) findViewById(R.id.txv_packet);
        allocationPriceText = (TextView) findViewById(R.id.lblAllocationPrice);

        // Both views start hidden. detailImage is shown again below only for a non-blank
        // description, and nothing in this class makes btnReserve visible.
        detailImage.setVisibility(View.GONE);
        btnReserve.setVisibility(View.GONE);

        reserveData = new InternationalGoodItem();

        Gson gson = new Gson();
        // The launching intent must carry a "data" extra holding InternationalGoodItem JSON. The fields read
        // below are used without null checks, except description and company name.
        reserveData = gson.fromJson(getIntent().getStringExtra("data"), InternationalGoodItem.class);

        loadCodeText.setText(reserveData.getLoadCode());
        String startCity = reserveData.getStartCity();
        String stopCity = reserveData.getStopCity();
        // Removes every bracketed part along with its brackets. For example, "Abc (XY)" becomes
        // "Abc ", keeping the space before the bracket. Empty "()" and unclosed brackets stay,
        // since the pattern needs at least one character between a matching pair.
        String startCityWithoutCountryShortcut = startCity.replaceAll("\\(([^\\)]+)\\)", "");
        String stopCityWithoutCountryShortcut = stopCity.replaceAll("\\(([^\\)]+)\\)", "");

        startCityText.setText(startCityWithoutCountryShortcut);
        stopCityText.setText(stopCityWithoutCountryShortcut);
        startStateText.setText(reserveData.getStartState());
        stopStateText.setText(reserveData.getStopState());
        carCountText.setText(String.valueOf(reserveData.getCarCount()));
        vehicleCapacityText.setText(reserveData.getVehicleCapacity());

        // Whitespace-only text counts as empty. In that case descriptionText is not set and keeps
        // whatever the layout gave it.
        if(reserveData.getDescription() != null && !reserveData.getDescription().trim().equals("")){
            detailImage.setVisibility(View.VISIBLE);
            descriptionText.setText(reserveData.getDescription());
        }else{
            detailImage.setVisibility(View.GONE);
        }

        goodsTypeText.setText(reserveData.getGoodsType());
        weightText.setText(String.valueOf(reserveData.getWeight()));
        packetText.setText(reserveData.getPacket());

        // The raw value is written first so the label still shows something if formatting fails.
        // The inner step then replaces it with the grouped form, e.g. 2500000 shows as 2,500,000.
        // If the value cannot become a Long, the inner catch leaves the raw text in place.
        try{
            // keep the number anyway...
            allocationPriceText.setText(String.valueOf(reserveData.getAllocationPrice()));

            // format the value if possible
            try{
                String formattedPrice = priceFormat.format(Long.valueOf(reserveData.getAllocationPrice()));
                allocationPriceText.setText(formattedPrice);
            }catch(Exception e){
                e.printStackTrace();
            }
        }catch(Exception e){
            e.printStackTrace();
        }

        // The first size flag equal to "1" wins, tested in this order: tonnage, doubleAxle,
        // miniTruck or pickup, tenTon, fifteenTon, twentyEightTon. Inside that group, the first
        // matching body flag decides. For example, tonnage "0", doubleAxle "1", covered "0",
        // openTop "0" and flatbed "1" gives trucker3ton_2_3. truckResource stays 0 when no size
        // flag matches, or when no body flag matches in any group except the first.
        int truckResource = 0;
        if(reserveData.getTonnage().equals("1")){
            if(reserveData.getSpecial().equals("1")){
                truckResource = R.drawable.trucker1ton_1_1;
            }else if(reserveData.getCovered().equals("1") || reserveData.getOpenTop().equals("1")){
                truckResource = R.drawable.trucker1ton_1_2;
            }else if(reserveData.getFlatbed().equals("1")){
                truckResource = R.drawable.trucker1ton_1_3;
            }else if(reserveData.getTanker().equals("1")){
                truckResource = R.drawable.trucker1ton_1_4;
            }else if(reserveData.getContainer().equals("1")){
                truckResource = R.drawable.trucker1ton_1_5;
            }else if(reserveData.getTrailer().equals("1")){
                truckResource = R.drawable.trucker1ton_1_9;
            }else{
                // Only the 1-ton group has a fallback, and it reuses the covered/open-top
                // drawable.
                truckResource = R.drawable.trucker1ton_1_2;
            }
        }else if(reserveData.getDoubleAxle().equals("1")){
            if(reserveData.getSpecial().equals("1")){
                truckResource = R.drawable.trucker3ton_2_1;
            }else if(reserveData.getCovered().equals("1") || reserveData.getOpenTop().equals("1")){
                truckResource = R.drawable.trucker3ton_2_2;
            }else if(reserveData.getFlatbed().equals("1")){
                truckResource = R.drawable.trucker3ton_2_3;
            }else if(reserveData.getTanker().equals("1")){
                truckResource = R.drawable.trucker3ton_2_4;
            }else if(reserveData.getContainer().equals("1")){
                truckResource = R.drawable.trucker3ton_2_5;
            }else if(reserveData.getTrailer().equals("1")){
                truckResource = R.drawable.trucker3ton_2_9;
            }
        }else if(reserveData.getMiniTruck().equals("1") || reserveData.getPickup().equals("1")){
            if(reserveData.getSpecial().equals("1")){
                truckResource = R.drawable.trucker5ton_3_1;
            }else if(reserveData.getCovered().equals("1") || reserveData.getOpenTop().equals("1")){
                truckResource = R.drawable.trucker5ton_3_2;
            }else if(reserveData.getFlatbed().equals("1")){
                truckResource = R.drawable.trucker5ton_3_3;
            }else if(reserveData.getTanker().equals("1")){
                truckResource = R.drawable.trucker5ton_3_4;
            }else if(reserveData.getContainer().equals("1")){
                truckResource = R.drawable.trucker5ton_3_5;
            }else if(reserveData.getTrailer().equals("1")){
                truckResource = R.drawable.trucker5ton_3_9;
            }
        }else if(reserveData.getTenTon().equals("1")){
            if(reserveData.getSpecial().equals("1")){
                truckResource = R.drawable.trucker10ton_4_1;
            }else if(reserveData.getCovered().equals("1") || reserveData.getOpenTop().equals("1")){
                truckResource = R.drawable.trucker10ton_4_2;
            }else if(reserveData.getFlatbed().equals("1")){
                truckResource = R.drawable.trucker10ton_4_3;
            }else if(reserveData.getTanker().equals("1")){
                truckResource = R.drawable.trucker10ton_4_4;
            }else if(reserveData.getContainer().equals("1")){
                truckResource = R.drawable.trucker10ton_4_5;
            }else if(reserveData.getSideDoor().equals("1")){
                truckResource = R.drawable.trucker10ton_4_7;
            }else if(reserveData.getTarpaulin().equals("1")){
                truckResource = R.drawable.trucker10ton_4_8;
            }else if(reserveData.getTrailer().equals("1")){
                truckResource = R.drawable.trucker10ton_4_9;
            }
        }else if(reserveData.getFifteenTon().equals("1")){
            // Unlike the ten-ton group, tarpaulin is tested before sideDoor here. A load with both
            // flags set therefore gets trucker15ton_5_7 rather than _5_8.
            if(reserveData.getSpecial().equals("1")){
                truckResource = R.drawable.trucker15ton_5_1;
            }else if(reserveData.getCovered().equals("1") || reserveData.getOpenTop().equals("1")){
                truckResource = R.drawable.trucker15ton_5_2;
            }else if(reserveData.getFlatbed().equals("1")){
                truckResource = R.drawable.trucker15ton_5_3;
            }else if(reserveData.getTanker().equals("1")){
                truckResource = R.drawable.trucker15ton_5_4;
            }else if(reserveData.getContainer().equals("1")){
                truckResource = R.drawable.trucker15ton_5_5;
            }else if(reserveData.getTarpaulin().equals("1")){
                truckResource = R.drawable.trucker15ton_5_7;
            }else if(reserveData.getSideDoor().equals("1")){
                truckResource = R.drawable.trucker15ton_5_8;
            }else if(reserveData.getTrailer().equals("1")){
                truckResource = R.drawable.trucker15ton_5_9;
            }
        }else if(reserveData.getTwentyEightTon().equals("1")){
            // The 28-ton group adds box and lifting checks. sideDoor and tarpaulin share one
            // drawable, and lifting maps to the same drawable as special.
            if(reserveData.getSpecial().equals("1")){
                truckResource = R.drawable.trucker28ton_6_1;
            }else if(reserveData.getCovered().equals("1") || reserveData.getOpenTop().equals("1")){
                truckResource = R.drawable.trucker28ton_6_2;
            }else if(reserveData.getFlatbed().equals("1")){
                truckResource = R.drawable.trucker28ton_6_3;
            }else if(reserveData.getTanker().equals("1")){
                truckResource = R.drawable.trucker28ton_6_4;
            }else if(reserveData.getContainer().equals("1")){
                truckResource = R.drawable.trucker28ton_6_5;
            }else if(reserveData.getBox().equals("1")){
                truckResource = R.drawable.trucker28ton_6_6;
            }else if(reserveData.getSideDoor().equals("1") || reserveData.getTarpaulin().equals("1")){
                truckResource = R.drawable.trucker28ton_6_7;
            }else if(reserveData.getLifting().equals("1")){
                truckResource = R.drawable.trucker28ton_6_1;
            }else if(reserveData.getTrailer().equals("1")){
                truckResource = R.drawable.trucker28ton_6_8;
            }
        }

        // A value of 0 leaves the icon showing no image.
        truckIcon.setImageResource(truckResource);

        // A blank or missing company name falls back to a fixed label. Otherwise the
        // callwithcompany string resource is formatted with the name as its argument.
        if(reserveData.getCompanyName() != null && !reserveData.getCompanyName().trim().equals("")){
            btnCall.setText(getString(R.string.callwithcompany, reserveData.getCompanyName()));
        }else{
            btnCall.setText("تماس");
        }

        btnCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_VIEW on a tel: URI opens the dialer with the number filled in rather than
                // placing the call, so no call permission is needed.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("tel:" + reserveData.getPhone()));
                startActivity(intent);
            }
        });

        btnComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh dialog is built on each click and stored in commentDialog, so
                // sendComment's success path dismisses the one currently open.
                commentDialog = DialogPlus.newDialog(InternationalReserveGoodsActivity.this)
                        .setContentHolder(new ViewHolder(R.layout.dialog_insert_comment))
                        .setGravity(Gravity.BOTTOM)
                        .setCancelable(true)
                        .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setContentBackgroundResource(R.color.white)
                        .create();

                commentDialog.show();

                // Views are looked up after show(). Each radio listener below reacts only to
                // becoming checked: it stores its rating from 1 to 5, gives itself the selected
                // background and resets the other four to the border background.
                final RadioButton radio1 = (RadioButton) commentDialog.findViewById(R.id.radio_1);
                final RadioButton radio2 = (RadioButton) commentDialog.findViewById(R.id.radio_2);
                final RadioButton radio3 = (RadioButton) commentDialog.findViewById(R.id.radio_3);
                final RadioButton radio4 = (RadioButton) commentDialog.findViewById(R.id.radio_4);
                final RadioButton radio5 = (RadioButton) commentDialog.findViewById(R.id.radio_5);
                final AppCompatButton insertButton = (AppCompatButton) commentDialog.findViewById(R.id.btn_insert_comment);
                final EditText descriptionInput = (EditText) commentDialog.findViewById(R.id.edt_desc);

                radio1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean checked) {
                        if (checked) {
                            selectedRating = 1;
                            radio1.setBackgroundResource(R.drawable.bg_radio_selected);
                            radio2.setBackgroundResource(R.drawable.bg_btn_border);
                            radio3.setBackgroundResource(R.drawable.bg_btn_border);
                            radio4.setBackgroundResource(R.drawable.bg_btn_border);
                            radio5.setBackgroundResource(R.drawable.bg_btn_border);
                        }
                    }
                });
                radio2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean checked) {
                        if (checked) {
                            selectedRating = 2;
                            radio1.setBackgroundResource(R.drawable.bg_btn_border);
                            radio2.setBackgroundResource(R.drawable.bg_radio_selected);
                            radio3.setBackgroundResource(R.drawable.bg_btn_border);
                            radio4.setBackgroundResource(R.drawable.bg_btn_border);
                            radio5.setBackgroundResource(R.drawable.bg_btn_border);
                        }
                    }
                });
                radio3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean checked) {
                        if (checked) {
                            selectedRating = 3;
                            radio1.setBackgroundResource(R.drawable.bg_btn_border);
                            radio2.setBackgroundResource(R.drawable.bg_btn_border);
                            radio3.setBackgroundResource(R.drawable.bg_radio_selected);
                            radio4.setBackgroundResource(R.drawable.bg_btn_border);
                            radio5.setBackgroundResource(R.drawable.bg_btn_border);
                        }
                    }
                });
                radio4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean checked) {
                        if (checked) {
                            selectedRating = 4;
                            radio1.setBackgroundResource(R.drawable.bg_btn_border);
                            radio2.setBackgroundResource(R.drawable.bg_btn_border);
                            radio3.setBackgroundResource(R.drawable.bg_btn_border);
                            radio4.setBackgroundResource(R.drawable.bg_radio_selected);
                            radio5.setBackgroundResource(R.drawable.bg_btn_border);
                        }
                    }
                });
                radio5.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean checked) {
                        if (checked) {
                            selectedRating = 5;
                            radio1.setBackgroundResource(R.drawable.bg_btn_border);
                            radio2.setBackgroundResource(R.drawable.bg_btn_border);
                            radio3.setBackgroundResource(R.drawable.bg_btn_border);
                            radio4.setBackgroundResource(R.drawable.bg_btn_border);
                            radio5.setBackgroundResource(R.drawable.bg_radio_selected);
                        }
                    }
                });
                // Runs after all five listeners are attached. When this checks radio1, radio1's
                // listener sets rating 1 and the matching backgrounds for the new dialog.
                radio1.setChecked(true);

                insertButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sends the text as typed, even when empty. The rating sent is whatever
                        // selectedRating holds at the moment of the click.
                        sendComment(descriptionInput.getText().toString());
                    }
                });
            }
        });

        try{
            // Expects the posting time as "yyyy-MM-dd HH:mm:ss", where the quoted space is a
            // literal. It is parsed in the default time zone, wrapped as a Persian-calendar date
            // and printed with PersianDateFormat's default pattern. A null or differently
            // formatted value throws into the catch, and timeText keeps its layout text.
            SimpleDateFormat fromFormat = new SimpleDateFormat("yyyy-MM-dd' 'HH:mm:ss", Locale.getDefault());
            Date time = fromFormat.parse(reserveData.getDateTime());

            PersianDateFormat formatter = new PersianDateFormat();
            PersianDate dateWrapper = new PersianDate(time);
            timeText.setText(formatter.format(dateWrapper));
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Shows a progress dialog the user cannot dismiss, sends the comment asynchronously, and
     * closes the progress dialog in both callbacks so it never stays open. On Android, Retrofit
     * delivers these callbacks on the main thread, which lets them touch dialogs and toasts
     * directly.
     */
    private void sendComment(String comment){
        final ProgressDialog pd = new ProgressDialog(this, R.style.progressdialog);
        // Stretches the progress window to full width before it is shown.
        pd.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pd.setCancelable(false);
        pd.setMessage(getString(R.string.waiting));
        pd.show();

        TransportApi service = RetrofitClient.getClient().create(TransportApi.class);

        // Arguments follow the API method's declared order: the leading fixed strings as written,
        // the stored mobile and token from AppUtils, a fixed "1", the goods id as text, the
        // current rating, and the comment.
        Call<CommentResponse> call = service.insertGoodsComment(
                "android_naver",
                "YOUR_API_SECRET",
                AppUtils.getMobile(),
                AppUtils.getToken(),
                "1",
                String.valueOf(reserveData.getGoodsId()),
                selectedRating,
                comment);

        // enqueue returns at once, and the result arrives later in one of the two callbacks below.
        call.enqueue(new Callback<CommentResponse>() {
            @Override
            public void onFailure(Call<CommentResponse> call, Throwable t) {
                // Network failures and failures while building the request or reading the response
                // arrive here. The comment dialog stays open so the user can send again.
                pd.dismiss();
                Toast.makeText(InternationalReserveGoodsActivity.this, "خطا در برقراری ارتباط با سرور", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(Call<CommentResponse> call, Response<CommentResponse> response) {
                pd.dismiss();
                // Success needs HTTP 200 and a body statusCode of 200. Only then is the
                // confirmation toast shown and the comment dialog closed. In other cases, only the
                // progress dialog is removed.
                if(response.code() == 200 && response.isSuccessful() && response.body().getStatusCode() == 200){
                    try{
                        if(response.body().getStatusCode() == 201 || response.body().getStatusCode() == 200) {
                            Toast.makeText(InternationalReserveGoodsActivity.this, "نظر شما با موفقیت ثبت گردید.", Toast.LENGTH_SHORT).show();

                            // The dialog is null only if sendComment ran without the comment
                            // button ever having built one.
                            if(commentDialog != null) {
                                commentDialog.dismiss();
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Goes to previous activity.
     * @param view the back button view, not used
     */
    private void onNavigationClick(View view) {
        this.finish();
    }
}
