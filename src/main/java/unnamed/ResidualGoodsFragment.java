/*
 * Shows a salon's residual goods in a paged, pull-to-refresh list, filtered by the selected
 * vehicle and by a filter dialog. onCreateView first reads the selected vehicle from the local
 * database. It then builds the list, the dialog and their listeners, and asks for the first page.
 * requestResidualGoods builds a GET URL from those fields and appends each parsed item to both
 * lists. The scroll, swipe and dialog handlers share the paging state (pageOffset, firstPage,
 * loadingInProgress, refreshPending, requestGeneration), and resetAndReload clears it before
 * fetching a fresh first page. The total row count and Max are kept in static AppUtils fields,
 * which onPause clears and onResume sets again.
 */
package unnamed;

import android.app.Dialog;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ir.vallavia.driver.R;
import ir.vallavia.driver.customviews.CustomSpinner;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ResidualGoodsFragment extends Fragment {
    Toolbar toolbar;
    TextView titleView;
    TextView subtitleView;
    ImageView headerImage;
    private TextView messageView;
    Button backButton;
    ImageView minusImage;
    ImageView plusImage;
    CustomSpinner destinationSpinner;
    CustomSpinner loaderTypeSpinner;
    EditText goodsNameEdit;
    EditText companyNameEdit;
    EditText maxWeightEdit;
    private View rootView;
    RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefresh;
    private View noDataView;
    private View noInternetView;
    private FloatingActionButton moveToTopButton;
    private FloatingActionButton filterButton;
    /**
     * Both adapters are created in onCreateView and receive the same items, but only
     * allGoodsAdapter is attached to the RecyclerView.
     */
    ResidualGoodsAdapter allGoodsAdapter;
    ResidualGoodsAdapter filteredGoodsAdapter;
    List<GoodItem> allGoods = new ArrayList<>();
    List<GoodItem> filteredGoods = new ArrayList<>();
    LinearLayoutManager layoutManager;
    List<GoodsSortItem> stateList;
    ReferenceDataDao filterStateSource;
    CityRepository databaseHelper;
    List<CityItem> loaderTypeList;
    /**
     * Parsed from the SalonID and TerminalID arguments and copied onto every item; the response
     * does not supply them.
     */
    int salonId = 0;
    int terminalId = 0;
    /**
     * This field and the ones below it through heightTube hold the selected vehicle's data. They
     * are read once, by column position, in onCreateView and sent unchanged with every page
     * request. If that read fails they keep their Java defaults.
     */
    private String vehicleCapacity;
    private String vehicleLoaderType;
    private float vehicleWidth;
    private float vehicleHeight;
    private float vehicleCapacityValue;
    private int height136;
    private int height6;
    private int heightCollapse;
    private int heightRoll;
    private int heightGlass;
    private int heightTube;
    /**
     * Each of these entry lists starts with an id of -1, which stands for all, meaning no filter.
     */
    ArrayList<ItemInfo> stateItems = new ArrayList<>();
    ArrayList<ItemInfo> loaderItems = new ArrayList<>();
    List<ItemInfo> loaderTypeItems = new ArrayList<>();
    /**
     * True only after a page has been applied and before the scroll listener starts the next
     * request; the scroll listener pages only while it is true.
     */
    boolean loadingInProgress = false;
    /**
     * Set by a dialog submit or a swipe, and cleared by any response or error for the current
     * request. While it is set, scroll paging and a second swipe refresh are blocked.
     */
    boolean refreshPending = false;
    /**
     * Increased by resetAndReload. Each request captures the current value, and a response whose
     * captured value differs is dropped, so a page from before a reset cannot land in the cleared
     * lists.
     */
    int requestGeneration = 0;
    /**
     * While true, the request sends GetCount=true and the response's Total and Max are stored.
     */
    boolean firstPage = true;
    /**
     * The first page's Max, put back into AppUtils.lastPosition when the screen resumes.
     */
    int max = -1;
    /**
     * Scratch values for onScrolled, as it assigns them: firstVisiblePosition holds the child
     * count, and visibleItemCount holds the first visible position.
     */
    int firstVisiblePosition;
    int totalItemCount;
    /**
     * Page number sent as offset, starting at 1. It is incremented on each current response whose
     * body parses as JSON.
     */
    int pageOffset = 1;
    DriverInfo driverInfo;
    int visibleItemCount;

    /**
     * Creates the state and city data sources; every view field stays null until onCreateView
     * runs.
     */
    public ResidualGoodsFragment() {
        this.filterStateSource = new ReferenceDataDao();
        this.databaseHelper = new CityRepository();
        this.loaderTypeList = new ArrayList<>();
    }

    /**
     * Does a linear search of loaderTypeItems, comparing ids as strings, and returns the matching
     * entry's value, which onCreateView fills from the loader type code. It returns "-1" when no
     * id matches. Example: a tag of "3" returns the code of the entry whose id is 3.
     */
    private String loaderTypeValueForId(String id) {
        for (int i = 0; i < loaderTypeItems.size(); i++) {
            if (String.valueOf(loaderTypeItems.get(i).getId()).equals(id)) {
                return loaderTypeItems.get(i).getValue();
            }
        }
        return "-1";
    }

    /**
     * The request is a GET, so every filter travels in the query string. The free-text values
     * are URL-encoded.
     */
    private void requestResidualGoods() {
        // Captured so that both callbacks can tell whether a reset happened after this request was
        // sent.
        final int generation = requestGeneration;
        // Reads SalonID and SalonName from the arguments and reads the spinners and edits of the
        // dialog, so it may only run after onCreateView has assigned them. Max is -1 for a first
        // page and the stored first-page Max afterwards.
        String url = AppConfig.baseUrl + "getResidualGoods?"
                + "username=android_client"
                + "&token=API_TOKEN_PLACEHOLDER"
                + "&DeviceToken=" + AppUtils.getToken()
                + "&Mobile=" + AppUtils.getMobile()
                + "&offset=" + pageOffset
                + "&GetCount=" + (firstPage ? "true" : "false")
                + "&Max=" + AppUtils.lastPosition
                + "&SalonID=" + getArguments().getString("SalonID")
                + "&Vc=" + vehicleCapacity
                + "&Vl=" + vehicleLoaderType
                + "&Width=" + vehicleWidth
                + "&Height=" + vehicleHeight
                + "&Capacity=" + vehicleCapacityValue
                + "&Height_136=" + height136
                + "&Height_6=" + height6
                + "&Height_collapse=" + heightCollapse
                + "&Height_roll=" + heightRoll
                + "&Height_glass=" + heightGlass
                + "&Height_tube=" + heightTube
                + "&TargetStateCode=" + destinationSpinner.getTag().toString()
                + "&CompanyName=" + AppUtils.urlEncode(companyNameEdit.getText().toString());
        url = url + "&GoodType=" + AppUtils.urlEncode(goodsNameEdit.getText().toString());
        // An empty field sends -1. The clear button sets the field to "0", so 0 is sent after a
        // clear.
        url += "&MaxWeight=" + (maxWeightEdit.getText().toString().equals("") ? "-1" : maxWeightEdit.getText().toString());
        // The spinner tag is -1 or the id of an entry in loaderTypeItems, and that entry's value
        // is sent.
        url += "&LoaderTypeID=" + (Integer.valueOf(loaderTypeSpinner.getTag().toString()) != -1 ? loaderTypeValueForId(loaderTypeSpinner.getTag().toString()) : "-1");
        url += "&DriverMelliCode=" + driverInfo.getMelliCode();
        url += "&DriverFName=" + AppUtils.urlEncode(driverInfo.getFirstName());
        url += "&DriverLName=" + AppUtils.urlEncode(driverInfo.getLastName());
        url += "&SalonName=" + AppUtils.urlEncode(getArguments().getString("SalonName"));
        PostStringRequest stringRequest = new PostStringRequest(Request.Method.GET, url, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String str) {
                // A response to a request sent before the latest reset is ignored, leaving the
                // lists, views and flags to the newer request.
                if (generation != requestGeneration) return;

                try {
                    JSONObject jObj = new JSONObject(str);
                    // The offset advances as soon as the body parses, before any field is read.
                    pageOffset++;
                    // Only the first page's Total and Max are kept, and later pages reuse them.
                    // Example: a first page with Total 45 sets rowLimit to 45, and scroll paging
                    // stops once allGoods holds 45 items.
                    if (firstPage) {
                        AppUtils.rowLimit = jObj.getJSONObject("Response").getInt("Total");
                        AppUtils.lastPosition = jObj.getJSONObject("Response").getInt("Max");
                        max = AppUtils.lastPosition;
                        firstPage = false;
                    }
                    JSONArray data = jObj.getJSONObject("Response").getJSONArray("Data");
                    // rowLimit comes from the first page, so later pages test the stored total,
                    // not their own Data. A total of zero shows the no-data view.
                    if (AppUtils.rowLimit > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        noDataView.setVisibility(View.GONE);
                        noInternetView.setVisibility(View.GONE);
                        for (int i = 0; i < data.length(); i++) {
                            JSONObject jo = data.getJSONObject(i);
                            GoodItem item = new GoodItem();
                            item.setGoodId(jo.getLong("GoodID"));
                            item.setSalonId(salonId);
                            item.setTerminalId(terminalId);
                            item.setSalonName(jo.getString("SalonName"));
                            // TerminalName and CompanyPhone may be JSON null and are then left
                            // unset. Every other field is required, and a missing one throws into
                            // the catch below.
                            if (!jo.isNull("TerminalName")) {
                                item.setTerminalName(jo.getString("TerminalName"));
                            }
                            item.setLoadingDate(jo.getString("LoadingDate"));
                            item.setLoadingTime(jo.getString("LoadingTime"));
                            item.setEndLoadingDate(jo.getString("EndLoadingDate"));
                            item.setEndLoadingTime(jo.getString("EndLoadingTime"));
                            item.setCompanyName(jo.getString("CompanyName"));
                            item.setStateCode(jo.getInt("StateCode"));
                            item.setStateName(jo.getString("StateName"));
                            item.setCityName(jo.getString("CityName"));
                            item.setCityCode(jo.getLong("CityCode"));
                            item.setTargetStateCode(jo.getInt("TargetStateCode"));
                            item.setTargetStateName(jo.getString("TargetStateName"));
                            item.setTargetCityCode(jo.getLong("TargetCityCode"));
                            item.setTargetCityName(jo.getString("TargetCityName"));
                            item.setGoodType(jo.getString("GoodType"));
                            item.setGoodDescription(jo.getString("GoodDescription"));
                            item.setPrice(jo.getLong("Price"));
                            // Weight and ShipmentType arrive as strings and are parsed. A
                            // non-numeric Weight, or a ShipmentType outside the byte range -128 to
                            // 127, throws and shows the no-internet view.
                            item.setWeight(Float.valueOf(jo.getString("Weight")));
                            item.setCarCount(jo.getInt("CarCount"));
                            item.setRemain(jo.getLong("Remain"));
                            item.setShipmentType(Byte.parseByte(jo.getString("ShipmentType")));
                            item.setTurnOnResidual(jo.getInt("TurnOnResidual"));
                            if (!jo.isNull("CompanyPhone")) {
                                item.setCompanyPhone(jo.getString("CompanyPhone"));
                            }
                            item.setFeatureText(AppUtils.buildFeatureText(jo));
                            // The same item object goes into both lists.
                            allGoods.add(item);
                            filteredGoods.add(item);
                        }
                        allGoodsAdapter.notifyDataSetChanged();
                        filteredGoodsAdapter.notifyDataSetChanged();
                        // Scroll paging is armed again only after the new items have reached the
                        // adapters.
                        loadingInProgress = true;
                        swipeRefresh.setRefreshing(false);
                        refreshPending = false;
                    } else {
                        swipeRefresh.setRefreshing(false);
                        refreshPending = false;
                        recyclerView.setVisibility(View.GONE);
                        noDataView.setVisibility(View.VISIBLE);
                        noInternetView.setVisibility(View.GONE);
                    }

                } catch (Exception e) {
                    recyclerView.setVisibility(View.GONE);
                    noDataView.setVisibility(View.GONE);
                    noInternetView.setVisibility(View.VISIBLE);
                    swipeRefresh.setRefreshing(false);
                    refreshPending = false;

                    e.printStackTrace();
                }

            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Uses the same stale check as the success path. A current failure shows the
                // no-internet view and ends the refresh.
                if (generation != requestGeneration) return;
                recyclerView.setVisibility(View.GONE);
                noDataView.setVisibility(View.GONE);
                noInternetView.setVisibility(View.VISIBLE);
                swipeRefresh.setRefreshing(false);
                refreshPending = false;
            }
        
            
        });
        VolleyQueue.getInstance(getActivity()).addToRequestQueue(stringRequest);
    }

    /**
     * Clears Max, both lists and the paging state. It increases requestGeneration before sending,
     * so a response still in flight for the old filter is dropped and the new first page asks
     * again for Total and Max. Every caller sets refreshPending first, so scrolling cannot start a
     * second request meanwhile.
     */
    private void resetAndReload() {
        AppUtils.lastPosition = -1;
        allGoods.clear();
        filteredGoods.clear();
        allGoodsAdapter.notifyDataSetChanged();
        filteredGoodsAdapter.notifyDataSetChanged();
        pageOffset = 1;
        firstPage = true;
        requestGeneration++;
        requestResidualGoods();
    }

    /**
     * Returns 0 for an empty field. Any other text goes through Integer.valueOf, which throws on
     * text that is not a whole number.
     */
    private int readMaxWeight() {
        String text = maxWeightEdit.getText().toString();
        return text.equals("") ? 0 : Integer.valueOf(text);
    }

    @Override
    public View onCreateView(final android.view.LayoutInflater layoutInflater, android.view.ViewGroup viewGroup, Bundle savedInstanceState) {
        // The view is built once and kept in rootView. Later calls return it as is, so the dialog,
        // the listeners and the loaded items survive the view being created again.
        if (rootView == null) {
            rootView = layoutInflater.inflate(R.layout.fragment_residualgoodslist, viewGroup, false);
            driverInfo = new AllocationPresenterFactory().getDriverInfo();

            int i;
            recyclerView = (RecyclerView) rootView.findViewById(R.id.rvResidualGoodsList);
            // Integer.valueOf throws if the SalonID or TerminalID argument is missing or not a
            // number, so both are required here.
            salonId = Integer.valueOf(getArguments().getString("SalonID"));
            terminalId = Integer.valueOf(getArguments().getString("TerminalID"));
            // Read the selected vehicle's type and dimensions for the server-side filter
            try {
                String selectQuery = "SELECT Vehicle.*, VehicleCapacity.EnglishType, VehicleLoaderType.EnglishType FROM Vehicle " +
                        "INNER JOIN VehicleCapacity ON Vehicle.VehicleCapacityID = VehicleCapacity.ID " +
                        "INNER JOIN VehicleLoaderType ON Vehicle.VehicleLoaderTypeID = VehicleLoaderType.ID Where Selected = 1";
                // Only the row with Selected = 1 is read. Columns are taken by position, so the
                // SELECT and the Vehicle table layout fix these indexes. If no row matches, the
                // first read throws, the exception is printed, and the vehicle fields keep their
                // defaults.
                Cursor cursor = databaseHelper.rawQuery(selectQuery);
                try {
                cursor.getCount();
                cursor.moveToNext();

                vehicleCapacity = cursor.getString(19);
                vehicleLoaderType = cursor.getString(20);
                vehicleWidth = cursor.getFloat(8);
                vehicleHeight = cursor.getFloat(9);
                vehicleCapacityValue = cursor.getFloat(10);
                height136 = cursor.getInt(12);
                height6 = cursor.getInt(13);
                heightCollapse = cursor.getInt(14);
                heightRoll = cursor.getInt(15);
                heightGlass = cursor.getInt(16);
                heightTube = cursor.getInt(17);
                } finally {
                    // Closes the cursor even when a read throws.
                    cursor.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            allGoodsAdapter = new ResidualGoodsAdapter(getActivity(), allGoods);
            filteredGoodsAdapter = new ResidualGoodsAdapter(getActivity(), filteredGoods);
            recyclerView.setAdapter(allGoodsAdapter);
            // The toolbar belongs to the hosting activity, and onResume writes the title and icon
            // into it each time this screen resumes.
            toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar_header2);
            titleView = (TextView) toolbar.findViewById(R.id.title);
            subtitleView = (TextView) toolbar.findViewById(R.id.subtitle_right);
            headerImage = (ImageView) toolbar.findViewById(R.id.img_header_1);

            swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.layoutSwipeRefreshAllocationList);
            noInternetView = rootView.findViewById(R.id.lyNoInternet);
            noDataView = rootView.findViewById(R.id.lyNoData);
            messageView = (TextView) noDataView.findViewById(R.id.lblMessage);
            messageView.setText(getString(R.string.NotFound, "هیچ باری"));
            moveToTopButton = (FloatingActionButton) rootView.findViewById(R.id.MoveToTop);
            filterButton = (FloatingActionButton) rootView.findViewById(R.id.btnFilterResidualGoods);

            layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setHasFixedSize(true);

            // Only one dialog is made per view. Its widgets are kept in fields and read by
            // requestResidualGoods, so the filter values persist between openings.
            final Dialog filterDialog = new Dialog(getActivity());
            filterDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            filterDialog.setContentView(R.layout.dialog_filterallgoods);
            filterDialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            filterDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

            backButton = (Button) filterDialog.findViewById(R.id.btnBack);
            minusImage = (ImageView) filterDialog.findViewById(R.id.imgMinus);
            plusImage = (ImageView) filterDialog.findViewById(R.id.imgPlus);
            destinationSpinner = (CustomSpinner) filterDialog.findViewById(R.id.csDestination);
            loaderTypeSpinner = (CustomSpinner) filterDialog.findViewById(R.id.csLoaderTypeID);
            goodsNameEdit = (EditText) filterDialog.findViewById(R.id.txtGoodsName);
            companyNameEdit = (EditText) filterDialog.findViewById(R.id.txtCompanyName);
            maxWeightEdit = (EditText) filterDialog.findViewById(R.id.txtMaxWeight);

            Button searchBtn = (Button) filterDialog.findViewById(R.id.btnAllGoodsFilterSubmit);
            Button clearBtn = (Button) filterDialog.findViewById(R.id.btnAllGoodsFilterCancel);

            // A tag of -1 means no filter. requestResidualGoods sends the tag's text, so
            // TargetStateCode stays -1 until the tag changes.
            destinationSpinner.setTag(-1);
            destinationSpinner.setTitle("همه استان ها");
            loaderTypeSpinner.setTag(-1);
            loaderTypeSpinner.setTitle("همه ی بارگیر ها");
            // States are returned sorted by StateName and are added after the leading all entry in
            // that order.
            stateList = filterStateSource.getStatesSortedBy("StateName");
            stateItems.add(new ItemInfo(-1, "همه استان ها"));
            loaderItems.add(new ItemInfo(-1, "همه ی بارگیر ها"));
            loaderTypeItems.add(new ItemInfo(-1, "همه ی بارگیر ها"));
            for (i = 0; i < stateList.size(); i++) {
                stateItems.add(new ItemInfo(stateList.get(i).getId(), stateList.get(i).getName()));
            }
            destinationSpinner.setItems(getActivity(), stateItems, 2);
            loaderTypeList = databaseHelper.getLoaderTypes();
            for (i = 0; i < loaderTypeList.size(); i++) {
                // loaderTypeItems and loaderItems are filled in step, so index i names the same
                // loader type in both lists.
                loaderTypeItems.add(new ItemInfo(loaderTypeList.get(i).getId(), loaderTypeList.get(i).getCode()));
                loaderItems.add(new ItemInfo(loaderTypeList.get(i).getId(), loaderTypeList.get(i).getName()));
            }
            // The spinner shows names from loaderItems, while the request looks up the code in
            // loaderTypeItems by the chosen id.
            loaderTypeSpinner.setItems(getActivity(), loaderItems, 2);

            filterButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    filterDialog.show();
                }
            });

            // Applies the dialog's current values. It hides the empty views, sets refreshPending
            // so that neither scrolling nor a swipe can start a request, and reloads from page
            // one.
            searchBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    noDataView.setVisibility(View.GONE);
                    noInternetView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    loadingInProgress = false;
                    refreshPending = true;
                    resetAndReload();
                    filterDialog.dismiss();
                }
            });

            // Resets every filter field and both spinners to their all state, then reloads from
            // page one in the same way as search.
            clearBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    companyNameEdit.setText("");
                    goodsNameEdit.setText("");
                    maxWeightEdit.setText("0");
                    destinationSpinner.setText("");
                    destinationSpinner.setTag(Integer.valueOf(-1));
                    destinationSpinner.setTitle("همه استان ها");
                    loaderTypeSpinner.setTag(Integer.valueOf(-1));
                    loaderTypeSpinner.setTitle("همه ی بارگیر ها");
                    noDataView.setVisibility(View.GONE);
                    noInternetView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    loadingInProgress = false;
                    refreshPending = true;
                    resetAndReload();
                    filterDialog.dismiss();
                }
            });

            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    filterDialog.dismiss();
                }
            });

            minusImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Both buttons treat an empty field as 0. The decrement stops at 0.
                    if (readMaxWeight() == 0)
                        return;
                    // Example: "5" becomes "4"; "0" or an empty field stays unchanged.
                    maxWeightEdit.setText(String.valueOf(readMaxWeight() - 1));
                }
            });
            plusImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Example: an empty field becomes "1", and "5" becomes "6".
                    maxWeightEdit.setText(String.valueOf(readMaxWeight() + 1));
                }
            });

            moveToTopButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    recyclerView.smoothScrollToPosition(0);
                }
            });

            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                    // Load the next page once the end of the list is reached
                    if (loadingInProgress && AppUtils.rowLimit != allGoods.size()) {
                        if (!refreshPending) {
                            firstVisiblePosition = layoutManager.getChildCount();
                            totalItemCount = layoutManager.getItemCount();
                            visibleItemCount = layoutManager.findFirstVisibleItemPosition();
                            // Fires once the child count plus the first visible position reaches
                            // the item count, that is, when the last item is laid out. Example:
                            // with 20 items, the first visible at 14 and 6 children, 6 + 14 = 20,
                            // so the next page is requested. loadingInProgress is cleared first so
                            // later scroll events do not send it again.
                            if (firstVisiblePosition + visibleItemCount >= totalItemCount) {
                                loadingInProgress = false;
                                requestResidualGoods();
                            }
                        }
                    }
                    // The move-to-top button shows while the first visible item is at index 2 or
                    // more.
                    if (layoutManager.findFirstVisibleItemPosition() >= 2)
                        moveToTopButton.show();
                    else
                        moveToTopButton.hide();

                    super.onScrolled(recyclerView, dx, dy);
                }
            });

            swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // A swipe during a pending reset is ignored; the indicator stops when that
                    // reset's response or error arrives.
                    if (!refreshPending) {
                        loadingInProgress = false;
                        refreshPending = true;
                        noDataView.setVisibility(View.GONE);
                        noInternetView.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        resetAndReload();
                    }
                }
            });

            // Sends the first page request, and only after every widget it reads has been
            // assigned.
            requestResidualGoods();

        }
        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        final String WORKAROUND_FOR_BUG_19917_KEY = "WORKAROUND_FOR_BUG_19917_KEY";
        final String WORKAROUND_FOR_BUG_19917_VALUE = "WORKAROUND_FOR_BUG_19917_VALUE";
        // Puts a fixed string entry into the saved state before the superclass saves its own.
        outState.putString(WORKAROUND_FOR_BUG_19917_KEY, WORKAROUND_FOR_BUG_19917_VALUE);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        // Detaches the kept rootView by clearing all of its container's children, so the next
        // onCreateView can hand the same view to a new parent.
        if (rootView != null) {
            ViewGroup parentViewGroup = (ViewGroup) rootView.getParent();
            if (parentViewGroup != null) {
                parentViewGroup.removeAllViews();
            }
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        // Max is shared static state. It is cleared here and set back to this list's Max on
        // resume, so later pages send the first page's Max.
        AppUtils.lastPosition = -1;
        super.onPause();
    }

    @Override
    public void onResume() {
        // Before the first page arrives there is no Max to restore, so -1 is used, the same value
        // as on a first request.
        AppUtils.lastPosition = firstPage ? -1 : max;
        // Requires the SalonName argument, which also goes into each request URL.
        titleView.setText(getString(R.string.ResidualGoodsSalon) + " " + getArguments().getString("SalonName"));
        subtitleView.setVisibility(View.GONE);
        headerImage.setImageResource(R.drawable.ic_residualgoods_white);
        super.onResume();
    }

}
