/*
 * Shows a paged list of turn groups for one terminal, fetched with Retrofit and appended to a
 * RecyclerView adapter. loadPage enqueues a request for a page number and the "terminalId" extra.
 * A 200 response advances pageNumber, appends the items and re-arms canLoadMore, which the scroll
 * listener uses up when the end of the list is reached. Pull-to-refresh cancels the pending call,
 * resets to page 1 and clears the adapter, and onDestroy cancels the pending call; both reach that
 * call through currentCall.
 */
package ir.vallavia.driver.activities;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.MaterialToolbar;

import java.io.IOException;

import ir.vallavia.driver.R;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.MessageDialog;
import unnamed.QueueBorderAdapter;
import unnamed.TurnGroupResponse;
import unnamed.RetrofitClient;
import unnamed.TransportApi;

public class QueuesAtTheBorderTerminalActivity extends AppCompatActivity {

    private ProgressBar progressBar;
    private RecyclerView recyclerView;
    private QueueBorderAdapter adapter;
    private LinearLayoutManager layoutManager;
    private View noDataView;
    private View noInternetView;
    private Integer visibleCount;
    private Integer totalItemCount;
    private Integer firstVisibleItem;
    /**
     * Gates the scroll listener. It starts false, so scrolling loads nothing before the first page
     * arrives. It is cleared when a scroll-triggered load starts and set true only after a page
     * with at least one item.
     */
    private Boolean canLoadMore = false;
    /**
     * Next page to request. It grows only on a 200 response, so a failed request leaves it
     * unchanged.
     */
    private Integer pageNumber = 1;
    private SwipeRefreshLayout swipeRefresh;
    /**
     * Latest enqueued request, overwritten by each loadPage call.
     */
    private Call<TurnGroupResponse> currentCall;

    private void onBackClicked(View v) {
        finish();
    }

    /**
     * Shows the spinner and hides both status views; the result is handled later on the Retrofit
     * callback.
     */
    private void loadPage(final Integer pNumber) {
        progressBar.setVisibility(View.VISIBLE);
        noInternetView.setVisibility(View.GONE);
        noDataView.setVisibility(View.GONE);

        // An absent "terminalId" extra falls back to an empty string.
        String terminalId = getIntent().getExtras().getString("terminalId","");

        Call<TurnGroupResponse> call = RetrofitClient.getClient().create(TransportApi.class).getTurnGroups(pNumber,"YOUR_API_USERNAME","YOUR_API_PASSWORD",terminalId);
        currentCall = call;
        call.enqueue(new Callback<TurnGroupResponse>() {
            @Override
            public void onResponse(Call<TurnGroupResponse> call, Response<TurnGroupResponse> response) {
                progressBar.setVisibility(View.GONE);
                // Only status 200 counts as success; any other code, including other 2xx codes,
                // goes to the error dialog.
                if (response.isSuccessful() && response.code() == 200) {
                    pageNumber++;
                    // The empty-state view appears only for an empty first page. An empty later
                    // page just leaves canLoadMore false, so paging stops.
                    if (response.body().getData().getItems().size() == 0 && pNumber == 1)
                        noDataView.setVisibility(View.VISIBLE);
                    if (response.body().getData().getItems().size() > 0)
                        canLoadMore = true;
                    adapter.addItems(response.body().getData().getItems());
                    if (response.body().getData().getItems().size() > 0)
                        canLoadMore = true;
                } else {
                    // The dialog title carries the status code. The message is the error body
                    // text, a fixed fallback when there is no body, or empty if reading the body
                    // throws.
                    Dialog d;
                    try {
                        if (response.errorBody() != null)
                            d = new MessageDialog(QueuesAtTheBorderTerminalActivity.this, " خطا " + response.code(), response.errorBody().string());
                        else
                            d = new MessageDialog(QueuesAtTheBorderTerminalActivity.this, " خطا " + response.code(),"خطایی رخ داده است.");
                    } catch (IOException e) {
                        d = new MessageDialog(QueuesAtTheBorderTerminalActivity.this, " خطا " + response.code(), "");
                        e.printStackTrace();
                    }
                    d.show();
                }
            }

            @Override
            public void onFailure(Call<TurnGroupResponse> call, Throwable t) {
                // Cancelled calls, from refresh or destroy, return early so they don't show the
                // offline view or a toast over the newer request.
                if (call.isCanceled())
                    return;
                progressBar.setVisibility(View.GONE);
                noInternetView.setVisibility(View.VISIBLE);
                Toast.makeText(QueuesAtTheBorderTerminalActivity.this, "خطا در برقراری ارتباط با سرور", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_queues_at_the_border_terminal);

        recyclerView = findViewById(R.id.rec_border_turn);
        progressBar = findViewById(R.id.pbLoadData);
        noDataView = findViewById(R.id.lyNoData);
        noInternetView = findViewById(R.id.lyNoInternet);
        swipeRefresh = findViewById(R.id.SwipeRefresh);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new QueueBorderAdapter(QueuesAtTheBorderTerminalActivity.this);

        recyclerView.setAdapter(adapter);
        MaterialToolbar toolbar = findViewById(R.id.toolbar);

        toolbar.setNavigationOnClickListener(v -> onBackClicked(v));
        loadPage(pageNumber);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Cancelling first keeps a late reply for an old page from being appended to the
                // freshly cleared list.
                if (currentCall != null)
                    currentCall.cancel();
                pageNumber = 1;
                swipeRefresh.setRefreshing(false);
                adapter.clearItems();
                loadPage(pageNumber);
            }
        });

        // Load the next page once the list is scrolled down to its end
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls can trigger a load.
                if (dy > 0) {
                    visibleCount = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                    // Example: 5 rows visible starting at position 15 with 20 items gives 5 + 15
                    // >= 20, so the next page is requested.
                    if (canLoadMore && visibleCount + firstVisibleItem >= totalItemCount) {
                        // Cleared before the request so further scroll events while it runs don't
                        // enqueue duplicate loads.
                        canLoadMore = false;
                        loadPage(pageNumber);
                        Log.v("...", "Last Item Wow !");
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (currentCall != null)
            currentCall.cancel();
        super.onDestroy();
    }
}
