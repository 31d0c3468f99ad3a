/*
 * Shows a paged, pull-to-refresh list of bidding loads for the date, vehicle and city passed in
 * the fragment arguments. onCreateView builds the view once, reads the selected vehicle's sizes
 * from the local database and requests the first page. The scroll listener then requests later
 * pages, and the swipe listener restarts from page one through resetAndLoad. Each loadBiddings
 * call sends one GET through the Volley queue. Its callbacks append items to the list held in
 * AppUtils, update the paging state and switch between the list, empty and no-internet views. The
 * fields pageOffset, fetchCount, isLoading and isRefreshing carry the paging state between these
 * callbacks.
 */
package unnamed;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BiddingListFragment extends Fragment
{

    /**
     * True until a successful reply has been read. While it is true, the request asks for the
     * count, and the reply's Total and Max are stored in AppUtils.
     */
    private boolean fetchCount = true;
    /**
     * Page number sent as Offset. It starts at 1, grows by one after each reply whose Status is
     * not 0, and goes back to 1 on refresh.
     */
    private int pageOffset = 1;
    /**
     * Scratch values filled from the layout manager by the scroll listener just before the
     * end-of-list test.
     */
    private int visibleItemCount, totalItemCount, firstVisibleItem;
    /**
     * Set true only after a page has been added or refused with Status 0, and cleared just before
     * the next page is requested, so scroll events cannot start a second request while one is
     * pending.
     */
    private boolean isLoading = false;
    /**
     * Blocks overlapping swipe refreshes; every outcome resets it.
     */
    private boolean isRefreshing = false;
    private LinearLayoutManager mLayoutManager;
    private DriverInfo dataSource;

    private View rootView;
    /**
     * Together with width, height, vehicleCapacity, vehicleLoaderType and the height fields,
     * filled from the selected vehicle row in onCreateView and sent unchanged as query parameters
     * by loadBiddings.
     */
    private float capacity;
    private RecyclerView biddingList;
    private View emptyView, noInternetView;
    private float width, height;

    private String vehicleCapacity, vehicleLoaderType;
    private int height136, height6, heightCollapse, heightRoll, heightGlass, heightTube;

    private SwipeRefreshLayout mSwipeRefreshLayout;


    public BiddingListFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view and its listeners are built only once. When the fragment's view is created
        // again, the same rootView is returned without a new request, so loaded items and paging
        // state remain.
        if (rootView == null) {
            dataSource = new AllocationPresenterFactory().getUserInfo();

            rootView = inflater.inflate(R.layout.fragment_biddinglist, container, false);

            // The toolbar belongs to the hosting activity's layout, so this needs an attached
            // activity whose layout contains toolbar_header2. The left subtitle shows the date
            // argument.
            Toolbar toolbar = getActivity().findViewById(R.id.toolbar_header2);
            TextView txtToolbarTitle = toolbar.findViewById(R.id.title);
            TextView txtToolbarSubTitleRight = toolbar.findViewById(R.id.subtitle_right);
            TextView txtToolbarSubTitleLeft = toolbar.findViewById(R.id.subtitile_left);
            ImageView imgToolbarIcon = toolbar.findViewById(R.id.img_header_1);
            ImageView imgToolbarSubIcon = toolbar.findViewById(R.id.img_header_subtitle);

            txtToolbarTitle.setText(getString(R.string.bidding));
            txtToolbarSubTitleRight.setText(getString(R.string.bidding));
            txtToolbarSubTitleLeft.setText(getArguments().getString("date"));
            imgToolbarIcon.setImageResource(R.drawable.ic_bidding);
            imgToolbarSubIcon.setImageResource(R.drawable.ic_calendar);

            txtToolbarSubTitleLeft.setVisibility(View.VISIBLE);
            imgToolbarSubIcon.setVisibility(View.VISIBLE);

            // Max is sent as -1 until a first reply supplies its own Max.
            AppUtils.lastPosition = -1;
            biddingList = rootView.findViewById(R.id.lstBiddings);
            emptyView = rootView.findViewById(R.id.lyNoData);
            noInternetView = rootView.findViewById(R.id.lyNoInternet);

            // The item list and its adapter are kept in static AppUtils fields and read from there
            // by the response handler and resetAndLoad. Each first view creation replaces both
            // with new instances.
            AppUtils.pendingItems = new ArrayList<>();
            AppUtils.adapterRef = new ItemAdapter(getActivity(), AppUtils.pendingItems);

            biddingList.setHasFixedSize(true);
            mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            biddingList.setLayoutManager(mLayoutManager);
            biddingList.setAdapter(AppUtils.adapterRef);

            mSwipeRefreshLayout = rootView.findViewById(R.id.layoutSwipeRefreshFreeGood);

            final FloatingActionButton moveTop = rootView.findViewById(R.id.MoveToTop);

            biddingList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                    // load the next page once the end of the list is reached
                    if (isLoading && AppUtils.totalCount != AppUtils.pendingItems.size()) {

                        // isLoading is true only after a page has been handled, and paging stops
                        // once the list holds totalCount items. Example: with 10 items, the first
                        // visible item at 6 and 4 items on screen, 6 + 4 >= 10, so the next page
                        // is requested.
                        visibleItemCount = mLayoutManager.getChildCount();
                        totalItemCount = mLayoutManager.getItemCount();
                        firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();
                        if(visibleItemCount + firstVisibleItem >= totalItemCount) {
                            // Cleared before the request so that further scroll events during the
                            // pending call cannot start another one.
                            isLoading = false;
                            loadBiddings();
                        }
                    }

                    // The back-to-top button appears once the third item or a later one is the
                    // first visible item.
                    if (mLayoutManager.findFirstVisibleItemPosition() >= 2) {
                        moveTop.show();
                    } else {
                        moveTop.hide();
                    }

                    super.onScrolled(recyclerView, dx, dy);
                }
            });

            moveTop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    biddingList.scrollToPosition(0);
                }
            });

            mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    if (!isRefreshing) {
                        isRefreshing = true;
                        resetAndLoad();
                    }
                }
            });

            try {
                // Finds the vehicle with Selected = 1 together with its capacity and loader type
                // names. Because of the inner joins, a vehicle with no matching row in either
                // table is not returned.
                Cursor cursor = AppConfig.database.rawQuery(
                        "SELECT Vehicle.*, VehicleCapacity.EnglishType, VehicleLoaderType.EnglishType " +
                                "FROM Vehicle " +
                                "INNER JOIN VehicleCapacity ON Vehicle.VehicleCapacityID = VehicleCapacity.ID " +
                                "INNER JOIN VehicleLoaderType ON Vehicle.VehicleLoaderTypeID = VehicleLoaderType.ID " +
                                "Where Selected = 1", null
                );

                // Only the first matching row is read. With no row, the fields keep null and zero,
                // so the request sends the text null for VC and VL and 0 for the sizes. Columns
                // are read by position, so the indexes depend on the column order of Vehicle.*
                // followed by the two joined names.
                if (cursor.moveToNext()) {

                vehicleCapacity = cursor.getString(19);
                vehicleLoaderType = cursor.getString(20);
                width = cursor.getFloat(8);
                height= cursor.getFloat(9);
                capacity= cursor.getFloat(10);

                height136 = cursor.getInt(12);
                height6 = cursor.getInt(13);

                heightCollapse = cursor.getInt(14);
                heightRoll = cursor.getInt(15);
                heightGlass = cursor.getInt(16);
                heightTube = cursor.getInt(17);
                }

                cursor.close();

            } catch(Exception e) {
                e.printStackTrace();
            }

            loadBiddings();
        }

        return rootView;
    }

    @Override
    public void onResume() {
        // Max is reset to -1 only before the first reply has been read, so coming back to the
        // fragment later keeps the Max of the current listing.
        if (fetchCount) AppUtils.lastPosition = -1;
        super.onResume();
    }
    /**
     * The list is emptied and AppUtils.adapterRef.notifyDataSetChanged() called before refetching; fetchCount is
     * restored so Total and Max are read again from the new first page.
     */
    private void resetAndLoad() {
        // The first request after a refresh sends Offset=1 and Max=-1, the same as the very first
        // load.
        AppUtils.lastPosition = -1;
        AppUtils.pendingItems.clear();
        AppUtils.adapterRef.notifyDataSetChanged();
        pageOffset = 1;
        fetchCount = true;
        loadBiddings();
    }
    /**
     * Sends one GET for the page in pageOffset. Example: the first call sends Offset=1,
     * GetCount=true and Max=-1. If the reply carries Total 25 and Max m, the next call sends
     * Offset=2, GetCount=false and Max=m. Only the vehicle, city and date arguments are
     * URL-encoded; the other values are concatenated in their string form. The arguments must hold
     * vehicle, city and date.
     */
    public void loadBiddings() {

        final JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET,
                "https://api.driver.example/apiDriver/getBiddingList?username=YOUR_USERNAME&token=YOUR_API_TOKEN&Offset=" + pageOffset
                + "&GetCount=" + (fetchCount ? "true" : "false") + "&Max=" + AppUtils.lastPosition
                + "&Vehicle=" + Uri.encode(getArguments().getString("vehicle"))
                + "&City=" + Uri.encode(getArguments().getString("city"))
                + "&VC=" + vehicleCapacity + "&VL=" + vehicleLoaderType
                + "&Width=" + width + "&Height=" + height + "&Capacity=" + capacity
                + "&Height_136=" + height136 + "&Height_6=" + height6 + "&Height_Collapse=" + heightCollapse
                + "&Height_Roll=" + heightRoll + "&Height_Glass=" + heightGlass + "&Height_Tube=" + heightTube
                + "&Mobile=" + AppUtils.getMobile() + "&DeviceToken=" + AppUtils.getToken()
                + "&Loading_Date=" + Uri.encode(getArguments().getString("date")),
                null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {

                            // Status 0 only shows a toast, chosen by whether Response equals "-1";
                            // otherwise the value is put into the message. The list is left as
                            // it was; the refresh spinner stops.
                            if(response.getInt("Status") == 0) {
                                if(response.get("Response").equals("-1") ) {
                                    Toast.makeText(rootView.getContext(), "مجوز ابطال شده قبلی هنوز در حال بررسی توسط پشتیبانی شرکت نمونه است.", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(rootView.getContext(), "شما به مدت " + response.getString("Response") + "ساعت از شرکت در مناقصات جدید محروم هستید", Toast.LENGTH_SHORT).show();
                                }
                                mSwipeRefreshLayout.setRefreshing(false);
                                isRefreshing = false;
                                isLoading = true;
                            } else {
                                // Any Status other than 0 counts as success and moves on to the
                                // next page.
                                pageOffset++;
                                if (fetchCount) {
                                    // Total and Max are read only from the reply to a
                                    // GetCount=true request, and later pages reuse them.
                                    AppUtils.totalCount = response.getJSONObject("Response").getInt("Total");
                                    AppUtils.lastPosition = response.getJSONObject("Response").getInt("Max");
                                    fetchCount = false;
                                }

                                JSONArray Response = response.getJSONObject("Response").getJSONArray("Data");

                                // This test uses the stored Total, not the length of this page's
                                // Data array. A later page with an empty array adds nothing and
                                // leaves the list shown.
                                if (AppUtils.totalCount > 0) {
                                    biddingList.setVisibility(View.VISIBLE);
                                    emptyView.setVisibility(View.GONE);
                                    noInternetView.setVisibility(View.GONE);

                                    for (int i = 0; i < Response.length(); i++) {
                                        JSONObject item = Response.getJSONObject(i);
                                        GoodItem mOrder = new GoodItem();

                                        mOrder.setGoodId(item.getInt("GoodID"));
                                        mOrder.setStateName(item.getString("StateName"));
                                        mOrder.setCityName(item.getString("CityName"));
                                        mOrder.setTargetStateName(item.getString("TargetStateName"));
                                        mOrder.setTargetCityName(item.getString("TargetCityName"));
                                        mOrder.setGoodDescription(item.getString("GoodDescription"));
                                        mOrder.setPrice(item.getLong("Price"));
                                        mOrder.setGoodType(item.getString("GoodType"));

                                        // The company name comes from a string resource, not from
                                        // the reply.
                                        mOrder.setCompanyName(rootView.getContext().getString(R.string.safer));
                                        mOrder.setCompanyPhone("03100000000");
                                        mOrder.setCompanyAddress(item.getString("CompanyAddress"));
                                        mOrder.setSubmitDate(item.getString("SubmitDate"));
                                        mOrder.setSubmitTime(item.getString("SubmitTime"));
                                        mOrder.setWeight((float) (item.getDouble("Weight")));

                                        //Bidding
                                        mOrder.setAddedTime(item.getString("AddedTime"));
                                        mOrder.setBiddingDate(item.getString("BiddingDate"));
                                        mOrder.setBiddingTime(item.getString("BiddingTime"));

                                        mOrder.setLoadingDate(item.getString("LoadingDate"));
                                        mOrder.setLoadingTime(item.getString("LoadingTime"));
                                        mOrder.setLengthTime(item.getString("LengthTime"));

                                        mOrder.setWeight((float) (item.getDouble("Weight")));

                                        mOrder.setFeatureText(AppUtils.buildFeatureText(item));
                                        mOrder.markAsBidding();
                                        mOrder.setMinPrice(item.getLong("MinPrice"));
                                        // org.json returns the text null for a JSON null, which is
                                        // stored as a price of 0. Any other value is read again as
                                        // a long and throws JSONException if it is not numeric.
                                        String mPrice = item.getString("mPrice");
                                        mOrder.setMyPrice((mPrice.equals("null") ? 0 : item.getLong("mPrice")));
                                        AppUtils.pendingItems.add(mOrder);
                                    }

                                    // The whole list is redrawn once after all items of the page
                                    // are appended. isLoading is set afterwards so that scrolling
                                    // can request the next page.
                                    AppUtils.adapterRef.notifyDataSetChanged();
                                    isLoading = true;
                                    mSwipeRefreshLayout.setRefreshing(false);
                                    isRefreshing = false;
                                } else {
                                    // A Total of 0 shows the empty view in place of the list.
                                    mSwipeRefreshLayout.setRefreshing(false);
                                    isRefreshing = false;
                                    biddingList.setVisibility(View.GONE);
                                    emptyView.setVisibility(View.VISIBLE);
                                    noInternetView.setVisibility(View.GONE);
                                }
                            }

                        } catch (JSONException e) {
                            // A reply that lacks an expected key or has a value of the wrong type
                            // ends up here and shows the no-internet view, the same as a network
                            // error. isLoading is not changed here.
                            emptyView.setVisibility(View.GONE);
                            noInternetView.setVisibility(View.VISIBLE);
                            biddingList.setVisibility(View.GONE);
                            mSwipeRefreshLayout.setRefreshing(false);
                            isRefreshing = false;
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and HTTP errors show the no-internet view and stop the spinner.
                // pageOffset and isLoading are left as they were, and a swipe refresh restarts
                // from page one.
                noInternetView.setVisibility(View.VISIBLE);
                biddingList.setVisibility(View.GONE);
                emptyView.setVisibility(View.GONE);
                mSwipeRefreshLayout.setRefreshing(false);
                isRefreshing = false;
            }
        });

        // The request is handed to the queue from VolleyQueue.getInstance. With Volley's default
        // delivery, the callbacks run on the main thread, which their view updates rely on.
        VolleyQueue.getInstance(getActivity()).addToRequestQueue(request);
    }

}
