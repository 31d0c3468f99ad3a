/*
 * Shows a paged list of redress follow-up items for one good, whose id comes from the launching
 * intent's "goodId" extra. loadPage fetches the page at pageNumber through Retrofit and appends
 * its items to the list the adapter displays, and both scrolling toward the end and
 * swipe-to-refresh lead back into loadPage. canLoadMore gates scroll loads: it is cleared before a
 * scroll load and set again only after a non-empty page arrives. currentCall holds the latest
 * request so replies to older ones are dropped.
 */
package ir.vallavia.driver.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.MaterialToolbar;

import ir.vallavia.driver.R;

import java.util.ArrayList;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.ApiService;
import unnamed.AppUtils;
import unnamed.RedressFollowUpResponse;
import unnamed.RedressItem;
import unnamed.RedressListAdapter;
import unnamed.RetrofitClient;

public class DetailsRedressActivity extends AppCompatActivity {

    private SwipeRefreshLayout swipeRefresh;
    private RecyclerView recyclerView;
    private View noDataView, noInternetView;
    private RedressListAdapter adapter;

    private Long goodId;
    /**
     * pageNumber starts at 1 and advances only after a non-empty page; nextCursor stays -1 and is
     * sent with every request.
     */
    int pageNumber = 1, nextCursor = -1;
    boolean canLoadMore = false, isRefreshing = false;
    int firstVisibleItem, visibleItemCount, totalItemCount;
    LinearLayoutManager layoutManager;
    ArrayList<RedressItem> items = new ArrayList<>();
    boolean hasMorePages = true;
    /**
     * The request whose reply is still wanted; each loadPage replaces it.
     */
    private Call<RedressFollowUpResponse> currentCall;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details_redress);
        swipeRefresh = findViewById(R.id.swipe);
        recyclerView = findViewById(R.id.recyclerView);

        noDataView = findViewById(R.id.lyNoData);
        noInternetView = findViewById(R.id.lyNoInternet);
        adapter = new RedressListAdapter(this, items);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // Throws if the intent carries no extras; a missing "goodId" key reads as 0, getLong's
        // default.
        goodId = Objects.requireNonNull(getIntent().getExtras()).getLong("goodId");
        loadPage();

        MaterialToolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(this::goBack);

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Hides both empty-state views and restarts from page 1; because loadPage replaces
                // currentCall, a reply to a request already in flight is ignored.
                nextCursor = -1;
                canLoadMore = false;
                isRefreshing = true;
                noDataView.setVisibility(View.GONE);
                noInternetView.setVisibility(View.GONE);

                recyclerView.setVisibility(View.VISIBLE);

                resetPaging();
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                // Skipped when AppUtils.pageIndex equals the number of loaded items.
                if (canLoadMore)
                    if (AppUtils.pageIndex != items.size()) {
                        firstVisibleItem = layoutManager.getChildCount();
                        totalItemCount = layoutManager.getItemCount();
                        visibleItemCount = layoutManager.findFirstVisibleItemPosition();

                        // Loads once the child count plus the first visible position reaches the
                        // item count, e.g. 6 children at position 14 with 20 items; canLoadMore is
                        // cleared first so later scroll events queue no duplicate request.
                        if ((firstVisibleItem + visibleItemCount) >= totalItemCount) {
                            canLoadMore = false;
                            loadPage();
                        }
                    }
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    private void goBack(View view) {
        finish();
    }

    private void resetPaging() {
        // Empties the shared list and notifies the adapter before page 1 is requested again.
        AppUtils.lastPosition=-1;
        items.clear();
        adapter.notifyDataSetChanged();
        pageNumber = 1;
        hasMorePages = true;
        loadPage();
    }

    public void loadPage() {
        ApiService apiInterface = RetrofitClient.getClient().create(ApiService.class);

        Call<RedressFollowUpResponse> call = apiInterface.getRedressFollowUpForFreeGoods("YOUR_USERNAME",
                "YOUR_API_KEY", AppUtils.getMobile(), AppUtils.getToken(), pageNumber, nextCursor, goodId);
        currentCall = call;
        call.enqueue(new Callback<RedressFollowUpResponse>() {
            @Override
            public void onResponse(Call<RedressFollowUpResponse> call, Response<RedressFollowUpResponse> response) {
                // Drops replies to superseded calls so an old page cannot be appended after a
                // refresh.
                if (call != currentCall) return;
                swipeRefresh.setRefreshing(false);
                // Any other status only stops the refresh indicator, and canLoadMore keeps its
                // current value.
                if (response.isSuccessful() && response.code() == 200) {
                    if (response.body().getData().getItems().size() > 0) {
                        pageNumber++;
                        recyclerView.setVisibility(View.VISIBLE);
                        noDataView.setVisibility(View.GONE);
                        noInternetView.setVisibility(View.GONE);
                        ArrayList<RedressItem> dataList = new ArrayList<>(response.body().getData().getItems());
                        items.addAll(dataList);
                        adapter.notifyDataSetChanged();
                        canLoadMore = true;
                    } else {
                        // An empty first page replaces the list with the no-data view; an empty
                        // later page keeps the loaded items and ends scroll loading.
                        if (pageNumber == 1) {
                            recyclerView.setVisibility(View.GONE);
                            noInternetView.setVisibility(View.GONE);
                            noDataView.setVisibility(View.VISIBLE);
                        } else {
                            noDataView.setVisibility(View.GONE);
                            noInternetView.setVisibility(View.GONE);

                        }
                        canLoadMore = false;
                        isRefreshing = false;
                        hasMorePages = false;
                    }
                }
            }

            @Override
            public void onFailure(Call<RedressFollowUpResponse> call, Throwable t) {
                Log.e("TAG", "onFailure: ");
                // Even with pages already loaded, the list is hidden behind the no-internet view,
                // and canLoadMore is left unchanged; a pull to refresh restarts from page 1.
                if (call != currentCall) return;
                swipeRefresh.setRefreshing(false);
                recyclerView.setVisibility(View.GONE);
                noInternetView.setVisibility(View.VISIBLE);
                noDataView.setVisibility(View.GONE);
            }
        });
    }
}
