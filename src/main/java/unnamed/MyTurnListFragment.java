/*
 * Shows a list of turns in a paged RecyclerView, fetching each page with a Volley GET and
 * appending the parsed TurnItem rows to the list the adapter reads. The first page is requested
 * when the view is first built; later pages start when scrolling brings the last row on screen,
 * and swipe-to-refresh clears everything and starts again from page one. The flags isLoading,
 * canLoadMore and isFirstPage, with pageOffset, decide whether and which page is fetched next,
 * while Total and Max from the first page live in static AppUtils fields. Each response or error
 * then switches between the list, the no-data view and the no-internet view.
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
import com.android.volley.VolleyError;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ir.vallavia.driver.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyTurnListFragment extends Fragment {
    /**
     * Set true only after a page with rows arrives and cleared before each scroll-triggered or
     * refresh load, so an empty page or a failure stops scroll paging until a refresh.
     */
    boolean canLoadMore = false;
    private final List<TurnItem> turns = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    private MyTurnsAdapter adapter;
    Toolbar toolbar;
    TextView titleView;
    ProgressBar progressBar;
    private View noDataView, noInternetView;

    private View rootView;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefresh;
    private TextView messageView;

    /**
     * As assigned in onScrolled, firstVisibleItem holds the number of attached child views and
     * visibleItemCount the adapter position of the first visible row.
     */
    int firstVisibleItem, visibleItemCount, totalItemCount;
    /**
     * True from the moment a request is started until its success or error handler runs; refresh
     * and scroll paging both skip while it is set.
     */
    boolean isLoading = false;
    /**
     * Decides whether the next response supplies Total and Max; cleared once the first response is
     * read and set again by resetAndLoad.
     */
    boolean isFirstPage = true;
    /**
     * Sent as Offset; starts at 1 and grows by one on every response that reaches the success
     * handler, even one whose body then fails to parse.
     */
    int pageOffset = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The inflated view is kept in rootView, so when the view is requested again the same one
        // is returned and the setup, listeners and first load below run only once.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_myturnlist, container, false);

            // The toolbar belongs to the hosting activity, so this needs getActivity() to be
            // non-null and to already contain a view with this id.
            toolbar = getActivity().findViewById(R.id.toolbar_header1);
            titleView = toolbar.findViewById(R.id.title);
            titleView.setText(getString(R.string.MyTurnList));
            progressBar = rootView.findViewById(R.id.pbLoadData);
            swipeRefresh = rootView.findViewById(R.id.layoutSwipeRefreshTurnList);
            noDataView = rootView.findViewById(R.id.lyNoData);
            noInternetView = rootView.findViewById(R.id.lyNoInternet);
            FloatingActionButton fab = rootView.findViewById(R.id.MoveToTop);


            recyclerView = rootView.findViewById(R.id.rvTurnList);

            // The adapter reads the same turns list this fragment fills, so notifyDataSetChanged
            // after each change is what makes added or cleared rows appear; the click handler does
            // nothing.
            adapter = new MyTurnsAdapter(getActivity(), turns, 0, new ItemClickListener() {
                @Override
                public void onItemClick(View view, int position, boolean isLongClick) {
                }
            });

            layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
            recyclerView.setNestedScrollingEnabled(false);

            messageView = noDataView.findViewById(R.id.lblMessage);
            messageView.setText(getString(R.string.NotFound, "نوبت فعالی برای شما"));

            fab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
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
                    // Scroll paging runs only after a page with rows has arrived and while the
                    // static Total from the first page differs from the number of rows held.
                    if (canLoadMore && AppUtils.totalCount != turns.size()) {

                        if (!isLoading) {
                            firstVisibleItem = layoutManager.getChildCount();
                            totalItemCount = layoutManager.getItemCount();
                            visibleItemCount = layoutManager.findFirstVisibleItemPosition();
                            // True once the rows on screen reach the end: with 20 rows, the first
                            // visible at position 14 and 6 children attached, 6 + 14 >= 20 starts
                            // the next page.
                            if (firstVisibleItem + visibleItemCount >= totalItemCount) {
                                // Clearing canLoadMore first stops further scroll events from
                                // requesting the same page again; the response sets it back only
                                // if the page has rows.
                                canLoadMore = false;
                                loadTurns();
                            }
                        }
                    }

                    // The scroll-to-top button shows once the first visible row is at position 2
                    // or later and hides nearer the top.
                    if (layoutManager.findFirstVisibleItemPosition() >= 2) {
                        fab.show();
                    } else {
                        fab.hide();
                    }

                    super.onScrolled(recyclerView, dx, dy);
                }
            });

            swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // make a server call
                    if (!isLoading) {
                        // Paging is switched off and loading marked before the reset so scroll
                        // events cannot start a request while the list is being emptied.
                        canLoadMore = false;
                        isLoading = true;
                        noDataView.setVisibility(View.GONE);
                        noInternetView.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        resetAndLoad();
                    }
                }
            });

            // canLoadMore is still false here, so scrolling cannot page until this first response
            // brings rows.
            loadTurns();
        }

        return rootView;
    }

    /**
     * Builds a GET for the current pageOffset and queues it; the success handler parses the JSON
     * and appends rows, while the parse-failure branch and the error handler both show the
     * no-internet view and end loading.
     */
    private void loadTurns() {
        isLoading = true;
        // getCount is true only for the first page. Max is -1 until the first page is read, and
        // afterwards it is the Max that the first page returned.
        PostStringRequest request = new PostStringRequest(Request.Method.GET, "https://app.turns.example/apiDriver/getOnlineTurnsByInfo" + "?username=YOUR_USERNAME&token=YOUR_API_TOKEN&Offset=" + pageOffset + "&getCount=" + (isFirstPage ? "true" : "false") + "&Max=" + AppUtils.lastPosition + "&Mobile=" + AppUtils.getMobile() + "&DeviceToken=" + AppUtils.getToken() + "&Type=" + 0 + "&GetCount=" + true,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {
                            // Advanced before parsing, so a body that fails to parse still moves
                            // the next request to the following Offset.
                            pageOffset++;
                            progressBar.setVisibility(View.GONE);

                            JSONObject Responses = new JSONObject(response);

                            // Total and Max are read only from the first page and kept statically;
                            // Total later bounds scroll paging, and Max is sent with every
                            // following request.
                            if (isFirstPage) {
                                AppUtils.totalCount = Responses.getJSONObject("Response").getInt("Total");
                                AppUtils.lastPosition = Responses.getJSONObject("Response").getInt("Max");
                                isFirstPage = false;
                            }

                            JSONArray Arrays = Responses.getJSONObject("Response").getJSONArray("Data");

                            // A non-empty Data array means rows to append; an empty one ends
                            // paging and shows the no-data view only when nothing has been loaded
                            // at all.
                            if (Arrays.length() > 0) {
                                recyclerView.setVisibility(View.VISIBLE);
                                noDataView.setVisibility(View.GONE);
                                noInternetView.setVisibility(View.GONE);

                                for (int i = 0; i < Arrays.length(); i++) {
                                    TurnItem turn = new TurnItem();

                                    JSONObject Obj = Arrays.getJSONObject(i);

                                    // getString and getInt throw JSONException when a key is
                                    // missing, or for getInt not a number, which sends the whole
                                    // response into the catch below.
                                    turn.setTurnId(Obj.getString("TurnID"));
                                    turn.setSalonId(Obj.getString("SalonID"));
                                    turn.setSalonName(Obj.getString("SalonName"));
                                    turn.setTerminalId(Obj.getString("TerminalID"));
                                    turn.setTerminalName(Obj.getString("TerminalName"));
                                    turn.setTurnStatusId(Obj.getInt("TurnStatusID"));
                                    turn.setTurnStatusName(Obj.getString("TurnStatusName"));
                                    turn.setDriverSmartNumber(Obj.getString("DriverSmartNumber"));
                                    turn.setDriverFName(Obj.getString("DriverFName"));
                                    turn.setDriverLName(Obj.getString("DriverLName"));
                                    turn.setDriverMobile(Obj.getString("DriverMobile"));
                                    turn.setDriverMelliCode(Obj.getString("DriverMelliCode"));
                                    turn.setDate(Obj.getString("Date"));
                                    turn.setTime(Obj.getString("Time"));
                                    turn.setVehicleSmartNumber(Obj.getString("VehicleSmartNumber"));
                                    turn.setCarTag(Obj.getString("CarTag"));
                                    turn.setCarTagSeries(Obj.getString("CarTagSeries"));
                                    turn.setVehicleCapacityId(Obj.getInt("VehicleCapacityID"));
                                    turn.setVehicleCapacityName(Obj.getString("VehicleCapacityName"));
                                    turn.setVehicleLoaderTypeId(Obj.getInt("VehicleLoaderTypeID"));
                                    turn.setVehicleLoaderTypeName(Obj.getString("VehicleLoaderTypeName"));
                                    turn.setPrice(Obj.getString("Price"));
                                    turn.setPricePrint(Obj.getString("PricePrint"));
                                    turn.setUsername(Obj.getString("Username"));
                                    turn.setPassword(Obj.getString("Password"));
                                    turn.setToken(Obj.getString("Token"));
                                    turn.setAuth(Obj.getString("AUTH"));
                                    // Joins TurnDay and the start priority with a colon, then a
                                    // fixed separator word, then the end priority: TurnDay 3,
                                    // start 5 and end 9 give 3:5, the separator, then 9.
                                    turn.setTurnRange(Obj.getString("TurnDay") + ":" + Obj.getString("TurnStartPriority") + " الی " + Obj.getString("TurnEndPriority"));
                                    turn.setPreTurnCount(Obj.getInt("PreTurnCount"));
                                    // Expiry is set only when both parts are non-null and is
                                    // written time first, then " - ", then the date; a null
                                    // CancelDescription is likewise skipped.
                                    if (!Obj.isNull("ExpireDate") && !Obj.isNull("ExpireTime"))
                                        turn.setExpireDateTime(Obj.getString("ExpireTime") + " - " + Obj.getString("ExpireDate"));
                                    if (!Obj.isNull("CancelDescription"))
                                        turn.setCancelDescription(Obj.getString("CancelDescription"));

                                    turns.add(turn);
                                }

                                adapter.notifyDataSetChanged();
                                // Scroll paging is re-enabled only after rows were added; the
                                // spinner and loading flag are reset once the list is updated.
                                canLoadMore = true;
                                swipeRefresh.setRefreshing(false);
                                isLoading = false;
                            } else {
                                swipeRefresh.setRefreshing(false);
                                isLoading = false;
                                if (turns.isEmpty()) {
                                    recyclerView.setVisibility(View.GONE);
                                    noDataView.setVisibility(View.VISIBLE);
                                }
                                noInternetView.setVisibility(View.GONE);
                            }
                        } catch (JSONException e) {
                            // A parse failure is shown like a network error: list hidden,
                            // no-internet view shown, spinner stopped and loading cleared so a
                            // refresh can retry.
                            progressBar.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.GONE);
                            noInternetView.setVisibility(View.VISIBLE);
                            noDataView.setVisibility(View.GONE);
                            swipeRefresh.setRefreshing(false);
                            isLoading = false;
                            e.printStackTrace();

                            e.printStackTrace();
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // canLoadMore stays false after an error, so only a swipe-to-refresh starts
                // another request.
                progressBar.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                noInternetView.setVisibility(View.VISIBLE);
                noDataView.setVisibility(View.GONE);
                swipeRefresh.setRefreshing(false);
                isLoading = false;
            }
        });

        // The handlers above run later, when Volley delivers the result of this queued request.
        VolleyQueue.getInstance(getActivity()).addToRequestQueue(request);
    }

    /**
     * Returns to page one: clears Max, empties the shared list and notifies the adapter before
     * loading, so the next response again reads Total and Max.
     */
    private void resetAndLoad() {
        AppUtils.lastPosition = -1;
        turns.clear();
        adapter.notifyDataSetChanged();
        pageOffset = 1;
        isFirstPage = true;

        loadTurns();
    }

    @Override
    public void onResume() {
        // Before the first page the shared Max is cleared; after it, later pages keep its Max.
        if (isFirstPage) AppUtils.lastPosition = -1;
        super.onResume();
    }
}
