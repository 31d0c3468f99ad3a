/*
 * Shows a paged, pull-to-refresh list of exhibition entries fetched from the server with Volley.
 * onCreate sets up two adapters over two lists, a scroll listener and a refresh listener, then
 * calls loadExhibitions for the first page. Each response parses the Data rows into Exhibition
 * objects, appends them to both lists and advances page. Scrolling near the end requests the next
 * page until the list holds AppUtils.pageSize rows. Paging state lives partly in this activity
 * (page, firstLoad, canLoadMore, isLoading) and partly in the static AppUtils.pageSize and
 * AppUtils.lastPosition, which onCreate and resetList put back to their starting values.
 */
package ir.vallavia.driver.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ir.vallavia.driver.R;

import unnamed.AppConfig;
import unnamed.AppUtils;
import com.android.volley.toolbox.JsonObjectRequest;
import unnamed.Exhibition;
import unnamed.ExhibitionAdapter;
import unnamed.VolleyQueue;

public class MyExhibitionListActivity extends AppCompatActivity {
    private SwipeRefreshLayout refreshLayout;
    RecyclerView exhibitionList;
    /**
     * adapter is the one bound to the RecyclerView; copyAdapter wraps exhibitionsCopy, which
     * receives the same row objects as exhibitions.
     */
    ExhibitionAdapter adapter, copyAdapter;
    /**
     * True until the first successful response of a load cycle; while true the request sends
     * getCount=true, and the response's Total and Max are stored.
     */
    boolean firstLoad = true;
    /**
     * One-based page number sent as the offset parameter; it is incremented at the start of every
     * successful network response, before any parsing.
     */
    int page = 1;
    LinearLayoutManager layoutManager;
    /**
     * Despite their names, these hold, in order, the number of attached child views, the total
     * item count and the first visible position; see onScrolled.
     */
    int firstVisibleItem, lastVisibleItem, lastFullyVisibleItem;
    /**
     * canLoadMore gates scroll-triggered paging and turns true only after a page is shown while
     * the stored total is above zero; isLoading is true while a request is in flight.
     */
    boolean canLoadMore = false, isLoading = false;
    ArrayList<Exhibition> exhibitions, exhibitionsCopy;

    /**
     * Starts the list over: both lists are cleared and both adapters are notified straight away,
     * so the RecyclerView does not bind positions that no longer exist. Then page and firstLoad
     * are reset, so the next request asks for the count again and sends max=-1.
     */
    private void resetList() {
        AppUtils.lastPosition = -1;
        exhibitions.clear();
        exhibitionsCopy.clear();

        adapter.notifyDataSetChanged();
        copyAdapter.notifyDataSetChanged();

        page = 1;
        firstLoad = true;

        loadExhibitions();
    }

