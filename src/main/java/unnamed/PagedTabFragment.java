package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ir.vallavia.driver.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A tab of the driver's own loads or requests (FreeGoodsMainActivity, InternationalGoodsMainActivity):
 * one list in fragment_free_goods_tab. Each tab names its request, the rows of a reply and its
 * adapter (B is the reply, T a row). Pages load one after another as the list is scrolled to its
 * end; pulling down starts again from page 1.
 */
public abstract class PagedTabFragment<B, T> extends Fragment {
    private final ArrayList<T> rows = new ArrayList<>();
    private RecyclerView.Adapter<?> adapter;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private View noDataView;
    private View noInternetView;
    private int pageNumber = 1;
    private boolean canLoadMore = false;

    /** The adapter over the tab's rows, the list the pages fill. */
    protected abstract RecyclerView.Adapter<?> createAdapter(List<T> rows);

    /** One page of this tab's rows. */
    protected abstract Call<B> request(int page);

    /** The rows of a reply, or null when it holds no list. */
    protected abstract List<T> rowsOf(B body);

    /**
     * Whether the list starts again from page 1 each time the tab comes back (its first load then
     * waits for onResume). Every tab drops an answer for a page it no longer waits for (a reload
     * came between).
     */
    protected boolean reloadsOnResume() {
        return false;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_free_goods_tab, container, false);
        refreshLayout = rootView.findViewById(R.id.swipe);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        noDataView = rootView.findViewById(R.id.lyNoData);
        noInternetView = rootView.findViewById(R.id.lyNoInternet);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = createAdapter(rows);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                if (canLoadMore && layoutManager.findLastVisibleItemPosition() >= rows.size() - 1) {
                    canLoadMore = false;
                    fetchRows();
                }
            }
        });
        refreshLayout.setOnRefreshListener(this::reload);
        if (!reloadsOnResume()) {
            fetchRows();
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (reloadsOnResume()) {
            reload();
        }
    }

    private void reload() {
        rows.clear();
        adapter.notifyDataSetChanged();
        pageNumber = 1;
        canLoadMore = false;
        fetchRows();
    }

    private void fetchRows() {
        refreshLayout.setRefreshing(true);
        int page = pageNumber;
        request(page).enqueue(new Callback<B>() {
            @Override
            public void onResponse(Call<B> call, Response<B> response) {
                refreshLayout.setRefreshing(false);
                noInternetView.setVisibility(View.GONE);
                if (page != pageNumber) {
                    return;
                }
                List<T> pageRows = response.isSuccessful() && response.body() != null ? rowsOf(response.body()) : null;
                if (pageRows != null) {
                    if (pageRows.size() > 0) {
                        pageNumber++;
                        rows.addAll(pageRows);
                        adapter.notifyDataSetChanged();
                        canLoadMore = true;
                    } else {
                        canLoadMore = false;
                    }
                }
                // With no rows at all the no-data view takes the list's place.
                recyclerView.setVisibility(rows.isEmpty() ? View.GONE : View.VISIBLE);
                noDataView.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(Call<B> call, Throwable t) {
                refreshLayout.setRefreshing(false);
                recyclerView.setVisibility(View.GONE);
                noDataView.setVisibility(View.GONE);
                noInternetView.setVisibility(View.VISIBLE);
            }
        });
    }
}
