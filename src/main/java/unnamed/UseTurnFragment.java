/*
 * Shows one driver's turn, filled in from the fragment arguments, together with the goods the
 * server says are already selected for it, and lets the driver submit the turn for use. Submitting
 * calls the server and branches on its status. On success it either opens the full-screen
 * destination-state picker straight away or first checks that the device is within the returned
 * radius of the returned coordinates. Other statuses lead to a failure dialog or a wallet dialog.
 * The location check chains permission request, GPS and settings check, last known location and a
 * distance test, and the boolean gpsEnabled is shared between those steps. Every network call
 * shows the one loadingDialog created in onCreateView, so onCreateView must run before any of
 * them, and every response or error path dismisses it.
 */
package unnamed;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.StringRes;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ir.vallavia.driver.R;
import ir.vallavia.driver.activities.MainActivity;
import ir.vallavia.driver.activities.SalonAllocationActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds its view only once and keeps it in rootView. The network callbacks, dialogs and
 * permission callbacks all write into the same instance fields, so they all assume a single live
 * view hierarchy.
 */
public class UseTurnFragment extends Fragment {
    /**
     * baghorfY and baghorfX hold the target latitude and longitude parsed from the strings passed
     * to checkDistanceToSalon. They are overwritten on every successful location callback.
     */
    private double baghorfY;
    private double baghorfX;
    /**
     * Static, so it is shared by every instance of the fragment. checkDistanceToSalon overwrites
     * it with the radius the server returned, and it is then compared against a distance in
     * metres.
     */
    public static int supportedRadius = 10;
    /**
     * The last measured distance in metres between the device and the target point, taken from
     * results[0] of Location.distanceBetween.
     */
    private float radius;
    /**
     * Cached root view. onCreateView inflates only when this is null, so a later call returns the
     * same view with its listeners and adapters already attached.
     */
    View rootView;
    /**
     * Static list of target state codes taken from the loaded goods. showStateDialog uses it to
     * pre-check matching states. It is cleared only when a getSelectedGoods reply has status 200,
     * and it may hold duplicates when several goods share a target state.
     */
    public static List<Integer> selectedStateCodes = new ArrayList<>();
    DriverInfo turnPresenter;
    ProgressDialog loadingDialog;
    RecyclerView priorityList;
    /**
     * Backing list for SelectedGoodsAdapter. loadSelectedGoods only appends to it, so any reload
     * must clear it first, as onResume does, or rows are duplicated.
     */
    ArrayList<GoodItem> goods = new ArrayList<>();
    SelectedGoodsAdapter priorityAdapter;
    /**
     * The activity's support FragmentManager. The result dialog pops its back stack when
     * resultStatus is 200.
     */
    FragmentManager fragmentManager;
    /**
     * Chooses what the result dialog's button does: 200 dismisses the dialog and pops the back
     * stack, 500 only dismisses it, and any other value, including the initial -1, leaves the
     * dialog open.
     */
    int resultStatus = -1;
    /**
     * Kept in a field, unlike the other dialogs, so onDestroy can dismiss the state picker. Each
     * showStateDialog call replaces it with a new Dialog.
     */
    Dialog mDialog;
    Button btnCopyPriority;
    /**
     * Read once in onResume: when true it is reset and the state dialog is reopened. The wallet
     * dialog's dismiss listener sets it back to false.
     */
    private boolean showDialog = false; // متغیر کنترل نمایش دیالوگ
    /**
     * Read in onResume: when true, goods is cleared and reloaded, then the flag is reset. The
     * wallet dialog's dismiss listener also clears it.
     */
    private boolean refreshData = false; // متغیر کنترل تازه‌سازی داده‌ها

    /**
     * Shared click handler for the custom snackbar button. It runs the optional caller action
     * first (a null action is skipped) and then always dismisses the indefinite snackbar, because
     * nothing else would hide it.
     */
    private void onSnackbarActionClick(View.OnClickListener of, Snackbar snackbar, View v) {
        if (of != null) {
            of.onClick(v);
        }
        snackbar.dismiss();
    }

    /**
     * Shows an indefinite snackbar whose default content is swapped for the turn_fragment_snackbar
     * layout. The message and button label come from string resources, and the optional listener
     * runs on a button press. If rootView has not been created yet, it only logs.
     */
    @SuppressLint("RestrictedApi")
    private void showSnackbar(@StringRes int snackResult, @StringRes int snackAction, final View.OnClickListener of) {
        if (rootView != null) {
            Snackbar snackbar;
            snackbar = Snackbar.make(rootView, getString(snackResult), Snackbar.LENGTH_INDEFINITE);
            // The custom layout is inflated with a null parent because it is added to the
            // snackbar's own layout below, after the default children are removed.
            View snackbarView = LayoutInflater.from(getActivity()).inflate(R.layout.turn_fragment_snackbar, null);
            Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbar.getView();

            // Clear any existing views and add the custom layout
            snackbarLayout.removeAllViews();
            snackbarLayout.addView(snackbarView);

            // Customize the TextView
            TextView snackbarTextView = snackbarView.findViewById(R.id.snackbar_text);
            Button snackbarActionButton = snackbarView.findViewById(R.id.btnOk);
            // The text passed to Snackbar.make is lost with the removed default views, so the
            // message is set again on the custom TextView.
            snackbarTextView.setText(getString(snackResult));
            snackbarActionButton.setText(getString(snackAction));

            // Set the action listener for the Button
            snackbarActionButton.setOnClickListener(view -> onSnackbarActionClick(of, snackbar, view));
            snackbar.show();
        } else {
            Log.e(TAG, "Root view is null. Cannot show Snackbar.");
        }
    }

