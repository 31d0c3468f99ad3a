/*
 * Shows the details of one reserved load, passed as JSON in the launching Intent's "data" extra,
 * lists the reservations for that load page by page from the transport API, and lets the user
 * cancel the reservation, dial the load's phone number or post a rated comment about its owner.
 * onCreate parses the load first, starts the first page request, fills the labels and truck icon,
 * then wires the buttons. The scroll listener and loadNextPage share hasMore, page, isFirstLoad
 * and the static AppUtils.pageIndex to decide when another request may go out. The comment sheet's
 * radios write selectedRadio, which sendComment later reads.
 */
package ir.vallavia.driver.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.gson.Gson;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import ir.vallavia.driver.R;
import saman.zamani.persiandate.PersianDate;
import saman.zamani.persiandate.PersianDateFormat;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.AppUtils;
import unnamed.CommentResponse;
import unnamed.CancelResponse;
import unnamed.ConfirmDialog;
import unnamed.FreeGoodReservationsResponse;
import unnamed.ReservedGoodItem;
import unnamed.MessageDialog;
import unnamed.ReserveAdapter;
import unnamed.ReserveItem;
import unnamed.RetrofitClient;
import unnamed.TransportApi;

/**
 * Every request here sends the mobile number and token from AppUtils and is enqueued
 * asynchronously, so each callback, not the method that starts the call, updates the dialogs and
 * views.
 */
public class DetailsReserveGoodActivity extends AppCompatActivity {
    int selectedPosition = -1;

    /**
     * Gate for the scroll listener. It is cleared just before a page request so later scroll
     * events don't start a second one. It is set again when a page brings rows or the request
     * fails. It stays false after an empty page or an unsuccessful HTTP response, which ends
     * paging.
     */
    boolean hasMore = false;
    boolean isLoading = false;
    
    /**
     * Score from 1 to 5 chosen in the comment sheet. It starts at 1, and each radio listener
     * overwrites it when its own button becomes checked.
     */
    Integer selectedRadio = 1;
    /**
     * Rows shown by itemAdapter, the adapter attached to the RecyclerView. Its size is what the
     * scroll listener compares with the total the server reports.
     */
    ArrayList<ReserveItem> items = new ArrayList<>();
    /**
     * Receives the same rows as items in the same order and backs itemsCopyAdapter, which is
     * notified alongside itemAdapter.
     */
    ArrayList<ReserveItem> allItems = new ArrayList<>();
    ReserveAdapter itemAdapter, itemsCopyAdapter;
    private TextView timeText;
    private TextView loadCodeText;
    private TextView startCityText;
    private TextView stopCityText;
    private TextView startStateText;
    private TextView stopStateText;
    private TextView carCountText;
    private TextView vehicleCapacityText;
    private TextView descText;
    private TextView goodsTypeNameText;
    private TextView weightText;
    private TextView packetText;
    private TextView allocationPriceText;
    /**
     * Kept as a field so the scroll listener can read the child count, item count and first
     * visible position.
     */
    LinearLayoutManager layoutManager;
    /**
     * Whatever the names suggest, onScrolled stores the visible child count, the total item count
     * and the first visible adapter position in these, in that order.
     */
    int  firstVisibleItem, lastVisibleItem, firstCompletelyVisibleItem;
    private RecyclerView recyclerView;
    private ImageView descIcon;
    /**
     * The load parsed from the Intent's JSON. Every label, the icon choice and all three requests
     * read from it, so it must be set before loadNextPage runs.
     */
    private ReservedGoodItem goodInfo;
    private ImageView goodIcon;
    private Button commentButton;
    private Button reserveButton;
    private Button callButton;
    /**
     * Latest comment sheet, kept so sendComment can close it after a successful post.
     */
    private DialogPlus bottomSheet;

    /**
     * True until the first successful page response copies the server's total into
     * AppUtils.pageIndex. An empty first page also clears it.
     */
    boolean isFirstLoad = true;
    /**
     * Groups digits in threes with the default locale's separator, so 1500000 becomes 1,500,000.
     */
    private DecimalFormat priceFormat = new DecimalFormat("###,###,###");

