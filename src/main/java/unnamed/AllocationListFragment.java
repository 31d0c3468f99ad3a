/*
 * Shows a paged list of allocations fetched from a JSON web service, with pull-to-refresh,
 * scroll-triggered loading of further pages and a button that scrolls back to the top.
 * onCreateView builds the view once, wires the listeners and starts the first fetch through
 * resetAndFetch. fetchAllocations sends a GET request through a shared Volley queue and appends
 * the parsed rows to the static allocations list shown by the static adapter. The flags
 * canLoadMore, isLoading and firstPage, the offset counter and the static AppUtils.rowLimit and
 * AppUtils.lastPosition values carry paging state between requests.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ir.vallavia.driver.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AllocationListFragment extends Fragment {
    /**
     * Static, so one list and one adapter are shared by every instance of this fragment, and the
     * list outlives any single view.
     */
    public static List<AllocationItem> allocations = new ArrayList<>();
    public static AllocationAdapter adapter;
    Toolbar toolbar;
    TextView titleView, subtitleView;
    ImageView headerImage;
    RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    int firstVisibleItem, totalItemCount, lastVisibleItem;
    private SwipeRefreshLayout swipeRefreshLayout;
    private View noDataView, noInternetView;
    private View rootView;
    private FloatingActionButton moveToTopButton;
    /**
     * Stays "0" when the fragment has no arguments; it is sent as the SalonID query value and
     * onResume checks it to choose the plain allocation-list title.
     */
    String salonId = "0";
    /**
     * Set true only after a page has been added, and set false just before the next page is
     * requested, so scrolling starts at most one page request at a time.
     */
    boolean canLoadMore = false;
    boolean isLoading = false;
    boolean firstPage = true;
    /**
     * Page counter sent as Offset; it starts at 1, rises by one on each successful response and
     * goes back to 1 in resetAndFetch.
     */
    int offset = 1;
    DriverInfo config = new DriverInfo();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated view is cached, so when the fragment's view is recreated the same layout,
        // listeners and loaded rows are reused and no new first fetch is made.
        if (rootView == null) {
            Bundle bundle = this.getArguments();
            boolean isSalon = false;
            // Arguments pick the header: with a bundle the second toolbar is used and the adapter
            // is told it shows salon rows; without one, the first toolbar is used.
            if (bundle != null) {
                salonId = bundle.getString("SalonID");
                toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar_header2);
                ((TextView) toolbar.findViewById(R.id.subtitle_right)).setVisibility(View.GONE);
                // onResume retitles this toolbar for RunType 1 (the turn menu's facilities)
                headerImage = (ImageView) toolbar.findViewById(R.id.img_header_1);
                titleView = (TextView) toolbar.findViewById(R.id.title);
                subtitleView = (TextView) toolbar.findViewById(R.id.subtitle_right);
                isSalon = true;
            } else {
                toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar_header1);
                headerImage = (ImageView) toolbar.findViewById(R.id.img_header1);
                titleView = (TextView) toolbar.findViewById(R.id.title);
            }
            rootView = inflater.inflate(R.layout.fragment_myallocation, container, false);

            AllocationPresenterFactory presenter = new AllocationPresenterFactory();
            config = presenter.getUserInfo();
            recyclerView = rootView.findViewById(R.id.rvAllocationList);
            // Replaces the static adapter, but the same static list is passed in, so rows added by
            // any earlier instance are still shown.
            adapter = new AllocationAdapter(getActivity(), allocations, isSalon);
            recyclerView.setAdapter(adapter);

            swipeRefreshLayout = rootView.findViewById(R.id.layoutSwipeRefreshAllocationList);
            noInternetView = rootView.findViewById(R.id.lyNoInternet);
            noDataView = rootView.findViewById(R.id.lyNoData);
            moveToTopButton = rootView.findViewById(R.id.MoveToTop);
            layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setHasFixedSize(true);

            moveToTopButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    recyclerView.smoothScrollToPosition(0);
                }
            });

            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // Paging stops once the list holds AppUtils.rowLimit rows, the Total taken
                    // from the first page's response.
                    if (canLoadMore && (AppUtils.rowLimit != allocations.size())) {
                        // firstVisibleItem receives the number of attached child views and
                        // lastVisibleItem the first visible position. For example, with 8
                        // children, first visible position 12 and 20 loaded items, 8 + 12 >= 20
                        // starts the next fetch.
                        firstVisibleItem = layoutManager.getChildCount();
                        totalItemCount = layoutManager.getItemCount();
                        lastVisibleItem = layoutManager.findFirstVisibleItemPosition();

                        //only when we our visible item count + the first visible item that we scrolled to
                        // is >= the total items loaded, only then we start loading more.
                        if ((firstVisibleItem + lastVisibleItem >= totalItemCount)) {
                            // Cleared before the request so further scroll events during the
                            // request cannot queue duplicate pages; a successful response sets it
                            // true again.
                            canLoadMore = false;
                            fetchAllocations();
                        }
                    }

                    // The scroll-to-top button is shown once the first visible position is 2 or
                    // more, and hidden near the top.
                    if (layoutManager.findFirstVisibleItemPosition() >= 2) {
                        moveToTopButton.show();
                    } else {
                        moveToTopButton.hide();
                    }

                    super.onScrolled(recyclerView, dx, dy);
                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                    super.onScrollStateChanged(recyclerView, newState);
                }
            });

            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // A refresh is ignored while a request is running; every response and error
                    // path clears isLoading again.
                    if (!isLoading) {
                        recyclerView.setVisibility(View.INVISIBLE);
                        isLoading = true;
                        resetAndFetch();
                    }
                }
            });
            resetAndFetch();
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Detaching the cached view from its old parent lets the same view be returned by the next
        // onCreateView.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) parent.removeAllViews();
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        // Until the first page has arrived, the Max value sent with the request is -1.
        if (firstPage) {
            AppUtils.lastPosition = -1;
        }

        if (getArguments() != null && (getArguments().getInt("RunType") == 1)) {
            titleView.setText(getString(R.string.ResidualGoods));
            subtitleView.setText(getString(R.string.lblChoosestate));
            headerImage.setImageResource(R.drawable.ic_residualgoods_white);
        } else if (salonId.equals("0")) {
            titleView.setText(R.string.allocation_list);
            headerImage.setImageResource(R.drawable.ic_allocation_white);
        }

        super.onResume();
    }

    /**
     * Fetch Allocations List
     */
    private void fetchAllocations() {
        JsonObjectRequest req;
        isLoading = true;
        int lastListHeight = AppUtils.listHeight;

        AppUtils.getMobile();
        String mFcmToken = AppUtils.getToken();

        // GetCount is "true" only for the first page; Max carries the value that the first page's
        // response stored in AppUtils.lastPosition.
        String mUrl = "https://app.example/apiDriver/getAllAllocations?username=android_client&token=YOUR_API_TOKEN" +
                "&Offset=" + offset +
                "&GetCount=" + (firstPage ? "true" : "false") +
                "&Max=" + AppUtils.lastPosition +
                "&Mobile=" + AppUtils.getMobile() +
                "&DeviceToken=" + AppUtils.getToken() +
                "&SalonID=" + salonId;

        req = new JsonObjectRequest(Request.Method.GET, mUrl,
                null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // Incremented before any parsing, so the offset still advances when parsing
                    // the page later throws.
                    offset++;
                    if (firstPage) {
                        // Total and Max are read only from the first page; later pages reuse them,
                        // and firstPage stays false until resetAndFetch.
                        AppUtils.rowLimit = response.getJSONObject("Response").getInt("Total");
                        AppUtils.lastPosition = response.getJSONObject("Response").getInt("Max");
                        firstPage = false;
                    }
                    JSONArray jsonArray = response.getJSONObject("Response").getJSONArray("Data");
                    // The total from the first page decides between showing the list and the
                    // no-data view; a zero total shows no-data even though the request succeeded.
                    if (AppUtils.rowLimit > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        noDataView.setVisibility(View.GONE);
                        noInternetView.setVisibility(View.GONE);
                        JSONObject obj = null;
                        for (int i = 0; i < jsonArray.length(); i++) {
                            AllocationItem RowItem;

                            obj = jsonArray.getJSONObject(i);

                            RowItem = new AllocationItem();
                            RowItem.setAllocationDate(obj.getString("AllocationDate"));
                            // Numeric fields are read as strings and parsed; a missing key or
                            // non-numeric text throws and lands in the catch block, leaving any
                            // rows added so far in the list without an adapter update.
                            RowItem.setAllocationId(Long.valueOf(obj.getString("AllocationID")));
                            RowItem.setAllocationTime(obj.getString("AllocationTime"));
                            // Null loading date and time become empty strings, unlike most fields,
                            // which throw when null.
                            RowItem.setLoadingDate(obj.isNull("LoadingDate") ? "" : obj.getString("LoadingDate"));
                            RowItem.setLoadingTime(obj.isNull("LoadingTime") ? "" : obj.getString("LoadingTime"));
                            RowItem.setAmount(obj.getDouble("Amount"));
                            RowItem.setCarTag(obj.getString("CarTag"));
                            RowItem.setCarTagSeries(obj.getString("CarTagSeries"));
                            RowItem.setCityName(obj.getString("CityName"));
                            RowItem.setCompanyId(obj.getString("CompanyID"));
                            RowItem.setCompanyName(obj.getString("CompanyName"));
                            RowItem.setCompanyPhone(obj.getString("CompanyPhone"));
                            RowItem.setDriverFName(obj.getString("DriverFName"));
                            RowItem.setDriverLName(obj.getString("DriverLName"));
                            RowItem.setDriverSmartNumber(obj.getString("DriverSmartNumber"));
                            RowItem.setPrice(Long.valueOf(obj.getString("Price")));
                            RowItem.setGoodDescription(obj.getString("GoodDescription"));
                            RowItem.setGoodId(Long.valueOf(obj.getString("GoodID")));
                            RowItem.setGoodType(obj.getString("GoodType"));
                            RowItem.setSalonName(obj.getString("SalonName"));
                            RowItem.setShipmentType(Integer.valueOf(obj.getString("ShipmentType")));
                            RowItem.setBillIssuePlace(obj.getString("BillIssuePlace"));
                            RowItem.setWeight((float) obj.getDouble("Weight"));
                            RowItem.setStateCode(Integer.valueOf(obj.getString("StateCode")));
                            RowItem.setStateName(obj.getString("StateName"));
                            RowItem.setStatus(Integer.valueOf(obj.getString("Status")));
                            RowItem.setTargetCityName(obj.getString("TargetCityName"));
                            RowItem.setTargetStateCode(Integer.valueOf(obj.getString("TargetStateCode")));
                            RowItem.setTargetStateName(obj.getString("TargetStateName"));
                            RowItem.setTurnId(obj.isNull("TurnID") ? 0 : obj.getLong("TurnID"));
                            RowItem.setAllocationType(obj.getInt("AllocationType"));
                            if (obj.isNull("TerminalName")) {
                                RowItem.setTerminalName("");
                            } else {
                                RowItem.setTerminalName(obj.getString("TerminalName"));
                            }
                            if (obj.isNull("TerminalID")) {
                                // A null terminal is stored as id -1, while a null SalonID is
                                // stored as 0.
                                RowItem.setTerminalId(-1L);
                            } else {
                                RowItem.setTerminalId(Long.valueOf(obj.getString("TerminalID")));
                            }
                            RowItem.setVehicleSmartNumber(obj.getString("VehicleSmartNumber"));
                            RowItem.setSalonId(obj.isNull("SalonID") ? 0 : Long.valueOf(obj.getString("SalonID")));
                            RowItem.setTurnId(obj.isNull("TurnID") ? 0 : Long.valueOf(obj.getString("TurnID")));
                            RowItem.setVehicleCapacityName(obj.getString("VehicleCapacityName"));
                            RowItem.setVehicleLoaderTypeName(obj.getString("VehicleLoaderTypeName"));
                            // Only the exact string "1" counts as verified; any other value is
                            // false.
                            RowItem.setVerifiedByDriver(obj.getString("VerifiedByDriver").equals("1"));
                            allocations.add(RowItem);
                        }
                        // The adapter is updated once per page, after all of the page's rows have
                        // been appended.
                        adapter.notifyDataSetChanged();
                        canLoadMore = true;
                        swipeRefreshLayout.setRefreshing(false);

                        isLoading = false;
                        recyclerView.setVisibility(View.VISIBLE);
                    } else {
                        swipeRefreshLayout.setRefreshing(false);
                        isLoading = false;
                        recyclerView.setVisibility(View.GONE);
                        noDataView.setVisibility(View.VISIBLE);
                        noInternetView.setVisibility(View.GONE);
                    }
                } catch (Exception ex) {
                    recyclerView.setVisibility(View.GONE);
                    noInternetView.setVisibility(View.VISIBLE);
                    noDataView.setVisibility(View.GONE);
                    swipeRefreshLayout.setRefreshing(false);
                    isLoading = false;
                    ex.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                recyclerView.setVisibility(View.GONE);
                noDataView.setVisibility(View.GONE);
                noInternetView.setVisibility(View.VISIBLE);
                swipeRefreshLayout.setRefreshing(false);
                isLoading = false;
            }
        });
        // The request is asynchronous, and Volley delivers the listeners on the main thread, so
        // the view updates inside them run on the UI thread.
        VolleyQueue.getInstance(getActivity()).addToRequestQueue(req);
    }

    /**
     * Clears the shared list and notifies the adapter before fetching so stale rows are not shown.
     * It also resets offset, firstPage and the Max value so the next response is treated as a new
     * first page.
     */
    private void resetAndFetch() {
        AppUtils.lastPosition = -1;
        allocations.clear();
        adapter.notifyDataSetChanged();
        offset = 1;
        firstPage = true;
        fetchAllocations();
    }
}
