/*
 * Lists turns of type 1, page by page, from a Volley GET request and shows them in a RecyclerView.
 * requestTurns sends the current page, the shared lastPosition and the device identity, parses the
 * JSON reply into TurnItem rows with their goods, and appends them to the list shared with the
 * adapter. Scrolling to the end fetches the next page until the list holds AppUtils.totalCount
 * items. A swipe refresh or any row click clears the list and restarts from page one. The loading
 * and canLoadMore flags gate the scroll and swipe triggers, and the no-data and no-internet views
 * replace the list on empty or failed replies.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import ir.vallavia.driver.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReceivedTurnsFragment extends Fragment {


    Toolbar toolbar;
    RecyclerView turnsRecycler;
    MyTurnsAdapter turnsAdapter;
    LinearLayoutManager layoutManager;
    TextView titleView;
    ProgressBar progressBar;
    View noDataView, noInternetView;

    /**
     * The adapter shares this list. Mutate it, then notify through turnsAdapter.notifyDataSetChanged().
     */
    private final List<TurnItem> turns = new ArrayList<>();
    /**
     * loading keeps a swipe refresh from starting while a request is in flight. firstPage makes the
     * request ask for the total and take Total and Max from the reply.
     */
    boolean loading = false, firstPage = true;
    /**
     * Offset sent with each request; it starts at 1 and grows by one after each reply that parses
     * as JSON.
     */
    int page = 1;
    /**
     * Set only after a page has been appended, and cleared when a scroll fetch or swipe refresh
     * starts, so each page triggers at most one scroll fetch.
     */
    boolean canLoadMore = false;

    int firstVisibleItem, totalItemCount, visibleItemCount;
    private SwipeRefreshLayout swipeRefresh;
    private View rootView;



    /**
     * Resets paging and the shared lastPosition before fetching, so the next reply is treated as a
     * first page and sets Total and Max again.
     */
    private void reloadTurns() {
        AppUtils.lastPosition=-1;
        turns.clear();
        // The adapter is told at once, so the old rows disappear before the new ones arrive.
        turnsAdapter.notifyDataSetChanged();
        page = 1;
        firstPage = true;
        requestTurns();
    }

    @Override
    public void onResume() {

        // Before the first page has loaded, lastPosition is reset so the first request sends
        // Max=-1; after that, the value from the reply is kept.
        if (firstPage) AppUtils.lastPosition=-1;
        titleView.setText(getString(R.string.ReceivedTurn));
        super.onResume();

    }


    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        // The inflated view is kept in rootView, so a recreated fragment view brings back the same
        // views, adapter and list, and sends no new request.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_showreceivedfragment, container, false);
            noDataView = rootView.findViewById(R.id.lyNoData);
            noInternetView = rootView.findViewById(R.id.lyNoInternet);
            turnsRecycler = rootView.findViewById(R.id.rvAllTurn);
            layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
            turnsRecycler.setLayoutManager(layoutManager);
            turnsRecycler.setHasFixedSize(true);
            // The toolbar and title belong to the host activity, not this layout; onResume writes
            // this screen's title there.
            toolbar=(Toolbar)getActivity().findViewById(R.id.toolbar_header1);
            titleView = (TextView) getActivity().findViewById(R.id.title);
            progressBar = rootView.findViewById(R.id.pbLoadData);
            swipeRefresh = rootView.findViewById(R.id.layoutSwipeRefreshTurnList);


            // Any click on a row, short or long, reloads the whole list from page one.
            turnsAdapter = new MyTurnsAdapter(getActivity(), turns, 1, new ItemClickListener() {
                @Override
                public void onItemClick(View view, int position, boolean isLongClick) {
                    reloadTurns();
                }
            });
            turnsRecycler.setAdapter(turnsAdapter);
            turnsRecycler.setNestedScrollingEnabled(false);

            turnsRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // Paging stops once the list size equals the total from the first reply, and
                    // pauses while a request is loading.
                    if (canLoadMore && AppUtils.totalCount != turns.size()) {
                        if (!loading) {
                            firstVisibleItem = layoutManager.getChildCount();
                            totalItemCount = layoutManager.getItemCount();
                            visibleItemCount = layoutManager.findFirstVisibleItemPosition();

                            // Child count plus first visible position reaching the item count
                            // means the last row is on screen. For example, 6 children from
                            // position 14 with 20 items gives 20 >= 20 and fetches the next page.
                            if ((firstVisibleItem + visibleItemCount) >= totalItemCount) {
                                // Cleared before requesting, so further scroll events cannot ask
                                // for the same page again.
                                canLoadMore = false;
                                requestTurns();
                            }
                        }
                    }
                    super.onScrolled(recyclerView, dx, dy);
                }
            });

            swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Ignored while a request is running. Only the response or error handlers
                    // clear loading.
                    if (!loading) {
                        canLoadMore = false;
                        loading = true;
                        // The list is shown again in case an earlier reply had swapped in the
                        // empty or error view.
                        noDataView.setVisibility(View.GONE);
                        noInternetView.setVisibility(View.GONE);
                        turnsRecycler.setVisibility(View.VISIBLE);
                        reloadTurns();
                    }
                }
            });

            // The first load happens only with the first inflation.
            requestTurns();
        }
        return rootView;
    }


    private void requestTurns() {
        // Set before sending; each branch of the handlers below sets it back to false.
        loading = true;

        // GetCount is true only for a first page; Max carries the value from the first reply, or
        // -1 after a reset.
        StringRequest request2 = new StringRequest(Request.Method.GET, "https://app.service.example/apiDriver/GetOnlineTurnsByInfo?username=YOUR_API_USERNAME&token=YOUR_API_TOKEN&Offset="
                + page
                + "&GetCount=" + (firstPage ? "true" : "false")
                + "&Max=" + AppUtils.lastPosition
                + "&Mobile=" + AppUtils.getMobile()
                + "&DeviceToken=" + AppUtils.getToken()
                + "&__Token=" + AppConfig.token
                + "&Type=" + 1
                , new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    JSONObject resObj = new JSONObject(response);
                    // The page advances as soon as the reply parses, before its fields are read.
                    page++;
                    progressBar.setVisibility(View.GONE);
                    // Total and Max are read from the first reply only and reused for later pages.
                    if (firstPage) {
                        AppUtils.totalCount = resObj.getJSONObject("Response").getInt("Total");
                        AppUtils.lastPosition = resObj.getJSONObject("Response").getInt("Max");
                        firstPage = false;
                    }

                    JSONArray array = resObj.getJSONObject("Response").getJSONArray("Data");

                    // The empty check uses the total from the first page, not this page's Data
                    // length, so a later page with zero rows keeps the list shown.
                    if (AppUtils.totalCount > 0) {

                        turnsRecycler.setVisibility(View.VISIBLE);
                        noDataView.setVisibility(View.GONE);
                        noInternetView.setVisibility(View.GONE);


                        for (int i = 0; i < array.length(); i++) {

                            TurnItem t = new TurnItem();
                            JSONObject turnsObj = array.getJSONObject(i);
                            t.setTurnId(turnsObj.getString("TurnID"));
                            t.setSalonName(turnsObj.getString("SalonName"));
                            t.setTerminalName(turnsObj.getString("TerminalName"));
                            t.setTurnStatusId(turnsObj.getInt("TurnStatusID"));
                            t.setTurnStatusName(turnsObj.getString("TurnStatusName"));
                            t.setDriverSmartNumber(turnsObj.getString("DriverSmartNumber"));
                            t.setDriverFName(turnsObj.getString("DriverFName"));
                            t.setDriverLName(turnsObj.getString("DriverLName"));
                            t.setDriverMobile(turnsObj.getString("DriverMobile"));
                            t.setDate(turnsObj.getString("Date"));
                            t.setTime(turnsObj.getString("Time"));
                            t.setVehicleSmartNumber(turnsObj.getString("VehicleSmartNumber"));
                            t.setCarTag(turnsObj.getString("CarTag"));
                            t.setCarTagSeries(turnsObj.getString("CarTagSeries"));
                            t.setVehicleCapacityName(turnsObj.getString("VehicleCapacityName"));
                            t.setVehicleLoaderTypeName(turnsObj.getString("VehicleLoaderTypeName"));
                            t.setPrice(turnsObj.getString("Price"));
                            t.setUsername(turnsObj.getString("Username"));
                            t.setPassword(turnsObj.getString("Password"));
                            t.setDriverMelliCode(turnsObj.getString("DriverMelliCode"));
                            t.setPriceActiveTurn(turnsObj.getString("PriceActiveTurn"));
                            t.setSalonPriceActiveTurn(turnsObj.getString("SalonPriceActiveTurn"));
                            t.setSalonDescriptionActiveTurn(turnsObj.getString("SalonDescriptionActiveTurn"));

                            // The expiry text is set only when both parts are non-null, in the
                            // form time - date.
                            if (!turnsObj.isNull("ExpireDate") && !turnsObj.isNull("ExpireTime"))
                                t.setExpireDateTime(turnsObj.getString("ExpireTime") + " - " + turnsObj.getString("ExpireDate"));


                            JSONArray goodsArray = turnsObj.getJSONArray("Goods");
                            ArrayList<Good> goods = new ArrayList<>();
                            for (int j = 0; j < goodsArray.length(); j++) {
                                JSONObject jsonObject = goodsArray.getJSONObject(j);
                                Good g = new Good();
                                g.setPriority(jsonObject.getInt("Priority"));
                                // MinAmount and MaxAmount arrive as strings and are parsed to
                                // float.
                                g.setMinAmount(Float.parseFloat(jsonObject.getString("MinAmount")));
                                g.setMaxAmount(Float.parseFloat(jsonObject.getString("MaxAmount")));
                                g.setCompanyName(jsonObject.getString("CompanyName"));
                                g.setGoodId(jsonObject.getLong("GoodID"));
                                g.setGoodType(jsonObject.getString("GoodType"));
                                g.setDate(jsonObject.getString("Date"));
                                // Only the exact string 1 marks a good as selected.
                                g.setSelected(jsonObject.getString("Selected").equals("1"));
                                goods.add(g);
                            }
                            t.setGoods(goods);
                            turns.add(t);
                        }
                        turnsAdapter.notifyDataSetChanged();

                        // Reopens scroll paging now that the new rows are in place.
                        canLoadMore = true;

                        swipeRefresh.setRefreshing(false);
                        loading = false;


                    } else {
                        // With a zero total, the list is hidden behind the no-data view.
                        swipeRefresh.setRefreshing(false);
                        loading = false;

                        turnsRecycler.setVisibility(View.GONE);
                        noDataView.setVisibility(View.VISIBLE);
                        noInternetView.setVisibility(View.GONE);

                    }
                } catch (JSONException e) {

                    // A missing or mistyped field fails the page and shows the no-internet view.
                    // Rows added before the failure stay in the list, and canLoadMore stays false,
                    // so only a swipe refresh or row click retries.
                    progressBar.setVisibility(View.GONE);

                    turnsRecycler.setVisibility(View.GONE);
                    noInternetView.setVisibility(View.VISIBLE);
                    noDataView.setVisibility(View.GONE);


                    swipeRefresh.setRefreshing(false);
                    loading = false;
                    e.printStackTrace();
                    e.printStackTrace();
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // Network and HTTP errors show the same no-internet view and leave canLoadMore
                // false.
                progressBar.setVisibility(View.GONE);

                turnsRecycler.setVisibility(View.GONE);
                noInternetView.setVisibility(View.VISIBLE);
                noDataView.setVisibility(View.GONE);


                swipeRefresh.setRefreshing(false);
                loading = false;

            }
        });

        // Sent through the app-wide Volley queue, whose handlers run later on the main thread.
        VolleyQueue.getInstance(getActivity()).addToRequestQueue(request2);
    }
}
