/*
 * Shows one status of the driver's shipment requests. Each resume shows the progress bar and
 * enqueues getRequests with the app credentials, the status from the arguments, the token and the
 * driver id. The callback then shows the list, an empty-state text or an error text in place of
 * the list. Views are bound in onCreateView before any load, and a callback that arrives after the
 * fragment has left its activity changes nothing.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.vallavia.driver.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One tab of BillOfLadingFragment: the driver's shipment requests in one status, loaded with
 * TransportApi.getRequests each time the tab is shown, as RequestAdapter cards (cancel, photos,
 * offers). A 404 or an empty list shows the message instead of the list, as in BillRequestDialog.
 */
public class BillListFragment extends Fragment {

    private RecyclerView recyclerView;
    private TextView messageView;
    private ProgressBar progressBar;

    /**
     * Used when the framework recreates the tab; the status survives in the restored arguments.
     */
    public BillListFragment() {
    }

    /**
     * The Status value sent to get_requests goes into the arguments, so a recreated tab asks for
     * the same status.
     */
    protected BillListFragment(String status) {
        Bundle arguments = new Bundle();
        arguments.putString("Status", status);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_bill_list, container, false);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        messageView = rootView.findViewById(R.id.txv_msg);
        progressBar = rootView.findViewById(R.id.progressBills);
        // Vertical list; the adapter is only set once data arrives.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so coming back from a request's photos or offers refreshes the
        // cards.
        loadBills();
    }

    private void loadBills() {
        // Stays visible until one of the two callbacks hides it.
        progressBar.setVisibility(View.VISIBLE);
        TransportApi transportApi = RetrofitClient.getClient().create(TransportApi.class);
        // requireArguments throws if the tab was created through the empty constructor without
        // arguments, so tabs must be made with a status.
        transportApi.getRequests(AppConfig.tokenUser, AppConfig.tokenPass, requireArguments().getString("Status"), AppUtils.getToken(), AppUtils.getDriverId())
                .enqueue(new Callback<List<BillRecord>>() {
                    @Override
                    public void onResponse(Call<List<BillRecord>> call, Response<List<BillRecord>> response) {
                        // The reply may come after the user leaves; without this guard
                        // getContext() could be null and setText would touch a view that is no
                        // longer shown.
                        if (!isAdded())
                            return;
                        progressBar.setVisibility(View.GONE);
                        // For example, 200 with three records shows three cards; 200 with an empty
                        // list or no body, or a 404, shows no_bill_request; a 500 shows the error
                        // text with 500.
                        if (response.code() == 200 && response.body() != null && response.body().size() > 0) {
                            messageView.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                            recyclerView.setAdapter(new RequestAdapter(getContext(), response.body()));
                        } else if (response.code() == 200 || response.code() == 404) {
                            messageView.setText(R.string.no_bill_request);
                            messageView.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        } else {
                            // Any other HTTP code is shown to the user next to a fixed prefix.
                            messageView.setText(" خطا " + response.code());
                            messageView.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(Call<List<BillRecord>> call, Throwable t) {
                        if (!isAdded())
                            return;
                        progressBar.setVisibility(View.GONE);
                        // Network or parsing failure gets the connection error text, with the list
                        // hidden.
                        messageView.setText(R.string.ConnectionError);
                        messageView.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }
                });
    }
}