    private void onNavigationClick(View view) {
        finish();
    }

    /**
     * Must run after setContentView, since findViewById only searches the inflated layout. Every
     * field used later in onCreate comes from here.
     */
    private void initViews(){
        MaterialToolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(this::onNavigationClick);
        
        descIcon = findViewById(R.id.imageView64);
        recyclerView = findViewById(R.id.rec_details_reserve);
        goodIcon = findViewById(R.id.icon);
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
        goodsTypeNameText = findViewById(R.id.text_goods_type_name);
        weightText = findViewById(R.id.text_weight);
        packetText = findViewById(R.id.txv_packet);
        allocationPriceText = findViewById(R.id.lblAllocationPrice);
    }

    /**
     * Next page number to request. It starts at 1 and advances only when a response brings rows,
     * so a retry after a failure asks for the same page again.
     */
    int page = 1;
    /**
     * Requests reservations for the current page and load. A non-empty page is appended to both
     * lists, both adapters are notified, page advances and hasMore reopens the scroll gate. An
     * empty page stops paging and hides the list if nothing was ever loaded. An unsuccessful HTTP
     * response changes nothing and leaves hasMore as the caller set it.
     */
    public void loadNextPage() {

        // The load id is sent as a string, so goodInfo has to be parsed before the first call.
        RetrofitClient.getClient().create(TransportApi.class).getReservedForOneFreeGood("android_naver","YOUR_API_KEY",AppUtils.getMobile(),AppUtils.getToken(),page,String.valueOf(goodInfo.getLoadId())).enqueue(new Callback<FreeGoodReservationsResponse>() {
            @Override
            public void onResponse(Call<FreeGoodReservationsResponse> call, Response<FreeGoodReservationsResponse> response) {
                if(response.isSuccessful() && response.code() == 200){
                    // The catch also absorbs the NullPointerException raised when a successful
                    // response has no body, since getData() is called on it unchecked.
                    try{
                        if(isFirstLoad) {
                            // Stored in a static field, so the value is shared with any other code
                            // that uses AppUtils.pageIndex. Example: with a total of 25 and rows
                            // reaching 10, 20, then 25, the scroll listener stops requesting once
                            // items.size() equals 25.
                            AppUtils.pageIndex = response.body().getData().getTotal();
                            isFirstLoad = false;
                        }
                        if(response.body().getData().getItems().size() > 0){
                            page++;
                            recyclerView.setVisibility(View.VISIBLE);
                            items.addAll(response.body().getData().getItems());
                            allItems.addAll(response.body().getData().getItems());
                            itemAdapter.notifyDataSetChanged();
                            itemsCopyAdapter.notifyDataSetChanged();
                            hasMore = true;
                        } else {
                            // Only an empty result on the first page hides the list. An empty
                            // later page keeps the rows already shown.
                            if(page == 1) recyclerView.setVisibility(View.GONE);
                            hasMore = false;
                            isLoading = false;
                            isFirstLoad = false;
                        }
                    } catch (Exception ex){
                        ex.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<FreeGoodReservationsResponse> call, Throwable t) {
                Log.e("TAG", "onFailure: " );
                // A network failure hides the list only when no rows are loaded yet, and re-arms
                // paging so a later scroll retries the same page.
                if(page == 1) recyclerView.setVisibility(View.GONE);
                hasMore = true;
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details_reserve_good);

        initViews();

        // Both start hidden. The description icon reappears below only for a non-blank
        // description, and the reserve button only when its state check passes.
        descIcon.setVisibility(View.GONE);
        reserveButton.setVisibility(View.GONE);

        new ArrayList<>();
        itemAdapter = new ReserveAdapter(this, items,false);
        itemsCopyAdapter = new ReserveAdapter(this, allItems,false);

        layoutManager = new LinearLayoutManager(this,RecyclerView.VERTICAL,false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(itemAdapter);

        // Request the next page once the scroll reaches the end of the loaded items
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Example: with a total of 25, 10 rows loaded and 6 children visible from position
                // 4, 6 + 4 >= 10, so the next page is requested. Once items.size() equals the
                // total, no more requests go out.
                if(hasMore && AppUtils.pageIndex != items.size()) {
                    firstVisibleItem = layoutManager.getChildCount();
                    lastVisibleItem = layoutManager.getItemCount();
                    firstCompletelyVisibleItem = layoutManager.findFirstVisibleItemPosition();
                    if (firstVisibleItem + firstCompletelyVisibleItem >= lastVisibleItem) {
                        // Closed before the call so that the many onScrolled events during one
                        // fling start only one request.
                        hasMore = false;
                        loadNextPage();
                    }
                }
                layoutManager.findFirstVisibleItemPosition();
                super.onScrolled(recyclerView, dx, dy);

            }
        });


        goodInfo = new ReservedGoodItem();
        // Gson maps the "data" extra onto ReservedGoodItem. This has to come before loadNextPage,
        // which reads the load id from it.
        goodInfo = (new Gson()).fromJson(this.getIntent().getStringExtra("data"), ReservedGoodItem.class);

        // Only the first page is requested here. Later pages come from the scroll listener.
        loadNextPage();

        reserveButton.setVisibility(View.GONE);

        // The cancel button is shown only when reserveState is not "1" and activeState is not "0".
        // Both getters must return non-null values, because equals is called on them.
        if(goodInfo.getReserveState().equals("1") || goodInfo.getActiveState().equals("0")) {

        }else{
            reserveButton.setText("لغو رزرو");
            reserveButton.setVisibility(View.VISIBLE);
            reserveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The confirm dialog's views are looked up before it is shown. The progress
                    // dialog is prepared now but shown only after the user confirms.
                    ConfirmDialog confirmDialog = new ConfirmDialog(DetailsReserveGoodActivity.this);

                    Button btnYes = confirmDialog.findViewById(R.id.btn_yes);
                    Button btnno = confirmDialog.findViewById(R.id.btn_no);
                    TextView msgTxt = confirmDialog.findViewById(R.id.txv_msg);
                    TextView txvTitle = confirmDialog.findViewById(R.id.txv_title);

                    msgTxt.setText("آیا می خواهید درخواست رزرو شما لغو شود؟");
                    txvTitle.setText("لغو رزرو بار");

                    ProgressDialog dialog = new ProgressDialog(DetailsReserveGoodActivity.this, R.style.progressdialog);
                    // The window is sized before show, so the progress dialog spans the full
                    // width.
                    dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    dialog.setMessage(getString(R.string.waiting));

                    btnYes.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Closing the confirm dialog before showing progress keeps a single
                            // dialog on screen during the request.
                            confirmDialog.dismiss();
                            dialog.show();
                            Call<CancelResponse> call = RetrofitClient.getClient()
                                    .create(TransportApi.class).cancelReservedFreeGood("android_naver","YOUR_API_KEY",AppUtils.getMobile(),AppUtils.getToken(),String.valueOf(goodInfo.getReserveId()));
                            call.enqueue(new Callback<CancelResponse>() {
                                @Override
                                public void onResponse(Call<CancelResponse> call, Response<CancelResponse> response) {
                                    dialog.dismiss();
                                    // Success needs both HTTP 200 and status 200 in the body. Only
                                    // then is the button hidden, so the same cancel can't be sent
                                    // again from this screen.
                                    if(response.isSuccessful() && response.code() == 200) {
                                        confirmDialog.dismiss();
                                        if (response.body().getStatus() == 200) {
                                            MessageDialog messageDialog = new MessageDialog( DetailsReserveGoodActivity.this, "موفقیت آمیز", "درخواست رزرو شما با موفقیت لغو شد.");
                                            messageDialog.show();
                                            reserveButton.setVisibility(View.GONE);
                                        } else {
                                            // A body with any other status shows the server's own
                                            // message as the dialog text.
                                            MessageDialog messageDialog = new MessageDialog( DetailsReserveGoodActivity.this, " خطا ", response.body().getMessage());
                                            messageDialog.show();
                                        }
                                    } else {
                                        // Any 2xx code other than 200 also lands here, with no
                                        // error body, so the generic message is shown with that
                                        // code. For non-2xx responses the raw error body text
                                        // becomes the message. If reading it throws IOException,
                                        // an empty message is shown with the code.
                                        MessageDialog messageDialog = null;
                                        try {
                                            if(response.errorBody() != null) {
                                                messageDialog = new MessageDialog(DetailsReserveGoodActivity.this, " خطا " + response.code(), response.errorBody().string());
                                            } else {
                                                messageDialog = new MessageDialog(DetailsReserveGoodActivity.this, " خطا " + response.code(), "خطایی رخ داده است.");
                                            }
                                        } catch (IOException e) {
                                            messageDialog = new MessageDialog(DetailsReserveGoodActivity.this, " خطا " + response.code(), "");
                                            e.printStackTrace();
                                        }
                                        messageDialog.show();
                                    }
                                }

                                @Override
                                public void onFailure(Call<CancelResponse> call, Throwable t) {
                                    // A network failure only closes the progress dialog and shows
                                    // a toast. The cancel button stays visible, so the user can
                                    // try again.
                                    dialog.dismiss();
                                    Toast.makeText(DetailsReserveGoodActivity.this, "خطا در برقراری ارتباط با سرور", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    });

                    btnno.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            confirmDialog.dismiss();
                        }
                    });
                    confirmDialog.show();
                }
            });
        }

        loadCodeText.setText( goodInfo.getLoadCode());

        String startCity = goodInfo.getStartCity();
        String stopCity = goodInfo.getStopCity();

        // Drops every parenthesised segment. For example, "City (Province)" becomes "City " with
        // its trailing space kept.
        startCity = startCity.replaceAll("\\(([^\\)]+)\\)", "");
        stopCity = stopCity.replaceAll("\\(([^\\)]+)\\)", "");

        startCityText.setText(startCity);
        stopCityText.setText(stopCity);
        startStateText.setText(goodInfo.getStartState());
        stopStateText.setText(goodInfo.getStopState());
        carCountText.setText(String.valueOf(goodInfo.getCarCount()));
        vehicleCapacityText.setText(goodInfo.getVehicleCapacity());

        // The icon shows only for a non-null, non-blank description. Otherwise descText keeps its
        // layout text.
        if(goodInfo.getDescription() != null && !goodInfo.getDescription().trim().equals("")) {
            descIcon.setVisibility(View.VISIBLE);
            descText.setText(goodInfo.getDescription());
        } else {
            descIcon.setVisibility(View.GONE);
        }

        goodsTypeNameText.setText(goodInfo.getGoodsTypeName());
        weightText.setText(String.valueOf(goodInfo.getWeight()));
        packetText.setText(goodInfo.getPacket());
        // Stays 0 until one of the tonnage branches below picks a drawable.
        int imageRes = 0;
        try{
            // The plain value is set first so the label shows something even if formatting fails.
            // The inner catch keeps that plain text when Long.valueOf throws, for example on
            // non-numeric text.
            allocationPriceText.setText(String.valueOf(goodInfo.getAllocationPrice()));
            try { allocationPriceText.setText(priceFormat.format(Long.valueOf(goodInfo.getAllocationPrice()))); }
            catch (Exception ex){ ex.printStackTrace(); }
        } catch (Exception ex){ ex.printStackTrace(); }

        // Truck icon chosen by tonnage and body type
        if (goodInfo.getOneTon().equals("1")) { // 1 Tone
            // Tonnage flags, then body flags, are tested in a fixed order, and the first "1" wins.
            // A load flagged both open and tanker gets the open-body icon. Only this 1-ton branch
            // has a final fallback. In every other branch imageRes stays 0 when no body flag
            // matches. Each getter must return non-null for equals to work.
            if (goodInfo.getOpen().equals("1")) {
                imageRes = R.drawable.trucker1ton_1_1;
            }
            else if (goodInfo.getPlatform().equals("1") || goodInfo.getPlatformAlt().equals("1")) {
                imageRes = R.drawable.trucker1ton_1_2;
            }
            else if (goodInfo.getFreezing().equals("1")) {
                imageRes = R.drawable.trucker1ton_1_3;
            }
            else if (goodInfo.getRefrigerator().equals("1")) {
                imageRes = R.drawable.trucker1ton_1_4;
            }
            else if (goodInfo.getTanker().equals("1")) {
                imageRes = R.drawable.trucker1ton_1_5;
            }
            else if (goodInfo.getCarCarrier().equals("1")) {
                imageRes = R.drawable.trucker1ton_1_9;
            }
            else {
                imageRes = R.drawable.trucker1ton_1_2;
            }
        }
        else if (goodInfo.getThreeTon().equals("1")) {
            // 3 Tone
            if (goodInfo.getOpen().equals("1")) {
                // Same body order as the 1-ton case: open, platform, freezing, refrigerator,
                // tanker, car carrier.
                imageRes = R.drawable.trucker3ton_2_1;
            } else if (goodInfo.getPlatform().equals("1") || goodInfo.getPlatformAlt().equals("1")) {
                imageRes = R.drawable.trucker3ton_2_2;
            }
            else if (goodInfo.getFreezing().equals("1")) {
                imageRes = R.drawable.trucker3ton_2_3;
            }
            else if (goodInfo.getRefrigerator().equals("1")) {
                imageRes = R.drawable.trucker3ton_2_4;
            }
            else if (goodInfo.getTanker().equals("1")) {
                imageRes = R.drawable.trucker3ton_2_5;
            }
            else if (goodInfo.getCarCarrier().equals("1")) {
                imageRes = R.drawable.trucker3ton_2_9;
            }
        }
        else if (goodInfo.getFiveTon().equals("1") || goodInfo.getFiveTonAlt().equals("1")) {
            // 5 Tone
            if (goodInfo.getOpen().equals("1")) {
                // Either of the two five-ton flags selects this set of drawables.
                imageRes = R.drawable.trucker5ton_3_1;
            }
            else if (goodInfo.getPlatform().equals("1") || goodInfo.getPlatformAlt().equals("1")) {
                imageRes = R.drawable.trucker5ton_3_2;
            }
            else if (goodInfo.getFreezing().equals("1")) {
                imageRes = R.drawable.trucker5ton_3_3;
            }
            else if (goodInfo.getRefrigerator().equals("1")) {
                imageRes = R.drawable.trucker5ton_3_4;
            }
            else if (goodInfo.getTanker().equals("1")) {
                imageRes = R.drawable.trucker5ton_3_5;
            }
            else if (goodInfo.getCarCarrier().equals("1")) {
                imageRes = R.drawable.trucker5ton_3_9;
            }
        }
        else if (goodInfo.getTenTon().equals("1")) {
            // 10 Tone
            if (goodInfo.getOpen().equals("1")) {
                // This branch adds bulk and then flatbed before car carrier.
                imageRes = R.drawable.trucker10ton_4_1;
            }
            else if (goodInfo.getPlatform().equals("1") || goodInfo.getPlatformAlt().equals("1")) {
                imageRes = R.drawable.trucker10ton_4_2;
            }
            else if (goodInfo.getFreezing().equals("1")) {
                imageRes = R.drawable.trucker10ton_4_3;
            }
            else if (goodInfo.getRefrigerator().equals("1")) {
                imageRes = R.drawable.trucker10ton_4_4;
            }
            else if (goodInfo.getTanker().equals("1")) {
                imageRes = R.drawable.trucker10ton_4_5;
            }
            else if (goodInfo.getBulk().equals("1")) {
                imageRes = R.drawable.trucker10ton_4_7;
            }
            else if (goodInfo.getFlatbed().equals("1")) {
                imageRes = R.drawable.trucker10ton_4_8;
            }
            else if (goodInfo.getCarCarrier().equals("1")) {
                imageRes = R.drawable.trucker10ton_4_9;
            }
        }
        else if (goodInfo.getFifteenTon().equals("1")) {
            // 15 Tone
            if (goodInfo.getOpen().equals("1")) {
                // Here flatbed is tested before bulk, the reverse of the 10-ton order, and each
                // has its own drawable.
                imageRes = R.drawable.trucker15ton_5_1;
            }
            else if (goodInfo.getPlatform().equals("1") || goodInfo.getPlatformAlt().equals("1")) {
                imageRes = R.drawable.trucker15ton_5_2;
            }
            else if (goodInfo.getFreezing().equals("1")) {
                imageRes = R.drawable.trucker15ton_5_3;
            }
            else if (goodInfo.getRefrigerator().equals("1")) {
                imageRes = R.drawable.trucker15ton_5_4;
            }
            else if (goodInfo.getTanker().equals("1")) {
                imageRes = R.drawable.trucker15ton_5_5;
            }
            else if (goodInfo.getFlatbed().equals("1")) {
                imageRes = R.drawable.trucker15ton_5_7;
            }
            else if (goodInfo.getBulk().equals("1")) {
                imageRes = R.drawable.trucker15ton_5_8;
            }
            else if (goodInfo.getCarCarrier().equals("1")) {
                imageRes = R.drawable.trucker15ton_5_9;
            }
        }
        else if (goodInfo.getTwentyEightTon().equals("1")) {
            // 28 Tone
            if (goodInfo.getOpen().equals("1")) {
                // Adds furniture. Bulk and flatbed share one drawable, and glass reuses the
                // open-body drawable.
                imageRes = R.drawable.trucker28ton_6_1;
            }
            else if (goodInfo.getPlatform().equals("1") || goodInfo.getPlatformAlt().equals("1")) {
                imageRes = R.drawable.trucker28ton_6_2;
            }
            else if (goodInfo.getFreezing().equals("1")) {
                imageRes = R.drawable.trucker28ton_6_3;
            }
            else if (goodInfo.getRefrigerator().equals("1")) {
                imageRes = R.drawable.trucker28ton_6_4;
            }
            else if (goodInfo.getTanker().equals("1")) {
                imageRes = R.drawable.trucker28ton_6_5;
            }
            else if (goodInfo.getFurniture().equals("1")) {
                imageRes = R.drawable.trucker28ton_6_6;
            }
            else if (goodInfo.getBulk().equals("1")||goodInfo.getFlatbed().equals("1")) {
                imageRes = R.drawable.trucker28ton_6_7;
            }
            else if (goodInfo.getGlass().equals("1")) {
                imageRes = R.drawable.trucker28ton_6_1;
            }
            else if (goodInfo.getCarCarrier().equals("1")) {
                imageRes = R.drawable.trucker28ton_6_8;
            }
        }

        // Applied once, after the whole tonnage chain has settled imageRes.
        goodIcon.setImageResource(imageRes);

        // The company name goes into the callwithcompany string only when it is non-null and
        // non-blank. Otherwise a fixed label is used.
        if(goodInfo.getCompanyName() != null && !goodInfo.getCompanyName().trim().equals(""))
            callButton.setText(getString(R.string.callwithcompany,goodInfo.getCompanyName()));
        else
            callButton.setText("تماس");

        callButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_VIEW with a tel: URI opens a dialer with the number filled in rather than
                // placing the call.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("tel:"+goodInfo.getPhone()));
                startActivity(intent);
            }
        });

        commentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new sheet is built on every click, so its radios and text start from the
                // layout's state each time.
                bottomSheet = DialogPlus.newDialog(DetailsReserveGoodActivity.this)
                        .setContentHolder(new ViewHolder(R.layout.dialog_insert_comment))
                        .setGravity(Gravity.BOTTOM)
                        .setCancelable(true)
                        .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setContentBackgroundResource(R.color.white)
                        .create();

                bottomSheet.show();

                // The lookups run on the sheet just built and shown. Each listener reacts only
                // when its own button becomes checked. It then sets selectedRadio to its number
                // and resets all five backgrounds, so only the checked radio looks selected.
                RadioButton radio1 = (RadioButton) bottomSheet.findViewById(R.id.radio_1);
                RadioButton radio2 = (RadioButton) bottomSheet.findViewById(R.id.radio_2);
                RadioButton radio3 = (RadioButton) bottomSheet.findViewById(R.id.radio_3);
                RadioButton radio4 = (RadioButton) bottomSheet.findViewById(R.id.radio_4);
                RadioButton radio5 = (RadioButton) bottomSheet.findViewById(R.id.radio_5);

                AppCompatButton insertButton = (AppCompatButton) bottomSheet.findViewById(R.id.btn_insert_comment);
                EditText commentEdit = (EditText) bottomSheet.findViewById(R.id.edt_desc);

                radio1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if(isChecked){
                            selectedRadio = 1;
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
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if(isChecked){
                            selectedRadio = 2;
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
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if(isChecked){
                            selectedRadio = 3;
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
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if(isChecked){
                            selectedRadio = 4;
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
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if(isChecked){
                            selectedRadio = 5;
                            radio1.setBackgroundResource(R.drawable.bg_btn_border);
                            radio2.setBackgroundResource(R.drawable.bg_btn_border);
                            radio3.setBackgroundResource(R.drawable.bg_btn_border);
                            radio4.setBackgroundResource(R.drawable.bg_btn_border);
                            radio5.setBackgroundResource(R.drawable.bg_radio_selected);
                        }
                    }
                });

                // Runs after the listeners are attached. When it changes the state, radio1's
                // listener resets selectedRadio to 1 and applies the highlight.
                radio1.setChecked(true);

                insertButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The text is read when the button is pressed, so every edit up to that
                        // moment is sent.
                        sendComment(commentEdit.getText().toString());
                    }
                });
            }
        });

        // The list stays hidden until a page with rows arrives and its response makes it visible
        // again.
        recyclerView.setVisibility(View.GONE);

        try{
            String pubDate = goodInfo.getPubDate();
            // pubDate must match "yyyy-MM-dd HH:mm:ss". A null or mismatched value throws, and the
            // catch leaves the time label unchanged.
            Date date = new SimpleDateFormat("yyyy-MM-dd' 'HH:mm:ss", Locale.getDefault()).parse(pubDate);
            PersianDateFormat df = new PersianDateFormat();
            // The parsed date is converted to the Persian calendar and formatted with
            // PersianDateFormat's default pattern.
            PersianDate dw = new PersianDate(date);
            timeText.setText(df.format(dw));
        } catch (Exception ex){ ex.printStackTrace(); }
    }

    /**
     * Posts the comment text with selectedRadio as the score and the load owner's id, behind a
     * progress dialog the user can't cancel. Only HTTP 200 with body status 200 counts as success:
     * a toast confirms it and the sheet closes. Any other response just closes the progress
     * dialog, leaving the sheet and its text in place for another try.
     */
    private void sendComment(String comment) {

        ProgressDialog dialog = new ProgressDialog(DetailsReserveGoodActivity.this, R.style.progressdialog);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(false);
        dialog.setMessage(getString(R.string.waiting));
        dialog.show();

        Call<CommentResponse> call = RetrofitClient.getClient().create(TransportApi.class).insertGoodsComment("android_naver",
                "YOUR_API_KEY",AppUtils.getMobile(),AppUtils.getToken(),"1",
                String.valueOf(goodInfo.getOwnerId()),selectedRadio,comment);

        call.enqueue(new Callback<CommentResponse>() {
            @Override
            public void onFailure(Call<CommentResponse> request, Throwable t) {
                // On a network failure the sheet stays open, so the same comment can be sent
                // again.
                dialog.dismiss();
                Toast.makeText(DetailsReserveGoodActivity.this, "خطا در برقراری ارتباط با سرور", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(Call<CommentResponse> request, Response<CommentResponse> response) {
                dialog.dismiss();
                if(response.code() == 200 && response.isSuccessful() && response.body().getStatus() == 200) {
                    try { if (response.body().getStatus() == 201 || response.body().getStatus() == 200) {
                            Toast.makeText(DetailsReserveGoodActivity.this, "نظر شما با موفقیت ثبت گردید.", Toast.LENGTH_SHORT).show();
                            if (bottomSheet != null)
                                bottomSheet.dismiss();
                        }
                    } catch (Exception e) { e.printStackTrace(); }
                }
            }
        });
    }

}
