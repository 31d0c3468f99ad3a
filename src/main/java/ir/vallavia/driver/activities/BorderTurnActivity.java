/*
 * Lists terminals page by page and offers two cards: one opens the reservation screen only when
 * the stored "isAuth" flag is true, the other opens the reserved-turn list. loadPage enqueues a
 * request for one page, and its callback appends the items, advances pageNumber and re-arms
 * hasMore when the page is non-empty. onCreate requests page 1, and the swipe-refresh and scroll
 * listeners call loadPage again later. Callbacks are matched against currentCall, so only the
 * latest request's result reaches the views, and onDestroy cancels the pending request.
 */
package ir.vallavia.driver.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.MaterialToolbar;

import java.io.IOException;

import ir.vallavia.driver.R;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.AppPreferences;
import unnamed.BorderTerminalAdapter;
import unnamed.MessageDialog;
import unnamed.RetrofitClient;
import unnamed.TerminalsResponse;
import unnamed.TransportApi;

public class BorderTurnActivity extends AppCompatActivity {

    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private BorderTerminalAdapter adapter;
    private LinearLayoutManager layoutManager;
    private SwipeRefreshLayout swipeRefresh;
    /**
     * Tappable cards: the first leads to adding a reservation, the second to the reserved-turn
     * list.
     */
    private ConstraintLayout addReserveCard, turnListCard;
    private View noDataView, noInternetView;

    /**
     * Next page to request; it advances only after a successful response.
     */
    private Integer pageNumber = 1;
    /**
     * Set true when a page returns items and cleared before each scroll-triggered load, so one
     * load runs at a time and an empty page ends paging.
     */
    private Boolean hasMore = false;
    /**
     * The latest load; a response to an earlier one is ignored.
     */
    private Call<TerminalsResponse> currentCall;

    private Integer visibleItemCount, pastVisibleItems, totalItemCount;

    private void onNavigationClick(View view) {
        finish();
    }

    /**
     * Sends only the page number with the fixed app id and key strings. Replacing currentCall here
     * is what makes any earlier response stale.
     */
    private void loadPage(Integer page) {
        progressBar.setVisibility(View.VISIBLE);

        noInternetView.setVisibility(View.GONE);
        noDataView.setVisibility(View.GONE);

        TransportApi api = RetrofitClient.getClient().create(TransportApi.class);
        Call<TerminalsResponse> terminalRequestCall = api.getNameTerminals(page, "YOUR_APP_ID", "YOUR_API_KEY");
        currentCall = terminalRequestCall;

        terminalRequestCall.enqueue(new Callback<TerminalsResponse>() {
            @Override
            public void onResponse(Call<TerminalsResponse> call, Response<TerminalsResponse> response) {
                // This is an identity check rather than isCanceled, because refresh here does not
                // cancel the old call. For example, a page 2 response that arrives after a refresh
                // restarted at page 1 is dropped, instead of being appended to the cleared list
                // and advancing pageNumber.
                if (call != currentCall) return;
                progressBar.setVisibility(View.GONE);

                if (response.isSuccessful() && response.code() == 200) {

                    pageNumber++;

                    // the page number has already been advanced past the first page
                    if (response.body().getData().getItems().size() == 0 && pageNumber == 2) {
                        noDataView.setVisibility(View.VISIBLE);
                    }

                    adapter.addItems(response.body().getData().getItems());

                    // Set after addItems; an empty page leaves hasMore false and stops scroll
                    // loading.
                    if (response.body().getData().getItems().size() > 0) hasMore = true;

                } else {
                    MessageDialog dialog;
                    try {
                        // Shows a dialog titled with the status code, using the error body text
                        // when present or a generic message otherwise. An IOException while
                        // reading the body falls back to an empty message.
                        dialog = response.errorBody() != null ? new MessageDialog(BorderTurnActivity.this, " خطا " + response.code(), response.errorBody().string())
                                : new MessageDialog(BorderTurnActivity.this, " خطا " + response.code(), "خطایی رخ داده است.");
                    } catch (IOException e) {
                        dialog = new MessageDialog(BorderTurnActivity.this, " خطا " + response.code(), "");
                        e.printStackTrace();
                    }
                    dialog.show();
                }
            }

            @Override
            public void onFailure(Call<TerminalsResponse> call, Throwable t) {
                // Retrofit reports a cancelled call through onFailure, so the isCanceled check
                // keeps the cancel from onDestroy from showing the no-connection view or a toast.
                if (call != currentCall || call.isCanceled()) return;
                progressBar.setVisibility(View.GONE);
                noInternetView.setVisibility(View.VISIBLE);

                Toast.makeText(BorderTurnActivity.this, "خطا در برقراری ارتباط با سرور",
                        Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_border_turn);

        MaterialToolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(this::onNavigationClick);

        recyclerView = findViewById(R.id.rec_border_turn);
        noDataView = findViewById(R.id.lyNoData);
        noInternetView = findViewById(R.id.lyNoInternet);
        swipeRefresh = findViewById(R.id.SwipeRefresh);
        progressBar = findViewById(R.id.pbLoadData);
        addReserveCard = findViewById(R.id.card_1);
        turnListCard = findViewById(R.id.card_2);

        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        addReserveCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A missing key and a stored false both lead to the toast; only a stored true
                // opens the reservation screen.
                if (AppPreferences.getInstance().contains("isAuth") && AppPreferences.getInstance().getBoolean("isAuth", false)) {
                    startActivity(new Intent(BorderTurnActivity.this, AddTurnReserveActivity.class));

                } else {
                    Toast.makeText(BorderTurnActivity.this, "ابتدا باید احراز هویت کنید.", Toast.LENGTH_LONG).show();
                }

            }
        });

        turnListCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the reserved-turn list without checking the "isAuth" flag.
                startActivity(new Intent(BorderTurnActivity.this, TurnListReserveActivity.class));
            }
        });

        adapter = new BorderTerminalAdapter(this);
        recyclerView.setAdapter(adapter);

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resets to page 1 and clears the list. The previous request is not cancelled, but
                // its response is ignored because loadPage replaces currentCall.
                pageNumber = 1;
                // Hides the swipe spinner at once; progressBar shows the load instead.
                swipeRefresh.setRefreshing(false);
                adapter.clearItems();
                loadPage(pageNumber);
            }
        });

        // Page 1 is requested here once; later pages come only from the scroll listener or a
        // refresh.
        loadPage(pageNumber);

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
                        // Example: 10 visible children starting at position 30, with 40 items
                        // loaded, gives 10 + 30 = 40 >= 40, so the next page is fetched.
                        if ((visibleItemCount + pastVisibleItems) >= totalItemCount) {
                            // Cleared before loading so repeated scroll events cannot request the
                            // same page twice.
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
        // Cancels the pending request; the resulting onFailure returns early because the call is
        // cancelled.
        if (currentCall != null) currentCall.cancel();
        super.onDestroy();
    }
}
