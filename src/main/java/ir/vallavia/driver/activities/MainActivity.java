/*
 * Runs the driver's main screen: a bottom navigation bar that swaps four fragments into
 * R.id.mainContainer, a header with the driver's name and an authentication notice, and share and
 * call buttons. onCreate builds the inspection view model, registers with Firebase messaging and
 * loads the stored driver record through the repository. While the "firstTime" flag is set, it
 * chains fetchInspectionToken and then fetchInspections to feed technical components into the view
 * model. fetchDriverInfo runs in onCreate and in every onResume, refreshing the header, the
 * "isAuth" preference and the stored driver record from the server. onDestroy clears "firstTime",
 * so the inspection fetch runs only until the activity is first destroyed.
 */
package ir.vallavia.driver.activities;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.messaging.FirebaseMessaging;

import ir.vallavia.driver.App;
import ir.vallavia.driver.R;
import ir.vallavia.driver.fragments.WalletFragment;
import ir.vallavia.driver.fragments.inspection.model.database.InspectionDatabase;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.AllocationPresenterFactory;
import unnamed.AppConfig;
import unnamed.AppPreferences;
import unnamed.AppUtils;
import unnamed.AuthInfoDialog;
import unnamed.BiddingFragment;
import unnamed.CityRepository;
import unnamed.DashboardFragment;
import unnamed.DriverInfo;
import unnamed.DriverInfoResponse;
import unnamed.HomeHelper;
import unnamed.InspectionRepository;
import ir.vallavia.driver.fragments.inspection.viewmodel.InspectionViewModel;
import unnamed.InspectionViewModelFactory;
import unnamed.LoginResponse;
import unnamed.RetrofitClient;
import unnamed.TechnicalComponent;
import unnamed.TransportApi;
import unnamed.VehicleInfo2;

/**
 * Main activity
 * Contains the bottom navigation and related fragments
 */
public class MainActivity extends ComponentBaseActivity {

    private BottomNavigationView bottomNav;
    /**
     * -1 means no item has been recorded yet. navListener sets it to the chosen item id, and
     * onResume reads it to restore the check mark.
     */
    private int currentMenuItem = -1;

    /**
     * Each tab has a single fragment instance, and the same object is reinserted with replace
     * every time that tab is chosen.
     */
    private final DashboardFragment homeFragment = new DashboardFragment();
    private final BiddingFragment biddingFragment = new BiddingFragment();
    private final WalletFragment walletFragment = new WalletFragment();
    private final HomeHelper messageFragment = new HomeHelper();

    private FragmentManager fragmentManager;
    TextView authLabel;

    AllocationPresenterFactory repository;
    DriverInfo userInfo;
    CityRepository sessionFactory = new CityRepository();
    VehicleInfo2 appConfig;
    /**
     * OnNavigationItemSelectedListener used by the Bottom Navigator
     */
    private final BottomNavigationView.OnNavigationItemSelectedListener navListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            currentMenuItem = item.getItemId();

            switch (item.getItemId()) {
                case R.id.navigation_bidding:
                    fragmentManager.beginTransaction().replace(R.id.mainContainer, biddingFragment).commit();
                    return true;
                case R.id.navigation_home:
                    fragmentManager.beginTransaction().replace(R.id.mainContainer, homeFragment).commit();
                    return true;
                case R.id.navigation_freegood:
                    fragmentManager.beginTransaction().replace(R.id.mainContainer, walletFragment).commit();
                    return true;
                case R.id.navigation_message:
                    fragmentManager.beginTransaction().replace(R.id.mainContainer, messageFragment).commit();
                    return true;
            }

