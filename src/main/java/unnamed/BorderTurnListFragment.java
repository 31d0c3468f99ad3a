/*
 * Drives a paged, refreshable list for subclasses that supply the request, the row extraction and
 * the adapter operations. onCreateView wires the views, calls createAdapter once and calls
 * loadData for page one. loadData sends request(page); its callback adds rows through addItems,
 * advances page and sets canLoadMore again. The only other callers of loadData are the scroll
 * listener and the refresh listener, and both share page, canLoadMore and currentCall with that
 * callback.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ir.vallavia.driver.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Paged list of the driver's border turns, shared by the called and reserved tabs of
 * TurnListReserveActivity: each tab names its request, its reply's rows and its adapter (B is the
 * reply, T a row). Pull-to-refresh clears the list and starts again from the first page; scrolling
 * to the end loads the next page.
 */
public abstract class BorderTurnListFragment<B, T> extends Fragment {

    private View noDataView, noInternetView;
    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private SwipeRefreshLayout swipeRefresh;
    private LinearLayoutManager layoutManager;
    /**
     * Kept so the callback can call notifyDataSetChanged after addItems: subclasses change the
     * data, and this class triggers the redraw.
     */
    private RecyclerView.Adapter<?> adapter;

    private final int firstPage = 1;
    /**
     * The next page to request. It advances only when a page brings rows, so an empty or failed
     * load does not skip a page.
     */
    private int page = firstPage;
    /**
     * Gate for the scroll listener: it is false until a page with rows arrives, and the scroll
     * listener clears it before each load it starts, so one scroll gesture cannot start several
     * requests.
     */
    private boolean canLoadMore = false;
    /**
     * Holds the latest call only, so refresh can cancel an unfinished load before starting over.
     */
    private Call<B> currentCall;

    /** The adapter of the rows; addItems and clearItems work on it. */
    protected abstract RecyclerView.Adapter<?> createAdapter();

    /**
     * Appends one page's rows to the adapter's data; the base class calls notifyDataSetChanged
     * afterwards.
     */
    protected abstract void addItems(List<T> rows);

    /**
     * Empties the adapter's data on refresh, before page one is requested again.
     */
    protected abstract void clearItems();

    /** The request of one page. */
    protected abstract Call<B> request(int page);

    /** The rows of a reply, or null. */
    protected abstract List<T> rowsOf(B body);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_turn_list_finished, container, false);

        recyclerView = rootView.findViewById(R.id.rec_border_turn);
        progressBar = rootView.findViewById(R.id.pbLoadData);
        noDataView = rootView.findViewById(R.id.lyNoData);
        noInternetView = rootView.findViewById(R.id.lyNoInternet);
        swipeRefresh = rootView.findViewById(R.id.layoutSwipeRefreshFreeGood);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        adapter = createAdapter();
        recyclerView.setAdapter(adapter);

        // Resets the page when the view is created again, because the fragment's fields outlive
        // its view.
        page = firstPage;
        loadData();

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A cancelled call that ends in onFailure returns at once below, without touching
                // the views of the new load.
                if (currentCall != null) {
                    currentCall.cancel();
                }
                page = firstPage;
                // The swipe indicator is hidden at once; the progress bar shows the reload
                // instead.
                swipeRefresh.setRefreshing(false);
                clearItems();
                loadData();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Loads when scrolling down with the last item on screen. With 20 items and 5
                // visible rows starting at position 15, 5 + 15 >= 20 triggers the next page;
                // starting at position 14, it does not.
                if (dy > 0 && canLoadMore
                        && layoutManager.getChildCount() + layoutManager.findFirstVisibleItemPosition() >= layoutManager.getItemCount()) {
                    canLoadMore = false;
                    loadData();
                }
            }
        });
        return rootView;
    }

    private void loadData() {
        progressBar.setVisibility(View.VISIBLE);
        Call<B> call = request(page);
        currentCall = call;
        call.enqueue(new Callback<B>() {
            @Override
            public void onResponse(Call<B> call, Response<B> response) {
                swipeRefresh.setRefreshing(false);
                progressBar.setVisibility(View.GONE);
                // An unsuccessful reply, or a missing body or row list, only hides the progress
                // indicators and leaves the list as it was.
                if (response.isSuccessful() && response.body() != null && rowsOf(response.body()) != null) {
                    List<T> rows = rowsOf(response.body());
                    if (rows.size() > 0) {
                        // Advances only after rows arrive, so the next scroll asks for the
                        // following page.
                        page++;
                        recyclerView.setVisibility(View.VISIBLE);
                        noDataView.setVisibility(View.GONE);
                        noInternetView.setVisibility(View.GONE);
                        addItems(rows);
                        // Redraws the whole list rather than only the inserted range.
                        adapter.notifyDataSetChanged();
                        canLoadMore = true;
                    } else {
                        // An empty first page shows the no-data view; an empty later page ends
                        // the list and keeps the rows already shown.
                        if (page == firstPage) {
                            recyclerView.setVisibility(View.GONE);
                            noDataView.setVisibility(View.VISIBLE);
                        }
                        noInternetView.setVisibility(View.GONE);
                        canLoadMore = false;
                    }
                }
            }

            @Override
            public void onFailure(Call<B> call, Throwable t) {
                // Cancellation comes from refresh, whose own load now owns the views.
                if (call.isCanceled()) {
                    return;
                }
                swipeRefresh.setRefreshing(false);
                progressBar.setVisibility(View.GONE);
                // Any other failure hides the whole list, including rows from earlier pages,
                // behind the no-internet view.
                recyclerView.setVisibility(View.GONE);
                noInternetView.setVisibility(View.VISIBLE);
                noDataView.setVisibility(View.GONE);
            }
        });
    }
}
