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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The driver's reserved international loads (tab "رزرو شده" of InternationalGoodsMainActivity).
 * Pages load one after another as the list is scrolled to its end; the list starts again from page
 * 1 each time the tab comes back (after a cancellation, for one) and on a pull.
 */
public class ReservedGoodsFragment extends Fragment {
    private final ArrayList<InternationalGoodItem> goods = new ArrayList<>();
    private InternationalGoodStatusAdapter adapter;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private View noDataView;
    private View noInternetView;
    private int pageNumber = 1;
    private boolean canLoadMore = false;

    /**
     * One page of this tab's loads.
     */
    protected Call<GoodsResponse> request(int page) {
        return RetrofitClient.getClient().create(TransportApi.class).getReservedInternationalGoods("YOUR_API_USER", "YOUR_API_KEY",
                AppUtils.getMobile(), AppUtils.getToken2(), page, -1);
    }

    /**
     * Whether the rows offer the cancellation.
     */
    protected boolean isReservedTab() {
        return true;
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
        adapter = new InternationalGoodStatusAdapter(getActivity(), goods, isReservedTab());
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                if (canLoadMore && layoutManager.findLastVisibleItemPosition() >= goods.size() - 1) {
                    canLoadMore = false;
                    fetchGoods();
                }
            }
        });
        refreshLayout.setOnRefreshListener(this::reload);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        reload();
    }

    private void reload() {
        goods.clear();
        adapter.notifyDataSetChanged();
        pageNumber = 1;
        canLoadMore = false;
        fetchGoods();
    }

    private void fetchGoods() {
        refreshLayout.setRefreshing(true);
        int page = pageNumber;
        request(page).enqueue(new Callback<GoodsResponse>() {
            @Override
            public void onResponse(Call<GoodsResponse> call, Response<GoodsResponse> response) {
                refreshLayout.setRefreshing(false);
                noInternetView.setVisibility(View.GONE);
                // An answer for a page the list no longer waits for (a reload came between) is
                // dropped.
                if (page != pageNumber) {
                    return;
                }
                if (response.isSuccessful() && response.body() != null && response.body().getResponse() != null
                        && response.body().getResponse().getGoods() != null) {
                    if (response.body().getResponse().getGoods().size() > 0) {
                        pageNumber++;
                        for (InternationalGood good : response.body().getResponse().getGoods()) {
                            goods.add(InternationalGoodItem.from(good));
                        }
                        adapter.notifyDataSetChanged();
                        canLoadMore = true;
                    } else {
                        canLoadMore = false;
                    }
                }
                // With no rows at all the no-data view takes the list's place.
                recyclerView.setVisibility(goods.isEmpty() ? View.GONE : View.VISIBLE);
                noDataView.setVisibility(goods.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(Call<GoodsResponse> call, Throwable t) {
                refreshLayout.setRefreshing(false);
                recyclerView.setVisibility(View.GONE);
                noDataView.setVisibility(View.GONE);
                noInternetView.setVisibility(View.VISIBLE);
            }
        });
    }
}