            fragmentManager.beginTransaction().replace(R.id.mainContainer, biddingFragment).commit();
            return false;
        }
    };
    private ImageView userImage;
    private TextView nameLabel;

    /**
     * Requests notification permission in Android version Tiramisu and newer
     */
    private void requestNotificationPermission() {
        // Applies only on API 33 and up, where POST_NOTIFICATIONS is a runtime permission. The
        // request is launched only when the permission is missing and no rationale is due, so
        // nothing is asked when the system says a rationale should be shown.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.TIRAMISU)
        if(ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            if (!shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                // The registered callback gets the result of this request.
                permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
            }
        }
    }

    /**
     * If it's the first time entering the app, it starts onFirstLaunch method
     */
    private void checkFirstTime() {
        // Defaults to true, so an install without the key counts as a first launch. Only onDestroy
        // writes false.
        boolean first = AppPreferences.getInstance().getBoolean("firstTime", true);
        if (first)
            onFirstLaunch();
    }

    /**
     * Retrieves the inspection token and then the inspection data
     */
    private void onFirstLaunch() {
        fetchInspectionToken();
    }

    /**
     * A permissionLauncher for requesting notification permission
     */
    private final ActivityResultLauncher<String> permissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(),
                    isGranted -> onPermissionResult(isGranted)
            );

    private static void onPermissionResult(Boolean isGranted) {
        // the result is not acted upon
        if (isGranted) {
        } else {
        }
    }

    /**
     * Retrieves driver info from server and updates ui when done
     * @param context the activity or context
     */
    private void fetchDriverInfo(Context context) {
        // Sends the token and mobile stored in AppUtils. Both the HTTP code and the body's result
        // code must be 200. Any other reply is ignored and a network failure is only logged, so
        // the header stays as it was.
        RetrofitClient.getClient().create(TransportApi.class)
                .getInfoDriver("android_naver", "API_KEY_PLACEHOLDER",
                        AppUtils.getToken(),AppUtils.getMobile()).enqueue(new Callback<DriverInfoResponse>() {
            @Override
            public void onFailure(Call<DriverInfoResponse> call, Throwable t) {
                Log.e("TAG", "onFailure: "+t.getMessage() ); }

            @Override
            public void onResponse(Call<DriverInfoResponse> call, Response<DriverInfoResponse> response) {
            if (response.code()==200 && response.isSuccessful()){
                if (response.body().getResultCode()==200) {
                    try {
                        // driverId is saved before the name check, so it is stored even when the
                        // names are missing.
                        AppPreferences.getInstance().putString("driverId", response.body().getData().getDriverId());
                        // The header shows "first last" only when both names are non-null;
                        // otherwise the header keeps its earlier text and visibility.
                        if (response.body().getData().getFirstName() != null && response.body().getData().getLastName() != null) {
                            nameLabel.setText(response.body().getData().getFirstName() + " " + response.body().getData().getLastName());
                            userImage.setVisibility(View.VISIBLE);
                            nameLabel.setVisibility(View.VISIBLE);
                        }
                        // A null or blank melli code stores isAuth as false and shows the notice.
                        // When a code is present, authStatus or verifyStatus equal to 1 hides the
                        // notice and stores true. Otherwise the notice is shown and the isAuth
                        // entry is cleared.
                        if (response.body().getData().getMelliCode()!=null && !response.body().getData().getMelliCode().trim().equals("")){
                            if (response.body().getData().getAuthStatus()==1 || response.body().getData().getVerifyStatus()==1){
                                authLabel.setVisibility(View.GONE);
                                AppPreferences.getInstance().putBoolean("isAuth",true);
                            }
                            else {
                                authLabel.setVisibility(View.VISIBLE);
                                AppPreferences.getInstance().clear("isAuth");
                            }
                        }else{
                            AppPreferences.getInstance().putBoolean("isAuth",false);
                            authLabel.setVisibility(View.VISIBLE);
                        }
                        // Copies the response fields into the local driver record's columns.
                        ContentValues contentValues = new ContentValues();

                        contentValues.put("MelliCode", response.body().getData().getMelliCode());
                        contentValues.put("Name", response.body().getData().getFirstName());
                        contentValues.put("Family", response.body().getData().getLastName());
                        contentValues.put("FatherName", response.body().getData().getFatherName());
                        contentValues.put("Mobile", response.body().getData().getMobile());
                        contentValues.put("Phone", response.body().getData().getPhone());
                        contentValues.put("Address", response.body().getData().getAddress());
                        contentValues.put("MobileORG", response.body().getData().getMobileOrg());
                        contentValues.put("StateTitle", response.body().getData().getStateTitle());
                        contentValues.put("StateCode", response.body().getData().getStateCode());
                        contentValues.put("CityTitle", response.body().getData().getCityTitle());
                        contentValues.put("CityCode", response.body().getData().getCityCode());
                        String token = "";
                        userInfo.setToken(token);

                        // When the loaded record has a mobile, the row is updated by the
                        // response's mobile. Otherwise a new row is inserted and the insert result
                        // is ignored.
                        if (userInfo.getMobile() != null) {
                            repository.updateUserInfo(response.body().getData().getMobile(), contentValues);
                        } else {
                            repository.insertUserInfo(contentValues, new AllocationPresenterFactory.RegistrationCallback() {
                                @Override
                                public void onResult(boolean isSuccess) {
                                }
                            });
                        }

                    } catch (Exception e) {
                        // Any exception inside this block is caught and printed, so the updates
                        // simply stop at the point where it was thrown.
                        e.printStackTrace();
                    }

                }
            }


            }
        });
    }



    /**
     * Also saved to the "inspection_token" preference once it arrives.
     */
    private String inspectionToken = "";
    /**
     * fetch inspection token for inspection service
     */
    private void fetchInspectionToken() {
        // Logs in with the stored mobile. This relies on onCreate loading userInfo before it calls
        // checkFirstTime. On an HTTP 200 reply the token is saved and passed straight to
        // fetchInspections. Failures are dropped, so the fetch waits for the next launch that
        // still has firstTime set.
        RetrofitClient.getClient()
                .create(TransportApi.class)
                .loginApi(userInfo.getMobile())
                .enqueue(new Callback<LoginResponse>() {
                    @Override
                    public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                        if (response.isSuccessful() && response.code() == 200) {

                            inspectionToken = response.body().getToken();
                            AppPreferences.getInstance().putString("inspection_token", inspectionToken);
                            fetchInspections(inspectionToken);
                        }
                    }

                    @Override
                    public void onFailure(Call<LoginResponse> call, Throwable t) {
                    }
                });
    }
    /**
     * retrieve all technical components and pass them to the view model
     * @param token inspection api token
     */
    private void fetchInspections(String token) {
        // The token is sent as a Bearer value, so token "abc" goes out as "Bearer abc", together
        // with the driver's mobile.
        RetrofitClient.getClient().create(TransportApi.class).getTechnicalComponents("Bearer " + token,userInfo.getMobile()).enqueue(new Callback<List<TechnicalComponent>>() {
            @Override
            public void onResponse(Call<List<TechnicalComponent>> call, Response<List<TechnicalComponent>> response) {
                if (response.isSuccessful() && response.code() == 200) {
                    // The list reaches the view model only on an HTTP 200 reply. Other replies and
                    // failures leave the view model's items as they were.
                    submitList(response.body());
                }
            }

            @Override
            public void onFailure(Call<List<TechnicalComponent>> call, Throwable t) {
            }
        });
    }

    private void submitList(List<TechnicalComponent> items) {
        viewModel.setItems(items);
    }
    /**
     * Set in onCreate before any request is started, so submitList always has a target.
     */
    InspectionViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Support Inspection
        InspectionDatabase inspectionDatabase = App.InspectionDbHolder.INSTANCE.getDatabase(this);
        // The repository and the view model share the one database instance taken from
        // App.InspectionDbHolder.
        InspectionRepository inspectionRepository = new InspectionRepository(
                RetrofitClient.getClient().create(TransportApi.class), inspectionDatabase);
        viewModel = new InspectionViewModelFactory(this.getApplication(), inspectionRepository, inspectionDatabase)
                .create(InspectionViewModel.class);

        requestNotificationPermission();
        userImage = findViewById(R.id.iv_user);
        nameLabel = findViewById(R.id.textView_name);
        userImage.setVisibility(View.GONE);
        nameLabel.setVisibility(View.GONE);
        currentMenuItem = -1;

        try {
            // On success with a non-null result, the FCM token is saved under "FTOKEN" in
            // AppConfig.preferences. A failed task is only logged.
            FirebaseMessaging.getInstance().getToken()
                    .addOnCompleteListener(new OnCompleteListener<String>() {
                        @Override
                        public void onComplete(@NonNull Task<String> task) {
                            if (!task.isSuccessful()) {
                                Log.w("TAG", "Fetching FCM registration token failed", task.getException());
                                return;
                            }

                            // Get new FCM registration token
                            if (task.getResult() != null) {
                                String token = task.getResult();
                                AppConfig.preferences.edit().putString("FTOKEN", token).apply();
                                Log.d("TAG", "FCM registration token received");
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Subscribes this device to the "All" and "Driver" topics. The success handlers are empty
        // and no failure listener is attached.
        FirebaseMessaging.getInstance().subscribeToTopic("All").addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void unused) {

            }
        });

        FirebaseMessaging.getInstance().subscribeToTopic("Driver").addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void unused) {

            }
        });
        authLabel = findViewById(R.id.txv_auth);
        // The notice's initial state comes from the stored isAuth flag, which defaults to hidden
        // when nothing is stored. fetchDriverInfo later sets it from the server's data.
        if (AppPreferences.getInstance().getBoolean("isAuth", true))
            authLabel.setVisibility(View.GONE);
        else
            authLabel.setVisibility(View.VISIBLE);

        authLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Because the dialog is non-cancelable, back presses and outside taps do not close
                // it.
                Dialog dialog = new AuthInfoDialog(MainActivity.this);
                dialog.setCancelable(false);
                dialog.show();
            }
        });

        // repository must be set before getUserInfo below and before any fetchDriverInfo
        // callback uses it.
        repository = new AllocationPresenterFactory();
        // When getVehicle returns null, vehicleSmartNumber keeps whatever value it already had.
        appConfig = sessionFactory.getVehicle();
        // A bill-of-lading request carries the selected vehicle's smart number.
        if (appConfig != null)
            AppConfig.vehicleSmartNumber = appConfig.getVehicleSmartNumber();
        // Share button
        ImageButton btnMenu = findViewById(R.id.ib_menu);
        btnMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a plain-text share with the app name as the subject and R.string.AppShare
                // as the body, offered through a chooser.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                String shareMessage = getString(R.string.AppShare);
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                startActivity(Intent.createChooser(shareIntent, getString(R.string.app_name)));
            }
        });

        ImageButton btnCall = findViewById(R.id.img_call);
        btnCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                        // ACTION_VIEW on a tel: URI opens the dialer with the number filled in but
                        // does not place the call. If no app can handle it, the exception is
                        // caught and printed.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("tel:02100000000"));
                        startActivity(intent);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Loaded before checkFirstTime, because fetchInspectionToken and fetchInspections read
        // userInfo.getMobile().
        userInfo = repository.getUserInfo();
        if (userInfo != null) {
            if (userInfo.getFirstName() != null && userInfo.getLastName() != null) {
                nameLabel.setText(userInfo.getFirstName() + " " + userInfo.getLastName());
                userImage.setVisibility(View.VISIBLE);
                nameLabel.setVisibility(View.VISIBLE);
            }
            // AppConfig.userCode is set only when a stored record exists.
            AppConfig.userCode = userInfo.getId();
        }

        checkFirstTime();

        // The fragment manager must be set before the selection below, because setSelectedItemId
        // invokes navListener, which uses it.
        fragmentManager = getSupportFragmentManager();
        bottomNav = findViewById(R.id.navigation);

        bottomNav.setOnNavigationItemSelectedListener(navListener);

        // When "ShouldCheckMsg" is true, the screen opens on the message tab; otherwise it opens
        // on home.
        boolean checkMessages = AppConfig.preferences.getBoolean("ShouldCheckMsg", false);

        if (checkMessages) {
            bottomNav.getMenu().findItem(R.id.navigation_message).setChecked(true);
            bottomNav.setSelectedItemId(R.id.navigation_message);
        } else {
            bottomNav.getMenu().findItem(R.id.navigation_home).setChecked(true);
            bottomNav.setSelectedItemId(R.id.navigation_home);
        }

        if (userInfo != null && userInfo.getImage() != null) {
            if (userInfo.getImage().equals(""))
                ;
        }

        // This is the first server refresh. onResume calls fetchDriverInfo again, so a fresh start
        // sends the request twice.
        fetchDriverInfo(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        currentMenuItem = -1;
        // First launch is marked done only here, so a first launch that never reaches onDestroy
        // repeats the inspection fetch next time.
        AppPreferences.getInstance().putBoolean("firstTime", false);
    }

    @Override
    protected void onResume() {
        // Re-checks the item that navListener recorded; -1 means no item has been recorded.
        if (currentMenuItem != -1)
            bottomNav.getMenu().findItem(currentMenuItem).setChecked(true);
        else
            bottomNav.getMenu().findItem(-1).setChecked(true);

        // Refreshes the driver info every time the screen comes back to the foreground.
        fetchDriverInfo(this);
        super.onResume();
    }
}
