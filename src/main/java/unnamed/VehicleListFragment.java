/*
 * Shows a list of vehicles in a RecyclerView. Rows are first read from local storage through
 * CityRepository, then refreshed after a server call whose reply rewrites the local Vehicle table.
 * onCreate builds the VehicleViewModel, and onCreateView wires the views and adapter and starts
 * both loads; a pull-to-refresh repeats them. loadLocalVehicles and the network callbacks share
 * the vehicles list, the adapter, the swipe spinner and the refreshing flag. updateEmptyState
 * picks which of the list, the empty view and the no-connection view is visible. Every view field
 * is assigned in onCreateView, so the loading methods can only run after it.
 */
package unnamed;

import android.app.Application;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ir.vallavia.driver.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VehicleListFragment extends Fragment {
    /**
     * Supplies the DriverInfo stored in selectionHolder during onCreateView.
     */
    private final AllocationPresenterFactory resultMapper = new AllocationPresenterFactory();
    private SwipeRefreshLayout swipeRefresh;
    /**
     * Set while a pull-to-refresh is in progress, so repeated swipes are ignored;
     * loadLocalVehicles and onFailure clear it.
     */
    private boolean refreshing = false;
    ProgressDialog progressDialog;

    private RecyclerView recyclerView;
    private TextView emptyMessage;
    /**
     * Backing list handed to the adapter; it is created once in onCreateView and afterwards only
     * refilled in place.
     */
    private List<VehicleInfo2> vehicles;
    private VehicleAdapter2 adapter;
    private View emptyView;
    private View noInternetView;
    private VehicleViewModel viewModel;
    DriverInfo selectionHolder = new DriverInfo();
    private final CityRepository repository = new CityRepository();
    private final Application application = new Application();

    /**
     * Replaces the list contents with the stored rows, then updates visibility and stops the swipe
     * spinner.
     */
    private void loadLocalVehicles() {
        vehicles.clear();
        List<VehicleInfo2> localVehicles = new CityRepository().getMyVehicle();

        for (int i = 0; i < localVehicles.size(); i++) {

            VehicleInfo2 vehicle = localVehicles.get(i);

            vehicles.add(vehicle);
        }
        // This must come after the refill, because state 0 picks the list or the empty view from
        // the adapter's current item count.
        updateEmptyState(0);
        adapter.notifyDataSetChanged();
        swipeRefresh.setRefreshing(false);
        refreshing = false;
    }

    /**
     * Shows a progress dialog, asks the server through TransportApi.checkUpdate for the vehicle
     * list and handles the reply asynchronously; both callbacks dismiss the dialog first.
     */
    private void fetchRemoteVehicles() {
        ProgressDialog progDialog = new ProgressDialog(getActivity(), R.style.progressdialog);
        progDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        progDialog.setMessage(getString(R.string.waiting));
        progDialog.show();

        TransportApi transportApi = RetrofitClient.getClient()
                .create(TransportApi.class);


        Call<UpdateResponse> call = transportApi.checkUpdate("YOUR_API_USER", "YOUR_API_SECRET",
                AppUtils.getMobile(), AppUtils.getToken(), String.valueOf(1491), "android");
        // enqueue returns at once, and on Android Retrofit runs the callbacks on the main thread,
        // so they can touch views.
        call.enqueue(new Callback<UpdateResponse>() {

            @Override
            public void onResponse(Call<UpdateResponse> call, Response<UpdateResponse> response) {

                progDialog.dismiss();

                // Needs exactly 200: a 201 passes isSuccessful but still goes to the error branch
                // and shows 201 in the dialog title.
                if (response.isSuccessful() && response.code() == 200) {
                    // The delete and the insert loop run between beginTransaction and
                    // endTransaction; only setTransactionSuccessful makes endTransaction commit,
                    // so an exception leaves the previous rows in place.
                    AppConfig.database.beginTransaction();
                    try {
                        AppConfig.database.delete("Vehicle", "", null);

                        // A null body makes requireNonNull throw NullPointerException, which the
                        // catch below turns into a rollback and reload.
                        for (int i = 0; i < Objects.requireNonNull(response.body()).getVehicles().size(); i++) {

                            ContentValues values = new ContentValues();
                            values.put("VehicleLoaderTypeName", response.body().getVehicles().get(i).getLoaderTypeName());
                            values.put("VehicleLoaderTypeID", response.body().getVehicles().get(i).getLoaderTypeId());
                            values.put("VehicleCapacityName", response.body().getVehicles().get(i).getCapacityName());
                            values.put("VehicleCapacityID", response.body().getVehicles().get(i).getCapacityId());
                            values.put("VehicleSmartNumber", response.body().getVehicles().get(i).getSmartNumber());
                            values.put("CarTag", response.body().getVehicles().get(i).getCarTag());
                            values.put("CarTagSeries", response.body().getVehicles().get(i).getCarTagSeries());
                            values.put("Capacity", response.body().getVehicles().get(i).getCapacity());
                            values.put("Width", response.body().getVehicles().get(i).getWidth());
                            values.put("Height", response.body().getVehicles().get(i).getHeight());
                            values.put("Vin", response.body().getVehicles().get(i).getVin());
                            values.put("Height_136", response.body().getVehicles().get(i).getHeight136());
                            values.put("Height_6", response.body().getVehicles().get(i).getHeight6());
                            values.put("Height_collapse", response.body().getVehicles().get(i).getHeightCollapse());
                            values.put("Height_roll", response.body().getVehicles().get(i).getHeightRoll());
                            values.put("Height_glass", response.body().getVehicles().get(i).getHeightGlass());
                            values.put("Height_tube", response.body().getVehicles().get(i).getHeightTube());
                            // The numeric flag is stored as a boolean, e.g. 2 becomes true and 0
                            // becomes false.
                            values.put("Selected", response.body().getVehicles().get(i).getSelected() > 0);
                            repository.insert(values);

                        }
                        // Marking success before ending the transaction is what commits it; in the
                        // reverse order the rows would be rolled back.
                        AppConfig.database.setTransactionSuccessful();
                        AppConfig.database.endTransaction();
                        // Shows the rows just stored.
                        loadLocalVehicles();

                    } catch (Exception e) {
                        // A failure while rewriting the table rolls it back, reloads the stored rows and shows a dialog.
                        if (AppConfig.database.inTransaction()) AppConfig.database.endTransaction();
                        e.printStackTrace();
                        // Reloading shows what the table holds after the rollback, so the list
                        // still matches storage.
                        loadLocalVehicles();
                        // getContext is null once the fragment is detached, so no dialog is shown
                        // then.
                        if (getContext() != null) new MessageDialog(getContext(), " خطا ", "خطایی رخ داده است").show();
                    }
                } else {
                    // The progress dialog is already dismissed; nothing else is updated if the
                    // fragment has left its context.
                    if (getContext() == null) return;
                    if (response.errorBody() != null) {
                        // Both branches put the HTTP code in the title, e.g. 500; the messages
                        // differ only in a final period.
                        new MessageDialog(getContext(), " خطا " + response.code(), "خطایی رخ داده است").show();
                    } else {
                        new MessageDialog(getContext(), " خطا " + response.code(), "خطایی رخ داده است.").show();
                    }
                }
            }

            @Override
            public void onFailure(Call<UpdateResponse> call, Throwable t) {
                progDialog.dismiss();
                // State 1 hides the list and the empty view and shows the no-connection view.
                updateEmptyState(1);
                swipeRefresh.setRefreshing(false);
                refreshing = false;
                if (getContext() != null) Toast.makeText(getContext(), "خطا در برقراری ارتباط با سرور", Toast.LENGTH_SHORT).show();

            }
        });

    }

    /**
     * Shows the list or the empty view (state 0) or the no-connection view (state 1).
     */
    public void updateEmptyState(int state) {
        // Any state other than 0 or 1 changes nothing.
        if (state == 0) {
            // getAdapter is non-null only after onCreateView has set the adapter, so this must not
            // be called earlier.
            if (recyclerView.getAdapter().getItemCount() <= 0) {
                recyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                noInternetView.setVisibility(View.GONE);
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                noInternetView.setVisibility(View.GONE);
            }
        } else if (state == 1) {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            noInternetView.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        RemoteDataSource remoteDataSource = new RemoteDataSource(RetrofitClient.getClient()
                .create(TransportApi.class));
        // The factory is built from the activity's Application and a remote source over
        // TransportApi.
        AppViewModelFactory viewModelFactory = new AppViewModelFactory(requireActivity().getApplication(), remoteDataSource);
        viewModel = viewModelFactory.get(VehicleViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_vehicle, container, false);

        selectionHolder = resultMapper.getDriverInfo();
        emptyView = view.findViewById(R.id.lyNoDataAdd);
        noInternetView = view.findViewById(R.id.lyNoInternet);

        emptyMessage = emptyView.findViewById(R.id.lblMessage);
        emptyMessage.setText(getString(R.string.OopsAddVehicle));

        // The list must exist before the adapter is built with it.
        vehicles = new ArrayList<>();
        adapter = new VehicleAdapter2(getActivity(), vehicles, this, viewModel);
        recyclerView = view.findViewById(R.id.rvVehicle);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter must be attached before loadLocalVehicles, whose updateEmptyState reads
        // recyclerView.getAdapter().
        recyclerView.setAdapter(adapter);

        swipeRefresh = view.findViewById(R.id.refresh);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Only one swipe is handled at a time; further swipes are ignored until the flag
                // is cleared.
                if (!refreshing) {
                    refreshing = true;
                    // Stored rows are shown right away while the fetch is pending, and the
                    // response reloads them again once the table is rewritten.
                    fetchRemoteVehicles();
                    loadLocalVehicles();
                }
            }
        });

        // Stored rows appear first so the screen is filled before the server replies.
        loadLocalVehicles();
        fetchRemoteVehicles();

        progressDialog = new ProgressDialog(getActivity(), R.style.progressdialog);
        progressDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        progressDialog.setMessage(getString(R.string.waiting));

        final FloatingActionButton fab = (FloatingActionButton) view.findViewById(R.id.fabAddVehicle);
        // One dialog instance is created here and reused for every tap on the button.
        final VehicleFormDialog addVehicle = VehicleFormDialog.newInstance((byte) 0);

        // Only stored rows count here, because the fetch just started cannot have returned yet.
        if (vehicles.size() == 0) {
            // Nudge the add button to draw attention when there are no vehicles
            final Handler handler = new Handler();
            // A Handler made this way posts to the thread running onCreateView; the nudge starts
            // at 700 ms and is undone at 1300 ms.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Both calls use the view's single animator, so the 20-pixel shift left and
                    // the 60-degree turn run together over 200 ms.
                    fab.animate().setDuration(200).translationX(-20);
                    fab.animate().setDuration(200).rotation(-60);
                }
            }, 700);

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Brings the button back to its rest position and angle with the same 200 ms
                    // timing.
                    fab.animate().setDuration(200).translationX(0);
                    fab.animate().setDuration(200).rotation(0);

                }
            }, 1300);
        }
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addVehicle.show(getActivity().getSupportFragmentManager(), null);

            }
        });


        return view;
    }

}
