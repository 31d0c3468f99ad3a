/*
 * Builds the driver's dashboard screen from the frg_main layout and gives each card its click
 * action. A card either opens an activity, shows a toast, opens a web page through ACTION_VIEW, or
 * swaps a fragment into the host's container. onCreateView first finds every view and sets up a
 * view model through a chain of service, remote source and repository. It then attaches the
 * listeners and, as its last step, calls loadCounts. loadCounts sends one asynchronous request,
 * and its callback writes server counts into the four count TextViews. Those views must therefore
 * be found before the request starts.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import ir.vallavia.driver.activities.inspection.VehicleInspectionActivity;
import ir.vallavia.driver.R;
import ir.vallavia.driver.activities.BazdidFaniActivity;
import ir.vallavia.driver.activities.BorderTurnActivity;
import ir.vallavia.driver.activities.ComputeBillActivities;
import ir.vallavia.driver.activities.ComputeTonKMActivity;
import ir.vallavia.driver.activities.ExhibitionActivity;
import ir.vallavia.driver.activities.FacilityActivity;
import ir.vallavia.driver.activities.FreeGoodsMainActivity;
import ir.vallavia.driver.activities.InquiryActivity;
import ir.vallavia.driver.activities.InternationalGoodsMainActivity;
import ir.vallavia.driver.activities.MainActivityRequest;
import ir.vallavia.driver.activities.NewHomeActivity;
import ir.vallavia.driver.activities.WaybillActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class DashboardFragment extends Fragment {

    private CardView inquiryCard;
    private CardView vehicleInspectionCard;
    private View rootView;
    /**
     * The four count views start with whatever visibility the layout gives them; only the
     * loadCounts callback changes them, and only to show a positive count.
     */
    private TextView worldGoodsCountView;
    private TextView salonCountView;
    private TextView freeGoodsCountView;
    private TextView biddingCountView;
    private CardView irimoRoadCard;
    private CardView ir141Card;
    private CardView tendersCard;
    private DashboardViewModel viewModel;
    private CardView changingRoomCard;
    private CardView newHomeCard;
    private CardView freeLoadsCard;
    private CardView waybillCard;
    private CardView comingSoonCard;
    private CardView billCalcCard;
    private CardView scopeBillCard;
    private CardView tonKmCard;
    /**
     * Created with each fragment instance and used only as the first argument to
     * AppViewModelFactory in onCreateView.
     */
    private final Application application = new Application();
    private CardView bazdidCard;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container
            , @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's container adds the returned view itself.
        rootView = inflater.inflate(R.layout.frg_main, container, false);

        // If the layout has no view with one of these ids, findViewById returns null and the
        // setOnClickListener call on that field below throws.
        inquiryCard = (CardView) rootView.findViewById(R.id.cv_inquiry);
        vehicleInspectionCard = (CardView) rootView.findViewById(R.id.cv_vehicle_inspection);
        worldGoodsCountView = rootView.findViewById(R.id.txv_world_goods_count);
        salonCountView = rootView.findViewById(R.id.txv_salon_count);
        freeGoodsCountView = rootView.findViewById(R.id.txv_free_goods_count);
        biddingCountView = rootView.findViewById(R.id.txv_bidding_count);
        irimoRoadCard = rootView.findViewById(R.id.crd_1);
        ir141Card = rootView.findViewById(R.id.crd_2);
        tonKmCard = rootView.findViewById(R.id.crd_3);
        // This chain builds its own DashboardApi service, while loadCounts uses TransportApi.
        DashboardApi secondary = RetrofitClient.getClient().create(DashboardApi.class);
        DashboardRemoteSource remoteSource = new DashboardRemoteSource(secondary);
        DashboardRepository repository = new DashboardRepository(remoteSource);
        // Each layer takes the one built just before it, so the service, remote source and
        // repository must be created in this order before the factory is called.
        viewModel = new AppViewModelFactory(application, repository).get(DashboardViewModel.class);
        changingRoomCard = rootView.findViewById(R.id.cv_changing_room);
        newHomeCard = rootView.findViewById(R.id.cv_new_home_frg);
        freeLoadsCard = rootView.findViewById(R.id.cv_free_loads);
        tendersCard = rootView.findViewById(R.id.cv_tenders);
        waybillCard = rootView.findViewById(R.id.crd_11);
        comingSoonCard = rootView.findViewById(R.id.crd_12);
        billCalcCard = rootView.findViewById(R.id.cv_bill_of_lading_calculations);
        scopeBillCard = rootView.findViewById(R.id.cv_scope_and_bill_of_lading);
        bazdidCard = rootView.findViewById(R.id.cv_bazdid_fany);
        inquiryCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The Fragment's startActivity needs the fragment to be attached to a host, which
                // holds while its view is on screen and taking clicks.
                startActivity(new Intent(getActivity(), InquiryActivity.class));

            }
        });
        comingSoonCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only shows a short toast and opens nothing; tendersCard below shows the same
                // text.
                Toast.makeText(getContext(), "به زودی", Toast.LENGTH_SHORT).show();
            }
        });

        scopeBillCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), BorderTurnActivity.class));
            }
        });


        // Read once when the view is created, so a later change to the stored flag is not seen by
        // the click handler until the view is built again; the local is effectively final, which
        // lets the anonymous listener capture it.
        boolean isAuthenticated=AppPreferences.getInstance().getBoolean("isAuth",false);
        newHomeCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both tests must pass. If isAuth is stored as true, MainActivityRequest opens. If
                // it is stored as false, contains is true but the captured value is false, so the
                // toast shows. If the key is absent, both tests fail.
                if (AppPreferences.getInstance().contains("isAuth") && isAuthenticated==true){
                    startActivity(new Intent(getActivity(), MainActivityRequest.class));
                }else {
                    Toast.makeText(getContext(), "لطفا ابتدا احراز هویت کنید.", Toast.LENGTH_LONG).show();
                }
            }
        });



        // The vehicle inspection card opens the inspection screens.
        vehicleInspectionCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), VehicleInspectionActivity.class));
            }
        });
        changingRoomCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), NewHomeActivity.class));
            }
        });
        // The card that shows the international goods count opens the international goods hub.
        ((View) worldGoodsCountView.getParent()).setOnClickListener(view -> startActivity(new Intent(getActivity(), InternationalGoodsMainActivity.class)));
        freeLoadsCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), FreeGoodsMainActivity.class));
            }
        });
        tendersCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(getContext(), "به زودی", Toast.LENGTH_SHORT).show();
            }
        });
