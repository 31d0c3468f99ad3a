/*
 * Shows a paged list of free goods fetched from a remote API and lets the user narrow that list
 * through a full-screen filter dialog. onCreateView inflates the list and builds the dialog. It
 * fills the dialog's pickers from local database tables and fixed option lists, wires the
 * listeners, and starts the first fetch. The filter state lives in the dialog widgets' text and
 * tags. fetchGoods reads those widgets, converts the Persian labels into the server's keys, and
 * appends each returned page to goods. restartLoading empties the list, resets paging and bumps
 * loadGeneration so that replies to earlier requests are dropped. Closing the dialog rebuilds a
 * one-line filter summary, and the bookmark button saves the current filter as JSON in
 * preferences.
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
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.MaterialToolbar;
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

public class FreeGoodsFragment extends Fragment {

    /**
     * Its text is either a placeholder label or a comma-separated list of the selected loader-type
     * labels. updateLoaderTypes replaces its options whenever the capacity text changes. The
     * bookmark, dismiss and fetch code all split this text on commas.
     */
    private SearchableSpinnerCheckbox loaderTypeCheckbox;
    TextView minWeightText;
    TextView maxWeightText;
    TextView goodsNameText;
    private TextView filterText;
    /**
     * Its text is a comma-separated list of chosen city names, or the "انتخاب" placeholder. The
     * text watcher set up in onCreateView turns that text back into selectedCityIds and
     * selectedCityNames.
     */
    private SearchableSpinnerCityCheckbox destinationSpinner;
    /**
     * The tag holds the chosen capacity id, "1" to "6", or "-1" after the clear icon is pressed.
     * It may also be null before any choice. The text holds the capacity title that
     * updateLoaderTypes and the summary match against.
     */
    private SearchableSpinnerIconsVehicle capacityVehicleSpinner;
    View rootView;
    private TextView routeText;
    private TextView timeText;
    private Button clearFilterButton;
    private Button oldFilterButton;
    private TextView sourceText;
    private RadioButton nowRadio;
    private RadioButton tomorrowRadio;
    private RadioButton otherRadio;
    private TextView sourceTitleText;
    private ConstraintLayout originLayout;
    private ConstraintLayout destinationLayout;
    private ConstraintLayout capacityLayout;
    private ConstraintLayout loaderTypeLayout;
    private ConstraintLayout dateLayout;
    /**
     * The tag is the selected state id, or -1 (an Integer at first, later the String "-1") when
     * nothing is chosen. fetchGoods sends both the tag and the shown text.
     */
    CustomSpinner originSpinner;
    CustomSpinner loadingDateSpinner;
    CustomSpinner capacityCustomSpinner;
    CustomSpinner loaderTypeIdSpinner;
    TextView tonWeightText;
    TextView tonMinWeightText;
    private TextView dateText;
    private TextView loaderTypeText;
    private TextView capacityText;
    private ImageView capacityImage;
    private ImageView destinationImage;
    private ImageView loaderTypeImage;
    private ImageView sourceImage;
    private ImageView timeImage;
    /**
     * Holds the text of the last checked date radio button. The dismiss listener prefixes it to
     * the filter summary. It starts as nowRadio's text, because filterDate also starts as today.
     */
    private String radioLabel;
    private View noInternetView;
    private View noDataView;
    VehicleInfo2 config;
    CityRepository configProvider = new CityRepository();
    private SwipeRefreshLayout refreshLayout;

    private ImageView addFavoriteImage;


    /**
     * Builds the list screen and the filter dialog, then starts the first request. Listeners are
     * created before some of the fields they read are assigned. This works only because they read
     * those fields when fired, after this method has returned.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to container, since a Fragment must return an unattached view
        // for the framework to add.
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_freegoodlistview, container, false);

        routeText = (TextView) rootView.findViewById(R.id.txv_route);
        filterText = (TextView) rootView.findViewById(R.id.txv_filter);
        // filterText serves as one of the three dialog openers and also shows the summary the
        // dismiss listener writes.
        filterText.setVisibility(View.VISIBLE);
        timeText = (TextView) rootView.findViewById(R.id.txv_time);
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.layoutSwipeRefreshFreeGood);
        freeGoodsList = (RecyclerView) rootView.findViewById(R.id.rvFreegoods);
        noDataView = rootView.findViewById(R.id.lyNoData);
        noInternetView = rootView.findViewById(R.id.lyNoInternet);
        // Local list captured by the destination text watcher below. It is filled from the State
        // table further down, so the watcher matches typed names against the same entries the
        // pickers show.
        ArrayList<ItemInfo> citiesList = new ArrayList<>();
        // The adapter is built over goods. fetchGoods and restartLoading change goods and then
        // call notifyDataSetChanged, so no new adapter is ever set.
        adapter = new GoodsAdapter3(getActivity(), goods, false);
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        // Declares that item changes never resize the RecyclerView itself, which lets it skip a
        // full layout pass when pages are appended.
        freeGoodsList.setHasFixedSize(true);
        freeGoodsList.setLayoutManager(layoutManager);
        freeGoodsList.setAdapter(adapter);
        FloatingActionButton moveToTop = (FloatingActionButton) rootView.findViewById(R.id.MoveToTop);
        config = configProvider.getVehicle();
        // A single dialog is built per view creation and reused by each opener. Its widgets keep
        // their values between openings, and those values are the live filter state.
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_filterfreegood);
        // The window is stretched to full screen and given a transparent background, so the
        // layout's own background and corners show instead of the default dialog frame.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        clearFilterButton = (Button) dialog.findViewById(R.id.btnClearFilter);
        nowRadio = (RadioButton) dialog.findViewById(R.id.radio_now);
        tomorrowRadio = (RadioButton) dialog.findViewById(R.id.radio_tomorrow);
        otherRadio = (RadioButton) dialog.findViewById(R.id.radio_other);
        loaderTypeCheckbox = (SearchableSpinnerCheckbox) dialog.findViewById(R.id.spinner_vehicle_loader_type);
        capacityVehicleSpinner = (SearchableSpinnerIconsVehicle) dialog.findViewById(R.id.spinner_vehicle_capacity);
        originLayout = (ConstraintLayout) dialog.findViewById(R.id.constraint_origin);
        loaderTypeLayout = (ConstraintLayout) dialog.findViewById(R.id.constraint_loaderType);
        destinationLayout = (ConstraintLayout) dialog.findViewById(R.id.constraint_des);
        capacityLayout = (ConstraintLayout) dialog.findViewById(R.id.constraint_capacity);
        dateLayout = (ConstraintLayout) dialog.findViewById(R.id.constraint_date);
        destinationSpinner = (SearchableSpinnerCityCheckbox) dialog.findViewById(R.id.spinner_des);
        sourceTitleText = (TextView) dialog.findViewById(R.id.txv_title_source);
        sourceText = (TextView) dialog.findViewById(R.id.txv_source);
        tonWeightText = (TextView) dialog.findViewById(R.id.ton_weight);
        tonMinWeightText = (TextView) dialog.findViewById(R.id.ton_min_weight);
        dateText = (TextView) dialog.findViewById(R.id.txv_date);
        loaderTypeText = (TextView) dialog.findViewById(R.id.txv_loaderType);
        capacityText = (TextView) dialog.findViewById(R.id.txv_capacity);
        capacityImage = (ImageView) dialog.findViewById(R.id.img_capacity);
        destinationImage = (ImageView) dialog.findViewById(R.id.img_des);
        loaderTypeImage = (ImageView) dialog.findViewById(R.id.img_loader_type);
        timeImage = (ImageView) dialog.findViewById(R.id.img_time);
        sourceImage = (ImageView) dialog.findViewById(R.id.img_source);
        oldFilterButton = (Button) dialog.findViewById(R.id.btn_old_filter);
        addFavoriteImage=(ImageView) dialog.findViewById(R.id.btn_add_favorite);

        // The toolbar's back arrow only dismisses. That still runs the dismiss listener, which
        // rewrites the summary, but the list is reloaded only by the submit button.
        MaterialToolbar toolbar = dialog.findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Calendar.MONTH is zero-based, so 1 is added before the Gregorian date is converted. A
        // January date is passed as month 1, not 0.
        JalaliDate j = new JalaliDate();
        j.setGregorianDate(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH) + 1,
                Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        // The default filterDate is today's Jalali date string, matching nowRadio's label held in
        // radioLabel just below.
        filterDate = j.getDate();
        radioLabel = nowRadio.getText().toString();
        // Each of the three radio listeners acts only on the checked event. The unchecked event of
        // the button being left is ignored, so each change is applied once. The checked button
        // gets the filled background and white text, and the other two are reset to the outline
        // style.
        nowRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    radioLabel = getNowRadio(FreeGoodsFragment.this).getText().toString();
                    JalaliDate j = new JalaliDate();
                    j.setGregorianDate(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH) + 1,
                            Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
                    filterDate = j.getDate();
                    getNowRadio(FreeGoodsFragment.this).setBackgroundResource(R.drawable.bg_radiobutton);
                    getNowRadio(FreeGoodsFragment.this).setTextColor(getResources().getColor(R.color.white));
                    getTomorrowRadio(FreeGoodsFragment.this).setBackgroundResource(R.drawable.bg_radiobutton_not_selected);
                    getTomorrowRadio(FreeGoodsFragment.this).setTextColor(getResources().getColor(R.color.btn_primary));
                    getOtherRadio(FreeGoodsFragment.this).setBackgroundResource(R.drawable.bg_radiobutton_not_selected);
                    getOtherRadio(FreeGoodsFragment.this).setTextColor(getResources().getColor(R.color.btn_primary));

                }
            }
        });
        tomorrowRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    radioLabel = getTomorrowRadio(FreeGoodsFragment.this).getText().toString();

                    JalaliDate j = new JalaliDate();
                    j.setGregorianDate(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH) + 1,
                            Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
                    // The date built for today is moved forward one day, so filterDate becomes
                    // tomorrow's Jalali date string.
                    j.nextDay();
                    filterDate = j.getDate();
                    getTomorrowRadio(FreeGoodsFragment.this).setBackgroundResource(R.drawable.bg_radiobutton);
                    getTomorrowRadio(FreeGoodsFragment.this).setTextColor(getResources().getColor(R.color.white));
                    getNowRadio(FreeGoodsFragment.this).setBackgroundResource(R.drawable.bg_radiobutton_not_selected);
                    getNowRadio(FreeGoodsFragment.this).setTextColor(getResources().getColor(R.color.btn_primary));
                    getOtherRadio(FreeGoodsFragment.this).setBackgroundResource(R.drawable.bg_radiobutton_not_selected);
                    getOtherRadio(FreeGoodsFragment.this).setTextColor(getResources().getColor(R.color.btn_primary));
                }
            }
        });
        otherRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // The "other" choice sends the literal "0" as the date value instead of a
                    // computed date string.
                    filterDate = "0";

                    radioLabel = getOtherRadio(FreeGoodsFragment.this).getText().toString();
                    getOtherRadio(FreeGoodsFragment.this).setBackgroundResource(R.drawable.bg_radiobutton);
                    getOtherRadio(FreeGoodsFragment.this).setTextColor(getResources().getColor(R.color.white));
                    getTomorrowRadio(FreeGoodsFragment.this).setBackgroundResource(R.drawable.bg_radiobutton_not_selected);
                    getTomorrowRadio(FreeGoodsFragment.this).setTextColor(getResources().getColor(R.color.btn_primary));
                    getNowRadio(FreeGoodsFragment.this).setBackgroundResource(R.drawable.bg_radiobutton_not_selected);
                    getNowRadio(FreeGoodsFragment.this).setTextColor(getResources().getColor(R.color.btn_primary));
                }
            }
        });
        // Builds a RecordBean from the current dialog state and appends it to the stored bookmark
        // list. Fields still showing a placeholder are left unset, so a later restore skips them.
        addFavoriteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RecordBean record = new RecordBean();


                // The origin is saved only when a real id is tagged. The initial Integer -1 and
                // the cleared String "-1" both print as "-1" and are skipped.
                if (originSpinner.getTag() != null && !originSpinner.getTag().toString().equals("")
                        && !originSpinner.getTag().toString().equals("-1")) {
                    record.setOriginName(originSpinner.getText().toString());
                    record.setOriginId(originSpinner.getTag().toString());
                }
                // The destination ids come from the list the destination watcher keeps in step
                // with the spinner text. The names are saved exactly as displayed.
                if (selectedCityIds != null && selectedCityIds.size() > 0) {
                    record.setDestinationNames(getDestinationSpinner(FreeGoodsFragment.this).getText().toString());
                    record.setDestinationIds(selectedCityIds);
                }
                // "وزن" is the weight placeholder set by the clear button and by the minus buttons
                // at zero, so it is treated as no value.
                if (!minWeightText.getText().toString().equals("") &&
                        !minWeightText.getText().toString().equals("وزن")) {
                    record.setMinWeight(minWeightText.getText().toString());
                }
                if (!maxWeightText.getText().toString().equals("") &&
                        !maxWeightText.getText().toString().equals("وزن")) {
                    record.setMaxWeight(maxWeightText.getText().toString());
                }
                // The loading time is copied from timeText with no placeholder check, so it is
                // always set.
                record.setLoadingTime(getTimeText(FreeGoodsFragment.this).getText().toString());
                //capacity
                if (!getCapacitySpinner(FreeGoodsFragment.this).getText().toString().equals("ظرفیت") && !getCapacitySpinner(FreeGoodsFragment.this).getText().toString().equals("انتخاب")) {
                    record.setCapacity(getCapacitySpinner(FreeGoodsFragment.this).getText().toString());
                }
                //loaderType
                if (!getLoaderTypeCheckbox(FreeGoodsFragment.this).getText().toString().equals("بارگیر") && !getLoaderTypeCheckbox(FreeGoodsFragment.this).getText().toString().equals("نوع بارگیر") &&
                        !getLoaderTypeCheckbox(FreeGoodsFragment.this).getText().toString().equals("انتخاب")) {
                    record.setLoaderType(getLoaderTypeCheckbox(FreeGoodsFragment.this).getText().toString());
                }

                // Each comma-separated label sets its matching flag to "1". Labels not listed here
                // set nothing. Both spellings of the refrigerated label map to the same flag. The
                // combined box/side label sets two flags, OtaghDar and BaghalDar. For example, the
                // text "کفی,کمپرسی" sets Kafi and Compressi.
                String[] textArray = getLoaderTypeCheckbox(FreeGoodsFragment.this).getText().toString().split(",");
                for (String text : textArray) {
                    switch (text) {
                        case "مزدا وانت":
                            record.setMazdaVanet("1");
                            break;

                        case "بغل دار":
                            record.setBaghalDar("1");
                            break;

                        case "نیسان وانت":
                            record.setNissanVanet("1");
                            break;

                        case "یخچال دار":
                        case "یخچالدار":
                            record.setYakhchalDar("1");
                            break;

                        case "مزدا کفی":
                            record.setMazdaKafi("1");
                            break;

                        case "موتورسیکلت بر":
                            record.setMotorSikletBar("1");
                            break;

                        case "بوژی":
                            record.setBuzhi("1");
                            break;

                        case "کمپرسی":
                            record.setCompressi("1");
                            break;

                        case "سواری کش":
                            record.setSavariKesh("1");
                            break;

                        case "پیکان/پراید/آریسان":
                            record.setPeykanPrideArisan("1");
                            break;

                        case "مسقف چادری":
                            record.setMosaghafChadori("1");
                            break;

                        case "بونکر":
                            record.setBonker("1");
                            break;

                        case "تانکر":
                            record.setTunker("1");
                            break;

                        case "مسقف فلزی":
                            record.setMosaghafFelezi("1");
                            break;

                        case "اتاقدار/ بغلدار":
                            record.setOtaghDar("1");
                            record.setBaghalDar("1");
                            break;

                        case "کفی کشویی":
                            record.setKafiKeshoee("1");
                            break;

                        case "جامبو":
                            record.setJambo("1");
                            break;

                        case "نیسان یخچالی":
                            record.setNissanYakhchali("1");
                            break;

                        case "کفی":
                            record.setKafi("1");
                            break;

                        case "کمرشکن":
                            record.setKamarShekan("1");
                            break;

                        case "پیکان کفی":
                            record.setPeykanKafi("1");
                            break;

                        default:
                            break;
                    }
                }


                // The capacity tag becomes size-class flags. Tag "3" sets two flags at once, and
                // tag "-1" or any unknown tag sets none.
                if (getCapacitySpinner(FreeGoodsFragment.this).getTag() != null) {
                    String typeId = getCapacitySpinner(FreeGoodsFragment.this).getTag().toString();
                    switch (typeId) {
                        case "1": //VANET
                            record.setVanet("1");
                            break;

                        case "2":   //KAMIONET
                            record.setKamyoonet("1");
                            break;

                        case "3":   //NOHSAD 911 / KHAVAR

                            record.setNohsadoYazdah("1");
                            record.setKhavar("1");
                            break;

                        case "4":   //TAK
                            record.setTak("1");
                            break;
                        case "5":   //JOFT
                            record.setJoft("1");
                            break;

                        case "6":   //TEREILY
                            record.setTereily("1");
                            break;

                        default:
                            break;
                    }
                }
                // Bookmarks are kept as one preferences string, with each new JSON record appended
                // after a "//" separator. A stored value "{A}" becomes "{A}//{B}" after a second
                // save.
                String json = new Gson().toJson(record);
                if (AppPreferences.getInstance().contains("filterFreeGoods")) {
                    String oldJson = AppPreferences.getInstance().getString("filterFreeGoods", "");
                    String newJson = oldJson + "//" + json;
                    AppPreferences.getInstance().putString("filterFreeGoods", newJson);
                } else {
                    AppPreferences.getInstance().putString("filterFreeGoods", json);
                }

                // Confirms the save to the user. The record is already written to preferences at
                // this point.
                new MessageDialog(getContext(), "موفقیت آمیز", "فیلتر شما با موفقیت به لیست جست و جو های نشان گذاری شده اضافه گردید.").show();
            }
        });
        // Clearing works by clicking each field's clear icon, so each field resets through the
        // same handler a user tap would use. The capacity clear sets its text to "انتخاب", and its
        // watcher's updateLoaderTypes then finds no matching case and empties the loader choices.
        // After that the loader type itself is cleared.
        clearFilterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDestinationImage(FreeGoodsFragment.this).performClick();
                getCapacityImage(FreeGoodsFragment.this).performClick();
                getSourceImage(FreeGoodsFragment.this).performClick();
                getTimeImage(FreeGoodsFragment.this).performClick();
                getLoaderTypeImage(FreeGoodsFragment.this).performClick();
                // Both weights go back to the "وزن" placeholder, and their ton labels are hidden
                // and emptied, matching what the minus buttons do at zero.
                minWeightText.setText("وزن");
                tonMinWeightText.setVisibility(View.GONE);

                tonMinWeightText.setText("");

                maxWeightText.setText("وزن");
                tonWeightText.setVisibility(View.GONE);

                tonWeightText.setText("");
            }
        });
        // Opens the saved-filter list. Only non-empty fields of the chosen record overwrite the
        // dialog, so fields the record lacks keep their current values.
        oldFilterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                HistoryFilterDialog historyFilterDialog = new HistoryFilterDialog(getContext(), new FilterClickListener() {
                    @Override
                    public void onFilterSelected(RecordBean record) {
                        if (record != null) {
                            if (record.getOriginName() != null && !record.getOriginName().trim().equals("")) {
                                // Setting the origin text fires the origin watcher, which updates
                                // the source label and shows its clear icon.
                                originSpinner.setText(record.getOriginName());
                            }

                            if (record.getOriginId() != null && !record.getOriginId().trim().equals("")) {
                                originSpinner.setTag(record.getOriginId());
                            }
                            if (record.getDestinationNames() != null && !record.getDestinationNames().trim().equals("")) {
                                // This setText fires the destination watcher. The watcher rebuilds
                                // selectedCityIds from these names, and the stored ids may then
                                // replace that list further down.
                                getDestinationSpinner(FreeGoodsFragment.this).setText(record.getDestinationNames());

                            }
                            if (record.getMaxWeight() != null && !record.getMaxWeight().trim().equals("")) {
                                maxWeightText.setText(record.getMaxWeight());

                            }
                            if (record.getMinWeight() != null && !record.getMinWeight().trim().equals("")) {
                                minWeightText.setText(record.getMinWeight());

                            }
                            if (record.getCapacity() != null && !record.getCapacity().trim().equals("")) {
                                // The capacity tag is restored from the title so that fetchGoods
                                // and the loader-type gate see a capacity. An unknown title
                                // returns null and leaves the previous tag.
                                String capacityId = capacityIdForTitle(record.getCapacity().trim());
                                if (capacityId != null) {
                                    getCapacitySpinner(FreeGoodsFragment.this).setTag(capacityId);
                                }
                                // Setting the capacity text fires its watcher, and
                                // updateLoaderTypes then reloads the loader choices for the
                                // restored capacity.
                                getCapacitySpinner(FreeGoodsFragment.this).setText(record.getCapacity());

                            }
                            if (record.getLoaderType() != null && !record.getLoaderType().trim().equals("")) {
                                getLoaderTypeCheckbox(FreeGoodsFragment.this).setText(record.getLoaderType());
                            }
                            if (record.getDestinationIds() != null && record.getDestinationIds().size() > 0) {
                                // This runs after the destination setText above, so stored ids
                                // override those rebuilt from names. selectedCityIds now refers to
                                // the record's own list, and the watcher's later clear() calls act
                                // on that list.
                                selectedCityIds = record.getDestinationIds();
                            }

                        }
                    }
                });
                historyFilterDialog.show();
            }
        });

        // These views are looked up after the listeners that use them were created. The listeners
        // dereference them only when fired, by which time they are set.
        originSpinner = (CustomSpinner) dialog.findViewById(R.id.csOrigin);
        loadingDateSpinner = (CustomSpinner) dialog.findViewById(R.id.csLoadingDate);
        loaderTypeIdSpinner = (CustomSpinner) dialog.findViewById(R.id.csLoaderTypeID);
        capacityCustomSpinner = (CustomSpinner) dialog.findViewById(R.id.csCapacity);
        goodsNameText = (TextView) dialog.findViewById(R.id.txtGoodsName);
        maxWeightText = (TextView) dialog.findViewById(R.id.txtMaxWeight);
        minWeightText = (TextView) dialog.findViewById(R.id.txtMinWeight);
        LinearLayout minusButton = (LinearLayout) dialog.findViewById(R.id.lil_minus);
        LinearLayout minusMinWeightButton = (LinearLayout) dialog.findViewById(R.id.lil_minus_min_weight);
        LinearLayout plusButton = (LinearLayout) dialog.findViewById(R.id.lil_plus);
        LinearLayout plusMinWeightButton = (LinearLayout) dialog.findViewById(R.id.lil_plus_min_weight);
        Button submitButton = (Button) dialog.findViewById(R.id.btnAllGoodsFilterSubmit);
        TextView destinationText = (TextView) dialog.findViewById(R.id.txv_des);
        // Each custom spinner starts with tag -1 and the "انتخاب" title. Other code treats the
        // text "انتخاب" as no selection and the tag "-1" as no id.
        originSpinner.setTag(-1);
        originSpinner.setTitle("انتخاب");
        loadingDateSpinner.setTag(-1);
        loadingDateSpinner.setTitle("انتخاب");
        capacityCustomSpinner.setTag(-1);
        capacityCustomSpinner.setTitle("انتخاب");
        loaderTypeIdSpinner.setTag(-1);
        loaderTypeIdSpinner.setTitle("انتخاب");

        // There are six capacity classes with ids "1" to "6". The ids must match
        // capacityIdForTitle and the tag switches in the bookmark, dismiss and fetch code. The
        // titles must match the case labels in updateLoaderTypes.
        ArrayList<VehicleOption> options = new ArrayList<>();
        options.add(new VehicleOption("1", "وانت", "نیسان و مزدا", R.drawable.trucker1ton_1_2, true));
        options.add(new VehicleOption("2", "کامیونت 2 تا 3 تن", "مینی کامیون", R.drawable.trucker3ton_2_2, true));
        options.add(new VehicleOption("3", "کامیون 4 تا 5 تن", "خاور و 911", R.drawable.trucker5ton_3_2, true));
        options.add(new VehicleOption("4", "کامیون تا 10 تن", "تک", R.drawable.trucker10ton_4_2, true));
        options.add(new VehicleOption("5", "کامیون تا 15 تن", "جفت", R.drawable.trucker15ton_5_2, true));
        options.add(new VehicleOption("6", "کامیون تا 28 تن", "تریلی", R.drawable.trucker28ton_6_1, true));
        capacityVehicleSpinner.setData(options);
        capacityVehicleSpinner.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The placeholder text blanks the capacity label and hides its clear icon. Any
                // other text is copied to the label.
                if (s.toString().trim().equals("انتخاب")) {
                    getCapacityText(FreeGoodsFragment.this).setText("");
                    getCapacityImage(FreeGoodsFragment.this).setVisibility(View.INVISIBLE);

                } else {
                    getCapacityText(FreeGoodsFragment.this).setText(s.toString());
                    getCapacityImage(FreeGoodsFragment.this).setVisibility(View.VISIBLE);
                }
                // Runs on every capacity change, including clearing, so the loader-type choices
                // always follow the current capacity title.
                updateLoaderTypes();
            }
        });
        capacityImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is reset as well as the text, because the loader-type gate and
                // fetchGoods read the tag, not the text.
                getCapacitySpinner(FreeGoodsFragment.this).setTag("-1");
                getCapacitySpinner(FreeGoodsFragment.this).setText("انتخاب");
            }
        });

        // Column 0 is read as the integer id and column 1 as the name. The cursor is closed once
        // all rows are read, and the rows feed both the origin and destination pickers.
        String query = "SELECT StateXID, StateName FROM State";
        Cursor cursor = AppConfig.database.rawQuery(query, null);
        while (cursor.moveToNext()) {
            citiesList.add(new ItemInfo(cursor.getInt(0), cursor.getString(1)));
        }
        cursor.close();
        originSpinner.setItems(getActivity(), citiesList, 2);
        ArrayList<VehicleOption> citiesV = new ArrayList<>();
        for (int i = 0; i < citiesList.size(); i++) {
            // Destination options carry the state id as a string and start unselected.
            citiesV.add(new VehicleOption(String.valueOf(citiesList.get(i).getId()), citiesList.get(i).getName(), "", R.drawable.ic_cheked, false));
        }
        destinationSpinner.setData(citiesV);
        destinationSpinner.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both lists are rebuilt from scratch on each text change. The outer loop runs
                // over citiesList and stops at the first name match, so each city is added at most
                // once, in citiesList order. With citiesList [A, B], the text "B,A" yields the ids
                // of A then B.
                selectedCityIds.clear();
                selectedCityNames.clear();
                String[] textArray = getDestinationSpinner(FreeGoodsFragment.this).getText().toString().split(",");
                for (int i = 0; i < citiesList.size(); i++) {
                    for (String text : textArray) {
                        if (citiesList.get(i).getName().trim().equals(text.trim())) {
                            selectedCityIds.add(String.valueOf(citiesList.get(i).getId()));
                            selectedCityNames.add(citiesList.get(i).getName());
                            break;
                        }
                    }
                }

                // The placeholder text restores the default destination label and hides the clear
                // icon. Any other text is shown as is.
                if (s.toString().trim().equals("انتخاب")) {
                    destinationText.setText("کجا؟");
                    getDestinationImage(FreeGoodsFragment.this).setVisibility(View.INVISIBLE);
                } else {
                    destinationText.setText(s.toString());
                    getDestinationImage(FreeGoodsFragment.this).setVisibility(View.VISIBLE);

                }
            }
        });
        destinationImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only text and tag are reset here. The text change fires the watcher above, which
                // empties selectedCityIds and selectedCityNames because "انتخاب" matches no city.
                getDestinationSpinner(FreeGoodsFragment.this).setTag("-1");
                getDestinationSpinner(FreeGoodsFragment.this).setText("انتخاب");
            }
        });
        JalaliDate day = new JalaliDate();
        day.setGregorianDate(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH) + 1,
                Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        // Eight date options are built: "-1" for all, today, tomorrow, then five more days
        // labelled with weekday and date. Each entry's id is its Jalali date string.
        dateOptions.clear();
        dateOptions.add(new ItemInfo("-1", "همه", 2));
        dateOptions.add(new ItemInfo(day.getDate(), "امروز ", 2));
        day.nextDay();
        dateOptions.add(new ItemInfo(day.getDate(), "فردا ", 2));
        for (int i = 0; i < 5; i++) {
            day.nextDay();
            dateOptions.add(new ItemInfo(day.getDate(), day.getDayName() + " " + day.getDate(), 2));
        }
        loadingDateSpinner.setItems(getActivity(), dateOptions, 2);
        capacityOptions.clear();
        capacityOptions.add(new ItemInfo("-1", "همه", 2));
        // With SELECT *, column 2 is taken as the option id and column 1 as its title, so these
        // indices depend on the table's column order. The "-1" entry added first stands for all.
        String query2 = "SELECT * FROM VehicleCapacity";
        Cursor cursor2 = AppConfig.database.rawQuery(query2, null);
        while (cursor2.moveToNext()) {
            capacityOptions.add(new ItemInfo(cursor2.getString(2), cursor2.getString(1), 2));
        }
        cursor2.close();
        capacityCustomSpinner.setItems(getActivity(), capacityOptions, 2);
        loaderTypeOptions.clear();
        loaderTypeOptions.add(new ItemInfo("-1", "همه", 2));
        String query3 = "SELECT * FROM VehicleLoaderType";
        Cursor cursor3 = AppConfig.database.rawQuery(query3, null);
        while (cursor3.moveToNext()) {
            loaderTypeOptions.add(new ItemInfo(cursor3.getString(2), cursor3.getString(1), 2));
        }
        cursor3.close();
        loaderTypeIdSpinner.setItems(getActivity(), loaderTypeOptions, 2);
        // The route label, the time label and the filter label each open the same dialog.
        routeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.show();
            }
        });
        timeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.show();
            }
        });
        // Submitting hides both empty-state views, shows the list, stops scroll paging until the
        // new first page arrives, and reloads from page 1 with the current filter.
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getNoDataView(FreeGoodsFragment.this).setVisibility(View.GONE);
                getNoInternetView(FreeGoodsFragment.this).setVisibility(View.GONE);
                freeGoodsList.setVisibility(View.VISIBLE);
                canLoadMore = false;
                refreshPending = true;
                restartLoading();
                dialog.dismiss();
            }
        });
        // The maximum weight steps down by one ton. Input is turned into ASCII digits before
        // parsing. At 1 it drops to 0, which is not above 0, so the text returns to "وزن" and the
        // ton label is hidden.
        minusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (maxWeightText.getText().toString().trim().length() > 0
                        && !maxWeightText.getText().toString().trim().equals("وزن")) {
                    Long c = Long.valueOf(AppUtils.digitsOnly(AppUtils.toEnglishDigits(
                            maxWeightText.getText().toString()))) - 1;
                    if (c > 0) {
                        maxWeightText.setText(String.valueOf(c));
                        tonWeightText.setVisibility(View.VISIBLE);
                    } else {
                        maxWeightText.setText("وزن");
                        tonWeightText.setVisibility(View.GONE);
                    }
                } else {
                    tonWeightText.setVisibility(View.GONE);
                }
            }
        });
        // The same step-down is applied to the minimum weight. A value of 1 becomes the
        // placeholder rather than 0.
        minusMinWeightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (minWeightText.getText().toString().trim().length() > 0
                        && !minWeightText.getText().toString().trim().equals("وزن")) {
                    Long c = Long.parseLong(AppUtils.digitsOnly(AppUtils.toEnglishDigits(
                            minWeightText.getText().toString()))) - 1;
                    if (c > 0) {
                        minWeightText.setText(String.valueOf(c));
                        tonMinWeightText.setVisibility(View.VISIBLE);
                    } else {
                        minWeightText.setText("وزن");
                        tonMinWeightText.setVisibility(View.GONE);
                    }
                } else {
                    tonMinWeightText.setVisibility(View.GONE);
                }
            }
        });
        // Stepping up from the placeholder starts at 1. Otherwise the current number plus one is
        // written, so "4" becomes "5". The ton label is shown first in both cases.
        plusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tonWeightText.setVisibility(View.VISIBLE);
                if (maxWeightText.getText().toString().trim().length() > 0
                        && !maxWeightText.getText().toString().trim().equals("وزن")) {
                    Long c = Long.parseLong(AppUtils.digitsOnly(AppUtils.toEnglishDigits(
                            maxWeightText.getText().toString()))) + 1;
                    maxWeightText.setText(String.valueOf(c));
                } else {
                    maxWeightText.setText(String.valueOf(1));
                }
            }
        });
        // The same step-up is applied to the minimum weight field and its ton label.
        plusMinWeightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tonMinWeightText.setVisibility(View.VISIBLE);
                if (minWeightText.getText().toString().trim().length() > 0
                        && !minWeightText.getText().toString().trim().equals("وزن")) {
                    Long c = Long.parseLong(AppUtils.digitsOnly(AppUtils.toEnglishDigits(
                            minWeightText.getText().toString()))) + 1;
                    minWeightText.setText(String.valueOf(c));
                } else {
                    minWeightText.setText(String.valueOf(1));
                }
            }
        });
        freeGoodsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Load the next page once the end of the list comes into view
                if (canLoadMore && AppUtils.pageIndex != goods.size()) {
                    // firstVisibleItem actually holds the number of attached child views, and
                    // lastVisibleItem holds the first visible position. Their sum reaches the item
                    // count when the last item is on screen. For example, 8 children from position
                    // 42 with 50 items gives 50 >= 50, which triggers the load.
                    firstVisibleItem = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    lastVisibleItem = layoutManager.findFirstVisibleItemPosition();
                    if (firstVisibleItem + lastVisibleItem >= totalItemCount) {
                        // canLoadMore is dropped before fetchGoods so that further scroll events
                        // do not send the same page twice. The response sets it back only when a
                        // page arrives with goods.
                        canLoadMore = false;
                        fetchGoods();
                    }
                }
                // The jump-to-top button appears once the first visible position is 2 or more, and
                // hides again near the top.
                if (layoutManager.findFirstVisibleItemPosition() >= 2) {
                    moveToTop.show();
                } else {
                    moveToTop.hide();
                }
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        moveToTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                freeGoodsList.smoothScrollToPosition(0);
            }
        });
        // Pull-to-refresh does the same reset as submit. The spinner stops in the response or
        // failure callback of the new request.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                canLoadMore = false;
                refreshPending = true;
                getNoDataView(FreeGoodsFragment.this).setVisibility(View.GONE);
                getNoInternetView(FreeGoodsFragment.this).setVisibility(View.GONE);
                freeGoodsList.setVisibility(View.VISIBLE);
                restartLoading();
            }
        });
        filterText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.show();
            }
        });
        // Rebuilds the one-line summary on every dismissal, whether from submit or the back arrow.
        // It starts with the date label, then adds capacity, loader type, origin, destinations and
        // weights in that order.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                String filterText = "";
                if (getRadioLabel(FreeGoodsFragment.this) != null && !getRadioLabel(FreeGoodsFragment.this).trim().equals("")) {
                    filterText += " بارگیری " + getRadioLabel(FreeGoodsFragment.this);
                }
                // The capacity part is the short name for the tagged id. A "-" is put in front
                // when nothing comes before it, and a space otherwise. A tag with no match adds
                // only the separator.
                if (!getCapacitySpinner(FreeGoodsFragment.this).getText().toString().trim().equals("انتخاب")) {
                    String filterType = "";
                    if (getCapacitySpinner(FreeGoodsFragment.this).getTag() != null) {
                        String typeId = getCapacitySpinner(FreeGoodsFragment.this).getTag().toString();
                        switch (typeId) {
                            case "1": //VANET
                                filterType = "وانت و نیسان و مزدا ";
                                break;

                            case "2":   //KAMIONET
                                filterType = "کامیونت ";
                                break;

                            case "3":   //NOHSAD 911 / KHAVAR
                                filterType = "۹۱۱ و خاور ";
                                break;

                            case "4":   //TAK
                                filterType = "تک ";
                                break;
                            case "5":   //JOFT
                                filterType = "جفت ";
                                break;

                            case "6":   //TEREILY
                                filterType = "تریلی ";
                                break;

                            default:
                                break;
                        }
                    }

                    if (filterText.trim().equals("")) {
                        filterText += "-" + filterType;
                    } else {
                        filterText += " " + filterType;
                    }
                }
                if (!getLoaderTypeCheckbox(FreeGoodsFragment.this).getText().toString().trim().equals("انتخاب")
                        && !getLoaderTypeCheckbox(FreeGoodsFragment.this).getText().toString().trim().equals("نوع بارگیر")) {
                    // Only the first chosen loader type is shown, followed by " و..." when there
                    // are more. It is appended with no leading space.
                    String[] textArray = getLoaderTypeCheckbox(FreeGoodsFragment.this).getText().toString().split(",");
                    if (textArray.length > 1)
                        filterText += textArray[0] + " و...";
                    else
                        filterText += textArray[0];
                }
                if (!originSpinner.getText().toString().trim().equals("انتخاب")) {
                    filterText += " از " + originSpinner.getText().toString();
                }
                if (!getDestinationSpinner(FreeGoodsFragment.this).getText().toString().trim().equals("انتخاب")) {
                    // Destinations are shown the same way: the first city, then " و..." if more
                    // were chosen.
                    String[] textArray = getDestinationSpinner(FreeGoodsFragment.this).getText().toString().split(",");
                    if (textArray.length > 1)
                        filterText += " به " + textArray[0] + " و...";
                    else
                        filterText += " به " + textArray[0];
                }
                String maxW = maxWeightText.getText().toString();
                String minW = minWeightText.getText().toString();
                // When both weights are set and max is at least min, the min part leaves out the
                // unit and the max part adds it. Min 3 and max 8 give "- از 3 تا 8 تن". Min 8 and
                // max 3 give "- از 8 تن " alone, because the max part below is skipped.
                if (minW.trim().equals("") || minW.trim().equals("وزن")) {

                } else {
                    if (!maxW.trim().equals("") && !maxW.trim().equals("وزن")) {
                        if (Integer.parseInt(maxW) < Integer.parseInt(minW)) {
                            filterText += "- از " + minW + " تن ";
                        } else {
                            filterText += "- از " + minW;
                        }
                    } else {
                        filterText += "- از " + minW + " تن ";
                    }

                }
                // A maximum with no minimum gets its own "-" prefix. When a minimum exists, the
                // maximum is shown only if it is not below it.
                if (maxW.equals("") || maxW.trim().equals("وزن")) {

                } else {
                    if (!minW.trim().equals("")&&!minW.trim().equals("وزن")) {
                        if (Integer.parseInt(maxW) >= Integer.parseInt(minW)) {
                            filterText += " تا " + maxW + " تن ";
                        }
                    } else {
                        filterText += "- تا " + maxW + " تن ";
                    }
                }

                // If nothing was added, the label falls back to the default search caption.
                if (filterText.trim().equals(""))
                    getFilterText(FreeGoodsFragment.this).setText("جستجوی بار");
                else
                    getFilterText(FreeGoodsFragment.this).setText(filterText);
            }
        });
        // Each row's layout forwards taps to its spinner, so the whole row is clickable and not
        // just the spinner text.
        capacityLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCapacitySpinner(FreeGoodsFragment.this).performClick();
            }
        });
        originLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                originSpinner.performClick();
            }
        });
        destinationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDestinationSpinner(FreeGoodsFragment.this).performClick();
            }
        });
        loaderTypeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Loader types are offered only after a capacity is tagged, since
                // updateLoaderTypes builds the choices from the capacity. A null or "-1" tag shows
                // a toast asking for capacity first.
                if (getCapacitySpinner(FreeGoodsFragment.this).getTag() != null && !getCapacitySpinner(FreeGoodsFragment.this).getTag().toString().equals("-1")) {
                    getLoaderTypeCheckbox(FreeGoodsFragment.this).performClick();
                } else {
                    Toast.makeText(getContext(), "لطفا ابتدا ظرفیت را مشخص کنید.", Toast.LENGTH_SHORT).show();
                }

            }
        });
        dateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingDateSpinner.performClick();
            }
        });
        loaderTypeCheckbox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Either loader placeholder blanks the label and hides the clear icon. Any other
                // text is copied to the label.
                if (s.toString().trim().equals("انتخاب") || s.toString().trim().equals("نوع بارگیر")) {
                    getLoaderTypeText(FreeGoodsFragment.this).setText("");
                    getLoaderTypeImage(FreeGoodsFragment.this).setVisibility(View.INVISIBLE);
                } else {
                    getLoaderTypeText(FreeGoodsFragment.this).setText(s.toString());
                    getLoaderTypeImage(FreeGoodsFragment.this).setVisibility(View.VISIBLE);
                }
            }
        });
        loaderTypeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loader tag and text are reset. fetchGoods then gets no loader ids, because
                // "انتخاب" matches none of its cases.
                getLoaderTypeCheckbox(FreeGoodsFragment.this).setTag("-1");
                getLoaderTypeCheckbox(FreeGoodsFragment.this).setText("انتخاب");
            }
        });

        originSpinner.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // The placeholder origin restores the default source label and hides its clear
                // icon. Any other text is copied over.
                if (s.toString().trim().equals("انتخاب")) {
                    getSourceText(FreeGoodsFragment.this).setText("کجا؟");
                    getSourceImage(FreeGoodsFragment.this).setVisibility(View.INVISIBLE);
                } else {
                    getSourceText(FreeGoodsFragment.this).setText(s.toString());
                    getSourceImage(FreeGoodsFragment.this).setVisibility(View.VISIBLE);
                }
            }
        });
        sourceImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The origin is reset to the String "-1" tag, which fetchGoods sends as the origin
                // id, and to placeholder text.
                originSpinner.setTag("-1");
                originSpinner.setText("انتخاب");
            }
        });
        loadingDateSpinner.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // The loading-date spinner drives the date label and the time clear icon. This
                // choice does not change filterDate, which only the radio buttons set.
                if (s.toString().trim().equals("انتخاب")) {
                    getDateText(FreeGoodsFragment.this).setText("");
                    getTimeImage(FreeGoodsFragment.this).setVisibility(View.INVISIBLE);
                } else {
                    getDateText(FreeGoodsFragment.this).setText(s.toString());
                    getTimeImage(FreeGoodsFragment.this).setVisibility(View.VISIBLE);
                }
            }
        });
        timeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The time clear icon resets the loading-date spinner, not the date radio buttons.
                loadingDateSpinner.setTag("-1");
                loadingDateSpinner.setText("انتخاب");
            }
        });
        // The first page is requested with the initial widget state: today's date, no origin or
        // destinations, and no capacity, loader type or weights.
        fetchGoods();
        return rootView;
    }

    /**
     * Scratch values for the scroll listener's end-of-list test. They are written and read only
     * there.
     */
    int firstVisibleItem, totalItemCount, lastVisibleItem;
    RecyclerView freeGoodsList;

    /**
     * Sent with every request as the last goods id. Nothing shown here changes it from -1.
     */
    int lastGoodsId = -1;
    /**
     * Ids and names of the chosen destination cities, kept in step with the destination text by
     * its watcher. fetchGoods joins them into the request.
     */
    List<String> selectedCityIds = new ArrayList<>();
    List<String> selectedCityNames = new ArrayList<>();
    ArrayList<ItemInfo> dateOptions = new ArrayList<>();
    ArrayList<ItemInfo> capacityOptions = new ArrayList<>();
    ArrayList<ItemInfo> loaderTypeOptions = new ArrayList<>();
    /**
     * Each received item is appended to both lists, and restartLoading clears both. The adapter is
     * built over goods.
     */
    ArrayList<FreeGoodItem> goods = new ArrayList<>();
    ArrayList<FreeGoodItem> filteredGoods = new ArrayList<>();
    GoodsAdapter3 adapter;
    LinearLayoutManager layoutManager;
    /**
     * firstPage marks the next response as the first page of a new load, so its total count and
     * position are stored. restartLoading sets it back to true.
     */
    boolean firstPage = true;
    /**
     * The 1-based page number to request next. It goes up only after a response with at least one
     * item.
     */
    int pageNumber = 1;
    /**
     * Today's or tomorrow's Jalali date string, or "0", set by the date radio buttons and sent in
     * every request.
     */
    private String filterDate;
    /**
     * Gate for scroll-triggered paging. It is true only after a non-empty page has been added, and
     * false while a request is outstanding or once the data ends.
     */
    boolean canLoadMore = false;
    boolean refreshPending = false;
    /**
     * Bumped on each restart. Each request captures the current value, and callbacks carrying an
     * older value return at once, so a slow reply to a superseded filter cannot add rows to the
     * new list.
     */
    private int loadGeneration = 0;

    /**
     * Order matters here. The lists are emptied and the adapter told first, paging is reset to the
     * first page, and the generation is bumped before the new fetch captures it.
     */
    private void restartLoading() {
        AppUtils.lastPosition = -1;
        goods.clear();
        filteredGoods.clear();
        adapter.notifyDataSetChanged();
        pageNumber = 1;
        firstPage = true;
        loadGeneration++;
        fetchGoods();
    }

    // Fills the loader type choices that fit the selected capacity
    private void updateLoaderTypes() {
        // The loader choices are rebuilt from the exact capacity title. The labels must match
        // those in the bookmark and fetch switches. Any title without a case, including the
        // "انتخاب" placeholder, leaves the list empty. The extra "ظرفیت بارگیر" title gets the
        // 28-ton list.
        ArrayList<VehicleOption> loaderOptions = new ArrayList<>();
        String capacity = capacityVehicleSpinner.getText().toString();
        switch (capacity) {
            case "وانت":
                loaderOptions.add(new VehicleOption("", "نیسان وانت", "", R.drawable.trucker1ton_1_1, false));
                loaderOptions.add(new VehicleOption("", "نیسان یخچالی", "", R.drawable.trucker1ton_1_2, false));
                loaderOptions.add(new VehicleOption("", "مزدا وانت", "", R.drawable.trucker1ton_1_3, false));
                loaderOptions.add(new VehicleOption("", "مزدا کفی", "", R.drawable.trucker1ton_1_4, false));
                loaderOptions.add(new VehicleOption("", "پیکان/پراید/آریسان", "", R.drawable.trucker1ton_1_5, false));
                loaderOptions.add(new VehicleOption("", "پیکان کفی", "", R.drawable.trucker1ton_1_9, false));
                break;
            case "کامیونت 2 تا 3 تن":
                loaderOptions.add(new VehicleOption("", "کفی", "", R.drawable.trucker3ton_2_1, false));
                loaderOptions.add(new VehicleOption("", "اتاقدار/ بغلدار", "", R.drawable.trucker3ton_2_2, false));
                loaderOptions.add(new VehicleOption("", "کمپرسی", "", R.drawable.trucker3ton_2_3, false));
                loaderOptions.add(new VehicleOption("", "مسقف چادری", "", R.drawable.trucker3ton_2_4, false));
                loaderOptions.add(new VehicleOption("", "مسقف فلزی", "", R.drawable.trucker3ton_2_5, false));
                loaderOptions.add(new VehicleOption("", "یخچالدار", "", R.drawable.trucker3ton_2_9, false));
                break;
            case "کامیون 4 تا 5 تن":
                loaderOptions.add(new VehicleOption("", "کفی", "", R.drawable.trucker5ton_3_1, false));
                loaderOptions.add(new VehicleOption("", "اتاقدار/ بغلدار", "", R.drawable.trucker5ton_3_2, false));
                loaderOptions.add(new VehicleOption("", "کمپرسی", "", R.drawable.trucker5ton_3_3, false));
                loaderOptions.add(new VehicleOption("", "مسقف چادری", "", R.drawable.trucker5ton_3_4, false));
                loaderOptions.add(new VehicleOption("", "مسقف فلزی", "", R.drawable.trucker5ton_3_5, false));
                loaderOptions.add(new VehicleOption("", "یخچالدار", "", R.drawable.trucker5ton_3_9, false));
                break;
            case "کامیون تا 10 تن":
                loaderOptions.add(new VehicleOption("", "کفی", "", R.drawable.trucker10ton_4_1, false));
                loaderOptions.add(new VehicleOption("", "اتاقدار/ بغلدار", "", R.drawable.trucker10ton_4_2, false));
                loaderOptions.add(new VehicleOption("", "کمپرسی", "", R.drawable.trucker10ton_4_3, false));
                loaderOptions.add(new VehicleOption("", "مسقف چادری", "", R.drawable.trucker10ton_4_4, false));
                loaderOptions.add(new VehicleOption("", "مسقف فلزی", "", R.drawable.trucker10ton_4_5, false));
                loaderOptions.add(new VehicleOption("", "بونکر", "", R.drawable.trucker10ton_4_7, false));
                loaderOptions.add(new VehicleOption("", "تانکر", "", R.drawable.trucker10ton_4_8, false));
                loaderOptions.add(new VehicleOption("", "یخچالدار", "", R.drawable.trucker10ton_4_9, false));
                break;
            case "کامیون تا 15 تن":
                loaderOptions.add(new VehicleOption("", "کفی", "", R.drawable.trucker15ton_5_1, false));
                loaderOptions.add(new VehicleOption("", "اتاقدار/ بغلدار", "", R.drawable.trucker15ton_5_2, false));
                loaderOptions.add(new VehicleOption("", "کمپرسی", "", R.drawable.trucker15ton_5_3, false));
                loaderOptions.add(new VehicleOption("", "مسقف چادری", "", R.drawable.trucker15ton_5_4, false));
                loaderOptions.add(new VehicleOption("", "مسقف فلزی", "", R.drawable.trucker15ton_5_5, false));
                loaderOptions.add(new VehicleOption("", "بونکر", "", R.drawable.trucker15ton_5_7, false));
                loaderOptions.add(new VehicleOption("", "تانکر", "", R.drawable.trucker15ton_5_8, false));
                loaderOptions.add(new VehicleOption("", "یخچالدار", "", R.drawable.trucker15ton_5_9, false));
                break;
            case "کامیون تا 28 تن":
            case "ظرفیت بارگیر":
                loaderOptions.add(new VehicleOption("", "کفی", "", R.drawable.trucker28ton_6_1, false));
                loaderOptions.add(new VehicleOption("", "اتاقدار/ بغلدار", "", R.drawable.trucker28ton_6_2, false));
                loaderOptions.add(new VehicleOption("", "کمپرسی", "", R.drawable.trucker28ton_6_3, false));
                loaderOptions.add(new VehicleOption("", "مسقف چادری", "", R.drawable.trucker28ton_6_4, false));
                loaderOptions.add(new VehicleOption("", "مسقف فلزی", "", R.drawable.trucker28ton_6_5, false));
                loaderOptions.add(new VehicleOption("", "کمرشکن", "", R.drawable.trucker28ton_6_6, false));
                loaderOptions.add(new VehicleOption("", "بونکر", "", R.drawable.trucker28ton_6_7, false));
                loaderOptions.add(new VehicleOption("", "تانکر", "", R.drawable.trucker28ton_6_8, false));
                loaderOptions.add(new VehicleOption("", "یخچالدار", "", R.drawable.trucker28ton_6_9, false));
                break;
            default:
                break;
        }
        loaderTypeCheckbox.setData(loaderOptions);
    }

    // Maps a capacity title to its tag id, or null when the title is not known.
    static String capacityIdForTitle(String title) {
        // Matching is exact, so callers trim first. The titles and ids mirror the six capacity
        // options built in onCreateView.
        switch (title) {
            case "وانت": return "1";
            case "کامیونت 2 تا 3 تن": return "2";
            case "کامیون 4 تا 5 تن": return "3";
            case "کامیون تا 10 تن": return "4";
            case "کامیون تا 15 تن": return "5";
            case "کامیون تا 28 تن": return "6";
            default: return null;
        }
    }

    /**
     * Reads the filter straight from the dialog widgets, converts it to the request's fields, and
     * enqueues one page request. The callbacks append that page or switch to an empty or offline
     * view.
     */
    public void fetchGoods() {
        // The id list always starts with "-1", because the empty-string check never matches after
        // that, and each id is appended with a comma. Ids 5 and 7 give "-1,5,7", and no
        // destination gives just "-1".
        String onlyCities = "-1";
        for (int i = 0; i < selectedCityIds.size(); i++) {
            onlyCities += (onlyCities.equals("") ? "" + selectedCityIds.get(i) : "," + selectedCityIds.get(i));
        }
        // Names are joined with commas with no leading item. "A" and "B" give "A,B", and an empty
        // selection gives "".
        String New_onlyCities = "";
        for (int i = 0; i < selectedCityNames.size(); i++) {
            New_onlyCities += (New_onlyCities.equals("") ? "" + selectedCityNames.get(i) : "," + selectedCityNames.get(i));
        }
        //capacity
        String capacity = "";
        // The capacity tag becomes the server's size key. Tag "3" maps to two keys joined by a
        // comma. Null, "-1" or unknown tags leave capacity empty.
        if (capacityVehicleSpinner.getTag() != null) {
            String typeId = capacityVehicleSpinner.getTag().toString();
            switch (typeId) {
                case "1": //VANET
                    capacity = "Vanet";
                    break;

                case "2":   //KAMIONET
                    capacity = "Kamyoonet";
                    break;

                case "3":   //NOHSAD 911 / KHAVAR

                    capacity = "NohsadoYazdah,Khavar";
                    break;

                case "4":   //TAK
                    capacity = "Tak";
                    break;
                case "5":   //JOFT
                    capacity = "Joft";
                    break;

                case "6":   //TEREILY
                    capacity = "Tereily";
                    break;

                default:
                    break;
            }
        }
        // The loader-type text is split on commas, and each known label adds its server key, with
        // commas between keys. Labels not handled here, including the placeholder, add nothing.
        // For example, "کفی,تانکر" gives "Kafi,Tunker".
        String[] loaderType = loaderTypeCheckbox.getText().toString().split(",");

        StringBuilder loaderTypeId = new StringBuilder();
        for (String text : loaderType) {
            switch (text) {
                case "بغل دار":
                    if (loaderTypeId.toString().trim().equals(""))
                        loaderTypeId.append("BaghalDar");
                    else
                        loaderTypeId.append(",BaghalDar");
                    break;

                case "یخچالدار":
                case "یخچال دار":
                    if (loaderTypeId.toString().trim().equals(""))
                        loaderTypeId.append("YakhchalDar");
                    else
                        loaderTypeId.append(",YakhchalDar");
                    break;

                case "موتورسیکلت بر":
                    if (loaderTypeId.toString().trim().equals(""))
                        loaderTypeId.append("MotorSikletBar");
                    else
                        loaderTypeId.append(",MotorSikletBar");
                    break;

                case "کمپرسی":
                    if (loaderTypeId.toString().trim().equals(""))
                        loaderTypeId.append("Compressi");
                    else
                        loaderTypeId.append(",Compressi");
                    break;

                case "بوژی":
                    if (loaderTypeId.toString().trim().equals(""))
                        loaderTypeId.append("Buzhi");
                    else
                        loaderTypeId.append(",Buzhi");
                    break;
                case "کفی کشویی":
                    if (loaderTypeId.toString().trim().equals(""))
                        loaderTypeId.append("KafiKeshoee");
                    else
                        loaderTypeId.append(",KafiKeshoee");
                    break;

                case "کمرشکن":
                    if (loaderTypeId.toString().trim().equals(""))
                        loaderTypeId.append("KamarShekan");
                    else
                        loaderTypeId.append(",KamarShekan");
                    break;
                // The combined box/side label adds two keys, so on its own it gives
                // "OtaghDar,BaghalDar".
                case "اتاقدار/ بغلدار":
                    if (loaderTypeId.toString().trim().equals(""))
                        loaderTypeId.append("OtaghDar");
                    else
                        loaderTypeId.append(",OtaghDar");
                    if (loaderTypeId.toString().trim().equals(""))
                        loaderTypeId.append("BaghalDar");
                    else
                        loaderTypeId.append(",BaghalDar");
                    break;

                case "مسقف چادری":
                    if (loaderTypeId.toString().trim().equals(""))
                        loaderTypeId.append("MosaghafChadori");
                    else
                        loaderTypeId.append(",MosaghafChadori");
                    break;

                case "بونکر":
                    if (loaderTypeId.toString().trim().equals(""))
                        loaderTypeId.append("Bonker");
                    else
                        loaderTypeId.append(",Bonker");
                    break;

                case "تانکر":
                    if (loaderTypeId.toString().trim().equals(""))
                        loaderTypeId.append("Tunker");
                    else
                        loaderTypeId.append(",Tunker");
                    break;

                case "کفی":
                    if (loaderTypeId.toString().trim().equals(""))
                        loaderTypeId.append("Kafi");
                    else
                        loaderTypeId.append(",Kafi");
                    break;
                case "جامبو":
                    if (loaderTypeId.toString().trim().equals(""))
                        loaderTypeId.append("Jambo");
                    else
                        loaderTypeId.append(",Jambo");
                    break;
                case "سواری کش":
                    if (loaderTypeId.toString().trim().equals(""))
                        loaderTypeId.append("SavariKesh");
                    else
                        loaderTypeId.append(",SavariKesh");
                    break;

                case "مسقف فلزی":
                    if (loaderTypeId.toString().trim().equals(""))
                        loaderTypeId.append("MosaghafFelezi");
                    else
                        loaderTypeId.append(",MosaghafFelezi");
                    break;

                default:
                    break;
            }
        }

        String min = minWeightText.getText().toString();
        String max = maxWeightText.getText().toString();

        // Keep the maximum weight at least as large as the minimum
        if (!min.trim().equals("") && !min.trim().equals("وزن") &&
                !max.trim().equals("") && !max.trim().equals("وزن")) {
            // Min 8 and max 3 are both sent as 8.
            if (Integer.parseInt(min) > Integer.parseInt(max)) {
                max = min;
            }
        }
        // Placeholders are sent as empty strings so the request carries no weight bound for them.
        if (min.equals("وزن"))
            min = "";
        if (max.equals("وزن"))
            max = "";
        // Captures the current generation before the call is enqueued, so both callbacks can tell
        // whether a restart happened while the request was pending.
        final int generation = loadGeneration;

        // The request carries the session's mobile and token, the paging state (page number, last
        // id, first-page flag), and every filter field built above.
        RetrofitClient.getClient().create(TransportApi.class).getFreeGoodsNew("YOUR_API_USER",
                "YOUR_API_SECRET",
                AppUtils.getMobile(), AppUtils.getToken(), pageNumber, lastGoodsId, firstPage,
                originSpinner.getTag().toString(), originSpinner.getText().toString(),
                New_onlyCities, onlyCities, filterDate, capacity, loaderTypeId.toString(),
                goodsNameText.getText().toString(), max, min).enqueue(new Callback<FreeGoodsResponse>() {
            @Override
            public void onResponse(Call<FreeGoodsResponse> call, Response<FreeGoodsResponse> response) {
                // A reply from before the last restart is dropped before it can stop the new
                // refresh spinner or add rows.
                if (generation != loadGeneration) return;
                refreshLayout.setRefreshing(false);
                // Only an HTTP 200 is processed. Other successful or error codes just stop the
                // refresh spinner and leave the views as they were.
                if (response.isSuccessful() && response.code() == 200) {
                    try {
                        // The first page of each load stores the server's total count in
                        // AppUtils.pageIndex, which the scroll listener compares with goods.size()
                        // to stop paging. It also stores the server's last position.
                        if (firstPage) {
                            AppUtils.pageIndex = response.body().getData().getTotalCount();
                            AppUtils.lastPosition = response.body().getData().getLastPosition();
                            firstPage = false;
                        }
                        if (response.body().getData().getGoods().size() > 0) {
                            pageNumber++;
                            freeGoodsList.setVisibility(View.VISIBLE);
                            getNoDataView(FreeGoodsFragment.this).setVisibility(View.GONE);
                            getNoInternetView(FreeGoodsFragment.this).setVisibility(View.GONE);
                            for (int i = 0; i < response.body().getData().getGoods().size(); i++) {
                                FreeGoodItem goodsItem = new FreeGoodItem();
                                goodsItem.setPeykanKafi(response.body().getData().getGoods().get(i).getPeykanKafi());
                                goodsItem.setReserveFee(response.body().getData().getGoods().get(i).getReserveFee());
                                goodsItem.setLoadingTime(response.body().getData().getGoods().get(i).getLoadingTime());
                                goodsItem.setPeykanPrideArisan(response.body().getData().getGoods().get(i).getPeykanPrideArisan());
                                goodsItem.setCompressi(response.body().getData().getGoods().get(i).getCompressi());
                                goodsItem.setTak(response.body().getData().getGoods().get(i).getTak());
                                goodsItem.setSavariKesh(response.body().getData().getGoods().get(i).getSavariKesh());
                                goodsItem.setVehicleCapacity(response.body().getData().getGoods().get(i).getVehicleCapacity());
                                goodsItem.setGoodsName(response.body().getData().getGoods().get(i).getGoodsName());
                                // Weight, price and id arrive as strings and are parsed here. A
                                // parse failure throws into the catch below, ending this page's
                                // processing.
                                goodsItem.setWeight(Float.parseFloat(response.body().getData().getGoods().get(i).getWeight()));
                                goodsItem.setPrice(Long.parseLong(response.body().getData().getGoods().get(i).getPrice()));
                                goodsItem.setGoodsTypeName(response.body().getData().getGoods().get(i).getGoodsTypeName());
                                goodsItem.setStopCityId(response.body().getData().getGoods().get(i).getStopCityId());
                                goodsItem.setCarCount(String.valueOf(response.body().getData().getGoods().get(i).getCarCount()));
                                goodsItem.setLoadCode(response.body().getData().getGoods().get(i).getLoadCode());
                                goodsItem.setStopState(response.body().getData().getGoods().get(i).getStopState());
                                goodsItem.setBaghalDar(response.body().getData().getGoods().get(i).getBaghalDar());
                                // The parsed id is stored as both id and goodId.
                                goodsItem.setId(Long.parseLong(response.body().getData().getGoods().get(i).getId()));
                                goodsItem.setGoodId(Long.parseLong(response.body().getData().getGoods().get(i).getId()));
                                goodsItem.setReserveType(response.body().getData().getGoods().get(i).getReserveType());
                                goodsItem.setJambo(response.body().getData().getGoods().get(i).getJambo());
                                goodsItem.setTereily(response.body().getData().getGoods().get(i).getTereily());

                                goodsItem.setStartCity(response.body().getData().getGoods().get(i).getStartCity());
                                goodsItem.setBuzhi(response.body().getData().getGoods().get(i).getBuzhi());
                                goodsItem.setBonker(response.body().getData().getGoods().get(i).getBonker());
                                goodsItem.setKafiKeshoee(response.body().getData().getGoods().get(i).getKafiKeshoee());
                                goodsItem.setKafi(response.body().getData().getGoods().get(i).getKafi());
                                goodsItem.setTunker(response.body().getData().getGoods().get(i).getTunker());
                                goodsItem.setMosaghafChadori(response.body().getData().getGoods().get(i).getMosaghafChadori());
                                goodsItem.setMosaghafFelezi(response.body().getData().getGoods().get(i).getMosaghafFelezi());
                                goodsItem.setMotorSikletBar(response.body().getData().getGoods().get(i).getMotorSikletBar());
                                goodsItem.setKamarShekan(response.body().getData().getGoods().get(i).getKamarShekan());
                                goodsItem.setVanet(response.body().getData().getGoods().get(i).getVanet());
                                goodsItem.setDescription(response.body().getData().getGoods().get(i).getDescription());
                                goodsItem.setKamyoonet(response.body().getData().getGoods().get(i).getKamyoonet());
                                goodsItem.setKhavar(response.body().getData().getGoods().get(i).getKhavar());

                                goodsItem.setNohsadoYazdah(response.body().getData().getGoods().get(i).getNohsadoYazdah());
                                goodsItem.setJoft(response.body().getData().getGoods().get(i).getJoft());
                                goodsItem.setCreatedAt(response.body().getData().getGoods().get(i).getCreatedAt());

                                goodsItem.setYakhchalDar(response.body().getData().getGoods().get(i).getYakhchalDar());
                                goodsItem.setCompanyName(response.body().getData().getGoods().get(i).getCompanyName());
                                goodsItem.setStartCityId(response.body().getData().getGoods().get(i).getStartCityId());
                                goodsItem.setStopCity(response.body().getData().getGoods().get(i).getStopCity());
                                goodsItem.setNissanVanet(response.body().getData().getGoods().get(i).getNissanVanet());

                                goodsItem.setMazdaVanet(response.body().getData().getGoods().get(i).getMazdaVanet());
                                goodsItem.setMazdaKafi(response.body().getData().getGoods().get(i).getMazdaKafi());
                                goodsItem.setStartState(response.body().getData().getGoods().get(i).getStartState());
                                goodsItem.setOtaghDar(response.body().getData().getGoods().get(i).getOtaghDar());
                                goodsItem.setNissanYakhchali(response.body().getData().getGoods().get(i).getNissanYakhchali());
                                goodsItem.setPacket(response.body().getData().getGoods().get(i).getPacket());
                                goods.add(goodsItem);
                                filteredGoods.add(goodsItem);
                            }
                            adapter.notifyDataSetChanged();
                            // Paging is re-enabled only after the page is shown, so the next
                            // scroll to the end requests pageNumber, which was already advanced.
                            canLoadMore = true;
                        } else {
                            // An empty first page shows the no-data view in place of the list. An
                            // empty later page just marks the end, keeping the rows already
                            // loaded.
                            if (pageNumber == 1) {
                                freeGoodsList.setVisibility(View.GONE);
                                getNoInternetView(FreeGoodsFragment.this).setVisibility(View.GONE);
                                getNoDataView(FreeGoodsFragment.this).setVisibility(View.VISIBLE);
                            } else {
                                getNoDataView(FreeGoodsFragment.this).setVisibility(View.GONE);
                                getNoInternetView(FreeGoodsFragment.this).setVisibility(View.GONE);
                            }
                            canLoadMore = false;
                            refreshPending = false;
                            firstPage = false;
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<FreeGoodsResponse> call, Throwable t) {
                if (generation != loadGeneration) return;
                Log.e("TAG", "onFailure: ");
                refreshLayout.setRefreshing(false);
                freeGoodsList.setVisibility(View.GONE);
                getNoDataView(FreeGoodsFragment.this).setVisibility(View.GONE);
                getNoInternetView(FreeGoodsFragment.this).setVisibility(View.VISIBLE);

            }
        });
    }

    @Override
    public void onDestroy() {
        // AppUtils.lastPosition is shared static state, also set from the first page of each load.
        // It is reset to -1 whenever this fragment is paused, resumed or destroyed.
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
     * Static accessors that read or write this fragment's private fields through an explicit
     * instance. The anonymous listeners in onCreateView call them with FreeGoodsFragment.this.
     */
    static String getRadioLabel(FreeGoodsFragment freeGoodsFragment) {
        return freeGoodsFragment.radioLabel;
    }

    static ImageView getCapacityImage(FreeGoodsFragment freeGoodsFragment) {
        return freeGoodsFragment.capacityImage;
    }

    static ImageView getDestinationImage(FreeGoodsFragment freeGoodsFragment) {
        return freeGoodsFragment.destinationImage;
    }

    static ImageView getLoaderTypeImage(FreeGoodsFragment freeGoodsFragment) {
        return freeGoodsFragment.loaderTypeImage;
    }

    static ImageView getSourceImage(FreeGoodsFragment freeGoodsFragment) {
        return freeGoodsFragment.sourceImage;
    }

    static ImageView getTimeImage(FreeGoodsFragment freeGoodsFragment) {
        return freeGoodsFragment.timeImage;
    }

    static View getNoDataView(FreeGoodsFragment freeGoodsFragment) {
        return freeGoodsFragment.noDataView;
    }

    static View getNoInternetView(FreeGoodsFragment freeGoodsFragment) {
        return freeGoodsFragment.noInternetView;
    }

    static RadioButton getNowRadio(FreeGoodsFragment freeGoodsFragment) {
        return freeGoodsFragment.nowRadio;
    }

    static RadioButton getOtherRadio(FreeGoodsFragment freeGoodsFragment) {
        return freeGoodsFragment.otherRadio;
    }

    static RadioButton getTomorrowRadio(FreeGoodsFragment freeGoodsFragment) {
        return freeGoodsFragment.tomorrowRadio;
    }

    static SearchableSpinnerCityCheckbox getDestinationSpinner(FreeGoodsFragment freeGoodsFragment) {
        return freeGoodsFragment.destinationSpinner;
    }

    static SearchableSpinnerIconsVehicle getCapacitySpinner(FreeGoodsFragment freeGoodsFragment) {
        return freeGoodsFragment.capacityVehicleSpinner;
    }

    static SearchableSpinnerCheckbox getLoaderTypeCheckbox(FreeGoodsFragment freeGoodsFragment) {
        return freeGoodsFragment.loaderTypeCheckbox;
    }

    static SwipeRefreshLayout getRefreshLayout(FreeGoodsFragment freeGoodsFragment) {
        return freeGoodsFragment.refreshLayout;
    }

    static TextView getCapacityText(FreeGoodsFragment freeGoodsFragment) {
        return freeGoodsFragment.capacityText;
    }

    static TextView getDateText(FreeGoodsFragment freeGoodsFragment) {
        return freeGoodsFragment.dateText;
    }

    static TextView getFilterText(FreeGoodsFragment freeGoodsFragment) {
        return freeGoodsFragment.filterText;
    }

    static TextView getLoaderTypeText(FreeGoodsFragment freeGoodsFragment) {
        return freeGoodsFragment.loaderTypeText;
    }

    static TextView getSourceText(FreeGoodsFragment freeGoodsFragment) {
        return freeGoodsFragment.sourceText;
    }

    static TextView getTimeText(FreeGoodsFragment freeGoodsFragment) {
        return freeGoodsFragment.timeText;
    }

    /**
     * Writes filterDate on the given fragment. The next fetchGoods sends that value as the date.
     */
    static void setFilterDate(FreeGoodsFragment freeGoodsFragment, String filterDate) {
        freeGoodsFragment.filterDate = filterDate;
    }

    static void setRadioLabel(FreeGoodsFragment freeGoodsFragment, String radioLabel) {
        freeGoodsFragment.radioLabel = radioLabel;
    }
}
