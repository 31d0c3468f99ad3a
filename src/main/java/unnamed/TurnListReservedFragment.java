/*
 * Fills the same hooks as the called-turns list, but with ReserveTurnAdapter and ReserveTurnPage,
 * and its call goes through ApiService. The mobile and token are read from AppUtils on every
 * request, so a changed login applies from the next page on.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import retrofit2.Call;

/**
 * Paged list of the driver's reserved border turns (getReserveTurnInSoora); each row can cancel
 * its reservation (ReserveTurnAdapter).
 */
public class TurnListReservedFragment extends BorderTurnListFragment<ReserveTurnPage, ReserveTurn> {

    /**
     * Null until createAdapter runs. The add and clear hooks depend on it being set.
     */
    private ReserveTurnAdapter adapter;

    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
        adapter = new ReserveTurnAdapter(getContext());
        return adapter;
    }

    @Override
    protected void addItems(List<ReserveTurn> rows) {
        adapter.addItems(rows);
    }

    @Override
    protected void clearItems() {
        adapter.clearItems();
    }

    @Override
    protected Call<ReserveTurnPage> request(int page) {
        return RetrofitClient.getClient().create(ApiService.class)
                .getReserveTurnInSoora("YOUR_API_CLIENT", "YOUR_API_SECRET", AppUtils.getMobile(), AppUtils.getToken(), page, -1);
    }

    @Override
    protected List<ReserveTurn> rowsOf(ReserveTurnPage body) {
        return body.getTurns();
    }
}
