/*
 * Shows the goods a driver can pick from, fetched from a remote POST endpoint, and lets the user
 * narrow them with a filter dialog. onCreateView calls initializeAll to inflate views, build
 * adapters over AppUtils.items and AppUtils.filteredItems, and fill the spinners, then starts a
 * fetch. fetchGoods appends every returned good to both shared lists, marks the ones listed as
 * selected, adds new selections to AppUtils.allItems and drops entries no longer returned, keeping
 * AppUtils.selectedId and the second tab's title in step. A filter pass rebuilds AppUtils.items
 * from filteredItems without a request, while isLoading and isSilentLoad gate reloads and the
 * progress dialog.
 */
package unnamed;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import ir.vallavia.driver.R;
import ir.vallavia.driver.activities.SalonAllocationActivity;
import ir.vallavia.driver.customviews.CustomSpinner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AllGoodsFragment extends Fragment {

    /**
     * Inflated in initializeAll; a non-null value tells setUserVisibleHint that the views and
     * adapters exist.
     */
    private View rootView;
    DriverInfo appConfig;
    private TabLayout tabLayout;
    private SwipeRefreshLayout swipeRefresh;
    /**
     * filteredAdapter wraps AppUtils.items, the list bound to the RecyclerView and rebuilt by
     * filterGoods; allGoodsAdapter wraps AppUtils.filteredItems, which holds every fetched good.
     */
    GoodAdapter allGoodsAdapter,filteredAdapter;
    RecyclerView goodsList;
    private View noDataView, noInternetView;

    private FloatingActionButton filterButton,moveToTopButton;
    ProgressDialog progressDialog;
    private LinearLayoutManager layoutManager;
    Button backButton;
    ImageView minusImage,plusImage;
    CustomSpinner destinationSpinner,loaderTypeSpinner;
    EditText goodsNameInput,companyNameInput,maxWeightInput;
    TextView messageLabel;
    Dialog filterDialog;
    Button submitButton,cancelButton;
    /**
     * Filled from the Response object of each status-200 reply.
     */
    String serverTime="",priorityStartTime="",priorityEndTime="";

    /**
     * isLoading keeps swipe refreshes from overlapping and is cleared in the success listener's
     * finally block; isSilentLoad, once set by a refresh, is not reset here, so later loads also
     * skip the progress dialog.
     */
    private boolean isLoading = false,isSilentLoad=false;

    /**
     * Spinner item lists; each starts with a -1 "all" entry added in initializeAll, and
     * initSelectedStates appends to them.
     */
    ArrayList<ItemInfo> selectedStates = new ArrayList<>();
    ArrayList<ItemInfo> selectedCities = new ArrayList<>();

    /**
     * State codes parsed from text, kept without duplicates; the list grows across calls of
     * initSelectedStates.
     */
    List<Integer> selectedStateIds = new ArrayList<>();
    List<LoaderType> cities = new ArrayList<>();
    List<GoodsSortItem> states = new ArrayList<>();


    ConfigProvider cityRepository=new ConfigProvider();
    ReferenceDataDao stateRepository=new ReferenceDataDao();
    /**
     * Read from the intent extra "RunType"; 3 selects the request for other drivers' selected
     * goods, any other value the plain goods request.
     */
    int runType=-1;

    /**
     * Accumulates "^code|" for each matched selected good, across fetches; for target state codes
     * 11 and 21 it becomes "^11|^21|".
     */
    String selectedIdsText = "";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Built once and not cancelable, so the user cannot dismiss it mid-request; both response
        // listeners dismiss it.
        progressDialog = new ProgressDialog(getActivity(), R.style.progressdialog);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.waiting));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initializeAll(inflater, container);

        // Refresh

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Only one load at a time; the silent flag keeps the blocking dialog hidden during
                // a pull-to-refresh.
                if (!isLoading){
                    isLoading = true;
                    isSilentLoad=true;
                    // With no selected goods left, the counter is reset to 0 before the reload
                    // recounts it.
                    if (AppUtils.allItems.size() == 0) {
                        AppUtils.selectedId = 0;
                    }
                    updateGoodsList(false);
                }
            }
        });
        // back button dialog
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterDialog.dismiss();
            }
        });


        //minus_image
        minusImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text or 0 returns early, so the button never takes the weight below 0; "5"
                // becomes "4", "0" stays "0".
                if (maxWeightInput.getText().toString().length() < 1 || Integer.valueOf(maxWeightInput.getText().toString()) == 0) {
                    return;
                }
                maxWeightInput.setText(String.valueOf(Integer.valueOf(maxWeightInput.getText().toString()) - 1));
            }
        });

        plusImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text becomes 1, otherwise the value goes up by one, so "7" becomes "8".
                maxWeightInput.setText(String.valueOf(maxWeightInput.getText().toString().length() < 1 ? 1 : Integer.valueOf(maxWeightInput.getText().toString()) + 1));
            }
        });
        moveToTopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goodsList.smoothScrollToPosition(0);
            }
        });
        goodsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The jump-to-top button appears once the first visible row is the third (index 2)
                // or later.
                if (layoutManager.findFirstVisibleItemPosition() >= 2)
                    moveToTopButton.show();
                else
                    moveToTopButton.hide();

                super.onScrolled(recyclerView, dx, dy);
            }
        });


        // submit filter

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submitting only filters the goods already fetched; no request is sent.
                updateGoodsList(true);
                filterDialog.dismiss();
            }
        });
        // cancel button in filter
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets every field to the value filterGoods reads as "no filter": empty texts,
                // tags of -1 and a weight of "0", then re-filters locally.
                companyNameInput.setText("");
                goodsNameInput.setText("");
                // "0" is the reset value. It leaves the fast no-filter path available.
                maxWeightInput.setText("0");
                destinationSpinner.setText("");
                destinationSpinner.setTag(-1);
                destinationSpinner.setTitle("همه استان ها");
                loaderTypeSpinner.setTag(-1);
                loaderTypeSpinner.setTitle("همه ی بارگیر ها");
                updateGoodsList(true);
                filterDialog.dismiss();
            }
        });

        // Run type 3 fetches directly with others set; other run types go through updateGoodsList,
        // which clears both lists first and fetches with others false.
        if(runType!=3) {
            updateGoodsList(false);
        }else{
            fetchGoods(true);
        }
        // The activity-level refresh button reloads with the request that matches the run type.
        SalonAllocationActivity.refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears both lists and reloads; this path does not check isLoading.
                updateGoodsList(false);
            }
        });

        return rootView;
    }

    /**
     * The others flag picks the endpoint name and, in getParams, which identifying fields are
     * sent.
     */
    private void fetchGoods(final boolean others) {
        Request<String> uploadRequest =
                new PostStringRequest(Request.Method.POST, "https://app.example/apiDriver/" + (others ? "getSelectedGoodsOfOthersNew" : "getGoods"),
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String s) {
                                try {
                                    JSONObject root = new JSONObject(s);
                                    // Only status 200 builds the list; 404, 403 and 405 show a
                                    // message and close the activity, and any other status only
                                    // reaches the finally block.
                                    if (root.getInt("Status") == 200) {
                                        JSONObject response=root.getJSONObject("Response");
                                        // A missing key here throws JSONException, which lands in
                                        // the catch block and shows the no-internet view.
                                        serverTime=response.getString("ServerTime");
                                        priorityStartTime=response.getString("PriorityStartTime");
                                        priorityEndTime=response.getString("PriorityEndTime");
                                        JSONArray goodsArray = response.getJSONArray("Goods");
                                        JSONArray selectedGoods = response.getJSONArray("SelectedGoods");
                                        // Holds only id, amounts and priority of the driver's
                                        // chosen goods, for matching against the full goods below.
                                        ArrayList<GoodItem> selectedItems = new ArrayList<>();
                                        if (selectedGoods.length() > 0) {
                                            for (int i = 0; i < selectedGoods.length(); i++) {
                                                JSONObject good = selectedGoods.getJSONObject(i);
                                                GoodItem goodItem = new GoodItem();
                                                goodItem.setMinAmount((float) good.getDouble("minAmount"));
                                                goodItem.setMaxAmount((float) good.getDouble("maxAmount"));
                                                goodItem.setGoodId(good.getLong("GoodID"));
                                                goodItem.setPriority(good.getInt("Priority"));
                                                selectedItems.add(goodItem);
                                            }
                                        }
                                        if (goodsArray.length() > 0) {

                                            goodsList.setVisibility(View.VISIBLE);
                                            noDataView.setVisibility(View.GONE);
                                            noInternetView.setVisibility(View.GONE);
                                            for (int i = 0; i < goodsArray.length(); i++) {
                                                JSONObject good = goodsArray.getJSONObject(i);


                                                GoodItem item = new GoodItem();

                                                item.setGoodId(good.getLong("GoodID"));
                                                item.setSalonId(good.getInt("SalonID"));
                                                item.setHoursId(good.getLong("HoursID"));
                                                item.setStateName(good.getString("StateName"));
                                                item.setCityName(good.getString("CityName"));
                                                item.setTargetStateName(good.getString("TargetStateName"));
                                                item.setTargetCityName(good.getString("TargetCityName"));

                                                item.setRemain((float) good.getDouble("Remain"));
                                                item.setPrice(good.getLong("Price"));
                                                item.setWeight((float) good.getDouble("Weight"));
                                                item.setLoadingDate(good.getString("LoadingDate"));
                                                // Keeps the first five characters of the time, so
                                                // "08:30:00" is stored as "08:30"; the end time
                                                // below is cut the same way.
                                                item.setLoadingTime(good.getString("LoadingTime").substring(0,5));
                                                item.setEndLoadingDate(good.getString("EndLoadingDate"));
                                                item.setEndLoadingTime(good.getString("EndLoadingTime").substring(0,5));

                                                item.setShipmentType((byte) good.getInt("ShipmentType"));
                                                item.setGoodType(good.getString("GoodType"));
                                                item.setFeatureText(AppUtils.buildFeatureText(good));
                                                item.setGoodDescription(good.getString("GoodDescription"));
                                                item.setCompanyName(good.getString("CompanyName"));
                                                item.setTargetStateCode(good.getInt("TargetStateCode"));
                                                // A TurnExpire of 1 means expired; any other value
                                                // means not.
                                                item.setTurnExpired(good.getInt("TurnExpire") == 1);
                                                // A null phone is stored as "0" instead of a missing
                                                // value.
                                                if (good.isNull("CompanyPhone"))
                                                    item.setCompanyPhone("0");
                                                else
                                                    item.setCompanyPhone(good.getString("CompanyPhone"));

                                                // Each good is compared with every selected entry by
                                                // GoodID; a match copies the chosen amounts and
                                                // priority onto the full item and records its target
                                                // state code.
                                                if (selectedItems.size() > 0) {
                                                    for (int j = 0; j < selectedItems.size(); j++) {
                                                        if (selectedItems.get(j).getGoodId() == item.getGoodId()) {
                                                            // A target state code of 11 appends "^11|"; the text
                                                            // is split back into codes after the loop.
                                                            selectedIdsText += "^" + item.getTargetStateCode() + "|";
                                                            item.setSelected(true);
                                                            item.setMinAmount(selectedItems.get(j).getMinAmount());
                                                            item.setMaxAmount(selectedItems.get(j).getMaxAmount());
                                                            item.setPriority(selectedItems.get(j).getPriority());
                                                            boolean isNew = true;
                                                            // allItems outlives single fetches, so a good
                                                            // already in it is not added again and does not bump
                                                            // the counter; when allItems is empty, every match
                                                            // is new.
                                                            if(AppUtils.allItems.size()>0) {

                                                                for (int k = 0; k < AppUtils.allItems.size(); k++) {
                                                                    if (AppUtils.allItems.get(k).getGoodId() == item.getGoodId()) {
                                                                        isNew = false;
                                                                    }
                                                                }
                                                                if (isNew) {

                                                                    AppUtils.selectedId++;
                                                                    tabLayout.getTabAt(1).setText(getString(R.string.SelectedGoodsCount, String.valueOf(AppUtils.selectedId)));
                                                                    AppUtils.allItems.add(item);
                                                                }
                                                            }else {

                                                                AppUtils.selectedId++;
                                                                tabLayout.getTabAt(1).setText(getString(R.string.SelectedGoodsCount, String.valueOf(AppUtils.selectedId)));
                                                                AppUtils.allItems.add(item);
                                                            }

                                                        }
                                                    }
                                                }
                                                // Every good, selected or not, goes into both lists
                                                // as the same object, so a selected flag set through
                                                // one list shows in the other.
                                                AppUtils.items.add(item);
                                                AppUtils.filteredItems.add(item);
                                            }
                                            // Only the others request with at least one selection
                                            // turns the recorded codes into destination spinner
                                            // entries and hides prices.
                                            if (others) {
                                                if (selectedItems.size() > 0) {
                                                    if (selectedIdsText.length() > 0)
                                                        initSelectedStates(selectedIdsText.substring(0, selectedIdsText.length() - 1).split("[^\\d]+"));
                                                    AppUtils.showPrices = false;
                                                }
                                            }
                                            // Each allItems entry not returned by this fetch is
                                            // removed and the counter lowered; each one found is
                                            // marked selected in both lists at the same index,
                                            // which relies on items and filteredItems having been
                                            // filled in the same order.
                                            if (AppUtils.allItems.size() > 0)
                                                for (int i = 0; i < AppUtils.allItems.size(); i++) {
                                                    boolean isDeleted = true;

                                                    for (int j = 0; j < AppUtils.filteredItems.size(); j++) {
                                                        if (AppUtils.filteredItems.get(j).getGoodId() == AppUtils.allItems.get(i).getGoodId()) {
                                                            isDeleted = false;
                                                            AppUtils.filteredItems.get(j).setSelected(true);
                                                            AppUtils.items.get(j).setSelected(true);
                                                        }

                                                    }
                                                    if (isDeleted) {
                                                        AppUtils.allItems.remove(i);
                                                        // the next item moved into this index
                                                        i--;
                                                        AppUtils.selectedId--;
                                                        tabLayout.getTabAt(1).setText(getString(R.string.SelectedGoodsCount, String.valueOf(AppUtils.selectedId)));

                                                    }
                                                }

                                            filteredAdapter.notifyDataSetChanged();
                                            allGoodsAdapter.notifyDataSetChanged();
                                            // sort selected goods by priority
                                            for (int i = 0; i < AppUtils.allItems.size(); i++) {
                                                for (int j = 0; j < AppUtils.allItems.size() - i - 1; j++) {
                                                    if (AppUtils.allItems.get(j).getPriority() > AppUtils.allItems.get(j + 1).getPriority()) {
                                                        GoodItem temp = AppUtils.allItems.get(j);
                                                        AppUtils.allItems.set(j, AppUtils.allItems.get(j + 1));
                                                        AppUtils.allItems.set(j + 1, temp);
                                                    }

                                                }
                                            }

                                            // Notified after sorting so the selected-goods list
                                            // shows the new order.
                                            AppUtils.selectedFilter.notifyDataSetChanged();
                                        } else {
                                            // An empty goods array sets the counter to the number
                                            // of selected goods and shows the no-data view instead
                                            // of the list.
                                            AppUtils.selectedId = AppUtils.allItems.size();
                                            goodsList.setVisibility(View.GONE);
                                            noDataView.setVisibility(View.VISIBLE);
                                        }

                                    } else if (root.getInt("Status") == 404) {
                                        // The activity is closed after the message, so the user
                                        // returns to the previous screen.
                                        Toast.makeText(getActivity(), AppUtils.createTypefaceText(getString(R.string.TimeEscaped)), Toast.LENGTH_LONG).show();
                                        getActivity().finish();

                                    } else if (root.getInt("Status") == 403) {
                                        Toast.makeText(getActivity(), AppUtils.createTypefaceText(getString(R.string.forbidden_turn)), Toast.LENGTH_LONG).show();
                                        getActivity().finish();
                                    }
                                    else if (root.getInt("Status") == 405) {
                                        Toast.makeText(getActivity(), AppUtils.createTypefaceText(getString(R.string.forbidden_turn2)), Toast.LENGTH_LONG).show();
                                        getActivity().finish();
                                    }

                                } catch (JSONException e) {
                                    // A malformed reply is handled like a lost connection: the
                                    // counter falls back to the selected count and the no-internet
                                    // view replaces the list, but the activity stays open.
                                    AppUtils.selectedId = AppUtils.allItems.size();
                                    goodsList.setVisibility(View.GONE);
                                    noInternetView.setVisibility(View.VISIBLE);
                                    e.printStackTrace();
                                }finally {
                                    // Runs for every status and for parse failures: re-syncs the
                                    // tab title, stops the refresh spinner, clears isLoading and
                                    // dismisses the dialog.
                                    tabLayout.getTabAt(1).setText(getString(R.string.SelectedGoodsCount, String.valueOf(AppUtils.selectedId)));

                                    swipeRefresh.setRefreshing(false);
                                    isLoading = false;
                                    progressDialog.dismiss();
                                }

                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The no-internet view is shown before the activity closes.
                        goodsList.setVisibility(View.GONE);
                        noInternetView.setVisibility(View.VISIBLE);
                        progressDialog.dismiss();
                        AppUtils.selectedId = AppUtils.allItems.size();
                        // A network error sets the counter to the number of selected goods and
                        // closes the host activity.
                        getActivity().finish();
                    }

                }
                ) {
                    @Override
                    protected Map<String, String> getParams() {
                        // Credentials come from two preference stores; a missing key is sent as an
                        // empty string.
                        Map<String, String> params = new HashMap<>();
                        params.put("username", "YOUR_API_USERNAME");
                        params.put("token", "YOUR_API_TOKEN");
                        params.put("User", AppConfig.preferences.getString("USERNAME", ""));
                        params.put("Pass", AppConfig.preferences.getString("PASSWORD", ""));
                        params.put("AUTH", AppConfig.preferences.getString("AUTH", ""));
                        params.put("Mobile", AppPreferences.getInstance().getString("mobile", ""));
                        params.put("DeviceToken", AppPreferences.getInstance().getString("token", ""));

                        // The plain request sends the state code text from the intent; the others
                        // request sends the turn and salon ids instead.
                        if (!others)
                            params.put("StateCode", getActivity().getIntent().getExtras().getString("SelectedState"));
                        else {
                            params.put("TurnID", getActivity().getIntent().getExtras().getString("TurnID"));
                            params.put("SalonID", getActivity().getIntent().getExtras().getString("SalonID"));
                        }

                        return params;
                    }
                };
        // Turns off Volley's response cache, so each call goes to the network.
        uploadRequest.setShouldCache(false);

        // A silent load keeps the swipe spinner as its only indicator.
        if(!isSilentLoad)
            progressDialog.show();
        VolleyQueue.getInstance(getActivity()).addToRequestQueue(uploadRequest);
    }
    private void initializeAll(LayoutInflater inflater, ViewGroup container) {

        rootView = inflater.inflate(R.layout.fragment_allgoods, container, false);
        appConfig=new AllocationPresenterFactory().getUserInfo();
        // Bundle.getInt yields 0 when the key is missing, which takes the non-3 path.
        runType=getActivity().getIntent().getExtras().getInt("RunType");

        // The tab layout belongs to the host activity; tab index 1 carries the selected-goods
        // count.
        tabLayout = getActivity().findViewById(R.id.tlyAllocation);
        swipeRefresh = rootView.findViewById(R.id.SwipeRefreshAllGoods);
        // The swipe gesture is turned off here, so the refresh listener does not fire from a pull
        // while it stays disabled.
        swipeRefresh.setEnabled(false);

        // The two shared goods lists are replaced on each view creation, while AppUtils.allItems
        // is kept, so selections survive the fragment being rebuilt.
        AppUtils.items = new ArrayList<>();
        AppUtils.filteredItems = new ArrayList<>();
        AppUtils.selectedFilter = new SelectedGoodsAdapter(getActivity(), AppUtils.allItems);
        filteredAdapter = new GoodAdapter(getActivity(), AppUtils.items);
        allGoodsAdapter = new GoodAdapter(getActivity(), AppUtils.filteredItems);

        goodsList = rootView.findViewById(R.id.rvAllGood);
        noDataView = rootView.findViewById(R.id.lyNoData);
        noInternetView = rootView.findViewById(R.id.lyNoInternet);
        filterButton = rootView.findViewById(R.id.btnFilterAllGoods);
        moveToTopButton= rootView.findViewById(R.id.moveToTop);

        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        goodsList.setLayoutManager(layoutManager);
        goodsList.setHasFixedSize(true);
        // The RecyclerView shows AppUtils.items, the list that filterGoods rebuilds.
        goodsList.setAdapter(filteredAdapter);


        // region filter dialog
        filterDialog = new Dialog(getActivity());
        filterDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        filterDialog.setContentView(R.layout.dialog_filterallgoods);
        Window window = filterDialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        filterDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // defining dialog layouts
        backButton = filterDialog.findViewById(R.id.btnBack);
        minusImage = filterDialog.findViewById(R.id.imgMinus);
        plusImage = filterDialog.findViewById(R.id.imgPlus);
        destinationSpinner = filterDialog.findViewById(R.id.csDestination);
        loaderTypeSpinner = filterDialog.findViewById(R.id.csLoaderTypeID);
        goodsNameInput = filterDialog.findViewById(R.id.txtGoodsName);
        companyNameInput = filterDialog.findViewById(R.id.txtCompanyName);
        maxWeightInput = filterDialog.findViewById(R.id.txtMaxWeight);
        submitButton = filterDialog.findViewById(R.id.btnAllGoodsFilterSubmit);
        cancelButton = filterDialog.findViewById(R.id.btnAllGoodsFilterCancel);
        messageLabel = rootView.findViewById(R.id.lblMessage);

        // A tag of -1 is the "all" value that filterGoods checks; the title is only the text
        // shown.
        destinationSpinner.setTag(-1);
        destinationSpinner.setTitle("همه استان ها");
        loaderTypeSpinner.setTag(-1);
        loaderTypeSpinner.setTitle("همه ی بارگیر ها");

        // The -1 entries match the tag values above, so each spinner list starts with its "all"
        // option.
        selectedStates.add(new ItemInfo(-1,"همه استان ها"));
        selectedCities.add(new ItemInfo(-1,"همه ی بارگیر ها"));

        // States must be loaded before initSelectedStates, which matches codes against them.
        states = stateRepository.getStatesSortedBy("StateName");


        // Other run types take state codes from the intent now; run type 3 gets them from the
        // selected goods after its fetch.
        if(runType!=3) {
            String stateIdsText = getActivity().getIntent().getExtras().getString("SelectedState");
            initSelectedStates(stateIdsText.split("[^\\d]+"));
        }

        // For run type 3 this list still holds only the "all" entry here; loader types are
        // appended to the same list later by initSelectedStates.
        loaderTypeSpinner.setItems(getActivity(), selectedCities, 2);

        filterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterDialog.show();
            }
        });

    }

    /**
     * Rebuilds AppUtils.items from AppUtils.filteredItems; filteredItems itself is never changed
     * here.
     */
    private void filterGoods() {
        AppUtils.items.clear();

        // if no filter condition is set, show all goods
        if (Integer.valueOf(destinationSpinner.getTag().toString()) == -1 && Integer.parseInt(loaderTypeSpinner.getTag().toString()) == -1 && goodsNameInput.getText().toString().length() < 1 && companyNameInput.getText().toString().length() < 1 && (maxWeightInput.getText().toString().length() < 1 || maxWeightInput.getText().toString().equals("0"))) {
            // An empty weight and "0" both count as no weight filter on this path.
            AppUtils.items.addAll(AppUtils.filteredItems);
            filteredAdapter.notifyDataSetChanged();
        } else {
            for (int i = 0; i < AppUtils.filteredItems.size(); i++) {
                // Name and company match by substring, and an empty input matches every good;
                // destination, loader type and maximum weight are then checked in turn.
                if (AppUtils.filteredItems.get(i).getGoodName().contains(goodsNameInput.getText().toString()) && AppUtils.filteredItems.get(i).getCompanyName().contains(companyNameInput.getText().toString())) {
                    if (Integer.valueOf(destinationSpinner.getTag().toString()) != -1) {

                        if (AppUtils.filteredItems.get(i).getTargetStateCode() == Integer.parseInt(destinationSpinner.getTag().toString())) {
                            if (Integer.valueOf(loaderTypeSpinner.getTag().toString()) != -1) {
                                // The loader type is matched against the spinner's text, not its
                                // tag.
                                if (AppUtils.filteredItems.get(i).getLoaderType().contains(loaderTypeSpinner.getText().toString())) {

                                    if (maxWeightInput.getText().toString().length() > 0) {
                                        // Keeps goods at or under the typed weight: with "20", a
                                        // weight of 18.5 stays and 25 is dropped.
                                        if (AppUtils.filteredItems.get(i).getWeight() <= Float.valueOf(maxWeightInput.getText().toString())) {
                                            AppUtils.items.add(AppUtils.filteredItems.get(i));
                                        }
                                    } else {
                                        AppUtils.items.add(AppUtils.filteredItems.get(i));
                                    }
                                }
                            } else {

                                if (maxWeightInput.getText().toString().length() > 0) {
                                    if (AppUtils.filteredItems.get(i).getWeight() <= Float.valueOf(maxWeightInput.getText().toString())) {
                                        AppUtils.items.add(AppUtils.filteredItems.get(i));

                                    }
                                } else {
                                    AppUtils.items.add(AppUtils.filteredItems.get(i));

                                }
                            }

                        }
                    } else {
                        if (Integer.valueOf(loaderTypeSpinner.getTag().toString()) != -1) {
                            if (AppUtils.filteredItems.get(i).getLoaderType().contains(loaderTypeSpinner.getText().toString())) {

                                if (maxWeightInput.getText().toString().length() > 0) {
                                    if (AppUtils.filteredItems.get(i).getWeight() <= Float.valueOf(maxWeightInput.getText().toString())) {
                                        AppUtils.items.add(AppUtils.filteredItems.get(i));
                                    }
                                } else {
                                    AppUtils.items.add(AppUtils.filteredItems.get(i));
                                }

                            }
                        } else {

                            if (maxWeightInput.getText().toString().length() > 0) {
                                if (AppUtils.filteredItems.get(i).getWeight() <= Float.parseFloat(maxWeightInput.getText().toString())) {
                                    AppUtils.items.add(AppUtils.filteredItems.get(i));
                                }
                            } else {

                                AppUtils.items.add(AppUtils.filteredItems.get(i));
                            }

                        }

                    }
                }
            }
            // Only the displayed list's adapter needs notifying, since only AppUtils.items
            // changed.
            filteredAdapter.notifyDataSetChanged();
        }


    }

    /**
     * A filter pass works only on the data already fetched. Any other call clears both lists and
     * fetches again, with others set only for run type 3.
     */
    private void updateGoodsList(boolean filter) {
        if (filter)
            filterGoods();
        else {

            AppUtils.items.clear();
            AppUtils.filteredItems.clear();

            // Notifying after clearing keeps the RecyclerView from holding positions of removed
            // rows while the fetch runs.
            filteredAdapter.notifyDataSetChanged();
            allGoodsAdapter.notifyDataSetChanged();
            fetchGoods(runType == 3);
        }
    }

    private void initSelectedStates(String[] stateCodes) {


        // Index 0 is always skipped; text starting with a non-digit gives an empty first piece, as
        // "^11|^21" gives ["", "11", "21"].
        for (int i = 1; i < stateCodes.length; i++) {
            if (!selectedStateIds.contains(Integer.valueOf(stateCodes[i])))
                selectedStateIds.add(Integer.valueOf(stateCodes[i]));
        }

        // Matches follow the order of states, which is sorted by name, not the order of the codes.
        for (int i = 0; i < states.size(); i++) {
            for (int j = 0; j < selectedStateIds.size(); j++) {
                if (states.get(i).getId() == selectedStateIds.get(j))
                    selectedStates.add(new ItemInfo(states.get(i).getId(), states.get(i).getName()));
            }
        }

        destinationSpinner.setItems(getActivity(), selectedStates, 2);

        // Loader types are appended to selectedCities on every call.
        cities=cityRepository.getLoadTypes();
        for(int i=0;i<cities.size();i++){
            selectedCities.add(new ItemInfo(cities.get(i).getLoaderId(),cities.get(i).getLoaderTitle()));
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Refreshes the shown list when the tab becomes visible, so selection flags changed
        // elsewhere appear; the null check skips calls made before the views and adapters exist.
        if (isVisibleToUser) {
            if (rootView != null) {
                filteredAdapter.notifyDataSetChanged();
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }
}