    /**
     * Queues one GET for the current page. The result arrives asynchronously on the listeners
     * below, which are the only code here that fills the lists and clears isLoading.
     */
    public void loadExhibitions() {
        isLoading = true;
        // 0 = GET
        JsonObjectRequest moviesReq = new JsonObjectRequest(Request.Method.GET,
                AppConfig.baseUrl + "getExhibitionList?" +
                        "username=sample_user" +
                        "&token=YOUR_API_TOKEN" +
                        "&sender=" + AppUtils.getMobile() +
                        "&offset=" + page +
                        "&getCount=" + (firstLoad ? "true" : "false") +
                        "&max=" + AppUtils.lastPosition, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // page advances before anything is parsed, so the next call asks for
                            // the following offset.
                            page++;
                            // Only the first response of a load cycle sets the shared total and
                            // Max; later requests send this Max value back in the max parameter.
                            if (firstLoad) {
                                AppUtils.pageSize = response.getJSONObject("Response")
                                        .getInt("Total");
                                AppUtils.lastPosition = response.getJSONObject("Response")
                                        .getInt("Max");
                                firstLoad = false;
                            }

                            JSONArray jsonArr = response.getJSONObject("Response").getJSONArray("Data");
                            // The branch depends on the stored total, not on this page's row
                            // count. With a total of 0 the list is hidden; otherwise every row in
                            // Data is appended, even when Data is empty.
                            if (AppUtils.pageSize > 0) {
                                exhibitionList.setVisibility(View.VISIBLE);
                                for (int i = 0; i < jsonArr.length(); i++) {
                                    JSONObject rowJson = jsonArr.getJSONObject(i);
                                    Exhibition row = new Exhibition();
                                    row.setId(rowJson.getLong("ID"));
                                    row.setModel(rowJson.getString("Model"));
                                    row.setDescription(rowJson.getString("Description"));
                                    row.setYear(rowJson.getString("Year"));
                                    row.setCapacity(rowJson.getString("Capacity"));
                                    row.setLoaderType(rowJson.getString("LoaderType"));
                                    row.setUsageType(rowJson.getString("UsageType"));
                                    row.setAxisNumber(rowJson.getInt("AxisNumber"));
                                    row.setAxisNumberTitle(rowJson.getString("AxisNumberTitle"));
                                    row.setColor(rowJson.getString("Color"));
                                    row.setUsage(rowJson.getString("Usage"));
                                    row.setTirePercent(rowJson.getString("TirePercent"));
                                    row.setColoredAmount(rowJson.getInt("ColoredAmount"));
                                    row.setLastFix(rowJson.getInt("LastFix"));
                                    // The server sends Instalment as an integer, and only 1 maps
                                    // to true.
                                    row.setInstalment(rowJson.getInt("Instalment") == 1);
                                    row.setPhone(rowJson.getString("Phone"));
                                    row.setPrice(rowJson.getLong("Price"));
                                    row.setType(rowJson.getInt("Type"));
                                    row.setImage1(rowJson.getString("Image1"));
                                    row.setImage2(rowJson.getString("Image2"));
                                    row.setImage3(rowJson.getString("Image3"));
                                    row.setImage4(rowJson.getString("Image4"));
                                    // The same Exhibition object goes into both lists, so a change
                                    // to a row made through one list shows in the other.
                                    exhibitions.add(row);
                                    exhibitionsCopy.add(row);
                                }
                                adapter.notifyDataSetChanged();
                                copyAdapter.notifyDataSetChanged();
                                canLoadMore = true;
                                refreshLayout.setRefreshing(false);
                                isLoading = false;
                            } else {
                                refreshLayout.setRefreshing(false);
                                isLoading = false;
                                exhibitionList.setVisibility(View.INVISIBLE);
                            }
                        } catch (JSONException e) {
                            refreshLayout.setRefreshing(false);
                            isLoading = false;
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                refreshLayout.setRefreshing(false);
                isLoading = false;
                Toast.makeText(MyExhibitionListActivity.this, getString(R.string.ConnectionError), Toast.LENGTH_SHORT).show();
            }
        }
        );
        VolleyQueue.getInstance(this).addToRequestQueue(moviesReq);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exhibitionlist);
        // Replaces the action bar title with AppUtils.createTypefaceText applied to the current
        // title text.
        getSupportActionBar().setTitle(AppUtils.createTypefaceText(getSupportActionBar().getTitle().toString()));
        exhibitionList = findViewById(R.id.rvExhibitionList);

        final FloatingActionButton moveToTopButton = findViewById(R.id.MoveToTop);

        refreshLayout = findViewById(R.id.layoutSwipeRefreshExhibition);

        // Resets the shared paging values so that state left by an earlier instance does not carry
        // into this list's first request.
        AppUtils.lastPosition = -1;
        page = 1;
        exhibitions = new ArrayList<>();
        exhibitionsCopy = new ArrayList<>();
        adapter = new ExhibitionAdapter(this, exhibitions);
        copyAdapter = new ExhibitionAdapter(this, exhibitionsCopy);
        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        exhibitionList.setAdapter(adapter);
        exhibitionList.setLayoutManager(layoutManager);
        exhibitionList.setHasFixedSize(true);
        exhibitionList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Paging stops once the list holds AppUtils.pageSize rows. canLoadMore being false
                // also blocks a second request while one is pending.
                if (canLoadMore && AppUtils.pageSize != exhibitions.size()) {
                    firstVisibleItem = layoutManager.getChildCount();
                    lastVisibleItem = layoutManager.getItemCount();
                    lastFullyVisibleItem = layoutManager.findFirstVisibleItemPosition();
                    // Near-end test: the first visible position plus the number of visible
                    // children reaches the item count. Example: with 20 rows loaded, first visible
                    // position 15 and 5 children, 15 + 5 = 20 >= 20, so the next page is
                    // requested.
                    if (firstVisibleItem + lastFullyVisibleItem >= lastVisibleItem) {
                        // Cleared before the request so that further scroll events cannot queue
                        // duplicates; the success path sets it back to true.
                        canLoadMore = false;
                        loadExhibitions();
                    }
                }

                // The jump-to-top button appears once the third row or a later one is the first
                // visible row.
                if (layoutManager.findFirstVisibleItemPosition() >= 2) {
                    moveToTopButton.show();
                } else {
                    moveToTopButton.hide();
                }
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        moveToTopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exhibitionList.smoothScrollToPosition(0);
            }
        });

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // isLoading blocks overlapping refreshes. It is set whenever a load starts and
                // cleared on every response path: rows, empty list, parse error and network error.
                if (!isLoading) {
                    isLoading = true;
                    resetList();
                }
            }
        });

        // Initial load; page and firstLoad already hold their starting values from the field
        // initialisers and the resets above.
        loadExhibitions();
    }

    /**
     * Static accessors let other code in this package reach the private refresh layout and the
     * private resetList of a given instance.
     */
    static SwipeRefreshLayout getRefreshLayout(MyExhibitionListActivity myExhibitionListActivity) {
        return myExhibitionListActivity.refreshLayout;
    }

    /**
     * Clears and reloads the given instance's list through resetList, without the isLoading check
     * that the swipe-refresh path applies.
     */
    static void refreshList(MyExhibitionListActivity myExhibitionListActivity) {
        myExhibitionListActivity.resetList();
    }
}
