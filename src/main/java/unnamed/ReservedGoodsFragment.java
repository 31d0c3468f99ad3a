package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * The driver's reserved international loads (tab "رزرو شده" of InternationalGoodsMainActivity).
 * The list starts again from page 1 each time the tab comes back (after a cancellation, for one)
 * and on a pull.
 */
public class ReservedGoodsFragment extends PagedTabFragment<GoodsResponse, InternationalGoodItem> {

    /**
     * One page of this tab's loads.
     */
    @Override
    protected Call<GoodsResponse> request(int page) {
        return RetrofitClient.getClient().create(TransportApi.class).getReservedInternationalGoods("YOUR_API_USER", "YOUR_API_KEY",
                AppUtils.getMobile(), AppUtils.getToken(), page, -1);
    }

    /**
     * Whether the rows offer the cancellation.
     */
    protected boolean isReservedTab() {
        return true;
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter(List<InternationalGoodItem> goods) {
        return new InternationalGoodStatusAdapter(getActivity(), goods, isReservedTab());
    }

    @Override
    protected boolean reloadsOnResume() {
        return true;
    }

    @Override
    protected List<InternationalGoodItem> rowsOf(GoodsResponse body) {
        if (body.getResponse() == null || body.getResponse().getGoods() == null) {
            return null;
        }
        List<InternationalGoodItem> goods = new ArrayList<>();
        for (InternationalGood good : body.getResponse().getGoods()) {
            goods.add(InternationalGoodItem.from(good));
        }
        return goods;
    }
}
