/*
 * Fills in BorderTurnListFragment's hooks. It creates a TurnListAdapter, forwards adding and
 * clearing to it, builds the getCallingTurnInSoora call for a given page number, and takes each
 * page's rows from TurnPage.getTurns().
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import retrofit2.Call;

/**
 * Paged list of the driver's called border turns (getCallingTurnInSoora).
 */
public class TurnListCalledFragment extends BorderTurnListFragment<TurnPage, TurnRecord> {

    /**
     * Set by createAdapter. addItems and clearItems rely on that hook having run first.
     */
    private TurnListAdapter adapter;

    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
        adapter = new TurnListAdapter(getContext());
        return adapter;
    }

    @Override
    protected void addItems(List<TurnRecord> rows) {
        adapter.addItems(rows);
    }

    @Override
    protected void clearItems() {
        adapter.clearItems();
    }

    @Override
    protected Call<TurnPage> request(int page) {
        return RetrofitClient.getClient().create(TransportApi.class)
                .getCallingTurnInSoora("YOUR_API_CLIENT", "YOUR_API_SECRET", AppUtils.getMobile(), AppUtils.getToken(), page, -1);
    }

    @Override
    protected List<TurnRecord> rowsOf(TurnPage body) {
        return body.getTurns();
    }
}
