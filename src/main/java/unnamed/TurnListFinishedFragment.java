/*
 * Shows a paged list of finished turns fetched through Retrofit, with pull-to-refresh and loading
 * of the next page on scrolling down. loadData requests the current page; a non-empty reply
 * appends items, advances page and reopens canLoadMore, which the scroll listener closes before
 * each further request so only one page load is triggered at a time. Refresh cancels the in-flight
 * call tracked in currentCall, clears the adapter and restarts at firstPage. Empty replies and
 * network failures switch between the list, the no-data view and the no-internet view.
 */
package unnamed;

import android.os.Bundle;
import android.util.Log;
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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TurnListFinishedFragment extends Fragment {

    private View rootView,
            noDataView,
            noInternetView;
    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private SwipeRefreshLayout swipeRefresh;

    private LinearLayoutManager layoutManager;

    private TurnListAdapter adapter;

    private Integer
            firstVisibleItem,
            visibleItemCount,
            totalItemCount;

    boolean hasMore = false;
    /**
     * Ensures AppUtils.pageIndex is set from only the first successful non-empty-or-empty
     * response; refresh does not reset it.
     */
    boolean firstLoad = true;
    boolean loading = false;
    private Integer firstPage = 1;
    /**
     * Page number sent with the next request; advanced only after a reply that carried turns.
     */
    private Integer page = firstPage;

    /**
     * Sent with every request; this class never changes it.
     */
    private Integer lastId = -1;

    /**
     * Gate for scroll-driven loading: false while a request is pending and after the last page, so
     * fast scrolling does not send duplicate requests.
     */
    private Boolean canLoadMore = false;

    /**
     * Latest enqueued call, kept so a refresh can cancel it before starting over.
     */
    private Call<TurnPage> currentCall;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_turn_list_finished, container, false);

        recyclerView = rootView.findViewById(R.id.rec_border_turn);
        progressBar = rootView.findViewById(R.id.pbLoadData);
        noDataView = rootView.findViewById(R.id.lyNoData);
        noInternetView = rootView.findViewById(R.id.lyNoInternet);
        swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.layoutSwipeRefreshFreeGood);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        adapter = new TurnListAdapter(getContext());
        recyclerView.setAdapter(adapter);

        page = firstPage;
        // First page is requested as soon as the view exists, before the listeners are attached.
        loadData();

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (currentCall != null) {
                    // Cancelling makes Retrofit deliver onFailure with isCanceled true, which
                    // loadData ignores, so the stale reply neither appends items nor shows the
                    // no-internet view.
                    currentCall.cancel();
                }
                page = firstPage;
                // The spinner is hidden at once; loadData shows its own progress bar instead.
                swipeRefresh.setRefreshing(false);
                adapter.clearItems();
                loadData();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Only downward scrolls can trigger loading.
                if (dy > 0) {
                    totalItemCount = layoutManager.getChildCount();
                    visibleItemCount = layoutManager.getItemCount();
                    firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

                    if (canLoadMore) {

                        // Fires when attached children plus the first visible position reach the
                        // adapter's item count, e.g. 8 children from position 12 in a 20-item list
                        // gives 20 >= 20.
                        if (totalItemCount + firstVisibleItem >= visibleItemCount) {
                            // Closed before the request so further scroll events wait for its
                            // reply.
                            canLoadMore = false;
                            Log.v("...", "Last Item Wow !");
                            loadData();
                        }
                    }
                }
            }
        });
        return rootView;
    }

    public void loadData() {
        progressBar.setVisibility(View.VISIBLE);
        // Each call builds a fresh service from the shared client and sends credentials, mobile,
        // token, page and lastId.
        Call<TurnPage> call = RetrofitClient.getClient().create(TransportApi.class)
                .getCallingTurnInSoora("YOUR_API_CLIENT","YOUR_API_SECRET",AppUtils.getMobile(), AppUtils.getToken(), page, lastId);
        currentCall = call;
        call.enqueue(new Callback<TurnPage>() {
            @Override
            public void onResponse(Call<TurnPage> call, Response<TurnPage> response) {
                // Any reply, even an error status, stops both spinners, but only a 200 with a body
                // changes the list or reopens canLoadMore.
                swipeRefresh.setRefreshing(false);
                progressBar.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    if (response.code() == 200) {

                        try {
                            if (firstLoad) {
                                AppUtils.pageIndex = response.body().getTotal();
                                firstLoad = false;
                            }
                            // A null body or turns list throws here and is caught below, leaving
                            // the views and canLoadMore as they were.
                            if (response.body().getTurns().size() > 0) {
                                page++;
                                recyclerView.setVisibility(View.VISIBLE);
                                noDataView.setVisibility(View.GONE);
                                noInternetView.setVisibility(View.GONE);
                                adapter.addItems(response.body().getTurns());
                                // A full rebind after appending, so every row is redrawn even
                                // though only new items arrived.
                                adapter.notifyDataSetChanged();
                                hasMore = true;
                                canLoadMore = true;
                            } else {
                                // An empty first page means there is nothing to show; an empty
                                // later page just ends paging and keeps the loaded items.
                                if (page == 1) {
                                    recyclerView.setVisibility(View.GONE);
                                    noInternetView.setVisibility(View.GONE);
                                    noDataView.setVisibility(View.VISIBLE);
                                } else {
                                    noDataView.setVisibility(View.GONE);
                                    noInternetView.setVisibility(View.GONE);
                                }
                                // canLoadMore stays false, so no further scroll loads happen until
                                // a refresh.
                                hasMore = false;
                                loading = false;
                                firstLoad = false;
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<TurnPage> call, Throwable t) {
                // A refresh-cancelled call must not touch the views, which already belong to the
                // new request.
                if (call.isCanceled()) {
                    return;
                }
                Log.e("TAG", "onFailure: ");
                swipeRefresh.setRefreshing(false);
                progressBar.setVisibility(View.GONE);
                // A real failure hides the list, including items already loaded, and canLoadMore
                // stays false until a refresh succeeds.
                recyclerView.setVisibility(View.GONE);
                noInternetView.setVisibility(View.VISIBLE);
                noDataView.setVisibility(View.GONE);
            }
        });
    }

}
