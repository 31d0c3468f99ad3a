/*
 * Shows a paged, filterable list of freight offers fetched from a remote API. A full-screen dialog
 * lets the user choose origin, destinations, vehicle size, loader body types and direction.
 * onCreateView looks up the dialog widgets, fills its pickers from the local tables State,
 * VehicleCapacity and VehicleLoaderType, and starts the first loadGoods. loadGoods turns the
 * dialog's current choices into comma-separated codes, requests the current page and appends the
 * parsed items to goods and goodsCopy. Scrolling near the end requests the next page, while
 * pull-to-refresh and the dialog's submit button go through reloadGoods to start again from page
 * one; page, firstLoad, canLoadMore and loadGeneration are shared by these paths and decide
 * whether a request is sent and whether its answer is kept. Filters can be saved as JSON into a
 * preference string and restored through a history dialog, and closing the dialog writes a short
 * summary of the choices into the header label.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;

import ir.vallavia.driver.R;
import ir.vallavia.driver.customviews.CustomSpinner;
import ir.vallavia.driver.customviews.SearchableSpinnerCheckbox;
import ir.vallavia.driver.customviews.SearchableSpinnerCityCheckbox;
import ir.vallavia.driver.customviews.SearchableSpinnerIconsVehicle;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FreeGoodListFragment extends Fragment {
    /**
     * Header label that reopens the filter dialog when tapped; its text is also stored as the
     * loading time of a saved filter.
     */
    private TextView timeText;
    private TextView loaderTypeText;
    private TextView capacityText;
    /**
     * Header label showing the summary built by the dialog's dismiss listener, or a default search
     * caption when that summary is blank; tapping it reopens the dialog.
     */
    private TextView filterText;

    private TextView sourceTitleText;
    /**
     * Dialog row text that the origin watcher fills with the chosen origin name, or a default
     * prompt when the origin is reset.
     */
    private TextView sourceText;

    private TextView destTitleText;
    /**
     * The same view as the destHint local in onCreateView, since both are found by R.id.txv_des,
     * so the destination watcher writes into it through that local.
     */
    private TextView destText;

    private TextView dateTitleText;
    /**
     * Dialog row text that the date watcher fills with the date picker's text, or empties on
     * reset.
     */
    private TextView dateText;

    private TextView loaderTypeTitleText;

    private TextView capacityTitleText;

    // constraints
    private ConstraintLayout originLayout;
    private ConstraintLayout destLayout;
    private ConstraintLayout capacityLayout;
    private ConstraintLayout loaderTypeLayout;
    private ConstraintLayout dateLayout;


    /**
     * Vehicle-size picker. Its tag holds an option id from "1" to "6", which loadGoods, the
     * favourite saver and the dismiss summary map to codes or labels. Its displayed title is what
     * updateLoaderTypeOptions matches on.
     */
    private SearchableSpinnerIconsVehicle vehicleSpinner;
    /**
     * Multi-select body-type picker whose text is a comma-separated list of the chosen titles;
     * loadGoods and the favourite saver split that text on commas and map each title. Its options
     * depend on the chosen vehicle size, see updateLoaderTypeOptions.
     */
    private SearchableSpinnerCheckbox loaderTypeCheckbox;
    /**
     * Multi-select destination picker listing states; its comma-separated text is turned back into
     * state ids by its text watcher.
     */
    private SearchableSpinnerCityCheckbox cityCheckbox;

    /**
     * Clear icons: each one is made visible only while its row holds a choice, and tapping it
     * resets its picker's tag to "-1" and its text to the reset title.
     */
    private ImageView sourceImage;
    private ImageView destImage;

    private ImageView timeImage;
    private ImageView loaderTypeImage;
    private ImageView capacityImage;
    /**
     * Saves the dialog's current choices as a filter record appended to preferences.
     */
    private ImageView favoriteButton;

    /**
     * Opens the history dialog from which a saved filter record can be restored into the pickers.
     */
    private Button oldFilterButton;

    /**
     * Origin state picker. loadGoods calls toString on its tag and sends it as the origin id, so
     * the tag must be non-null before any request; onCreateView sets it to -1 before the first
     * load.
     */
    CustomSpinner originSpinner;

    /**
     * These three pickers are filled from dateItems, loaderItems and capacityItems. loadGoods
     * reads none of them: the request takes its date from dateValue and its vehicle and body codes
     * from vehicleSpinner and loaderTypeCheckbox.
     */
    CustomSpinner dateSpinner;
    CustomSpinner loaderTypeSpinner;
    CustomSpinner capacitySpinner;

    RecyclerView goodsList;
    TextView goodsNameText;

    /**
     * Direction radios inside the dialog; each one's check listener restyles both and sets
     * dateValue.
     */
    private RadioButton exportRadio;
    private RadioButton importRadio;

    /**
     * Sort order passed unchanged to every request; it starts at -1 and no code in this class
     * assigns it again.
     */
    int sortType = -1;


    /**
     * State ids of the chosen destinations, as strings. The destination watcher rebuilds it and a
     * restored filter replaces it, and loadGoods joins it after a leading -1.
     */
    List<String> selectedCityIds = new ArrayList<>();
    /**
     * Picker rows for the date, capacity and loader pickers. Each list is cleared before it is
     * refilled in onCreateView, so recreating the view does not duplicate rows, and each starts
     * with a "-1" entry.
     */
    ArrayList<ItemInfo> dateItems = new ArrayList<>();
    ArrayList<ItemInfo> capacityItems = new ArrayList<>();
    ArrayList<ItemInfo> loaderItems = new ArrayList<>();
    /**
     * Items received so far across all pages, in arrival order; reloadGoods empties it. goodsCopy
     * gets the same item objects and is cleared and notified at the same points.
     */
    ArrayList<InternationalGoodItem> goods = new ArrayList<>();
    ArrayList<InternationalGoodItem> goodsCopy = new ArrayList<>();
    /**
     * adapter is the one attached to goodsList. adapterCopy wraps goodsCopy and is notified
     * alongside it.
     */
    GoodsListAdapter adapter;
    GoodsListAdapter adapterCopy;
    /**
     * Read by the scroll listener to decide when the end of the loaded rows is on screen.
     */
    LinearLayoutManager linearLayoutManager;
    /**
     * True from the start of a load until its first answer. It is sent with the request, and while
     * it is true the answer's page index and last position are copied into AppUtils.
     */
    boolean firstLoad = true;
    /**
     * 1-based page to request next. It grows by one only when a page with items arrives, so after
     * a failure or an empty answer the next request asks for the same page again.
     */
    int page = 1;
    private SwipeRefreshLayout refreshLayout;
    View root;
    BottomNavigationView navigation;
    private View noDataView;
    private View noInternetView;
    /**
     * Gate for scroll paging. It is cleared before each scroll-triggered request, so repeated
     * scroll events cannot send duplicate requests. It is set again when a non-empty page arrives
     * or a request fails.
     */
    boolean canLoadMore = false;
    /**
     * Set true when refresh or filter submit starts a reload, and false when an empty page
     * arrives.
     */
    boolean reloading = false;
    /**
     * Bumped by reloadGoods. Each request captures the value at send time and its callbacks return
     * early if it has moved since, so a page from the previous filter is never appended after the
     * list was cleared. Example: a scroll request is sent with 3, the user submits a new filter
     * making it 4, and the late answer to the old request is ignored.
     */
    int loadGeneration = 0;
    /**
     * Scratch values for the scroll check. As assigned there, firstVisible holds the number of
     * attached child views, visibleItems the position of the first visible item, and totalItems
     * the adapter's item count.
     */
    int firstVisible;
    int visibleItems;
    int totalItems;

    String searchText = "";
    /**
     * When non-blank, its value opens the summary written into the header on dialog dismiss.
     */
    private String cargoName;

    private boolean filterEnabled = true;
    /**
     * Makes onCreateView open the dialog by itself only the first time it runs for this fragment
     * instance; later view recreations leave it closed until a header label is tapped.
     */
    private boolean dialogShown = false;
    /**
     * Loading date sent with every request, as text from JalaliDate.getDate. It starts as today,
     * becomes today when import is checked and the next day when export is checked, and
     * setDateValue can replace it.
     */
    private String dateValue;

    /**
     * Starts over from page one. It clears both lists and notifies their adapters so the old rows
     * disappear at once, then resets page and firstLoad. It bumps loadGeneration before sending
     * the new request, so answers to requests still in flight are discarded. The submit and
     * refresh listeners clear canLoadMore before calling this, so scrolling cannot send a second
     * request before the first page arrives.
     */
    private void reloadGoods() {
        // Reset here as in the lifecycle callbacks; the first answer of the new load stores a
        // fresh value.
        AppUtils.lastPosition = -1;
        goods.clear();
        goodsCopy.clear();
        adapter.notifyDataSetChanged();
        adapterCopy.notifyDataSetChanged();
        page = 1;
        firstLoad = true;
        loadGeneration++;
        loadGoods();
    }

    /**
     * Rebuilds the body-type choices from the vehicle picker's displayed title, not its tag. Each
     * case lists the body types offered for that size, each with its own drawable and unchecked.
     * The two mid-size trucks get two types more than the small ones, and the largest truck one
     * more again. Two titles share the 28-ton list. Any other text, such as the reset title,
     * matches no case and leaves the picker with an empty list.
     */
    private void updateLoaderTypeOptions() {
        ArrayList<VehicleOption> items = new ArrayList<>();
        String selectedVehicle = vehicleSpinner.getText().toString();
        switch (selectedVehicle) {
            case "کامیونت 2 تا 3 تن":
                items.add(new VehicleOption("", "کفی", "", R.drawable.trucker3ton_2_1, false));
                items.add(new VehicleOption("", "اتاقدار/ بغلدار", "", R.drawable.trucker3ton_2_2, false));
                items.add(new VehicleOption("", "کمپرسی", "", R.drawable.trucker3ton_2_3, false));
                items.add(new VehicleOption("", "مسقف چادری", "", R.drawable.trucker3ton_2_4, false));
                items.add(new VehicleOption("", "مسقف فلزی", "", R.drawable.trucker3ton_2_5, false));
                items.add(new VehicleOption("", "یخچالدار", "", R.drawable.trucker3ton_2_9, false));
                break;
            case "کامیون 4 تا 5 تن":
                items.add(new VehicleOption("", "کفی", "", R.drawable.trucker5ton_3_1, false));
                items.add(new VehicleOption("", "اتاقدار/ بغلدار", "", R.drawable.trucker5ton_3_2, false));
                items.add(new VehicleOption("", "کمپرسی", "", R.drawable.trucker5ton_3_3, false));
                items.add(new VehicleOption("", "مسقف چادری", "", R.drawable.trucker5ton_3_4, false));
                items.add(new VehicleOption("", "مسقف فلزی", "", R.drawable.trucker5ton_3_5, false));
                items.add(new VehicleOption("", "یخچالدار", "", R.drawable.trucker5ton_3_9, false));
                break;
            case "کامیون تا 10 تن":
                items.add(new VehicleOption("", "کفی", "", R.drawable.trucker10ton_4_1, false));
                items.add(new VehicleOption("", "اتاقدار/ بغلدار", "", R.drawable.trucker10ton_4_2, false));
                items.add(new VehicleOption("", "کمپرسی", "", R.drawable.trucker10ton_4_3, false));
                items.add(new VehicleOption("", "مسقف چادری", "", R.drawable.trucker10ton_4_4, false));
                items.add(new VehicleOption("", "مسقف فلزی", "", R.drawable.trucker10ton_4_5, false));
                items.add(new VehicleOption("", "بونکر", "", R.drawable.trucker10ton_4_7, false));
                items.add(new VehicleOption("", "تانکر", "", R.drawable.trucker10ton_4_8, false));
                items.add(new VehicleOption("", "یخچالدار", "", R.drawable.trucker10ton_4_9, false));
                break;
            case "کامیون تا 15 تن":
                items.add(new VehicleOption("", "کفی", "", R.drawable.trucker15ton_5_1, false));
                items.add(new VehicleOption("", "اتاقدار/ بغلدار", "", R.drawable.trucker15ton_5_2, false));
                items.add(new VehicleOption("", "کمپرسی", "", R.drawable.trucker15ton_5_3, false));
                items.add(new VehicleOption("", "مسقف چادری", "", R.drawable.trucker15ton_5_4, false));
                items.add(new VehicleOption("", "مسقف فلزی", "", R.drawable.trucker15ton_5_5, false));
                items.add(new VehicleOption("", "بونکر", "", R.drawable.trucker15ton_5_7, false));
                items.add(new VehicleOption("", "تانکر", "", R.drawable.trucker15ton_5_8, false));
                items.add(new VehicleOption("", "یخچالدار", "", R.drawable.trucker15ton_5_9, false));
                break;
            case "ظرفیت بارگیر":
            case "کامیون تا 28 تن":
                items.add(new VehicleOption("", "کفی", "", R.drawable.trucker28ton_6_1, false));
                items.add(new VehicleOption("", "اتاقدار/ بغلدار", "", R.drawable.trucker28ton_6_2, false));
                items.add(new VehicleOption("", "کمپرسی", "", R.drawable.trucker28ton_6_3, false));
                items.add(new VehicleOption("", "مسقف چادری", "", R.drawable.trucker28ton_6_4, false));
                items.add(new VehicleOption("", "مسقف فلزی", "", R.drawable.trucker28ton_6_5, false));
                items.add(new VehicleOption("", "کمرشکن", "", R.drawable.trucker28ton_6_6, false));
                items.add(new VehicleOption("", "بونکر", "", R.drawable.trucker28ton_6_7, false));
                items.add(new VehicleOption("", "تانکر", "", R.drawable.trucker28ton_6_8, false));
                items.add(new VehicleOption("", "یخچالدار", "", R.drawable.trucker28ton_6_9, false));
                break;
            case "وانت":
                items.add(new VehicleOption("", "کفی", "", R.drawable.trucker1ton_1_1, false));
                items.add(new VehicleOption("", "اتاقدار/ بغلدار", "", R.drawable.trucker1ton_1_2, false));
                items.add(new VehicleOption("", "کمپرسی", "", R.drawable.trucker1ton_1_3, false));
                items.add(new VehicleOption("", "مسقف چادری", "", R.drawable.trucker1ton_1_4, false));
                items.add(new VehicleOption("", "مسقف فلزی", "", R.drawable.trucker1ton_1_5, false));
                items.add(new VehicleOption("", "یخچالدار", "", R.drawable.trucker1ton_1_9, false));
                break;
        }
        loaderTypeCheckbox.setData(items);
    }

    /**
     * Builds the request parameters from the dialog's current state and asks for page `page`. It
     * resets nothing itself: callers set page and the flags, and the answer is appended to goods.
     * The dialog views must already be looked up and originSpinner must have a tag, or the calls
     * below throw.
     */
    public void loadGoods() {
        // The joined destination ids always start with -1. Because cityIds is never empty inside
        // the loop, every id gets a comma before it: ids 12 and 15 give "-1,12,15", and with
        // nothing chosen the value stays "-1".
        String cityIds = "-1";
        for (int i = 0; i < selectedCityIds.size(); i++) {
            if (!cityIds.equals("")) {
                cityIds = cityIds + "," + selectedCityIds.get(i);
            } else {
                cityIds = cityIds + selectedCityIds.get(i);
            }
        }

        // Maps the vehicle tag to the server's vehicle code; option "3" sends two codes at once. A
        // null tag, or one outside "1" to "6", leaves result empty.
        String result = "";
        if (vehicleSpinner.getTag() != null) {
            String selectedItem = vehicleSpinner.getTag().toString();
            switch (selectedItem) {
                case "1": // "وانت"
                    result = "Vanet";
                    break;
                case "2": // "کامیونت 2 تا 3 تن"
                    result = "Kamyoonet";
                    break;
                case "3": // "کامیون 4 تا 5 تن"
                    result = "NohsadoYazdah,Khavar";
                    break;
                case "4": // "کامیون تا 10 تن"
                    result = "Tak";
                    break;
                case "5": // "کامیون تا 15 تن"
                    result = "Joft";
                    break;
                case "6": // "کامیون تا 28 تن"
                    result = "Tereily";
                    break;
            }
        }

        // Splits the body-type text on commas and maps each known title to its code, comma-joined
        // in the order the titles appear. Unlisted titles, including the reset title, add nothing,
        // and the combined room/side title adds two codes. Example: two titles mapping to Kafi and
        // Compressi give "Kafi,Compressi". The pieces are compared without trimming, so each must
        // equal a case label exactly.
        String[] loaderTypeIDs = loaderTypeCheckbox.getText().toString().split(",");
        StringBuilder loaderTypeResult = new StringBuilder();
        for (String loaderTypeID : loaderTypeIDs) {
            switch (loaderTypeID) {
                case "اتاقدار/ بغلدار":
                    // Every case uses this pattern: a leading comma is added only once the builder
                    // already holds a code.
                    if (loaderTypeResult.toString().trim().equals("")) {
                        loaderTypeResult.append("OtaghDar");
                    } else {
                        loaderTypeResult.append(",OtaghDar");
                    }
                    if (loaderTypeResult.toString().trim().equals("")) {
                        loaderTypeResult.append("BaghalDar");
                    } else {
                        loaderTypeResult.append(",BaghalDar");
                    }
                    break;

                case "بغل دار":
                    if (loaderTypeResult.toString().trim().equals("")) {
                        loaderTypeResult.append("BaghalDar");
                    } else {
                        loaderTypeResult.append(",BaghalDar");
                    }
                    break;

                case "کفی":
                    if (loaderTypeResult.toString().trim().equals("")) {
                        loaderTypeResult.append("Kafi");
                    } else {
                        loaderTypeResult.append(",Kafi");
                    }
                    break;

                case "بونکر":
                    if (loaderTypeResult.toString().trim().equals("")) {
                        loaderTypeResult.append("Bonker");
                    } else {
                        loaderTypeResult.append(",Bonker");
                    }
                    break;

                case "تانکر":
                    if (loaderTypeResult.toString().trim().equals("")) {
                        loaderTypeResult.append("Tunker");
                    } else {
                        loaderTypeResult.append(",Tunker");
                    }
                    break;

                case "کمپرسی":
                    if (loaderTypeResult.toString().trim().equals("")) {
                        loaderTypeResult.append("Compressi");
                    } else {
                        loaderTypeResult.append(",Compressi");
                    }
                    break;

                case "کمرشکن":
                    if (loaderTypeResult.toString().trim().equals("")) {
                        loaderTypeResult.append("KamarShekan");
                    } else {
                        loaderTypeResult.append(",KamarShekan");
                    }
                    break;

                case "جامبو":
                    if (loaderTypeResult.toString().trim().equals("")) {
                        loaderTypeResult.append("Jambo");
                    } else {
                        loaderTypeResult.append(",Jambo");
                    }
                    break;

                case "یخچال دار":
                case "یخچالدار":
                    if (loaderTypeResult.toString().trim().equals("")) {
                        loaderTypeResult.append("YakhchalDar");
                    } else {
                        loaderTypeResult.append(",YakhchalDar");
                    }
                    break;

                case "موتورسیکلت بر":
                    if (loaderTypeResult.toString().trim().equals("")) {
                        loaderTypeResult.append("MotorSikletBar");
                    } else {
                        loaderTypeResult.append(",MotorSikletBar");
                    }
                    break;

                case "مسقف چادری":
                    if (loaderTypeResult.toString().trim().equals("")) {
                        loaderTypeResult.append("MosaghafChadori");
                    } else {
                        loaderTypeResult.append(",MosaghafChadori");
                    }
                    break;

                case "کفی کشویی":
                    if (loaderTypeResult.toString().trim().equals("")) {
                        loaderTypeResult.append("KafiKeshoee");
                    } else {
                        loaderTypeResult.append(",KafiKeshoee");
                    }
                    break;

                case "بوژی":
                    if (loaderTypeResult.toString().trim().equals("")) {
                        loaderTypeResult.append("Buzhi");
                    } else {
                        loaderTypeResult.append(",Buzhi");
                    }
                    break;

                case "سواری کش":
                    if (loaderTypeResult.toString().trim().equals("")) {
                        loaderTypeResult.append("SavariKesh");
                    } else {
                        loaderTypeResult.append(",SavariKesh");
                    }
                    break;

                case "مسقف فلزی":
                    if (loaderTypeResult.toString().trim().equals("")) {
                        loaderTypeResult.append("MosaghafFelezi");
                    } else {
                        loaderTypeResult.append(",MosaghafFelezi");
                    }
                    break;
            }
        }
        // Export unless import alone is checked: 1 when export is checked or import is unchecked,
        // 0 only when import is checked and export is not.
        boolean isExport = exportRadio.isChecked() || !importRadio.isChecked();
        // Captured so the callbacks can tell whether reloadGoods ran after this request was sent.
        final int generation = loadGeneration;
        // The request carries the user's mobile and token from AppUtils, page, sort order,
        // firstLoad, origin id and name, the destination ids in two parameters, dateValue, the
        // vehicle and body codes, and the direction flag.
        RetrofitClient
                .getClient()
                .create(ApiService.class)
                .getInternationalGoods("android_naver",
                        "YOUR_API_PASSWORD", AppUtils.getMobile(),
                        AppUtils.getToken(), page, sortType, firstLoad, originSpinner.getTag().toString(),
                        originSpinner.getText().toString(), cityIds, cityIds, dateValue,
                        result, loaderTypeResult.toString(), isExport ? 1 : 0)
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        // Answer to a request sent before the last reload: dropped without
                        // touching the list, the refresh indicator or the flags.
                        if (generation != loadGeneration) {
                            return;
                        }
                        // Any current answer, successful or not, stops the pull-to-refresh
                        // indicator.
                        refreshLayout.setRefreshing(false);

                        // Only a successful 200 answer changes the list or the flags; any other
                        // code just stops the refresh indicator.
                        if (response.isSuccessful() && response.code() == 200) {
                            try {
                                // On the first answer of a load, the server's page index and last
                                // position are stored in AppUtils; onScrolled compares pageIndex
                                // with goods.size() to decide whether paging continues.
                                if (firstLoad) {
                                    AppUtils.pageIndex = response.body().getData().getPageIndex();
                                    AppUtils.lastPosition = response.body().getData().getLastPosition();
                                    firstLoad = false;
                                }
                                // A page with items advances page, shows the list, hides both
                                // empty-state views and reopens scroll paging.
                                if (response.body().getData().getGoods().size() > 0) {

                                    page++;
                                    goodsList.setVisibility(View.VISIBLE);
                                    noDataView.setVisibility(View.GONE);
                                    noInternetView.setVisibility(View.GONE);

                                    // Each server item is copied field by field into a new
                                    // InternationalGoodItem. Weight, price and loading date arrive
                                    // as text and are parsed here. Price is parsed only when
                                    // present, while a null or non-numeric weight or date throws
                                    // and lands in the catch below.
                                    for (int i = 0; i < response.body().getData().getGoods().size(); i++) {
                                        InternationalGoodItem item = new InternationalGoodItem();
                                        item.setId(response.body().getData().getGoods().get(i).getId());
                                        item.setTitle(response.body().getData().getGoods().get(i).getTitle());
                                        item.setGoodsName(response.body().getData().getGoods().get(i).getGoodsName());
                                        item.setOriginStateName(response.body().getData().getGoods().get(i).getOriginStateName());
                                        item.setOriginCityName(response.body().getData().getGoods().get(i).getOriginCityName());
                                        item.setDestinationStateName(response.body().getData().getGoods().get(i).getDestinationStateName());
                                        item.setDestinationCityName(response.body().getData().getGoods().get(i).getDestinationCityName());
                                        item.setVehicleType(response.body().getData().getGoods().get(i).getVehicleType());
                                        item.setLoaderType(response.body().getData().getGoods().get(i).getLoaderType());
                                        item.setWeight(Float.parseFloat(response.body().getData().getGoods().get(i).getWeight()));
                                        if (response.body().getData().getGoods().get(i).getPrice() != null) {
                                            item.setPrice(Long.parseLong(response.body().getData().getGoods().get(i).getPrice()));
                                        }
                                        item.setPriceType(response.body().getData().getGoods().get(i).getPriceType());
                                        item.setLoadingDate(Long.parseLong(response.body().getData().getGoods().get(i).getLoadingDate()));
                                        item.setCreatedDate(Long.parseLong(response.body().getData().getGoods().get(i).getLoadingDate()));
                                        item.setDescription(response.body().getData().getGoods().get(i).getDescription());
                                        item.setOwnerName(response.body().getData().getGoods().get(i).getOwnerName());
                                        item.setOwnerMobile(response.body().getData().getGoods().get(i).getOwnerMobile());
                                        item.setOwnerPhone(response.body().getData().getGoods().get(i).getOwnerPhone());
                                        item.setOriginAddress(response.body().getData().getGoods().get(i).getOriginAddress());
                                        item.setDestinationAddress(response.body().getData().getGoods().get(i).getDestinationAddress());
                                        item.setOriginLatitude(response.body().getData().getGoods().get(i).getOriginLatitude());
                                        item.setOriginLongitude(response.body().getData().getGoods().get(i).getOriginLongitude());
                                        item.setDestinationLatitude(response.body().getData().getGoods().get(i).getDestinationLatitude());
                                        item.setDestinationLongitude(response.body().getData().getGoods().get(i).getDestinationLongitude());
                                        item.setDistance(response.body().getData().getGoods().get(i).getDistance());
                                        item.setCount(response.body().getData().getGoods().get(i).getCount());
                                        item.setPacking(response.body().getData().getGoods().get(i).getPacking());
                                        item.setStatus(response.body().getData().getGoods().get(i).getStatus());
                                        item.setCompanyName(response.body().getData().getGoods().get(i).getCompanyName());
                                        item.setInsurance(response.body().getData().getGoods().get(i).getInsurance());
                                        item.setLoadingHour(response.body().getData().getGoods().get(i).getLoadingHour());
                                        item.setUnloadingDate(response.body().getData().getGoods().get(i).getUnloadingDate());
                                        item.setViewCount(response.body().getData().getGoods().get(i).getViewCount());
                                        item.setCargoType(response.body().getData().getGoods().get(i).getCargoType());
                                        item.setVolume(response.body().getData().getGoods().get(i).getVolume());
                                        item.setCode(response.body().getData().getGoods().get(i).getCode());
                                        item.setPaymentType(response.body().getData().getGoods().get(i).getPaymentType());
                                        item.setCommission(response.body().getData().getGoods().get(i).getCommission());
                                        item.setLength(response.body().getData().getGoods().get(i).getLength());
                                        item.setWidth(response.body().getData().getGoods().get(i).getWidth());
                                        item.setHeight(response.body().getData().getGoods().get(i).getHeight());
                                        item.setTemperature(response.body().getData().getGoods().get(i).getTemperature());
                                        item.setNote(response.body().getData().getGoods().get(i).getNote());

                                        // The same object goes into both lists, so a change made
                                        // to an item is seen through either adapter.
                                        goods.add(item);
                                        goodsCopy.add(item);
                                    }
                                    adapter.notifyDataSetChanged();
                                    adapterCopy.notifyDataSetChanged();
                                    canLoadMore = true;
                                } else {
                                    // An empty first page shows the no-data view in place of the
                                    // list; an empty later page keeps the rows already shown.
                                    // Either way scroll paging stays off until a later answer
                                    // brings items.
                                    if (page == 1) {
                                        goodsList.setVisibility(View.GONE);
                                        noInternetView.setVisibility(View.GONE);
                                        noDataView.setVisibility(View.VISIBLE);
                                    } else {
                                        noDataView.setVisibility(View.GONE);
                                        noInternetView.setVisibility(View.GONE);
                                    }
                                    canLoadMore = false;
                                    reloading = false;
                                    firstLoad = false;
                                }
                            } catch (Exception e) {
                                // Any exception while reading the body, such as a null body or a
                                // bad number, is only logged; flags and views keep whatever values
                                // they had at that point.
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        // Same staleness check as in onResponse.
                        if (generation != loadGeneration) {
                            return;
                        }
                        Log.e("TAG", "onFailure: ");
                        // A failure hides the list, shows the no-connection view and reopens
                        // paging; page is unchanged, so the next request asks for the same page
                        // again.
                        refreshLayout.setRefreshing(false);
                        goodsList.setVisibility(View.GONE);
                        noDataView.setVisibility(View.GONE);
                        noInternetView.setVisibility(View.VISIBLE);
                        canLoadMore = true;
                    }
                });

    }

    /**
     * Builds the view and the filter dialog, fills the pickers, registers every listener and then
     * starts the first load. The dialog is created anew on each call and its widgets are stored in
     * fields, so after a view recreation the fields point at the new dialog's widgets.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        root = layoutInflater.inflate(R.layout.fragment_freegoodlistview, container, false);

        routeText = root.findViewById(R.id.txv_route);
        filterText = root.findViewById(R.id.txv_filter);
        filterText.setVisibility(View.VISIBLE);
        timeText = root.findViewById(R.id.txv_time);

        // The bottom navigation is looked up in the hosting activity's views, not in this
        // fragment's layout.
        navigation = getActivity().findViewById(R.id.bnvFreeGoodMenu);
        refreshLayout = root.findViewById(R.id.layoutSwipeRefreshFreeGood);
        goodsList = root.findViewById(R.id.rvFreegoods);

        noDataView = root.findViewById(R.id.lyNoData);
        noInternetView = root.findViewById(R.id.lyNoInternet);

        // Filled from the State table further down. The destination watcher closes over this list
        // to turn chosen names back into ids.
        ArrayList<ItemInfo> states = new ArrayList<>();

        adapter = new GoodsListAdapter(getActivity(), goods, false);
        adapterCopy = new GoodsListAdapter(getActivity(), goodsCopy, false);

        linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        goodsList.setHasFixedSize(true);
        goodsList.setLayoutManager(linearLayoutManager);
        goodsList.setAdapter(adapter);

        FloatingActionButton movetotop = root.findViewById(R.id.MoveToTop);

        // Full-screen, untitled dialog with a transparent window background. All filter widgets
        // live in its layout, so they are found with dialog.findViewById.
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_filterworldgood);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // radio
        exportRadio = dialog.findViewById(R.id.radio_export);
        importRadio = dialog.findViewById(R.id.radio_importation);

        loaderTypeCheckbox = dialog.findViewById(R.id.spinner_vehicle_loader_type);
        vehicleSpinner = dialog.findViewById(R.id.spinner_vehicle_capacity);

        // constraint
        originLayout = dialog.findViewById(R.id.constraint_origin);
        loaderTypeLayout = dialog.findViewById(R.id.constraint_loaderType);
        destLayout = dialog.findViewById(R.id.constraint_des);
        capacityLayout = dialog.findViewById(R.id.constraint_capacity);
        dateLayout = dialog.findViewById(R.id.constraint_date);

        cityCheckbox = dialog.findViewById(R.id.spinner_des);
        sourceTitleText = dialog.findViewById(R.id.txv_title_source);
        sourceText = dialog.findViewById(R.id.txv_source);
        destTitleText = dialog.findViewById(R.id.txv_title_des);
        destText = dialog.findViewById(R.id.txv_des);
        dateTitleText = dialog.findViewById(R.id.txv_title_date);
        dateText = dialog.findViewById(R.id.txv_date);

        loaderTypeTitleText = dialog.findViewById(R.id.txv_title_loaderType);
        loaderTypeText = dialog.findViewById(R.id.txv_loaderType);

        capacityTitleText = dialog.findViewById(R.id.txv_title_capacity);
        capacityText = dialog.findViewById(R.id.txv_capacity);

        capacityImage = dialog.findViewById(R.id.img_capacity);
        destImage = dialog.findViewById(R.id.img_des);
        loaderTypeImage = dialog.findViewById(R.id.img_loader_type);
        timeImage = dialog.findViewById(R.id.img_time);
        sourceImage = dialog.findViewById(R.id.img_source);

        oldFilterButton = dialog.findViewById(R.id.btn_old_filter);
        favoriteButton = dialog.findViewById(R.id.btn_add_favorite);

        // The initial loading date is today as a JalaliDate string. Calendar months are
        // zero-based, hence the +1: January gives 1.
        JalaliDate persianDate = new JalaliDate();
        persianDate.setGregorianDate(Calendar.getInstance().get(Calendar.YEAR),
                Calendar.getInstance().get(Calendar.MONTH) + 1, Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        dateValue = persianDate.getDate();


        // Checking import sets dateValue to today, then styles import as selected and export as
        // unselected. No reload is sent here; the next request uses the new date.
        importRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    JalaliDate date = new JalaliDate();
                    date.setGregorianDate(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH) + 1, Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
                    dateValue = date.getDate();
                    getImportationRadio(FreeGoodListFragment.this).setBackgroundResource(R.drawable.bg_radiobutton);
                    getImportationRadio(FreeGoodListFragment.this).setTextColor(getResources().getColor(R.color.white));
                    getExportRadio(FreeGoodListFragment.this).setBackgroundResource(R.drawable.bg_radiobutton_not_selected);
                    getExportRadio(FreeGoodListFragment.this).setTextColor(getResources().getColor(R.color.btn_primary));
                }
            }
        });

        // Checking export does the same as import with the roles swapped, and also moves the date
        // one day ahead.
        exportRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    JalaliDate date = new JalaliDate();
                    date.setGregorianDate(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH) + 1, Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
                    date.nextDay();
                    dateValue = date.getDate();
                    getExportRadio(FreeGoodListFragment.this).setBackgroundResource(R.drawable.bg_radiobutton);
                    getExportRadio(FreeGoodListFragment.this).setTextColor(getResources().getColor(R.color.white));
                    getImportationRadio(FreeGoodListFragment.this).setBackgroundResource(R.drawable.bg_radiobutton_not_selected);
                    getImportationRadio(FreeGoodListFragment.this).setTextColor(getResources().getColor(R.color.btn_primary));
                }
            }
        });

        // Saves the current dialog choices as a RecordBean. Each field is set only when its picker
        // holds a real choice, so a field with no choice stays unset in the saved JSON.
        favoriteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RecordBean newItem = new RecordBean();

                // The origin is kept only when its tag is neither empty nor "-1", the value left
                // by the initial setup and by the clear icon.
                if (originSpinner.getTag() != null
                        && !originSpinner.getTag().toString().equals("")
                        && !originSpinner.getTag().toString().equals("-1")) {
                    newItem.setOriginName(originSpinner.getText().toString());
                    newItem.setOriginId(originSpinner.getTag().toString());
                }

                // The chosen destination ids are stored together with the picker's displayed text
                // as the names.
                if (selectedCityIds != null && selectedCityIds.size() > 0) {
                    newItem.setDestinationNames(getCityCheckbox(FreeGoodListFragment.this).getText().toString());
                    newItem.setDestinationIds(selectedCityIds);
                }

                // The loading time saved is whatever the header time label currently shows.
                newItem.setLoadingTime(getTimeText(FreeGoodListFragment.this).getText().toString());

                // The capacity and loader-type titles are stored unless they equal one of the
                // placeholder titles tested here.
                if (!getVehicleSpinner(FreeGoodListFragment.this).getText().toString().equals("ظرفیت")
                    && !getVehicleSpinner(FreeGoodListFragment.this).getText().toString().equals("انتخاب")) {
                    newItem.setCapacity(getVehicleSpinner(FreeGoodListFragment.this).getText().toString());
                }

                if (!getLoaderTypeSpinner(FreeGoodListFragment.this).getText().toString().equals("بارگیر")
                        && !getLoaderTypeSpinner(FreeGoodListFragment.this).getText().toString().equals("نوع بارگیر")
                        && !getLoaderTypeSpinner(FreeGoodListFragment.this).getText().toString().equals("انتخاب")) {
                    newItem.setLoaderType(getLoaderTypeSpinner(FreeGoodListFragment.this).getText().toString());
                }

                // Same title table as in loadGoods, but each match sets a "1" flag on the record
                // instead of appending a code; the combined room/side title sets both of its
                // flags.
                String[] loaderTypeIDs = getLoaderTypeSpinner(FreeGoodListFragment.this).getText().toString().split(",");
                for (String loaderTypeID : loaderTypeIDs) {
                    switch (loaderTypeID) {
                        case "اتاقدار/ بغلدار":
                            newItem.setOtaghDar("1");
                            newItem.setBaghalDar("1");
                            break;

                        case "بغل دار":
                            newItem.setBaghalDar("1");
                            break;

                        case "کفی":
                            newItem.setKafi("1");
                            break;

                        case "بونکر":
                            newItem.setBonker("1");
                            break;

                        case "تانکر":
                            newItem.setTunker("1");
                            break;

                        case "کمپرسی":
                            newItem.setCompressi("1");
                            break;

                        case "کمرشکن":
                            newItem.setKamarShekan("1");
                            break;

                        case "جامبو":
                            newItem.setJambo("1");
                            break;

                        case "یخچال دار":
                        case "یخچالدار":
                            newItem.setYakhchalDar("1");
                            break;

                        case "موتورسیکلت بر":
                            newItem.setMotorSikletBar("1");
                            break;

                        case "مسقف چادری":
                            newItem.setMosaghafChadori("1");
                            break;

                        case "کفی کشویی":
                            newItem.setKafiKeshoee("1");
                            break;

                        case "بوژی":
                            newItem.setBuzhi("1");
                            break;

                        case "سواری کش":
                            newItem.setSavariKesh("1");
                            break;

                        case "مسقف فلزی":
                            newItem.setMosaghafFelezi("1");
                            break;
                    }
                }

                // The vehicle tag is mapped to flags the same way loadGoods maps it to codes;
                // option "3" sets two flags.
                if (getVehicleSpinner(FreeGoodListFragment.this).getTag() != null) {
                    switch (getVehicleSpinner(FreeGoodListFragment.this).getTag().toString()) {
                        case "1":
                            newItem.setVanet("1");
                            break;
                        case "2":
                            newItem.setKamyoonet("1");
                            break;
                        case "3":
                            newItem.setNohsadoYazdah("1");
                            newItem.setKhavar("1");
                            break;
                        case "4":
                            newItem.setTak("1");
                            break;
                        case "5":
                            newItem.setJoft("1");
                            break;
                        case "6":
                            newItem.setTereily("1");
                            break;
                    }

                }


                // Serialized with Gson, then appended to the saved-filter string.
                String value = new Gson().toJson(newItem);

                // saved filters are stored as one string separated by "//"
                if (AppPreferences.getInstance().contains("filterFreeGoods")) {
                    String old = AppPreferences.getInstance().getString("filterFreeGoods", "");
                    AppPreferences.getInstance().putString("filterFreeGoods", old + "//" + value);
                } else {
                    AppPreferences.getInstance().putString("filterFreeGoods", value);
                }

                MessageDialog d = new MessageDialog(getContext(), "موفقیت آمیز", "فیلتر شما با موفقیت به لیست جست و جو های نشان گذاری شده اضافه گردید.");
                d.show();
            }
        });

        // Opens HistoryFilterDialog; when the user picks a saved record, its non-blank values are
        // copied back into the pickers. Restoring sends no request: the list changes only when a
        // reload runs, for example through the submit button.
        oldFilterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HistoryFilterDialog f = new HistoryFilterDialog(getContext(), new FilterClickListener() {
                    @Override
                    public void onFilterSelected(RecordBean item) {
                        if (item != null) {
                            if (item.getOriginName() != null && !item.getOriginName().trim().equals("")) {
                                originSpinner.setText(item.getOriginName());
                            }

                            // Origin name and id are restored separately, each only when
                            // non-blank.
                            if (item.getOriginId() != null && !item.getOriginId().trim().equals("")) {
                                originSpinner.setTag(item.getOriginId());
                            }

                            if (item.getDestinationNames() != null && !item.getDestinationNames().trim().equals("")) {
                                getCityCheckbox(FreeGoodListFragment.this).setText(item.getDestinationNames());
                            }

                            // The saved title is looked up for its vehicle tag, since loadGoods
                            // and the summary read the tag. When no id is found, the previous tag
                            // stays and only the text changes.
                            if (item.getCapacity() != null && !item.getCapacity().trim().equals("")) {
                                String capacityId = FreeGoodsFragment.capacityIdForTitle(item.getCapacity().trim());
                                if (capacityId != null) {
                                    getVehicleSpinner(FreeGoodListFragment.this).setTag(capacityId);
                                }
                                getVehicleSpinner(FreeGoodListFragment.this).setText(item.getCapacity());
                            }

                            if (item.getLoaderType() != null && !item.getLoaderType().trim().equals("")) {
                                getLoaderTypeSpinner(FreeGoodListFragment.this).setText(item.getLoaderType());
                            }

                            // Assigned after the destination text is set, so if setting that text
                            // fires the destination watcher, the saved ids still replace the ids
                            // rebuilt from names.
                            if (item.getDestinationIds() != null && item.getDestinationIds().size() > 0) {
                                selectedCityIds = item.getDestinationIds();
                            }
                        }
                    }
                });
                f.show();
            }
        });

        if (!dialogShown) {
            dialogShown = true;
            dialog.show();
        }

        originSpinner = dialog.findViewById(R.id.csOrigin);
        dateSpinner = dialog.findViewById(R.id.csLoadingDate);
        loaderTypeSpinner = dialog.findViewById(R.id.csLoaderTypeID);
        capacitySpinner = dialog.findViewById(R.id.csCapacity);

        goodsNameText = dialog.findViewById(R.id.txtGoodsName);

        Button goFilter = dialog.findViewById(R.id.btnAllGoodsFilterSubmit);

        TextView destHint = dialog.findViewById(R.id.txv_des);

        // Each picker starts with tag -1 and the reset title. The origin tag must be set before
        // loadGoods at the end of this method, because loadGoods calls toString on it.
        originSpinner.setTag(-1);
        originSpinner.setTitle("انتخاب");

        dateSpinner.setTag(-1);
        dateSpinner.setTitle("انتخاب");

        capacitySpinner.setTag(-1);
        capacitySpinner.setTitle("انتخاب");

        loaderTypeSpinner.setTag(-1);
        loaderTypeSpinner.setTitle("انتخاب");

        // The six vehicle sizes. Their ids "1" to "6" are the values that the tag switches in this
        // class test for.
        ArrayList<VehicleOption> list = new ArrayList<>();
        list.add(new VehicleOption("1", "وانت", "نیسان و مزدا", R.drawable.trucker1ton_1_2, true));
        list.add(new VehicleOption("2", "کامیونت 2 تا 3 تن", "مینی کامیون", R.drawable.trucker3ton_2_2, true));
        list.add(new VehicleOption("3", "کامیون 4 تا 5 تن", "خاور و 911", R.drawable.trucker5ton_3_2, true));
        list.add(new VehicleOption("4", "کامیون تا 10 تن", "تک", R.drawable.trucker10ton_4_2, true));
        list.add(new VehicleOption("5", "کامیون تا 15 تن", "جفت", R.drawable.trucker15ton_5_2, true));
        list.add(new VehicleOption("6", "کامیون تا 28 تن", "تریلی", R.drawable.trucker28ton_6_1, true));

        vehicleSpinner.setData(list);

        // After each vehicle change, the dialog's capacity row mirrors the title, with its clear
        // icon hidden for the reset title. The body-type options are then rebuilt for the new
        // size.
        vehicleSpinner.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().trim().equals("انتخاب")) {
                    getCapacityText(FreeGoodListFragment.this).setText("");
                    getCapacityImage(FreeGoodListFragment.this).setVisibility(View.INVISIBLE);
                } else {
                    getCapacityText(FreeGoodListFragment.this).setText(editable.toString());
                    getCapacityImage(FreeGoodListFragment.this).setVisibility(View.VISIBLE);
                }

                updateLoaderTypeOptions();
            }
        });

        // Clears the vehicle choice; the reset text lets the watcher above hide this icon and
        // rebuild the body-type options, which the reset title leaves empty.
        capacityImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getVehicleSpinner(FreeGoodListFragment.this).setTag("-1");
                getVehicleSpinner(FreeGoodListFragment.this).setText("انتخاب");
            }
        });

        // Reads every state from the local database. The same list fills the origin picker and, as
        // checkbox options keyed by state id, the destination picker.
        Cursor cursor = AppConfig.database.rawQuery("SELECT StateXID, StateName FROM State", null);
        while (cursor.moveToNext()) {
            states.add(new ItemInfo(cursor.getInt(0), cursor.getString(1)));
        }
        cursor.close();

        originSpinner.setItems(getActivity(), states, 2);

        ArrayList<VehicleOption> list2 = new ArrayList<>();
        for (int i = 0; i < states.size(); i++) {
            list2.add(new VehicleOption(String.valueOf(states.get(i).getId()), states.get(i).getName(),
                    "", R.drawable.ic_cheked, false));
        }
        cityCheckbox.setData(list2);

        cityCheckbox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Rebuilds selectedCityIds from the displayed names, matching each state name against
            // the comma-separated text with both sides trimmed. Ids come out in state-table order,
            // each at most once, whatever order the names were chosen in. Example: names of states
            // 7 and 3 give ["3","7"] when state 3 is read first.
            @Override
            public void afterTextChanged(Editable editable) {
                selectedCityIds.clear();
                String[] cityNames = getCityCheckbox(FreeGoodListFragment.this).getText().toString().split(",");
                for (int i = 0; i < states.size(); i++) {
                    for (String cityName : cityNames) {
                        if (states.get(i).getName().trim().equals(cityName.trim())) {
                            selectedCityIds.add(String.valueOf(states.get(i).getId()));
                            break;
                        }
                    }
                }

                // Mirrors the destination into the dialog row, falling back to the default prompt
                // and a hidden clear icon for the reset title.
                if (editable.toString().trim().equals("انتخاب")) {
                    destHint.setText("کجا؟");
                    getDestImage(FreeGoodListFragment.this).setVisibility(View.INVISIBLE);
                } else {
                    destHint.setText(editable.toString());
                    getDestImage(FreeGoodListFragment.this).setVisibility(View.VISIBLE);
                }
            }
        });

        destImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getCityCheckbox(FreeGoodListFragment.this).setTag("-1");
                getCityCheckbox(FreeGoodListFragment.this).setText("انتخاب");
            }
        });

        // Date choices: a "-1" entry, today, tomorrow, then the five following days labelled with
        // day name and date, eight rows in all. pd is advanced in place, so the nextDay calls must
        // stay in this order.
        JalaliDate pd = new JalaliDate();
        pd.setGregorianDate(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH) + 1, Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        dateItems.clear();
        dateItems.add(new ItemInfo("-1", "همه", 2));
        dateItems.add(new ItemInfo(pd.getDate(), "امروز ", 2));
        pd.nextDay();
        dateItems.add(new ItemInfo(pd.getDate(), "فردا ", 2));
        for (int i = 0; i < 5; i++) {
            pd.nextDay();
            dateItems.add(new ItemInfo(pd.getDate(), pd.getDayName() + " " + pd.getDate(), 2));
        }

        dateSpinner.setItems(getActivity(), dateItems, 2);

        // Capacity rows come from VehicleCapacity, using column 2 as the id and column 1 as the
        // label, after the "-1" entry.
        capacityItems.clear();
        capacityItems.add(new ItemInfo("-1", "همه", 2));
        Cursor cursor3 = AppConfig.database.rawQuery("SELECT * FROM VehicleCapacity", null);
        while (cursor3.moveToNext()) {
            capacityItems.add(new ItemInfo(cursor3.getString(2), cursor3.getString(1), 2));
        }
        cursor3.close();

        capacitySpinner.setItems(getActivity(), capacityItems, 2);

        // Loader rows are read from VehicleLoaderType with the same column layout as capacities.
        loaderItems.clear();
        loaderItems.add(new ItemInfo("-1", "همه", 2));
        Cursor cursor4 = AppConfig.database.rawQuery("SELECT * FROM VehicleLoaderType", null);
        while (cursor4.moveToNext()) {
            loaderItems.add(new ItemInfo(cursor4.getString(2), cursor4.getString(1), 2));
        }
        cursor4.close();
        loaderTypeSpinner.setItems(getActivity(), loaderItems, 2);


        // routeText, timeText and filterText all reopen the same dialog instance, so earlier
        // choices are still in place.
        routeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.show();
            }
        });

        timeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.show();
            }
        });

        // Submit resets the empty-state views and paging flags, restarts from page one with the
        // current choices, then closes the dialog, which fires the summary in the dismiss
        // listener.
        goFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                noDataView.setVisibility(View.GONE);
                noInternetView.setVisibility(View.GONE);
                goodsList.setVisibility(View.VISIBLE);
                canLoadMore = false;
                reloading = true;
                reloadGoods();
                dialog.dismiss();
            }
        });

        goodsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // load the next page once the end of the list comes into view
                if (canLoadMore && AppUtils.pageIndex != goods.size()) {
                    // Paging runs only while canLoadMore is set and goods.size() differs from the
                    // stored pageIndex. The next page is requested when the first visible position
                    // plus the child count reaches the item count, that is, when the last loaded
                    // row is on screen.
                    firstVisible = linearLayoutManager.getChildCount();
                    totalItems = linearLayoutManager.getItemCount();
                    visibleItems = linearLayoutManager.findFirstVisibleItemPosition();
                    // Example: with 50 items, the first visible at position 42 and 8 attached
                    // children, 42 + 8 = 50 triggers a load.
                    if (firstVisible + visibleItems >= totalItems) {
                        canLoadMore = false;
                        loadGoods();
                    }
                }
                // The back-to-top button appears once the third item or a later one is the first
                // visible.
                if (linearLayoutManager.findFirstVisibleItemPosition() >= 2) {
                    movetotop.show();
                } else {
                    movetotop.hide();
                }
                super.onScrolled(recyclerView, dx, dy);
            }
        });


        movetotop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goodsList.smoothScrollToPosition(0);
            }
        });


        // Pull-to-refresh takes the same reset path as submit but leaves the dialog closed; the
        // indicator stops on the next answer that is not stale.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                canLoadMore = false;
                reloading = true;
                noDataView.setVisibility(View.GONE);
                noInternetView.setVisibility(View.GONE);
                goodsList.setVisibility(View.VISIBLE);
                reloadGoods();
            }
        });

        // First load with the initial choices: today's date, origin -1, no destinations, and
        // vehicle and body codes from whatever the pickers hold.
        loadGoods();

        filterText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.show();
            }
        });

        // Builds the header summary when the dialog closes. It holds the optional cargo name, a
        // vehicle label chosen by tag, the first body type, the origin and the first destination,
        // with a trailing marker when several are chosen. A blank result gets the default search
        // caption instead.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                String finalText = "";
                if (cargoName != null && !cargoName.trim().equals("")) {
                    finalText = " بارگیری " + cargoName;
                }

                if (!getVehicleSpinner(FreeGoodListFragment.this).getText().toString().trim().equals("انتخاب")) {
                    String vehicleText = "";
                    if (getVehicleSpinner(FreeGoodListFragment.this).getTag() != null) {
                        String selectedItem = getVehicleSpinner(FreeGoodListFragment.this).getTag().toString();
                        switch (selectedItem) {
                            case "1":
                                vehicleText = "وانت و نیسان و مزدا ";
                                break;
                            case "2":
                                vehicleText = "کامیونت ";
                                break;
                            case "3":
                                vehicleText = "۹۱۱ و خاور ";
                                break;
                            case "4":
                                vehicleText = "تک ";
                                break;
                            case "5":
                                vehicleText = "جفت ";
                                break;
                            case "6":
                                vehicleText = "تریلی ";
                                break;
                        }
                    }

                    // When nothing precedes it, the vehicle label is prefixed with a dash;
                    // otherwise with a space. Example: with only tag "6" chosen, the text becomes
                    // a dash followed by that label.
                    if (finalText.trim().equals("")) {
                        finalText = finalText + "-" + vehicleText;
                    } else {
                        finalText = finalText + " " + vehicleText;
                    }
                }

                // Body types are appended directly after the vehicle text with no separator. Only
                // the first title is shown, followed by the ellipsis marker when there is more
                // than one.
                if (!getLoaderTypeSpinner(FreeGoodListFragment.this).getText().toString().trim().equals("انتخاب")
                    && !getLoaderTypeSpinner(FreeGoodListFragment.this).getText().toString().trim().equals("نوع بارگیر")) {
                    String[] items = getLoaderTypeSpinner(FreeGoodListFragment.this).getText().toString().split(",");
                    if (items.length > 1) {
                        finalText = finalText + items[0] + " و...";
                    } else {
                        finalText = finalText + items[0];
                    }
                }

                if (!originSpinner.getText().toString().trim().equals("انتخاب")) {
                    finalText = finalText + " از " + originSpinner.getText().toString();
                }

                if (!getCityCheckbox(FreeGoodListFragment.this).getText().toString().trim().equals("انتخاب")) {
                    String[] items = getCityCheckbox(FreeGoodListFragment.this).getText().toString().split(",");
                    if (items.length > 1) {
                        finalText = finalText + " به " + items[0] + " و...";
                    } else {
                        finalText = finalText + " به " + items[0];
                    }
                }

                if (finalText.trim().equals("")) {
                    getFilterText(FreeGoodListFragment.this).setText("جستجوی بار");
                } else {
                    getFilterText(FreeGoodListFragment.this).setText(finalText);
                }
            }
        });

        // Each row forwards its click to the picker it wraps, so tapping anywhere on the row opens
        // that picker.
        destLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getCityCheckbox(FreeGoodListFragment.this).performClick();
            }
        });

        originLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                originSpinner.performClick();
            }
        });

        capacityLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getVehicleSpinner(FreeGoodListFragment.this).performClick();
            }
        });

        loaderTypeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getLoaderTypeSpinner(FreeGoodListFragment.this).performClick();
            }
        });

        dateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dateSpinner.performClick();
            }
        });

        // Mirrors the body-type selection into the dialog row; both the reset title and the
        // body-type placeholder title count as no choice.
        loaderTypeCheckbox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!editable.toString().trim().equals("انتخاب") && !editable.toString().trim().equals("نوع بارگیر")) {
                    getLoaderTypeText(FreeGoodListFragment.this).setText(editable.toString());
                    getLoaderTypeImage(FreeGoodListFragment.this).setVisibility(View.VISIBLE);
                } else {
                    getLoaderTypeText(FreeGoodListFragment.this).setText("");
                    getLoaderTypeImage(FreeGoodListFragment.this).setVisibility(View.INVISIBLE);
                }
            }
        });

        loaderTypeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getLoaderTypeSpinner(FreeGoodListFragment.this).setTag("-1");
                getLoaderTypeSpinner(FreeGoodListFragment.this).setText("انتخاب");
            }
        });

        // Mirrors the origin into the dialog row, showing the default prompt and hiding the clear
        // icon for the reset title.
        originSpinner.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().trim().equals("انتخاب")) {
                    getSourceText(FreeGoodListFragment.this).setText("کجا؟");
                    getSourceImage(FreeGoodListFragment.this).setVisibility(View.INVISIBLE);
                } else {
                    getSourceText(FreeGoodListFragment.this).setText(editable.toString());
                    getSourceImage(FreeGoodListFragment.this).setVisibility(View.VISIBLE);
                }
            }
        });

        sourceImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                originSpinner.setTag("-1");
                originSpinner.setText("انتخاب");
            }
        });

        // Updates only the row text and clear icon; dateValue is never derived from this picker.
        dateSpinner.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().trim().equals("انتخاب")) {
                    getDateText(FreeGoodListFragment.this).setText("");
                    getTimeImage(FreeGoodListFragment.this).setVisibility(View.INVISIBLE);
                } else {
                    getDateText(FreeGoodListFragment.this).setText(editable.toString());
                    getTimeImage(FreeGoodListFragment.this).setVisibility(View.VISIBLE);
                }
            }
        });

        // Clearing the date row resets the picker only; dateValue keeps its last value.
        timeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dateSpinner.setTag("-1");
                dateSpinner.setText("انتخاب");
            }
        });

        return root;
    }

    /**
     * Header label that reopens the dialog; it is declared here but assigned at the top of
     * onCreateView like the other views.
     */
    private TextView routeText;

    /**
     * onDestroy, onPause and onResume each reset the shared AppUtils.lastPosition to -1, as
     * reloadGoods does; the next first answer of a load sets it again.
     */
    @Override
    public void onDestroy() {
        AppUtils.lastPosition = -1;
        super.onDestroy();
    }

    @Override
    public void onPause() {
        AppUtils.lastPosition = -1;
        super.onPause();
    }

    @Override
    public void onResume() {
        AppUtils.lastPosition = -1;
        super.onResume();
    }

    /**
     * These static accessors take a fragment and return or set one of its fields; the listeners in
     * onCreateView reach the dialog views through them.
     */
    static String getCargoName(FreeGoodListFragment freeGoodListFragment) {
        return freeGoodListFragment.cargoName;
    }

    static ImageView getCapacityImage(FreeGoodListFragment freeGoodListFragment) {
        return freeGoodListFragment.capacityImage;
    }

    static ImageView getDestImage(FreeGoodListFragment freeGoodListFragment) {
        return freeGoodListFragment.destImage;
    }

    static ImageView getLoaderTypeImage(FreeGoodListFragment freeGoodListFragment) {
        return freeGoodListFragment.loaderTypeImage;
    }

    static ImageView getSourceImage(FreeGoodListFragment freeGoodListFragment) {
        return freeGoodListFragment.sourceImage;
    }

    static ImageView getTimeImage(FreeGoodListFragment freeGoodListFragment) {
        return freeGoodListFragment.timeImage;
    }

    static View getNoDataView(FreeGoodListFragment freeGoodListFragment) {
        return freeGoodListFragment.noDataView;
    }

    static View getNoInternetView(FreeGoodListFragment freeGoodListFragment) {
        return freeGoodListFragment.noInternetView;
    }

    static RadioButton getExportRadio(FreeGoodListFragment freeGoodListFragment) {
        return freeGoodListFragment.exportRadio;
    }

    static RadioButton getImportationRadio(FreeGoodListFragment freeGoodListFragment) {
        return freeGoodListFragment.importRadio;
    }

    static SearchableSpinnerCityCheckbox getCityCheckbox(FreeGoodListFragment freeGoodListFragment) {
        return freeGoodListFragment.cityCheckbox;
    }

    static SearchableSpinnerIconsVehicle getVehicleSpinner(FreeGoodListFragment freeGoodListFragment) {
        return freeGoodListFragment.vehicleSpinner;
    }

    static SearchableSpinnerCheckbox getLoaderTypeSpinner(FreeGoodListFragment freeGoodListFragment) {
        return freeGoodListFragment.loaderTypeCheckbox;
    }

    static SwipeRefreshLayout getRefreshLayout(FreeGoodListFragment freeGoodListFragment) {
        return freeGoodListFragment.refreshLayout;
    }

    static TextView getCapacityText(FreeGoodListFragment freeGoodListFragment) {
        return freeGoodListFragment.capacityText;
    }

    static TextView getDateText(FreeGoodListFragment freeGoodListFragment) {
        return freeGoodListFragment.dateText;
    }

    static TextView getFilterText(FreeGoodListFragment freeGoodListFragment) {
        return freeGoodListFragment.filterText;
    }

    static TextView getLoaderTypeText(FreeGoodListFragment freeGoodListFragment) {
        return freeGoodListFragment.loaderTypeText;
    }

    static TextView getSourceText(FreeGoodListFragment freeGoodListFragment) {
        return freeGoodListFragment.sourceText;
    }

    static TextView getTimeText(FreeGoodListFragment freeGoodListFragment) {
        return freeGoodListFragment.timeText;
    }

    /**
     * Replaces the date sent by the next request without reloading.
     */
    static void setDateValue(FreeGoodListFragment freeGoodListFragment, String str) {
        freeGoodListFragment.dateValue = str;
    }

    /**
     * Restarts from page one like refresh does, but without first clearing canLoadMore or
     * resetting the empty-state views.
     */
    static void reloadFirstPage(FreeGoodListFragment freeGoodListFragment) {
        freeGoodListFragment.reloadGoods();
    }

    /**
     * Rebuilds the body-type options from the vehicle picker's current title.
     */
    static void rebuildVehicleOptions(FreeGoodListFragment freeGoodListFragment) {
        freeGoodListFragment.updateLoaderTypeOptions();
    }
}