// محاسبه کرایه حمل
        billCalcCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getActivity(), ComputeBillActivities.class);
                startActivity(intent);
            }
        });
        waybillCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getActivity(), WaybillActivity.class);
                startActivity(intent);

            }
        });
        irimoRoadCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_VIEW with an https Uri goes to whatever app the system chooses for it; if
                // no installed app can handle it, startActivity throws ActivityNotFoundException.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://road.irimo.ir")));

            }
        });
        ir141Card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://141.ir")));
            }
        });
//محاسبه مقدار کلیومتر و تن بار
        tonKmCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getActivity(), ComputeTonKMActivity.class);
                startActivity(intent);

            }
        });
        // The technical-inspection portal opens with the driver's token, which it reads from its
        // own preferences file.
        bazdidCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // apply() updates the in-memory preferences at once and writes to disk later.
                // Because the write comes before startActivity, BazdidFaniActivity sees the token
                // when it reads BazdidPref.
                getActivity().getSharedPreferences("BazdidPref", Context.MODE_PRIVATE).edit().putString("bazdidToken", AppUtils.getToken()).apply();
                startActivity(new Intent(getActivity(), BazdidFaniActivity.class));
            }
        });
        // The services menu: police lookups and the other inquiry pages.
        rootView.findViewById(R.id.cv_facilities).setOnClickListener(view -> startActivity(new Intent(getActivity(), FacilityActivity.class)));
        // The driver's vehicles open in the main screen's container; the vehicle market is its own screen.
        rootView.findViewById(R.id.cv_my_vehicles).setOnClickListener(view -> getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.mainContainer, new VehicleListFragment()).commit());
        rootView.findViewById(R.id.cv_exhibition).setOnClickListener(view -> startActivity(new Intent(getActivity(), ExhibitionActivity.class)));
        // Runs last, after every count TextView field is set, because the response callback writes
        // to those fields.
        loadCounts();
        return rootView;
    }


    /**
     * Sends one request for all goods counts and returns at once. Retrofit on Android delivers the
     * callback on the main thread, so the views are updated there directly.
     */
    private void loadCounts() {
        Retrofit retrofit = RetrofitClient.getClient();
        TransportApi transportApi = retrofit.create(TransportApi.class);
        // The mobile number and token are read from AppUtils when the request is built, not when
        // the response arrives.
        transportApi.getCountAllGoods("android_naver", "YOUR_API_PASSWORD", AppUtils.getMobile(), AppUtils.getToken()).enqueue(new Callback<CountAllGoodsResponse>() {
            @Override
            public void onResponse(Call<CountAllGoodsResponse> call, Response<CountAllGoodsResponse> response) {
                // Three checks run in turn: the HTTP code is 200, isSuccessful (2xx, so already
                // implied), then the statusCode inside the body, which must also be 200.
                if (response.code() == 200) {
                    if (response.isSuccessful())
                        if (response.body().getStatusCode() == 200)
                            try {
                                // Each count shows only when it is non-null and above zero. A
                                // biddingCount of 5 sets the text to "5" and makes the view
                                // visible; 0 or null leaves the view untouched. The four checks
                                // are independent of one another.
                                if (response.body().getData().getBiddingCount() != null && response.body().getData().getBiddingCount() > 0) {
                                    biddingCountView.setText(String.valueOf(response.body().getData().getBiddingCount()));
                                    biddingCountView.setVisibility(View.VISIBLE);
                                }

                                if (response.body().getData().getFreeGoodsCount() != null && response.body().getData().getFreeGoodsCount() > 0) {
                                    freeGoodsCountView.setText(String.valueOf(response.body().getData().getFreeGoodsCount()));
                                    freeGoodsCountView.setVisibility(View.VISIBLE);

                                }
                                if (response.body().getData().getSalonCount() != null && response.body().getData().getSalonCount() > 0) {
                                    salonCountView.setText(String.valueOf(response.body().getData().getSalonCount()));
                                    salonCountView.setVisibility(View.VISIBLE);
                                }
                                if (response.body().getData().getWorldGoodsCount() != null && response.body().getData().getWorldGoodsCount() > 0) {
                                    worldGoodsCountView.setText(String.valueOf(response.body().getData().getWorldGoodsCount()));
                                    worldGoodsCountView.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception e) {
                                // An exception thrown partway, such as from getData() returning
                                // null, skips the counts after it, while any count already applied
                                // stays on screen.
                                e.printStackTrace();
                            }
                }
            }

            @Override
            public void onFailure(Call<CountAllGoodsResponse> call, Throwable t) {
                // On a network failure no count is shown, and the log line carries no detail from
                // t.
                Log.e("TAG", "onFailure: ");
            }
        });

    }



}