    /**
     * True when fine location is not granted. Callers use it to decide whether to start the
     * rationale or request flow.
     */
    private boolean isLocationPermissionDenied() {
        int permissionState = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION);
        return permissionState != PackageManager.PERMISSION_GRANTED;
    }


    /**
     * Used as the rationale snackbar's button action; the clicked view is ignored. The result
     * arrives in onRequestPermissionsResult under REQUEST_PERMISSIONS_REQUEST_CODE.
     */
    private void requestPermissionFromRationale(View view) {
        requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_PERMISSIONS_REQUEST_CODE);
    }

    /**
     * Same request as requestPermissionFromRationale, used by the snackbar that onCreateView posts
     * when permission is denied.
     */
    private void requestLocationPermission(View view) {
        requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_PERMISSIONS_REQUEST_CODE);
    }

    private void showLocationPermissionSnackbar() {
        showSnackbar(R.string.permission_rationale, R.string.setPermission, view -> requestLocationPermission(view));
    }

    /**
     * Chooses between explaining and asking directly. shouldShowRequestPermissionRationale returns
     * true once the user has denied the permission before without blocking further prompts, and in
     * that case the snackbar asks before the system prompt appears.
     */
    private void requestLocationPermissionWithRationale() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
            Log.i(TAG, "Displaying permission rationale to provide additional context.");
            showSnackbar(R.string.permission_rationale, android.R.string.ok, this::requestPermissionFromRationale);
        } else {
            Log.i(TAG, "Requesting permission");
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_PERMISSIONS_REQUEST_CODE);
        }
    }

    /**
     * Location update interval in milliseconds, used only to build the LocationRequest whose
     * settings are checked.
     */
    private static final long UPDATE_INTERVAL = 2000;
    /**
     * Set to true either by checkGpsEnabled when the GPS provider is on, or later by the
     * settings-check success callback. checkDistanceToSalon reads it before asking for a location.
     */
    private boolean gpsEnabled = false;

    /**
     * Failure path of the settings check. Only a ResolvableApiException can show the system dialog
     * that asks the user to turn location on; any other exception is ignored. The result of that
     * dialog is delivered to the activity under request code 12345.
     */
    private static void resolveLocationSettings(Activity activity, Exception e) {
        if (e instanceof ResolvableApiException) {
            ResolvableApiException resolvable = (ResolvableApiException) e;
            try {
                resolvable.startResolutionForResult(activity, 12345);
            } catch (IntentSender.SendIntentException f) {
                Log.d(TAG, "turnOnGPS: somethings wrong " + f.getMessage());
            }
        }
    }

    /**
     * Success path of the settings check. It stores whether a location source is present into
     * gpsEnabled; Objects.requireNonNull throws if the response carries no states.
     */
    private void updateLocationPresent(LocationSettingsResponse response) {
        LocationSettingsStates states = response.getLocationSettingsStates();
        gpsEnabled = Objects.requireNonNull(states).isLocationPresent();
    }

    /**
     * Asks Play services whether current device settings satisfy a location request built with
     * priority 100 and UPDATE_INTERVAL. The task is asynchronous, so gpsEnabled changes only when
     * a listener fires, after this method has returned.
     */
    private void checkLocationSettings(Activity activity) {
        // 1- Create location request & build
        LocationRequest locationRequest = new LocationRequest.Builder(100, UPDATE_INTERVAL).build();
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        // The settings request is checked against this single LocationRequest; without it there
        // would be no requirement to test.
        builder.addLocationRequest(locationRequest);

        // 2- setup result task
        SettingsClient client = LocationServices.getSettingsClient(getActivity());
        Task<LocationSettingsResponse> task = client.checkLocationSettings(builder.build());

        // 3- resolve failure
        task.addOnFailureListener(e -> resolveLocationSettings(activity, e));

        // 4- success
        task.addOnSuccessListener(this::updateLocationPresent);
    }

    /**
     * Opens a dialog that takes another turn ID and starts SalonAllocationActivity with it. It is
     * reached from the copy-priority button in the state picker. The progress dialog is local and
     * is shown and dismissed within the same click.
     */
    private void showChangeNumberDialog() {
        // Local progress dialog, separate from the shared loadingDialog, so it does not interfere
        // with requests that may still be running.
        ProgressDialog tmpLoadingDialog = new ProgressDialog(getActivity(), R.style.progressdialog);
        tmpLoadingDialog.getWindow().setLayout(WRAP_CONTENT, WRAP_CONTENT);
        tmpLoadingDialog.setMessage(getString(R.string.waiting));
        tmpLoadingDialog.setCancelable(false);


        Dialog tmpDialog = new Dialog(getActivity());
        tmpDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        tmpDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        tmpDialog.setContentView(R.layout.dialog_changenumber);
        tmpDialog.getWindow().setLayout(MATCH_PARENT, WRAP_CONTENT);
        tmpDialog.setCancelable(false);

        Button tmpEditDialogLogin = tmpDialog.findViewById(R.id.btnLogin);
        Button tmpEditDialogDismiss = tmpDialog.findViewById(R.id.btnDismiss);
        TextView tmpEditDialogError = tmpDialog.findViewById(R.id.lblError);
        TextView tmpEditDialogMessage = tmpDialog.findViewById(R.id.lblMessage);
        TextInputEditText txtCurrentPassword = tmpDialog.findViewById(R.id.txtNewMobile);
        TextInputLayout txtUsernameParent = tmpDialog.findViewById(R.id.txtUsernameParent);
        // The dialog_changenumber layout is reused here, so its input is switched to numeric and
        // given a turn hint and icon instead of its default text.
        txtCurrentPassword.setInputType(InputType.TYPE_CLASS_NUMBER);
        tmpEditDialogMessage.setText(getString(R.string.WarningCopyPriorityList));
        txtUsernameParent.setHint(getString(R.string.TurnID2));
        txtCurrentPassword.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_turn), null, null, null);


        tmpEditDialogLogin.setText(getString(R.string.Continue));

        tmpEditDialogDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tmpDialog.dismiss();
            }
        });

        tmpEditDialogLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Continue handler validates and navigates synchronously, so the loader is
                // dismissed again before this click returns.
                tmpLoadingDialog.show();
                tmpEditDialogError.setVisibility(View.GONE);
                // An empty field shows the please_fill error and keeps the dialog open. Any
                // non-empty text, even a single digit, is accepted and sent as TurnID without
                // further checks.
                if (txtCurrentPassword.getText().toString().length() < 1) {
                    tmpEditDialogError.setText(getString(R.string.please_fill));
                    tmpEditDialogError.setVisibility(View.VISIBLE);
                    tmpLoadingDialog.dismiss();
                } else {
                    Intent loginIntent = new Intent(getActivity(), SalonAllocationActivity.class);
                    // A copy of the fragment arguments, so the caller's Bundle is not changed;
                    // RunType and TurnID are added or replaced on the copy.
                    Bundle b = new Bundle(getArguments());
                    b.putInt("RunType", 3);
                    b.putString("TurnID",txtCurrentPassword.getText().toString());
                    // Username, password and AUTH from the arguments are written to shared
                    // preferences with three separate apply calls before the new activity starts.
                    AppConfig.preferences.edit().putString("USERNAME", b.getString("Username")).apply();
                    AppConfig.preferences.edit().putString("PASSWORD", b.getString("Password")).apply();
                    AppConfig.preferences.edit().putString("AUTH", b.getString("AUTH")).apply();

                    loginIntent.putExtras(b);
                    tmpLoadingDialog.dismiss();
                    tmpDialog.dismiss();
                    // Both dialogs are already dismissed here, so neither is left open behind the
                    // new activity.
                    startActivity(loginIntent);
                }
            }
        });

        tmpDialog.show();
    }

    /**
     * POSTs the account fields and reads the goods already selected for this driver. On status 200
     * it appends one selected GoodItem per element of Response to goods, records each target state
     * code, and installs a new adapter. Every path dismisses loadingDialog.
     */
    private void loadSelectedGoods() {
        PostStringRequest stringRequest = new PostStringRequest(Request.Method.POST, "https://app.example/apiDriver/getSelectedGoods",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        JSONObject jsonObject;
                        JSONObject childObject;
                        JSONArray turns;

                        try {
                            jsonObject = new JSONObject(response);
                            int status = jsonObject.getInt("Status");
                            // Any status other than 200 only hides the loader; goods and
                            // selectedStateCodes keep their previous contents.
                            if (status == 200) {
                                // Cleared only on success, so a failed reload keeps the earlier
                                // state codes used to pre-check the state picker.
                                selectedStateCodes.clear();
                                turns = new JSONArray();
                                turns = jsonObject.getJSONArray("Response");
                                // Price, CityCode, StateCode and the target codes arrive as
                                // strings and are parsed. A non-numeric value throws
                                // NumberFormatException, which the JSONException catch does not
                                // handle.
                                for (int i = 0; i < turns.length(); i++) {
                                    childObject = new JSONObject();
                                    childObject = turns.getJSONObject(i);
                                    GoodItem goodItem = new GoodItem();
                                    goodItem.setSelected(true);
                                    goodItem.setGoodId(childObject.getLong("GoodID"));
                                    goodItem.setMinAmount(childObject.getLong("minAmount"));
                                    goodItem.setMaxAmount(childObject.getLong("maxAmount"));
                                    goodItem.setGoodType(childObject.getString("GoodType"));
                                    goodItem.setPrice(Long.parseLong(childObject.getString("Price")));
                                    goodItem.setCityName(childObject.getString("CityName"));
                                    goodItem.setStateName(childObject.getString("StateName"));
                                    goodItem.setCityCode(Long.parseLong(childObject.getString("CityCode")));
                                    goodItem.setStateCode(Integer.parseInt(childObject.getString("StateCode")));

                                    goodItem.setTargetCityName(childObject.getString("TargetCityName"));
                                    goodItem.setTargetStateName(childObject.getString("TargetStateName"));
                                    goodItem.setTargetCityCode(Long.parseLong(childObject.getString("TargetCityCode")));
                                    goodItem.setTargetStateCode(Integer.parseInt(childObject.getString("TargetStateCode")));
                                    // getInt accepts a numeric string as well as a number, so this
                                    // matches the value parsed into setTargetStateCode above.
                                    selectedStateCodes.add(childObject.getInt("TargetStateCode"));
                                    goods.add(goodItem);
                                }
                                // A new adapter is created over the same goods list, even when one
                                // already exists from an earlier load.
                                priorityAdapter = new SelectedGoodsAdapter(getActivity(), goods);
                                priorityList.setAdapter(priorityAdapter);
                                loadingDialog.dismiss();
                            } else {
                                loadingDialog.dismiss();
                            }
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                            loadingDialog.dismiss();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network or server errors hide the loader and show a short toast; goods stays as
                // it was.
                loadingDialog.dismiss();
                Toast.makeText(getActivity(), "در دریافت لیست بار ها خطا به وجود آمد", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // getParams is called by Volley when the body is built, so the arguments and
                // preference values are read at send time rather than when the request is created.
                HashMap<String, String> params = new HashMap<>();
                params.put("username", "YOUR_API_USERNAME");
                params.put("token", "YOUR_API_TOKEN");
                params.put("User", getArguments().getString("Username"));
                params.put("Pass", getArguments().getString("Password"));
                params.put("AUTH", getArguments().getString("AUTH"));
                params.put("Mobile", AppPreferences.getInstance().getString("mobile", ""));
                params.put("DeviceToken", AppPreferences.getInstance().getString("token", ""));
                return params;
            }
        };
        // Queued on the shared Volley queue; the listeners above run on the main thread when the
        // request completes.
        VolleyQueue.getInstance(getActivity()).addToRequestQueue(stringRequest);
    }

    /**
     * Builds and shows the full-screen destination-state picker. The list starts with a select-all
     * row and then has one row per state from ReferenceDataDao, with states already in
     * selectedStateCodes checked. Back leaves the whole task for MainActivity.
     */
    private void showStateDialog() {
        // Assigned to the field, not a local, so onDestroy can dismiss whichever picker was shown
        // last.
        mDialog = new Dialog(getActivity(), R.style.MNoActionBar);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.dialog_selectstate);
        mDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        mDialog.setCancelable(false);
        btnCopyPriority = mDialog.findViewById(R.id.btnCopyPriorityList);

        RecyclerView mRecyclerView = mDialog.findViewById(R.id.rvSelectedStates);
        Button mBtnSelectStateBack = mDialog.findViewById(R.id.btnBack);
        Button mBtnSelectStateSubmit = mDialog.findViewById(R.id.btnSubmit);
        ImageView imgHeader1 = mDialog.findViewById(R.id.img_header_1);
        TextView mTextTitle = mDialog.findViewById(R.id.title);
        TextView mTextSubTitleRight = mDialog.findViewById(R.id.subtitle_right);

        mTextTitle.setText(getString(R.string.add_goods));//اضافه کردن بار
        mTextSubTitleRight.setText(R.string.PleaseSelectDestination); // لطفا مقصد سفر هایی که رانندگی آن ها را دارید انتخاب نمایید.
        imgHeader1.setImageResource(R.drawable.megaphone_white);

        Window window = mDialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent); // تنظیم پس‌زمینه شفاف
        RecyclerView.LayoutManager mLayoutDriverTurn = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutDriverTurn);

        // Row 0 is the select-all entry with id -1, so real states start at index 1 of the
        // adapter.
        List<RegionItem> regionItems = new ArrayList<>();
        RegionItem addRegion = new RegionItem();
        addRegion.setId(-1);
        addRegion.setName(getString(R.string.select_all));
        regionItems.add(addRegion);
        List<GoodsSortItem> goodsSortItems = new ArrayList<>();
        ReferenceDataDao referenceDataDao = new ReferenceDataDao();
        // States are read in the order given by the GoodsSortID key, and that order is the order
        // shown.
        goodsSortItems = referenceDataDao.getStatesSortedBy("GoodsSortID");
        for (int i = 0; i < goodsSortItems.size(); i++) {
            RegionItem regionItem = new RegionItem();
            regionItem.setName(goodsSortItems.get(i).getName());
            regionItem.setId(goodsSortItems.get(i).getId());

            // Nested scan over all stored codes: with 30 states and 4 codes this makes 120
            // comparisons. A state is both checked and selected when any code matches, so
            // duplicate codes are harmless.
            for(int m=0;m<selectedStateCodes.size();m++){
                if(goodsSortItems.get(i).getId()==selectedStateCodes.get(m)) {
                    regionItem.setChecked(true);
                    regionItem.setSelected(true);
                }
            }
            regionItems.add(regionItem);
        }

        // The adapter receives the fragment arguments and the submit button, mode 1, so it can act
        // on submit itself; this method attaches no submit listener.
        StateSelectionAdapter adapter = new StateSelectionAdapter(getActivity(), regionItems, 1, getArguments(), mBtnSelectStateSubmit);
        mRecyclerView.setAdapter(adapter);

        btnCopyPriority.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showChangeNumberDialog();
            }
        });
        // Back does not just close the picker: finishAffinity closes this activity and the ones
        // below it in the task, then MainActivity is started fresh.
        mBtnSelectStateBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The list is cleared before the dialog is cancelled, so the adapter holds no rows
                // when the dialog is torn down.
                regionItems.clear();
                mDialog.cancel();

                Intent intent = new Intent(getActivity(), MainActivity.class);
                ActivityCompat.finishAffinity(getActivity());
                startActivity(intent);
            }
        });

        // Showing a dialog on a finishing activity fails, so the picker is shown only while the
        // activity is alive. Any exception from show is caught, and the dialog is dismissed and
        // cancelled.
        if (mDialog != null && !mDialog.isShowing()) {
            try {
                if (!getActivity().isFinishing()) {
                    mDialog.show();
                } else {
                    mDialog.dismiss();
                    mDialog.cancel();
                }
            } catch (Exception e) {
                e.printStackTrace();
                mDialog.dismiss();
                mDialog.cancel();
            }
        }
    }

    /**
     * Shows the register-turn result dialog. radioInt 0 sets the cross icon and 1 the tick icon;
     * any other value keeps the layout's default image. The button behaviour is decided by
     * resultStatus at click time, not when the dialog is built.
     */
    private void showResultDialog(int radioInt, String message) {
        final Dialog userdialog = new Dialog(getActivity());
        userdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        userdialog.setContentView(R.layout.dialog_register_turn);
        userdialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        userdialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        TextView lblResponce = userdialog.findViewById(R.id.lblResponce);
        ImageView imgStatus = userdialog.findViewById(R.id.img_Status);
        Button btnSubmit = userdialog.findViewById(R.id.btnSubmit);
        if (radioInt == 0) {
            imgStatus.setImageResource(R.drawable.ic_cros);
        } else if (radioInt == 1) {
            imgStatus.setImageResource(R.drawable.ic_tick);
        }
        lblResponce.setText(message);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With 200 the dialog closes and the back stack pops, leaving this fragment. With
                // 500 it only closes. Any other value keeps the dialog showing.
                if (resultStatus == 200) {
                    userdialog.dismiss();
                    fragmentManager.popBackStack();
                } else if (resultStatus == 500) {
                    userdialog.dismiss();
                }
            }
        });
        userdialog.show();
    }

    /**
     * Sets gpsEnabled to true right away when the GPS provider is on. Otherwise it starts the
     * asynchronous settings check, so the flag keeps its old value until that check's success
     * listener runs.
     */
    private void checkGpsEnabled(Activity activity) {
        LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        boolean isGpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (!isGpsEnabled) {
            // The settings task has only been started here, so the check below sees the value from
            // an earlier run; on a first run it is false and no toast appears.
            checkLocationSettings(activity);
            if (gpsEnabled) {
                Toast.makeText(activity, "GPS is enabled", Toast.LENGTH_SHORT).show();
            }
        }else {
            gpsEnabled = true;
        }
    }

    /**
     * Tests whether the device is within radius metres of the point given by the latitude and
     * longitude strings, and opens the state picker if it is. It needs fine-location permission
     * and gpsEnabled to be true before asking for the last known location; otherwise it starts the
     * permission or GPS flow and stops.
     */
    private void checkDistanceToSalon(int radius, String latitude, String longitude) {
        // The server radius replaces the static value, so later readers of supportedRadius see the
        // most recent check.
        supportedRadius = radius;
        // The lambda below can only capture effectively final locals, so the current coordinates
        // are held in AtomicReference boxes starting at 0.0.
        AtomicReference<Double> latitudeWhereIAmNow = new AtomicReference<>(0.0);
        AtomicReference<Double> longitudeWhereIAmNow = new AtomicReference<>(0.0);
        // distanceBetween writes the distance in metres to index 0 and, when the array is long
        // enough, bearings to the next indexes; only index 0 is read.
        float[] results = new float[5];

        FusedLocationProviderClient fusedLocationClient = LocationServices.getFusedLocationProviderClient(getActivity());

        // Without permission it only requests it and skips the location lookup. The tail of this
        // method then also starts the rationale flow.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_PERMISSIONS_REQUEST_CODE);
        } else {
            checkGpsEnabled(getActivity());
            // When GPS was just turned off, the settings check has not answered yet, so this
            // branch is skipped and no location is requested on this call.
            if (gpsEnabled) {
                fusedLocationClient.getLastLocation()
                        .addOnSuccessListener(getActivity(), location -> {
                            // getLastLocation can deliver null, for example when no fix is cached;
                            // then nothing is shown and the driver must submit again.
                            if (location != null) {
                                latitudeWhereIAmNow.set(location.getLatitude());
                                longitudeWhereIAmNow.set(location.getLongitude());
                                try{

                                    baghorfY = Double.parseDouble(latitude);
                                    baghorfX = Double.parseDouble(longitude);
                                    // Example: with the device 7.5 m from the target, results[0]
                                    // is 7.5. With Radius 10 the test below passes; with Radius 5
                                    // it fails.
                                    Location.distanceBetween(latitudeWhereIAmNow.get(), longitudeWhereIAmNow.get(), baghorfY, baghorfX, results);
                                    this.radius = results[0];
                                }catch (Exception e){
                                    Toast.makeText(getContext(),R.string.error_address_out_of_range,Toast.LENGTH_LONG).show();
                                    return;
                                }

                                // Strict less-than: a distance equal to the radius counts as
                                // outside. gpsEnabled is read again because it may have changed
                                // while the location request was pending.
                                if ((this.radius < supportedRadius) && gpsEnabled) {
                                    Toast.makeText(getContext(), R.string.you_are_in_the_supported_area, Toast.LENGTH_LONG).show();

                                    showStateDialog();
                                } else {
                                    Toast.makeText(getContext(), R.string.you_are_not_in_the_supported_area, Toast.LENGTH_LONG).show();
                                }

                            }
                        });
            }
        }
        // Runs on every call after the branches above. With permission missing it starts the
        // rationale flow as well as the request above; otherwise it checks GPS a second time.
        if (isLocationPermissionDenied()) {
            requestLocationPermissionWithRationale();
        } else {
            checkGpsEnabled(getActivity());
        }

    }

    /**
     * Fills the turn details from the arguments, starts the selected-goods request and wires the
     * position, priority-hours and submit buttons, all only on the first call. It shows the
     * permission snackbar when fine location is denied. Arguments must be present, since every
     * label reads them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        // On re-creation of the view, such as returning from the back stack, the cached view is
        // returned without reloading goods or re-adding listeners.
        if(rootView==null) {
            rootView = inflater.inflate(R.layout.fragment_useturn, container, false);
            // Back-stack pops from the result dialog act on the activity's manager, so this
            // fragment must be on that manager's back stack.
            fragmentManager = getActivity().getSupportFragmentManager();
            AllocationPresenterFactory factory = new AllocationPresenterFactory();
            turnPresenter = factory.getUserInfo();
            // One loader for all requests of this fragment. It is indeterminate and not
            // cancelable, so only response and error callbacks can close it.
            loadingDialog = new ProgressDialog(getActivity(), R.style.progressdialog);
            loadingDialog.setMessage(getString(R.string.waiting));
            loadingDialog.setCancelable(false);
            loadingDialog.setIndeterminate(true);

            priorityList = rootView.findViewById(R.id.rvPrirityList);
            TextView lblCompanyName = rootView.findViewById(R.id.lblCompanyName);
            TextView lblSalonName = rootView.findViewById(R.id.lblSalonName);
            TextView lblTurnNumber = rootView.findViewById(R.id.lblTurnNumber);
            TextView lblTurnDate = rootView.findViewById(R.id.lblTurnDate);
            TextView lblPreTurnCount = rootView.findViewById(R.id.lblPreTurnCount);
            TextView lblDriverName = rootView.findViewById(R.id.lblDriverName);
            TextView lblDriverSmart = rootView.findViewById(R.id.lblDriverSmart);
            TextView lblDriverMobile = rootView.findViewById(R.id.lblDriverMobile);
            TextView lblVehicleSmartNumber = rootView.findViewById(R.id.lblVehicleSmartNumber);
            TextView lblCarType = rootView.findViewById(R.id.lblCarType);
            TextView lblCarTag = rootView.findViewById(R.id.lblCarTag);
            TextView lblTurnStatus = rootView.findViewById(R.id.lblTurnStatus);
            TextView lblNextPriority = rootView.findViewById(R.id.lblNextPriority);
            Button btnShowTime = rootView.findViewById(R.id.btnShowTurnTimes);
            Button btnMyPosition = rootView.findViewById(R.id.btnMyPosition);
            // The submit button is looked up in the activity's layout, not in rootView, so the
            // hosting activity must contain a view with id btnSubmit.
            Button btnSubmit = getActivity().findViewById(R.id.btnSubmit);

            priorityList.setVisibility(View.VISIBLE);
            lblCompanyName.setText(getArguments().getString("CompanyName"));
            lblSalonName.setText(getArguments().getString("SalonName"));
            lblTurnNumber.setText(getArguments().getString("TurnID"));
            lblTurnDate.setText(getArguments().getString("TurnDate") + " - " + getArguments().getString("TurnTime"));
            lblPreTurnCount.setText(String.valueOf(getArguments().getInt("PreTurnCount")));
            lblDriverName.setText(getArguments().getString("DName") + " " + getArguments().getString("DFamily"));
            lblDriverSmart.setText(getArguments().getString("DSmart"));
            lblDriverMobile.setText(getArguments().getString("DMobile"));
            lblVehicleSmartNumber.setText(getArguments().getString("VSmart"));
            lblCarTag.setText(getArguments().getString("VPlaqueSeries") + " ایران " + getArguments().getString("VPlaqueSecond") + " " + getArguments().getString("VPlaqueAlphabet") + " " + getArguments().getString("VPlaqueFirst"));
            lblCarType.setText(getArguments().getString("VehicleCapacityName") + " - " + getArguments().getString("VehicleLoaderTypeName"));

            lblNextPriority.setText("زمان انتخاب بار بعدی:" + getArguments().getString("NextPriorityTime"));
            // Shown before the goods request is sent; loadSelectedGoods dismisses it on every
            // outcome.
            loadingDialog.show();
            RecyclerView.LayoutManager mLayoutDriverTurn = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            priorityList.setLayoutManager(mLayoutDriverTurn);
            // Needs priorityList with its layout manager and loadingDialog already set up, which
            // is why it comes after them.
            loadSelectedGoods();


            // Opens the list of turns in this salon. The dialog is built first but shown only
            // after a successful reply, so a failed or malformed reply only hides the loader.
            btnMyPosition.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final Dialog dialog = new Dialog(getActivity());
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.dialog_positions);

                    //views

                    RecyclerView recyclerView = dialog.findViewById(R.id.rvPositions);

                    dialog.findViewById(R.id.lyRoot);
                    dialog.getWindow().setLayout(MATCH_PARENT, MATCH_PARENT);

                    TurnPositionAdapter turnPositionAdapter;
                    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                    recyclerView.setLayoutManager(layoutManager);

                    //adapter
                    List<Turn> turns = new ArrayList<>();
                    turnPositionAdapter = new TurnPositionAdapter(getActivity(), turns, getArguments().getString("TurnID"));
                    recyclerView.setAdapter(turnPositionAdapter);

                    loadingDialog.show();

                    // POST with the same account fields as the goods request. Response must hold
                    // Turns and CurrentValidTurnID, otherwise a JSONException skips showing the
                    // dialog.
                    PostStringRequest volleyStringRequest = new PostStringRequest(Request.Method.POST, "https://app.example/apiDriver/showStatusInSalon",
                            new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    try {
                                        JSONObject j;
                                        JSONArray JsonTurns;
                                        long currentTurnID;
                                        // The loader closes before parsing, so the JSONException
                                        // path dismisses an already hidden dialog, which has no
                                        // effect.
                                        loadingDialog.dismiss();
                                        JSONObject jsonObject = new JSONObject(response);
                                        j = jsonObject.getJSONObject("Response");
                                        JsonTurns = j.getJSONArray("Turns");
                                        // Turns with a numeric ID below this value are marked as
                                        // passed.
                                        currentTurnID = j.getLong("CurrentValidTurnID");
                                        int selectedPosition = -1;
                                        // Example: CurrentValidTurnID 1050 and TurnIDs 1048, 1050,
                                        // 1052 give passed true, false, false. If this driver's
                                        // TurnID is 1052, selectedPosition becomes 2.
                                        for (int i = 0; i < JsonTurns.length(); i++) {
                                            JSONObject childObject = new JSONObject();
                                            childObject = JsonTurns.getJSONObject(i);

                                            Turn turn = new Turn();
                                            turn.setDriverFirstName(childObject.getString("DriverFName"));
                                            turn.setDriverLastName(childObject.getString("DriverLName"));
                                            turn.setCarTag(childObject.getString("CarTag"));
                                            turn.setCarTagSeries(childObject.getString("CarTagSeries"));
                                            turn.setTurnStatusName(childObject.getString("TurnStatusName"));
                                            turn.setTurnStatusId(childObject.getInt("TurnStatusID"));
                                            turn.setTurnId(childObject.getString("TurnID"));
                                            // TurnID is parsed from its string; a non-numeric ID
                                            // throws NumberFormatException, which the
                                            // JSONException catch does not handle.
                                            turn.setPassed(Long.parseLong(turn.getTurnId()) < currentTurnID);

                                            // String comparison with the argument TurnID; if no
                                            // row matches, selectedPosition stays -1 and no scroll
                                            // happens.
                                            if (turn.getTurnId().equals(getArguments().getString("TurnID"))) {
                                                selectedPosition = i;
                                            }
                                            turns.add(turn);

                                        }
                                        // The adapter already holds the turns list, so notifying
                                        // it is enough to show the added rows.
                                        turnPositionAdapter.notifyDataSetChanged();
                                        if (selectedPosition != -1) {
                                            recyclerView.scrollToPosition(selectedPosition);
                                        }
                                        dialog.show();
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        loadingDialog.dismiss();
                                    }
                                }
                            }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            loadingDialog.dismiss();
                        }
                    }) {
                        @Override
                        protected Map<String, String> getParams() throws AuthFailureError {
                            Map<String, String> params = new HashMap<>();
                            params.put("username", "YOUR_API_USERNAME");
                            params.put("token", "YOUR_API_TOKEN");
                            params.put("User", getArguments().getString("Username"));
                            params.put("Pass", getArguments().getString("Password"));
                            params.put("AUTH", getArguments().getString("AUTH"));
                            params.put("Mobile", AppPreferences.getInstance().getString("mobile", ""));
                            params.put("DeviceToken", AppPreferences.getInstance().getString("token", ""));
                            return params;
                        }
                    };
                    VolleyQueue.getInstance(getActivity()).addToRequestQueue(volleyStringRequest);
                }
            });


            // Shows the salon's priority notification hours by day. The request is a GET with
            // SalonID in the query string, and the reply is a JSON array of rows.
            btnShowTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final Dialog dialog = new Dialog(getActivity());
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.dialog_notificationhouer);
                    dialog.getWindow().setLayout(MATCH_PARENT, WRAP_CONTENT);
                    RecyclerView recyclerView = dialog.findViewById(R.id.rvNotificationHouer);

                    View linear = dialog.findViewById(R.id.lyRoot);


                    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                    recyclerView.setLayoutManager(layoutManager);

                    //adapter
                    List<PriorityWindow> priorityWindowList = new ArrayList<>();
                    NotificationAdapter userAdapter = new NotificationAdapter(getActivity(), priorityWindowList);
                    recyclerView.setAdapter(userAdapter);
                    AppUtils.fitListHeight(recyclerView, linear);
                    // day and farsiday are parallel arrays: the index picks both the JSON key and
                    // the label shown, and is stored as the day index.
                    String day[] = {"Saturday", "Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday"};
                    String farsiday[] = {"شنبه", "یکشنبه", "دوشنبه", "سه شنبه", "چهارشنبه", "پنجشنبه", "جمعه"};
                    loadingDialog.show();
                    // Built as a PostStringRequest but sent with GET and no getParams override, so
                    // all parameters travel in the URL.
                    PostStringRequest volleyStringRequest = new PostStringRequest(PostStringRequest.Method.GET,
                            AppConfig.baseUrl + "getPriorityNotificationHours?username=YOUR_API_USERNAME&token=YOUR_API_TOKEN&SalonID=" + getArguments().getString("SalonID"), new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                loadingDialog.dismiss();
                                JSONArray childArray = new JSONArray(response);
                                // Days form the outer loop, so entries are grouped by day,
                                // Saturday first, and keep row order within a day. Example: row A
                                // with Saturday and Monday set to 1 and row B with Saturday set to
                                // 1 give Saturday A, Saturday B, Monday A.
                                for (int i = 0; i < 7; i++) {
                                    for (int j = 0; j < childArray.length(); j++) {
                                        JSONObject childObject = new JSONObject();
                                        childObject = childArray.getJSONObject(j);
                                        // The day value is a string parsed as an int; only exactly
                                        // 1 adds an entry. A missing key or non-numeric value
                                        // throws, and the broad catch below drops the whole list.
                                        if (Integer.parseInt(childObject.getString(day[i])) == 1) {
                                            PriorityWindow priorityWindow = new PriorityWindow();
                                            priorityWindow.setDayName(farsiday[i]);
                                            priorityWindow.setStartTime(childObject.getString("PriorityStart"));
                                            priorityWindow.setEndTime(childObject.getString("PriorityEnd"));
                                            priorityWindow.setDayIndex(i);

                                            priorityWindowList.add(priorityWindow);
                                        }
                                    }
                                }
                                // The dialog is shown only after all rows are added; any exception
                                // leaves it hidden and only closes the loader.
                                userAdapter.notifyDataSetChanged();
                                dialog.show();
                            } catch (Exception e) {
                                loadingDialog.dismiss();
                            }

                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            loadingDialog.dismiss();
                        }
                    });
                    VolleyQueue.getInstance(getActivity()).addToRequestQueue(volleyStringRequest);
                }
            });


            // Asks the server whether the turn may be used now and branches on Status. It handles
            // 200, 404, 403 and 407; any other status only closes the loader.
            btnSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    loadingDialog.show();

                    // The finally block dismisses the loader for every parsed or unparsed reply,
                    // so the branches below do not need to.
                    PostStringRequest stringRequest = new PostStringRequest(Request.Method.POST, "https://app.example/apiDriver/checkSalonAllowedTime",
                            new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    JSONObject jsonObject;
                                    try {
                                        jsonObject = new JSONObject(response);
                                        int status = jsonObject.getInt("Status");

                                        // On 200 the reply carries the target point as X, Y and
                                        // Radius strings.
                                        if (status == 200) {
                                            String X = jsonObject.getJSONObject("Response").getString("X");
                                            String Y = jsonObject.getJSONObject("Response").getString("Y");
                                            String Radius = jsonObject.getJSONObject("Response").getString("Radius");

                                            // X "0", an empty Y or Radius "0" means there is no
                                            // point to check, so the picker opens without any
                                            // location test. Otherwise Y is passed as latitude and
                                            // X as longitude.
                                            if (X.equals("0") || Y.equals("") || Radius.equals("0")) {
                                                showStateDialog();
                                            } else {
                                                // Integer.parseInt throws NumberFormatException on a
                                                // non-integer Radius such as 10.5, and the
                                                // JSONException catch does not handle it.
                                                checkDistanceToSalon(Integer.parseInt(Radius), Y, X);
                                            }

                                        } else if (jsonObject.getInt("Status") == 404) {
                                            // resultStatus is set before the dialog so that its
                                            // button only closes the dialog and does not pop the
                                            // back stack.
                                            resultStatus = 500;
                                            showResultDialog(0, getString(R.string.TimeEscaped));

                                        } else if (jsonObject.getInt("Status") == 403) {
                                            resultStatus = 500;
                                            // For 403, Response is an integer code: 3 shows
                                            // TurnUsed, 4 to 7 TurnRevoked, 8 TurnExpired, and any
                                            // other code TurnNotAccepted.
                                            switch (jsonObject.getInt("Response")) {
                                                case 3:
                                                    showResultDialog(0, getString(R.string.TurnUsed));
                                                    break;
                                                case 4:
                                                    showResultDialog(0, getString(R.string.TurnRevoked));
                                                    break;
                                                case 5:
                                                    showResultDialog(0, getString(R.string.TurnRevoked));
                                                    break;
                                                case 6:
                                                    showResultDialog(0, getString(R.string.TurnRevoked));
                                                    break;
                                                case 7:
                                                    showResultDialog(0, getString(R.string.TurnRevoked));
                                                    break;
                                                case 8:
                                                    showResultDialog(0, getString(R.string.TurnExpired));
                                                    break;
                                                default:
                                                    showResultDialog(0, getString(R.string.TurnNotAccepted));
                                            }

                                        } else if (jsonObject.getInt("Status") == 407) {
                                            // On 407 the wallet dialog gets the description,
                                            // wallet balance and price from Response plus the
                                            // username and password arguments. requireContext
                                            // throws if the fragment is detached when the reply
                                            // arrives.
                                            AddWalletDialog addWalletDialog = new AddWalletDialog(
                                                    requireContext(),
                                                    jsonObject.getJSONObject("Response").getString("DescriptionActiveTurn"),
                                                    jsonObject.getJSONObject("Response").getString("Wallet"),
                                                    jsonObject.getJSONObject("Response").getString("PriceActiveTurn"),
                                                    getArguments().getString("Username"),
                                                    getArguments().getString("Password")
                                            );
                                            addWalletDialog.show();
                                            // The listener is attached after show; it takes effect
                                            // on dismissal, so the order makes no difference here.
                                            addWalletDialog.setOnDismissListener(dialog -> {
                                                // وقتی دیالوگ بسته می‌شه، متغیر کنترل رو به false ست کن
                                                showDialog = false;
                                                refreshData = false;
                                            });
                                        }
                                    } catch (JSONException e) {
                                        // A reply that is not valid JSON, or lacks a field read
                                        // above, is reported as a not-accepted turn.
                                        resultStatus = 500;
                                        showResultDialog(0, getString(R.string.TurnNotAccepted));
                                        e.printStackTrace();
                                    } finally {
                                        loadingDialog.dismiss();
                                    }
                                }
                            }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Network failures and error status codes from Volley show the
                            // connection-error dialog, and its button only closes it.
                            resultStatus = 500;
                            showResultDialog(0, getString(R.string.ConnectionError));
                            loadingDialog.dismiss();
                        }
                    }) {
                        @Override
                        protected Map<String, String> getParams() {
                            // Same account fields as the other POST requests. Volley reads them
                            // when it builds the body, so they reflect the arguments at send time.
                            HashMap<String, String> params = new HashMap<>();
                            params.put("username", "YOUR_API_USERNAME");
                            params.put("token", "YOUR_API_TOKEN");
                            params.put("User", getArguments().getString("Username"));
                            params.put("Pass", getArguments().getString("Password"));
                            params.put("AUTH", getArguments().getString("AUTH"));
                            params.put("DeviceToken", AppPreferences.getInstance().getString("token", ""));
                            params.put("Mobile", AppPreferences.getInstance().getString("mobile", ""));
                            return params;
                        }
                    };
                    VolleyQueue.getInstance(getActivity()).addToRequestQueue(stringRequest);
                }
            });

            // checkSelfPermission returns either GRANTED or DENIED, so the else branch means fine
            // location is granted. requireNonNull throws if the fragment has no context.
            if (ContextCompat.checkSelfPermission(Objects.requireNonNull(getContext()), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_DENIED) {
                // Deferred with post because Snackbar.make looks for a parent above rootView, and
                // the view is not attached yet while onCreateView runs.
                rootView.post(() -> {
                    showLocationPermissionSnackbar();
                });
            }else {
                Toast.makeText(getContext(),"دسترسی به موقعیت مکانی فراهم شد",Toast.LENGTH_SHORT).show();
            }
        }
        // The same cached view is returned on every call.
        return rootView;
    }

    /**
     * Dismisses the state picker if one was shown, so its window does not outlive the activity.
     * Other dialogs are local and not tracked here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // The field is cleared after dismiss so a later call sees no dialog; exceptions from a
            // dialog whose window is already gone are caught and only printed.
            if (mDialog != null) {
                mDialog.dismiss();
                mDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Log tag shared by every Log call in this class.
     */
    private static final String TAG = "ContentValues";
    /**
     * Passed with every fine-location request; onRequestPermissionsResult ignores results under
     * any other code.
     */
    private static final int REQUEST_PERMISSIONS_REQUEST_CODE = 34;

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Handles the fine-location request result. An empty result array means the prompt was
     * interrupted and is only logged. A grant goes on to the GPS check, and a denial shows a
     * snackbar whose action checks GPS again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.i(TAG, "onRequestPermissionResult");
        if (requestCode == REQUEST_PERMISSIONS_REQUEST_CODE) {
            // Empty grantResults happen when the request is interrupted before the user answers,
            // so index 0 must not be read.
            if (grantResults.length <= 0) {
                Log.i(TAG, "User interaction was cancelled.");
            } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.i(TAG, "Permission granted.");
                checkGpsEnabled(getActivity());
            } else {
                // The snackbar action calls onGpsRetryClicked, which checks GPS and does not
                // request the permission again.
                showSnackbar(R.string.permission_denied_explanation, R.string.setPermission, v -> onGpsRetryClicked(v));
            }
        }
    }

    /**
     * Snackbar action after a denial; it reruns the GPS and settings check only.
     */
    private void onGpsRetryClicked(View view) {
        checkGpsEnabled(getActivity());
    }

    /**
     * Applies the two one-shot flags each time the fragment resumes; each flag is reset so its
     * action runs once.
     */
    @Override
    public void onResume() {
        super.onResume();

        // بررسی اینکه آیا باید دیالوگ نمایش داده شود
        if (showDialog) {
            // Reset before showing, so an exception in showStateDialog does not make every later
            // resume retry it.
            showDialog = false; // متغیر کنترل را به false تنظیم کنید
            showStateDialog();
        }

        // بررسی اینکه آیا باید داده‌ها تازه‌سازی شوند
        if (refreshData) {
            // Cleared first because loadSelectedGoods appends; without this, each refresh would
            // duplicate every row.
            goods.clear(); // پاک کردن داده‌های قبلی
            loadSelectedGoods(); // بارگذاری داده‌های جدید
            refreshData = false; // متغیر کنترل را به false تنظیم کنید
        }
    }

    /**
     * Rechecks fine-location permission every time the fragment becomes visible, so the driver is
     * asked again after returning from settings without granting it.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (isLocationPermissionDenied()) {
            requestLocationPermissionWithRationale();
        }
    }
}
