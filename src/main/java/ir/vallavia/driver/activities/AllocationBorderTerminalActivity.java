/*
 * Shows a paged, scrollable list of items fetched for one terminal and turn group, both taken from
 * the launching intent's extras. onCreate wires the views, sets the toolbar title from the "title"
 * extra and requests page 1. loadPage enqueues the request, and its callback appends results to
 * the adapter, advances pageNumber and sets hasMore when the page has items. The scroll listener
 * and the swipe-refresh listener both call loadPage and share pageNumber, hasMore and currentCall.
 * Refresh cancels the pending call, resets to page 1 and clears the adapter before reloading.
 */
package ir.vallavia.driver.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.MaterialToolbar;

import java.io.IOException;
import java.util.Objects;

import ir.vallavia.driver.R;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.AllocationAdapter2;
import unnamed.MessageDialog;
import unnamed.RetrofitClient;
import unnamed.TransportApi;
import unnamed.TurnExitResponse;

public class AllocationBorderTerminalActivity extends AppCompatActivity {

    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private View noDataView, noInternetView;
    private SwipeRefreshLayout swipeRefresh;
    private AllocationAdapter2 adapter;
    private LinearLayoutManager layoutManager;

    /**
     * Next page to request, starting at 1; it is incremented only after a successful response.
     */
    private Integer pageNumber = 1;
    /**
     * Gate for the scroll listener: set true when a page returns at least one item, and cleared
     * just before the next page is requested, so scrolling starts at most one load at a time.
     */
    private Boolean hasMore = false;

    private Integer visibleItemCount, pastVisibleItems, totalItemCount;

    /**
     * The latest request, kept so refresh and onDestroy can cancel it.
     */
    private Call<TurnExitResponse> currentCall;

    private void onNavigationClick(View view) {
        finish();
    }

    /**
     * Hides both empty-state views and shows the progress bar before the request goes out. Missing
     * terminalId or turnGroupId extras are sent as empty strings, but getExtras() itself must be
     * non-null.
     */
    private void loadPage(Integer page) {

        noInternetView.setVisibility(View.GONE);
        noDataView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);

        TransportApi api = RetrofitClient.getClient().create(TransportApi.class);

        Call<TurnExitResponse> exitResponseCall = api.getNoneTurnExits(page, "YOUR_APP_ID", "YOUR_API_KEY",
                getIntent().getExtras().getString("terminalId", ""),
                getIntent().getExtras().getString("turnGroupId", ""));

        currentCall = exitResponseCall;
        exitResponseCall.enqueue(new Callback<TurnExitResponse>() {
            @Override
            public void onResponse(Call<TurnExitResponse> call, Response<TurnExitResponse> response) {
                // A call cancelled by refresh or onDestroy is dropped here, so it cannot hide the
                // newer load's progress bar or append stale items.
                if (call.isCanceled()) return;
                progressBar.setVisibility(View.GONE);

                if (response.isSuccessful() && response.code() == 200) {

                    pageNumber++;

                    // the page number has already been advanced past the first page
                    if (response.body().getData().getItems().size() == 0 && pageNumber == 2) {
                        noDataView.setVisibility(View.VISIBLE);
                    }

                    // Only a non-empty page re-arms paging; for example, page 3 returning 0 items
                    // leaves hasMore false, so scrolling stops requesting.
                    if (response.body().getData().getItems().size() > 0) hasMore = true;
                    adapter.addItems(response.body().getData().getItems());

                } else {
                    MessageDialog dialog;
                    try {
                        // Shows a dialog titled with the status code, using the error body text
                        // when present or a generic message otherwise. Reading the body can throw
                        // IOException, which falls back to an empty message.
                        dialog = response.errorBody() != null ? new MessageDialog(AllocationBorderTerminalActivity.this, " خطا " + response.code(), response.errorBody().string())
                                : new MessageDialog(AllocationBorderTerminalActivity.this, " خطا " + response.code(), "خطایی رخ داده است.");
                    } catch (IOException e) {
                        dialog = new MessageDialog(AllocationBorderTerminalActivity.this, " خطا " + response.code(), "");
                        e.printStackTrace();
                    }
                    dialog.show();
                }
            }

            @Override
            public void onFailure(Call<TurnExitResponse> call, Throwable t) {
                if (call.isCanceled()) return;
                // hasMore stays false after a failure, so only a swipe refresh retries.
                progressBar.setVisibility(View.GONE);
                noInternetView.setVisibility(View.VISIBLE);
                Toast.makeText(AllocationBorderTerminalActivity.this, "خطا در برقراری ارتباط با سرور", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_allocation_border_terminal);

        recyclerView = findViewById(R.id.rec_border_turn);
        progressBar = findViewById(R.id.pbLoadData);
        noDataView = findViewById(R.id.lyNoData);
        noInternetView = findViewById(R.id.lyNoInternet);
        swipeRefresh = findViewById(R.id.SwipeRefresh);

        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new AllocationAdapter2(this);
        recyclerView.setAdapter(adapter);

        MaterialToolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(this::onNavigationClick);
        // Throws when the activity was started without extras, so the extras reads in loadPage can
        // assume they exist.
        toolbar.setTitle(Objects.requireNonNull(getIntent().getExtras()).getString("title"));

        loadPage(pageNumber);

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Cancelling first stops a stale response from appending to the list after it is
                // cleared, because the cancelled callback returns early.
                if (currentCall != null) currentCall.cancel();
                pageNumber = 1;
                // The swipe spinner is hidden at once, and progressBar shows the load instead.
                swipeRefresh.setRefreshing(false);
                adapter.clearItems();
                loadPage(pageNumber);
            }
        });

        // load the next page once the end of the list is reached
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls check for the end of the list.
                if (dy > 0) {
                    visibleItemCount = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    pastVisibleItems = layoutManager.findFirstVisibleItemPosition();

                    if (hasMore) {
                        // Example: 8 children visible starting at position 12, with 20 items in
                        // total, gives 8 + 12 = 20 >= 20, so the next page is requested.
                        if ((visibleItemCount + pastVisibleItems) >= totalItemCount) {
                            // Cleared before loading so further scroll events cannot request the
                            // same page again.
                            hasMore = false;
                            loadPage(pageNumber);
                            Log.v("...", "Last Item Wow !");
                        }
                    }

                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancels the pending request so its callback does not touch the views of a destroyed
        // activity.
        if (currentCall != null) currentCall.cancel();
        super.onDestroy();
    }
}
