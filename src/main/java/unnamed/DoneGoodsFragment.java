package unnamed;

import retrofit2.Call;

/**
 * The driver's finished international loads (tab "انجام شده" of InternationalGoodsMainActivity):
 * the reserved tab's list over getFinishedInternationalGood, whose rows open the load's details.
 */
public class DoneGoodsFragment extends ReservedGoodsFragment {

    @Override
    protected Call<GoodsResponse> request(int page) {
        return RetrofitClient.getClient().create(TransportApi.class).getFinishedInternationalGoods("YOUR_API_USER", "YOUR_API_KEY",
                AppUtils.getMobile(), AppUtils.getToken(), page, -1);
    }

    @Override
    protected boolean isReservedTab() {
        return false;
    }
}
