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
 * The driver's completed free goods (tab "انجام شده" of FreeGoodsMainActivity), each with a
 * button that asks for damage compensation.
 * Pages load one after another as the list is scrolled to its end; pulling down starts again from
 * page 1.
 */
public class CompletedGoodsFragment extends Fragment {
    private final ArrayList<FreeGood> goods = new ArrayList<>();
    private FreeGoodStatusAdapter adapter;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private View noDataView;
    private View noInternetView;
    private int pageNumber = 1;
    private boolean canLoadMore = false;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_free_goods_tab, container, false);
        refreshLayout = rootView.findViewById(R.id.swipe);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        noDataView = rootView.findViewById(R.id.lyNoData);
        noInternetView = rootView.findViewById(R.id.lyNoInternet);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new FreeGoodStatusAdapter(getActivity(), goods, FreeGoodStatusAdapter.FINISHED);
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
        refreshLayout.setOnRefreshListener(() -> {
            goods.clear();
            adapter.notifyDataSetChanged();
            pageNumber = 1;
            canLoadMore = false;
            fetchGoods();
        });
        fetchGoods();
        return rootView;
    }

    private void fetchGoods() {
        refreshLayout.setRefreshing(true);
        RetrofitClient.getClient().create(TransportApi.class).getFinishedFreeGoods("YOUR_API_USER", "YOUR_API_KEY",
                AppUtils.getMobile(), AppUtils.getToken2(), pageNumber, -1).enqueue(new Callback<FreeGoodsResponse>() {
            @Override
            public void onResponse(Call<FreeGoodsResponse> call, Response<FreeGoodsResponse> response) {
                refreshLayout.setRefreshing(false);
                noInternetView.setVisibility(View.GONE);
                if (response.isSuccessful() && response.body() != null && response.body().getData() != null
                        && response.body().getData().getGoods() != null) {
                    if (response.body().getData().getGoods().size() > 0) {
                        pageNumber++;
                        goods.addAll(response.body().getData().getGoods());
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
            public void onFailure(Call<FreeGoodsResponse> call, Throwable t) {
                refreshLayout.setRefreshing(false);
                recyclerView.setVisibility(View.GONE);
                noDataView.setVisibility(View.GONE);
                noInternetView.setVisibility(View.VISIBLE);
            }
        });
    }
}
