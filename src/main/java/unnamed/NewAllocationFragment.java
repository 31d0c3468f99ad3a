/*
 * Collects the data for a new allocation and hands it to AllocationPreviewFragment. There are two
 * routes. In the first, a username/password login POSTs a turn check and, on a valid reply,
 * forwards the returned turn, driver and vehicle details. In the second, driver and vehicle smart
 * numbers are looked up by GET, shown, and used to preselect the capacity and loader spinners
 * before the user types a mobile number and submits. The static AppUtils.selectedIndex is 0 while
 * numbers are entered and 1 while fetched info is shown; the submit, back button and back key
 * handlers all read it.
 */
package unnamed;

import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ir.vallavia.driver.R;
import ir.vallavia.driver.customviews.CustomSpinner;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class NewAllocationFragment extends Fragment {
    private View rootView;
    /**
     * Set inside getParams when the turn-check body is built, then read by the response handler.
     * It ranges 0 to 99, so for a nonce of 7 the reply must carry 147.
     */
    int nonce = 0;
    /**
     * Becomes 1 for both ResidualType 0 and 1 arguments, and decides what the hardware back key
     * does.
     */
    int residualType;
    TextInputLayout usernameLayout;
    TextInputLayout passwordLayout;
    TextInputEditText usernameInput;
    TextInputEditText passwordInput;
    Button dismissButton;
    Button loginButton;
    Button backButton;
    Button submitButton;
    FrameLayout enterSmartLayout;
    FrameLayout enterInfoLayout;
    FrameLayout showSmartInfoLayout;
    View buttonsLayout;
    TextInputLayout driverSmartLayout;
    TextInputLayout vehicleSmartLayout;
    TextInputEditText driverSmartInput;
    TextInputEditText vehicleSmartInput;
    TextInputEditText driverSmartLabel;
    TextInputEditText vehicleSmartLabel;
    TextInputEditText driverNameLabel;
    TextInputEditText mobileInput;
    TextInputLayout mobileLayout;
    TextInputEditText vehiclePlaqueLabel;
    TextView errorLabel;
    TextView titleLabel;
    CustomSpinner capacitySpinner;
    CustomSpinner loaderSpinner;
    /**
     * Starts as an empty Bundle but is reassigned to getArguments() at the end of onCreateView.
     * Every value put later is therefore written into this fragment's own arguments, and that
     * whole bundle is what the preview fragment receives.
     */
    Bundle args;
    /**
     * Rebuilt by populateSpinners on each smart-number lookup, and searched there for the entries
     * that match the vehicle's loading type.
     */
    private ArrayList<ItemInfo> capacityItems;
    private ArrayList<ItemInfo> loaderItems;
    ProgressDialog progressDialog;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_residualsecondtwo, container, false);
        // Not cancelable, so it stays until code dismisses it. Each validation, response and error
        // branch of both requests dismisses it.
        progressDialog = new ProgressDialog(getActivity(), R.style.progressdialog);
        progressDialog.setMessage(getString(R.string.waiting));
        progressDialog.setCancelable(false);
        args = new Bundle();
        usernameLayout = rootView.findViewById(R.id.txtUsernameParent);
        passwordLayout = rootView.findViewById(R.id.txtPasswordParent);
        usernameInput = rootView.findViewById(R.id.txtUsername);
        passwordInput = rootView.findViewById(R.id.txtPassword);
        dismissButton = rootView.findViewById(R.id.btnDismiss);
        loginButton = rootView.findViewById(R.id.btnLogin);
        backButton = rootView.findViewById(R.id.btnBack);
        submitButton = rootView.findViewById(R.id.btnSubmit);
        enterSmartLayout = rootView.findViewById(R.id.lyEnterSmart);
        enterInfoLayout = rootView.findViewById(R.id.lyEnterInfo);
        showSmartInfoLayout = rootView.findViewById(R.id.lyShowSmartInfo);
        buttonsLayout = rootView.findViewById(R.id.lyButtons);
        driverSmartLayout = rootView.findViewById(R.id.txtDSmartNumberParrent);
        vehicleSmartLayout = rootView.findViewById(R.id.txtVSmartNumberParrent);
        driverSmartInput = rootView.findViewById(R.id.txtDSmartNumber);
        vehicleSmartInput = rootView.findViewById(R.id.txtVSmartNumber);
        driverSmartLabel = rootView.findViewById(R.id.lblDriverSmart);
        vehicleSmartLabel = rootView.findViewById(R.id.lblVehicleSmart);
        driverNameLabel = rootView.findViewById(R.id.lblDriverName);
        mobileInput = rootView.findViewById(R.id.txtMobileDriver);
        mobileLayout = rootView.findViewById(R.id.txtMobileParent);
        vehiclePlaqueLabel = rootView.findViewById(R.id.lblVehiclePlaq);
        errorLabel = rootView.findViewById(R.id.lblError);
        titleLabel = rootView.findViewById(R.id.lblTitle);
        titleLabel.setVisibility(View.VISIBLE);
        titleLabel.setText(getString(R.string.PleaseFillForNewAllocation));
        capacitySpinner = rootView.findViewById(R.id.lstCapacity);
        loaderSpinner = rootView.findViewById(R.id.lstLoader);

        // getArguments() must be non-null here. ResidualType 0 and 1 give the same result, while
        // any other value leaves residualType at 0 and the info layout's visibility as inflated.
        if (getArguments().getInt("ResidualType") == 1) {
            enterInfoLayout.setVisibility(View.VISIBLE);
            residualType = 1;
        } else if (getArguments().getInt("ResidualType") == 0) {
            residualType = 1;
            enterInfoLayout.setVisibility(View.VISIBLE);
        }
        // At step 0 this leaves the fragment. At step 1 it returns to number entry without
        // clearing the entered numbers.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.selectedIndex == 0) {
                    getFragmentManager().popBackStack();
                } else if (AppUtils.selectedIndex == 1) {
                    AppUtils.selectedIndex = 0;
                    enterSmartLayout.setVisibility(View.VISIBLE);
                    showSmartInfoLayout.setVisibility(View.GONE);
                }
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Step 0 starts the lookup and step 1 validates and forwards. Any other
                // selectedIndex value makes the button do nothing.
                if (AppUtils.selectedIndex == 0) {
                    progressDialog.show();
                    fetchSmartNumberInfo();
                } else if (AppUtils.selectedIndex == 1) {
                    // The mobile entry must be at least 11 characters, so a 10-character entry
                    // only sets the field error. The spinners count as chosen only once their tag
                    // is set.
                    if (mobileInput.getText().toString().length() < 11) {
                        mobileLayout.setError(getString(R.string.please_fill));
                    } else if (capacitySpinner.getTag() == null || loaderSpinner.getTag() == null) {
                        errorLabel.setText(getString(R.string.please_fill));
                    } else {
                        // PhoneNumber comes from the typed mobile and the smart numbers from the
                        // input fields. This overwrites any values that the lookup or an earlier
                        // login put under the same keys.
                        Fragment createTurnNewFragment = new AllocationPreviewFragment();
                        args.putString("PhoneNumber", mobileInput.getText().toString());
                        args.putString("VehicleCapacityID", capacitySpinner.getTag().toString());
                        args.putString("VehicleCapacityName", capacitySpinner.getText().toString());
                        args.putString("VehicleLoaderTypeID", loaderSpinner.getTag().toString());
                        args.putString("VehicleLoaderTypeName", loaderSpinner.getText().toString());
                        args.putString("DriverSmartNumber", driverSmartInput.getText().toString());
                        args.putString("VehicleSmartNumber", vehicleSmartInput.getText().toString());
                        createTurnNewFragment.setArguments(args);
                        // Replaces the lySelectAll container and adds the step to the back stack,
                        // so going back returns here.
                        getFragmentManager().beginTransaction().replace(R.id.lySelectAll, createTurnNewFragment).addToBackStack(null).commit();
                    }
                }
            }
        });
        dismissButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFragmentManager().popBackStack();
            }
        });
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressDialog.show();
                requestTurnCheck();
            }
        });
        // From here on, args and the fragment's arguments are the same Bundle, and the empty one
        // created above is dropped.
        args = getArguments();
        // The root view needs focus in touch mode for the key listener below to receive the back
        // key.
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        rootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Every back key press is consumed. With residualType 1 it always pops, with 2 it
                // follows the same steps as the back button, and with any other value nothing
                // happens.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (residualType == 1) {
                        getFragmentManager().popBackStack();
                    } else if (residualType == 2) {
                        if (AppUtils.selectedIndex == 0) {
                            getFragmentManager().popBackStack();
                        } else if (AppUtils.selectedIndex == 1) {
                            AppUtils.selectedIndex = 0;
                            enterSmartLayout.setVisibility(View.VISIBLE);
                            showSmartInfoLayout.setVisibility(View.GONE);
                        }
                    }
                    return true;
                } else {
                    return false;
                }
            }
        });
        return rootView;
    }

    private void requestTurnCheck() {

        // If the username or password is blank after trimming, the else branch only closes the
        // dialog the click already showed, with no message.
        if (usernameInput.getText().toString().trim().length() != 0 && passwordInput.getText().toString().trim().length() != 0)

        {
            // The reply is a JSON object with Status and Response. Status 200 must also echo the
            // nonce under Response.No before Response.Data is used.
            PostStringRequest jsArrayRequest = new PostStringRequest(Request.Method.POST,
                    "https://app.example/apiDriver/checkTurnWithTerminalIDAndSalonID", new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {

                    try {
                        JSONObject jsonObject2 = new JSONObject(response);

                        if (jsonObject2.getInt("Status") == 200) {
                            // the server answers with the sent nonce multiplied by 21
                            if (jsonObject2.getJSONObject("Response").getInt("No") == nonce * 21) {
                                JSONObject jsonObject3 = new JSONObject();
                                Fragment createTurnNewFragment = new AllocationPreviewFragment();
                                jsonObject3 = jsonObject2.getJSONObject("Response").getJSONObject("Data");
                                // Data fields are copied into args under matching keys.
                                // DriverMobile is stored twice, also as PhoneNumber, which the
                                // smart-number submit path instead takes from the typed mobile.
                                args.putString("TurnID", jsonObject3.getString("TurnID"));
                                args.putString("VehicleSmartNumber", jsonObject3.getString("VehicleSmartNumber"));
                                args.putString("DriverSmartNumber", jsonObject3.getString("DriverSmartNumber"));
                                args.putString("DriverMelliCode", jsonObject3.getString("DriverMelliCode"));
                                args.putString("DriverMobile", jsonObject3.getString("DriverMobile"));
                                args.putString("PhoneNumber", jsonObject3.getString("DriverMobile"));
                                args.putString("DriverFName", jsonObject3.getString("DriverFName"));
                                args.putString("DriverLName", jsonObject3.getString("DriverLName"));
                                args.putString("CarTag", jsonObject3.getString("CarTag"));
                                args.putString("CarTagSeries", jsonObject3.getString("CarTagSeries"));
                                createTurnNewFragment.setArguments(args);
                                getFragmentManager().beginTransaction().replace(R.id.lySelectAll, createTurnNewFragment).addToBackStack(null).commit();
                            } else {
                                errorLabel.setText("اطلاعات دریافتی از سرور قابل قبول نیست ");
                            }
                        } else if (jsonObject2.getInt("Status") == 403) {
                            // Response.Data holds a numeric reason: 3 means used, 4 to 7 revoked,
                            // and 8 expired. Any other number shows the Response value as text,
                            // and a non-numeric Data throws into the catch below.
                            switch (jsonObject2.getJSONObject("Response").getInt("Data")) {
                                case 3:
                                    errorLabel.setText(getString(R.string.TurnUsed));
                                    break;
                                case 4:
                                    errorLabel.setText(getString(R.string.TurnRevoked));
                                    break;
                                case 5:
                                    errorLabel.setText(getString(R.string.TurnRevoked));
                                    break;
                                case 6:
                                    errorLabel.setText(getString(R.string.TurnRevoked));
                                    break;
                                case 7:
                                    errorLabel.setText(getString(R.string.TurnRevoked));
                                    break;
                                case 8:
                                    errorLabel.setText(getString(R.string.TurnExpired));
                                    break;
                                default:
                                    errorLabel.setText(jsonObject2.getString("Response"));
                                    break;
                            }
                        } else if (jsonObject2.getInt("Status") == 404) {
                            // 404, 405 and 406 show fixed messages, the last two with the terminal
                            // or salon from Response inserted. Any other Status only closes the
                            // dialog.
                            errorLabel.setText("نوبت شما باطل یا قفل شده است");
                        } else if (jsonObject2.getInt("Status") == 405) {
                            errorLabel.setText("نوبت شما مربوط به پایانه "+jsonObject2.getString("Response") + " می باشد. ");
                        } else if (jsonObject2.getInt("Status") == 406) {
                            errorLabel.setText("نوبت شما مربوط به سالن "+jsonObject2.getString("Response") + " می باشد. ");
                        }
                    } catch (Exception ex) {
                        // Any parse failure or missing key, from any branch above, ends here with
                        // a generic toast.
                        Toast.makeText(getActivity(), "خطایی پیش آمده است.", Toast.LENGTH_SHORT).show();
                    } finally {
                        // Closes the dialog whatever the outcome of the response handler.
                        progressDialog.dismiss();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Toast.makeText(getActivity(), getString(R.string.ConnectionError), Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                }
            })
            {
                // Volley calls getParams when it builds the POST body, so the nonce is drawn at
                // that moment rather than when the request object is created.
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> map = new HashMap<>();
                    Random generator = new SecureRandom();
                    nonce = generator.nextInt(100);
                    map.put("username", "android_user");
                    map.put("token", "YOUR_API_TOKEN");
                    map.put("Mobile", AppUtils.getMobile());
                    map.put("DeviceToken", AppUtils.getToken());
                    // SalonID and TerminalID come from the fragment arguments, and Bundle.getInt
                    // yields 0 for a missing key.
                    map.put("SalonID", String.valueOf(getArguments().getInt("SalonID")));
                    map.put("TerminalID", String.valueOf(getArguments().getInt("TerminalID")));
                    map.put("User", usernameInput.getText().toString());
                    map.put("Pass", passwordInput.getText().toString());
                    map.put("nonce", String.valueOf(nonce));
                    return map;
                }
            };

            VolleyQueue.getInstance(getActivity()).addToRequestQueue(jsArrayRequest);
        } else {
            progressDialog.dismiss();
        }
    }


    private void fetchSmartNumberInfo() {

        try {
            errorLabel.setText("");
            // Both smart numbers need at least 7 characters after trimming. The first failing
            // check sets its message, closes the dialog and stops the lookup.
            if (driverSmartInput.getText().toString().trim().length() < 7) {
                errorLabel.setText(getString(R.string.WrongDSmart));
                progressDialog.dismiss();
                return;
            }
            if (vehicleSmartInput.getText().toString().trim().length() < 7) {
                errorLabel.setText(getString(R.string.WrongVSmart));
                progressDialog.dismiss();
                return;
            }
        }
        catch (Exception ex){
            progressDialog.dismiss();
            ex.printStackTrace();
            return;
        }

        // Sent as a GET even though the request class is PostStringRequest. The two smart numbers
        // are URL-encoded into the query string.
        PostStringRequest jsArrayRequest = new PostStringRequest(Request.Method.GET,
                AppConfig.baseUrl + "GetSmartNumberInfo?username=android_user&token=YOUR_API_TOKEN&DSmartNumber=" + Uri.encode(driverSmartInput.getText().toString()) + "&VSmartNumber=" + Uri.encode(vehicleSmartInput.getText().toString()), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    JSONObject jsonObject2 = new JSONObject(response);
                    // Closes the dialog before parsing the fields, so a later failure leaves it
                    // closed. The JSONException branch dismisses again because the JSONObject
                    // constructor can fail before this line runs.
                    progressDialog.dismiss();
                    driverNameLabel.setText(jsonObject2.getJSONObject("Driver").getString("Name") + " " + jsonObject2.getJSONObject("Driver").getString("Family"));
                    driverSmartLabel.setText(driverSmartInput.getText().toString());
                    vehicleSmartLabel.setText(vehicleSmartInput.getText().toString());

                    // Builds the plate text from the serial, a fixed literal, then PlaqueNumber
                    // rearranged: from index 3 on, the character at index 2, a space, then the
                    // first two. For "12A345" that part reads "345A 12". PlaqueNumber needs at
                    // least three characters.
                    vehiclePlaqueLabel.setText(jsonObject2.getJSONObject("Vehicle").getString("PlaqueSerialNumber") + " ایران "
                            + jsonObject2.getJSONObject("Vehicle").getString("PlaqueNumber").substring(3)
                            + jsonObject2.getJSONObject("Vehicle").getString("PlaqueNumber").charAt(2) + " "
                            + jsonObject2.getJSONObject("Vehicle").getString("PlaqueNumber").substring(0, 2));
                    args.putString("DriverFName", jsonObject2.getJSONObject("Driver").getString("Name"));
                    args.putString("DriverLName", jsonObject2.getJSONObject("Driver").getString("Family"));
                    args.putString("DriverMelliCode", jsonObject2.getJSONObject("Driver").getString("NationalId"));
                    // The Driver mobile is kept as DMobile, separate from the PhoneNumber that
                    // submit later sets from the typed field.
                    args.putString("DMobile", jsonObject2.getJSONObject("Driver").getString("Mobile"));
                    args.putInt("Bargir_ID", jsonObject2.getJSONObject("Vehicle").getInt("BARGIR_ID"));
                    args.putInt("Loading_Type_Code", jsonObject2.getJSONObject("Vehicle").getInt("LoadingTypeCode"));
                    args.putString("CarTag", jsonObject2.getJSONObject("Vehicle").getString("PlaqueNumber"));
                    args.putString("CarTagSeries", jsonObject2.getJSONObject("Vehicle").getString("PlaqueSerialNumber"));

                    // Spinners are filled before the layouts switch, so the info screen opens with
                    // the vehicle's capacity and loader preselected when a match exists.
                    populateSpinners(jsonObject2.getJSONObject("Vehicle").getInt("LoadingTypeCode"));

                    // Setting step 1 here is what moves the submit and back handlers to their
                    // second branch.
                    AppUtils.selectedIndex = 1;
                    enterSmartLayout.setVisibility(View.GONE);
                    showSmartInfoLayout.setVisibility(View.VISIBLE);
                } catch (JSONException e) {
                    progressDialog.dismiss();
                    Toast.makeText(getActivity(), getString(R.string.convert_error), Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                Toast.makeText(getActivity(), getString(R.string.ConnectionError), Toast.LENGTH_SHORT).show();
            }
        });

        VolleyQueue.getInstance(getActivity()).addToRequestQueue(jsArrayRequest);
    }


    /**
     * First clears both selections so nothing from an earlier lookup survives. It then fills both
     * spinners from CityRepository and preselects the entries for the given loading type code.
     */
    private void populateSpinners(int loadingType) {
        capacitySpinner.setTag(null);
        capacitySpinner.setTitle("");
        loaderSpinner.setTag(null);
        loaderSpinner.setTitle("");

        capacityItems = new ArrayList<>();
        loaderItems = new ArrayList<>();
        new ArrayList<ItemInfo>();
        int index = 0;
        CityRepository cityRepository = new CityRepository();
        List<CityItem> capacityTypes = cityRepository.getCapacityTypes();
        while (index < capacityTypes.size()) {
            capacityItems.add(new ItemInfo(capacityTypes.get(index).getId(), capacityTypes.get(index).getName()));
            index++;
        }
        capacitySpinner.setItems(getActivity(), capacityItems, 1);

        List<CityItem> loaderTypes = cityRepository.getLoaderTypes();
        index = 0;
        while (index < loaderTypes.size()) {
            loaderItems.add(new ItemInfo(loaderTypes.get(index).getId(), loaderTypes.get(index).getName()));
            index++;
        }
        loaderSpinner.setItems(getActivity(), loaderItems, 1);

        // The found item holds a capacity id in getId and a loader id as a numeric string in
        // getName, so a non-numeric name makes Integer.valueOf throw. A null result leaves both
        // spinners unselected, and submit then asks the user to fill them.
        ItemInfo capacityLoaderType = cityRepository.findByLoadingType(String.valueOf(loadingType));
        if (capacityLoaderType != null) {
            int capacity = capacityLoaderType.getId();
            int loader = Integer.valueOf(capacityLoaderType.getName());
            // Items are matched by id and the first match wins. It sets both the tag, which submit
            // reads, and the visible title. If no capacity matches, that spinner stays unselected,
            // since only the loader has a fallback.
            for (index = 0; index < capacityItems.size(); index++) {
                if (capacityItems.get(index).getId() == capacity) {
                    capacitySpinner.setTag(capacityItems.get(index).getId());
                    capacitySpinner.setTitle(capacityItems.get(index).getName());
                    break;
                }
            }
            index = 0;

            while (index < loaderItems.size()) {
                if (loaderItems.get(index).getId() == loader) {
                    loaderSpinner.setTag(loaderItems.get(index).getId());
                    loaderSpinner.setTitle(loaderItems.get(index).getName());
                    break;
                }
                index++;
            }

            // no matching loader type: fall back to the eighth entry
            if (loaderSpinner.getTag() == null) {
                // Needs at least eight loader items, since get(7) throws with fewer.
                loaderSpinner.setTag(loaderItems.get(7).getId());
                loaderSpinner.setTitle(loaderItems.get(7).getName());

            }
        }
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        String WORKAROUND_FOR_BUG_19917_KEY = "WORKAROUND_FOR_BUG_19917_KEY";
        String WORKAROUND_FOR_BUG_19917_VALUE = "WORKAROUND_FOR_BUG_19917_VALUE";
        // Stores a fixed key and value before calling super, so the saved Bundle always has at
        // least one entry.
        outState.putString(WORKAROUND_FOR_BUG_19917_KEY, WORKAROUND_FOR_BUG_19917_VALUE);
        super.onSaveInstanceState(outState);
    }
}
