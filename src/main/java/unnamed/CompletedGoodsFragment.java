package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import retrofit2.Call;

/**
 * The driver's completed free goods (tab "انجام شده" of FreeGoodsMainActivity), each with a
 * button that asks for damage compensation.
 */
public class CompletedGoodsFragment extends PagedTabFragment<FreeGoodsResponse, FreeGood> {

    @Override
    protected RecyclerView.Adapter<?> createAdapter(List<FreeGood> goods) {
        return new FreeGoodStatusAdapter(getActivity(), goods, FreeGoodStatusAdapter.FINISHED);
    }

    @Override
    protected Call<FreeGoodsResponse> request(int page) {
        return RetrofitClient.getClient().create(TransportApi.class).getFinishedFreeGoods("YOUR_API_USER", "YOUR_API_KEY",
                AppUtils.getMobile(), AppUtils.getToken(), page, -1);
    }

    @Override
    protected List<FreeGood> rowsOf(FreeGoodsResponse body) {
        return body.getData() == null ? null : body.getData().getGoods();
    }
}
