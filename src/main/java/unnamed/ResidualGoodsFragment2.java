/*
 * Shows a paged list of goods for one salon, fetched with Volley from a remote getAllGoods
 * endpoint, with a filter dialog for destination province, loader type, company, goods name and
 * maximum weight. fetchGoods builds the GET URL from the filter views, the driver's details and
 * the paging state. Its response handler turns each item into a GoodItem, appends it to both goods
 * lists, and switches between the list, a no-data view and a no-connection view. Filter submit,
 * filter cancel and swipe refresh all go through resetAndFetch, which clears the lists and bumps a
 * generation counter so replies to older requests are dropped. The scroll listener asks for the
 * next page near the end of the list. Paging state is held in offset, firstPage, loading and
 * hasMoreGoods, plus the static AppUtils.rowLimit and AppUtils.lastPosition, which the first page
 * sets and which onPause and onResume clear and restore.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ir.vallavia.driver.R;
import ir.vallavia.driver.customviews.CustomSpinner;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ResidualGoodsFragment2 extends Fragment {
    private View rootView;
    private View noInternetView;
    private View noDataView;
    private SwipeRefreshLayout swipeRefresh;
    DriverInfo driver;
    RecyclerView goodsRecyclerView;
    GoodsAdapter goodsAdapter;
    GoodsAdapter backupGoodsAdapter;
    /**
     * goods backs the visible adapter. goodsBackup gets the same GoodItem objects in the same
     * order, and both adapters are notified together after each change.
     */
    List<GoodItem> goods = new ArrayList<>();
    List<GoodItem> goodsBackup = new ArrayList<>();
    private FloatingActionButton moveToTopButton;
    ImageView plusButton,minusButton;
    Button backButton;
    CustomSpinner destinationSpinner;
    CustomSpinner loaderTypeSpinner;
    EditText companyNameInput,goodsNameInput,maxWeightInput;
    int salonId = 0;
    int terminalId = 0;
    ArrayList<ItemInfo> stateItems = new ArrayList<>();
    ArrayList<ItemInfo> loaderTypeSpinnerItems = new ArrayList<>();
    List<ItemInfo> loaderTypeItems=new ArrayList<>();
    /**
     * hasMoreGoods and loading together gate paging. A page is only requested while hasMoreGoods
     * is true and loading is false, and both are flipped before each request so that scroll events
     * cannot queue duplicates.
     */
    boolean hasMoreGoods = false;
    int firstVisibleItem, visibleItemCount, totalItemCount;
    boolean loading = false;
    /**
     * While true, the next request sends GetCount=true, and its response stores Total and Max into
     * AppUtils.
     */
    boolean firstPage = true;
    /**
     * The first page's Max, put back into AppUtils.lastPosition when the screen resumes.
     */
    int max = -1;
    List<GoodsSortItem> stateList;
    LinearLayoutManager layoutManager;
    private FloatingActionButton filterButton;
    /**
     * 1-based page number sent as Offset. It is reset to 1 by resetAndFetch and advanced once per
     * response that parses as JSON.
     */
    int offset=1;
    /**
     * Each fetch captures this value, and its callbacks return early if it has changed since. Only
     * resetAndFetch increments it, so a page in flight when the user refreshes is ignored instead
     * of being appended to the new list.
     */
    int requestGeneration = 0;
    private TextView emptyMessageLabel;
    ReferenceDataDao stateRepository = new ReferenceDataDao();
    ConfigProvider configProvider = new ConfigProvider();
    List<LoaderType> loaderTypes = new ArrayList<>();
    private void requestRefresh() {
        resetAndFetch();
    }

    /**
     * lastPosition is set to -1 before fetching, so the new first page is sent with Max=-1. Both
     * lists are cleared and notified first, so the RecyclerView never shows items from the old
     * filter.
     */
    private void resetAndFetch() {
        AppUtils.lastPosition=-1;
        goods.clear();
        goodsBackup.clear();
        goodsAdapter.notifyDataSetChanged();
        backupGoodsAdapter.notifyDataSetChanged();
        offset=1;
        firstPage=true;
        requestGeneration++;
        fetchGoods();
    }

    /**
     * No reset happens here. The request reuses the current offset and the stored first-page Max,
     * so it continues the list the last refresh started.
     */
    private void requestNextPage() {
        fetchGoods();
    }
    /**
     * Linear search over the loader types loaded in onCreateView, comparing ids as strings. When
     * no id matches, or the list is empty, "-1" is returned, so the request sends the same value
     * as "all loader types".
     */
    private String loaderTypeLabelForId(String id) {
        for (int i = 0; i < loaderTypes.size(); i++) {
            if (String.valueOf(loaderTypes.get(i).getId()).equals(id)) {
                return loaderTypes.get(i).getLabel();
            }
        }
        return "-1";
    }
    private void fetchGoods() {
        // Captured before the request is queued, so the callbacks can tell whether a refresh has
        // happened in the meantime.
        final int generation = requestGeneration;

        // getArguments() must hold SalonID and SalonName. The spinner tag is sent as it stands, -1
        // for every province. Free-text fields and driver names go through AppUtils.urlEncode.
        // SalonID, Offset and the driver's MelliCode do not.
        String req="https://api.example/apiDriver/getAllGoods?username=YOUR_API_USERNAME&token=YOUR_API_TOKEN" +
                "&DeviceToken=" + AppUtils.getToken() +
                "&Mobile=" + AppUtils.getMobile() +
                "&Offset=" + offset +
                "&GetCount=" + (firstPage ? "true" : "false") +
                "&Max=" +AppUtils.lastPosition+
                "&SalonID=" + getArguments().getString("SalonID") +
                "&TargetStateCode=" + destinationSpinner.getTag().toString() +
                "&CompanyName=" + AppUtils.urlEncode(companyNameInput.getText().toString());
        req += "&GoodType=" + AppUtils.urlEncode(goodsNameInput.getText().toString());
        // An empty weight field sends -1. Any other text is passed through unchanged.
        req += "&MaxWeight="+ (maxWeightInput.getText().toString().equals("") ? "-1" : maxWeightInput.getText().toString());
        // A loader-type tag of -1 sends -1. Any other tag is the id of a loader type, and that
        // type's label is sent.
        req += "&LoaderTypeID=" +
                (Integer.valueOf(loaderTypeSpinner.getTag().toString()) !=-1 ?
                        loaderTypeLabelForId(loaderTypeSpinner.getTag().toString())
                        : "-1");
        // driver comes from onCreateView, so this method must not run before the view is created.
        req += "&DriverMelliCode=" + driver.getMelliCode();
        req += "&DriverFName=" + AppUtils.urlEncode(driver.getFirstName());
        req += "&DriverLName=" + AppUtils.urlEncode(driver.getLastName());
        req += "&SalonName=" + AppUtils.urlEncode(getArguments().getString("SalonName"));

        StringRequest request = new StringRequest(Request.Method.GET, req, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // A stale response returns here without touching loading or the views. The newer
                // request that superseded it is responsible for clearing the refresh state.
                if (generation != requestGeneration) return;
                try {
                    JSONObject jsonResult = new JSONObject(response);
                    // offset advances as soon as the body parses, before the Response object is
                    // read. If Response or its fields are missing, the catch block still runs with
                    // offset already moved on.
                    offset++;
                    // Example: the first page returns Total 45 and Max 9812. rowLimit becomes 45,
                    // lastPosition and max become 9812, and pages 2, 3 and so on are then sent
                    // with Offset 2, 3 and Max=9812.
                    if(firstPage){
                        AppUtils.rowLimit=jsonResult.getJSONObject("Response").getInt("Total");
                        AppUtils.lastPosition=jsonResult.getJSONObject("Response").getInt("Max");
                        max = AppUtils.lastPosition;
                        firstPage = false;
                    }
                    JSONArray goodsList = jsonResult.getJSONObject("Response").getJSONArray("Data");
                    // rowLimit is the Total from the first page, so later pages are judged by that
                    // count. A Total of 0 shows the no-data view even if Data holds entries.
                    if(AppUtils.rowLimit>0) {
                        goodsRecyclerView.setVisibility(View.VISIBLE);
                        getNoDataView().setVisibility(View.GONE);
                        getNoInternetView().setVisibility(View.GONE);
                        for(int i = 0; i < goodsList.length(); i++){
                            JSONObject goodObject = goodsList.getJSONObject(i);
                            GoodItem goodEntity = new GoodItem();
                            goodEntity.setGoodId(goodObject.getLong("GoodID"));
                            // Salon and terminal ids come from the fragment's arguments, not from
                            // the response.
                            goodEntity.setSalonId(salonId);
                            goodEntity.setTerminalId(terminalId);
                            goodEntity.setSalonName(goodObject.getString("SalonName"));

                            // TerminalName and CompanyPhone may be JSON null and are then left
                            // unset. Every other field is required, and getString, getInt or
                            // getLong throws if it is missing, which sends the whole page to the
                            // catch block.
                            if(!goodObject.isNull("TerminalName"))
                                goodEntity.setTerminalName(goodObject.getString("TerminalName"));
                            goodEntity.setLoadingDate(goodObject.getString("LoadingDate"));
                            goodEntity.setLoadingTime(goodObject.getString("LoadingTime"));
                            goodEntity.setEndLoadingDate(goodObject.getString("EndLoadingDate"));
                            goodEntity.setEndLoadingTime(goodObject.getString("EndLoadingTime"));
                            goodEntity.setCompanyName(goodObject.getString("CompanyName"));
                            goodEntity.setStateCode(goodObject.getInt("StateCode"));
                            goodEntity.setStateName(goodObject.getString("StateName"));
                            goodEntity.setCityName(goodObject.getString("CityName"));
                            goodEntity.setCityCode(goodObject.getLong("CityCode"));
                            goodEntity.setTargetStateCode(goodObject.getInt("TargetStateCode"));
                            goodEntity.setTargetStateName(goodObject.getString("TargetStateName"));
                            goodEntity.setTargetCityCode(goodObject.getLong("TargetCityCode"));
                            goodEntity.setTargetCityName(goodObject.getString("TargetCityName"));
                            goodEntity.setGoodType(goodObject.getString("GoodType"));
                            goodEntity.setGoodStatus(goodObject.getInt("GoodStatus"));
                            goodEntity.setGoodDescription(goodObject.getString("GoodDescription"));
                            goodEntity.setPrice(goodObject.getLong("Price"));
                            // Weight is read as a string and parsed. A non-numeric value throws
                            // NumberFormatException, which is also caught below.
                            goodEntity.setWeight(Float.valueOf(goodObject.getString("Weight")));
                            goodEntity.setCarCount(goodObject.getInt("CarCount"));
                            goodEntity.setRemain(goodObject.getLong("Remain"));
                            goodEntity.setTurnOnResidual(goodObject.getInt("TurnOnResidual"));
                            if(!goodObject.isNull("CompanyPhone"))
                                goodEntity.setCompanyPhone(goodObject.getString("CompanyPhone"));
                            String optionalFeatureText = AppUtils.buildFeatureText(goodObject);
                            goodEntity.setFeatureText(optionalFeatureText);

                            goods.add(goodEntity);
                            goodsBackup.add(goodEntity);
                        }
                        goodsAdapter.notifyDataSetChanged();
                        backupGoodsAdapter.notifyDataSetChanged();
                        // This is set after every page with rows, even a short last one. The
                        // scroll listener's rowLimit check is what stops paging once goods.size()
                        // equals Total.
                        hasMoreGoods = true;
                        getSwipeRefresh().setRefreshing(false);
                        loading = false;
                    }else{
                        getSwipeRefresh().setRefreshing(false);
                        loading=false;
                        goodsRecyclerView.setVisibility(View.GONE);
                        getNoDataView().setVisibility(View.VISIBLE);
                        getNoInternetView().setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    // Any parse failure is shown as the no-connection view, the same as a network
                    // error.
                    goodsRecyclerView.setVisibility(View.GONE);
                    getNoDataView().setVisibility(View.GONE);
                    getNoInternetView().setVisibility(View.VISIBLE);
                    getSwipeRefresh().setRefreshing(false);
                    loading=false;
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener(){
            @Override
            public void onErrorResponse(VolleyError error) {
                if (generation != requestGeneration) return;
                goodsRecyclerView.setVisibility(View.GONE);
                getNoDataView().setVisibility(View.GONE);
                getNoInternetView().setVisibility(View.VISIBLE);
                getSwipeRefresh().setRefreshing(false);
                loading=false;
            }
        }
        );
        // Volley delivers both callbacks on the main thread, so they can update views and these
        // fields without locking.
        VolleyQueue.getInstance(getActivity()).addToRequestQueue(request);
    }
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Puts one fixed string entry into the saved state before the default saving runs.
        outState.putString("WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE");
        super.onSaveInstanceState(outState);
    }
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view and everything wired below are built once and cached in rootView.
        // Later calls return the same view, and onDestroyView detaches it from its parent.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_residualgoodslist, container, false);
            AllocationPresenterFactory provider = new AllocationPresenterFactory();
            driver = provider.getDriverInfo();
            goodsRecyclerView = rootView.findViewById(R.id.rvResidualGoodsList);
            // SalonID and TerminalID must be numeric strings. Integer.valueOf throws on null or
            // other text.
            salonId = Integer.valueOf(getArguments().getString("SalonID"));
            terminalId = Integer.valueOf(getArguments().getString("TerminalID"));


            swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.layoutSwipeRefreshAllocationList);
            noInternetView = rootView.findViewById(R.id.lyNoInternet);
            noDataView = rootView.findViewById(R.id.lyNoData);
            emptyMessageLabel = noDataView.findViewById(R.id.lblMessage);
            emptyMessageLabel.setText(getString(R.string.NotFound, "هیچ باری"));
            moveToTopButton = rootView.findViewById(R.id.MoveToTop);
            filterButton = rootView.findViewById(R.id.btnFilterResidualGoods);

            layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);

            goodsRecyclerView.setLayoutManager(layoutManager);
            goodsRecyclerView.setHasFixedSize(true);
            goodsAdapter = new GoodsAdapter(getActivity(), goods);
            backupGoodsAdapter = new GoodsAdapter(getActivity(), goodsBackup);
            goodsRecyclerView.setAdapter(goodsAdapter);

            final Dialog filterDialog = new Dialog(getActivity());
            filterDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            filterDialog.setContentView(R.layout.dialog_filterallgoods);
            filterDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            filterDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            backButton = filterDialog.findViewById(R.id.btnBack);
            minusButton = filterDialog.findViewById(R.id.imgMinus);
            plusButton = filterDialog.findViewById(R.id.imgPlus);
            destinationSpinner = filterDialog.findViewById(R.id.csDestination);
            loaderTypeSpinner = filterDialog.findViewById(R.id.csLoaderTypeID);
            goodsNameInput = filterDialog.findViewById(R.id.txtGoodsName);
            companyNameInput=filterDialog.findViewById(R.id.txtCompanyName);
            maxWeightInput=filterDialog.findViewById(R.id.txtMaxWeight);

            Button btnFilterSubmit = filterDialog.findViewById(R.id.btnAllGoodsFilterSubmit);
            Button btnFilterCancel = filterDialog.findViewById(R.id.btnAllGoodsFilterCancel);
            // Both spinner tags start as -1 because fetchGoods reads them with getTag().toString()
            // on the first request.
            destinationSpinner.setTag(-1);
            destinationSpinner.setTitle("همه استان ها");
            loaderTypeSpinner.setTag(-1);
            loaderTypeSpinner.setTitle("همه ی بارگیر ها");
            // Each spinner list starts with a -1 entry, followed by the states sorted by name or
            // the configured loader types. The loader-type spinner shows getName, and
            // loaderTypeLabelForId later maps a chosen id to its getLabel.
            stateList = stateRepository.getStatesSortedBy("StateName");
            stateItems.add(new ItemInfo(-1, "همه استان ها"));
            loaderTypeSpinnerItems.add(new ItemInfo(-1, "همه ی بارگیر ها"));
            loaderTypeItems.add(new ItemInfo(-1, "همه ی بارگیر ها"));
            for (int i = 0; i < stateList.size(); i++) {
                stateItems.add(new ItemInfo(stateList.get(i).getId(), stateList.get(i).getName()));
            }
            destinationSpinner.setItems(getActivity(), stateItems, 2);
            // Stored in the field because loaderTypeLabelForId searches this same list when
            // building each request.
            loaderTypes = configProvider.getLoaderTypes();
            for (int i = 0; i < loaderTypes.size(); i++) {
                loaderTypeItems.add(new ItemInfo(loaderTypes.get(i).getId(), loaderTypes.get(i).getLabel()));
                loaderTypeSpinnerItems.add(new ItemInfo(loaderTypes.get(i).getId(), loaderTypes.get(i).getName()));
            }
            loaderTypeSpinner.setItems(getActivity(), loaderTypeSpinnerItems, 2);
            filterButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    filterDialog.show();
                }
            });
            btnFilterSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getNoDataView().setVisibility(View.GONE);
                    getNoInternetView().setVisibility(View.GONE);
                    goodsRecyclerView.setVisibility(View.VISIBLE);
                    hasMoreGoods = false;
                    // loading is set before the request, so swipe refresh and scrolling cannot
                    // start another fetch while this one runs.
                    loading = true;
                    requestRefresh();
                    filterDialog.dismiss();
                }
            });
            btnFilterCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    companyNameInput.setText("");
                    goodsNameInput.setText("");
                    // Cancel fills the weight field with "0", not "", so the next request sends
                    // MaxWeight=0 instead of -1.
                    maxWeightInput.setText("0");
                    destinationSpinner.setText("");
                    destinationSpinner.setTag(-1);
                    destinationSpinner.setTitle("همه استان ها");
                    loaderTypeSpinner.setTag(-1);
                    loaderTypeSpinner.setTitle("همه ی بارگیر ها");
                    getNoDataView().setVisibility(View.GONE);
                    getNoInternetView().setVisibility(View.GONE);
                    goodsRecyclerView.setVisibility(View.VISIBLE);
                    hasMoreGoods = false;
                    loading = true;
                    requestRefresh();
                    filterDialog.dismiss();
                }
            });
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    filterDialog.dismiss();
                }
            });

            minusButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stops at 0 or on an empty field. parseInt throws NumberFormatException if
                    // the field is not an integer.
                    if(maxWeightInput.getText().toString().equals("") || Integer.parseInt(maxWeightInput.getText().toString())==0){
                        return;
                    }
                    maxWeightInput.setText(String.valueOf(Integer.parseInt(maxWeightInput.getText().toString())-1));
                }
            });
            plusButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty field counts as 0. For example, "" becomes "1" and "7" becomes "8".
                    // Text that is not an integer makes parseInt throw.
                    maxWeightInput.setText(String.valueOf((maxWeightInput.getText().toString().equals("") ? 0 : Integer.parseInt(maxWeightInput.getText().toString()))+1));
                }
            });
            moveToTopButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goodsRecyclerView.smoothScrollToPosition(0);
                }
            });
            goodsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                    // Paging stops once the number of loaded goods equals the Total from the first
                    // page.
                    if (hasMoreGoods && AppUtils.rowLimit!=goods.size()) {
                        if (!loading) {
                            // The check fires when the child count plus the first visible position
                            // reaches the item count. Example: 6 children, first visible 14, 20
                            // items gives 6 + 14 = 20 ≥ 20, so page requested.
                            firstVisibleItem = layoutManager.getChildCount();
                            totalItemCount = layoutManager.getItemCount();
                            visibleItemCount = layoutManager.findFirstVisibleItemPosition();
                            if (firstVisibleItem + visibleItemCount >= totalItemCount) {
                                hasMoreGoods = false;
                                loading = true;
                                requestNextPage();
                            }
                        }

                    }
                    // The button shows once the third item, position 2, is at the top, and hides
                    // when closer to the start.
                    if (layoutManager.findFirstVisibleItemPosition() >= 2) {
                        getMoveToTopButton().show();
                    } else {
                        getMoveToTopButton().hide();
                    }
                    super.onScrolled(recyclerView, dx, dy);
                }
            });
            swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // A refresh pulled while a request is loading does nothing, so two refreshes
                    // never race on the same lists.
                    if (!loading) {
                        hasMoreGoods = false;
                        loading = true;
                        getNoDataView().setVisibility(View.GONE);
                        getNoInternetView().setVisibility(View.GONE);
                        goodsRecyclerView.setVisibility(View.VISIBLE);
                        requestRefresh();
                    }

                }
            });
            // Runs last because fetchGoods reads the filter views, spinner tags and driver, which
            // are all set up above.
            fetchGoods();

        }
        return rootView;
    }
    @Override
    public void onDestroyView() {
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                // removeAllViews clears every child of the parent, not only rootView, so the
                // cached view can be attached to a new container on the next onCreateView.
                parent.removeAllViews();
            }
        }
        super.onDestroyView();
    }

    private View getNoInternetView() {
        return noInternetView;
    }

    private View getNoDataView() {
        return noDataView;
    }

    private SwipeRefreshLayout getSwipeRefresh() {
        return swipeRefresh;
    }
    private FloatingActionButton getMoveToTopButton() {
        return moveToTopButton;
    }

    @Override
    public void onPause() {
        // lastPosition is shared static state. It is cleared here and set back to this list's Max
        // on resume, so later pages send the first page's Max.
        AppUtils.lastPosition=-1;
        super.onPause();
    }

    @Override
    public void onResume() {
        // If no first page has arrived yet, -1 is restored, which is what resetAndFetch sets
        // before fetching.
        AppUtils.lastPosition=firstPage ? -1 : max;
        super.onResume();
    }
}
