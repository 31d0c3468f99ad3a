/*
 * Gives PagedTabFragment its three hooks for the redress list: an adapter over the rows, a server
 * call for a given page, and how to pull the rows out of a reply.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import retrofit2.Call;

/**
 * The driver's damage compensation (redress) requests (tab "جبران خسارت" of
 * FreeGoodsMainActivity).
 */
public class DamageFragment extends PagedTabFragment<RedressResponse, RedressItem> {

    @Override
    protected RecyclerView.Adapter<?> createAdapter(List<RedressItem> requests) {
        return new RedressRequestAdapter(requests);
    }

    @Override
    protected Call<RedressResponse> request(int page) {
        return RetrofitClient.getClient().create(TransportApi.class).getRedressForFreeGoodsByDriver("YOUR_API_USER", "YOUR_API_KEY",
                AppUtils.getMobile(), AppUtils.getToken(), page, -1);
    }

    @Override
    protected List<RedressItem> rowsOf(RedressResponse body) {
        // A reply without a data part yields null here rather than throwing.
        return body.getData() == null ? null : body.getData().getItems();
    }
}
