/*
 * Shows a dialog form that either registers a new vehicle or edits an existing one, chosen by the
 * byte "Mode" argument: 0 means add, and any other value means edit. In add mode the user types a
 * seven-character smart number. The search request then fetches the vehicle and, on success, locks
 * the number and reveals the rest of the form with plate, VIN and a suggested capacity and loader.
 * In edit mode the factory arguments prefill every field and the search step is skipped. Next
 * posts the form through the shared Volley queue, and a 200 status writes the same values to
 * typeCache before a result dialog opens. That dialog reads resultCode to decide whether to open
 * the vehicle list and close the form.
 */
package unnamed;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ir.vallavia.driver.R;
import ir.vallavia.driver.customviews.CustomSpinner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most view fields are bound in onCreateView, and the click listeners and network callbacks read
 * them, so nothing here works before onCreateView has run.
 */
public class VehicleFormDialog extends DialogFragment {
    /**
     * Assigned in onCreateView from AllocationPresenterFactory; its melli code is sent with the
     * search, add and update requests.
     */
    private DriverInfo repository;
    /**
     * Each box becomes a Height_* flag, "1"/"0" in the request and 1/0 in the cached row, whether
     * or not its container is visible.
     */
    private AppCompatCheckBox checkHeight136, checkHeight6, checkHeightCollapse, checkHeightRoll, checkHeightGlass,checkHeightTube;
    /**
     * Parents of the checkboxes; only updateVisibility changes their visibility, and hiding one
     * leaves its checkbox state untouched.
     */
    private ViewGroup height136Container, height6Container, heightCollapseContainer, heightRollContainer, heightGlassContainer, heightTubeContainer;
    private ImageButton searchButton;
    private TextView carTagLabel;
    private Button editPlaqueButton;
    /**
     * Built in onAttach and shown before every request; each success, error and exception path
     * dismisses it again.
     */
    private ProgressDialog progressDialog;
    private TextView smartNumberLabel;
    private TextInputEditText smartNumberInput;
    private TextInputLayout smartNumberLayout;
    private EditText capacityInput, widthInput, heightInput;
    private CustomSpinner capacitySpinner, loaderSpinner;
    /**
     * The attaching context, kept for the Volley queue, toasts and the input method service.
     */
    private Context appContext;
    /**
     * Set to 200 after a successful save and 500 after any failure or missing field, always before
     * showResultDialog runs, because that dialog's button reads it.
     */
    private int resultCode;
    private ViewGroup contentLayout, headerLayout, buttonLayout, inputLayout;
    /**
     * Filled only from a successful search response. The add path sends and caches this value,
     * while the edit path reads "txtVIN" from the arguments instead.
     */
    private String vin = "";
    /**
     * Stays -1 until Add is clicked. It then becomes 1 when the cache holds no vehicle and 0
     * otherwise, and it is sent as setActive and stored as Selected.
     */
    int activeFlag=-1;
    /**
     * Supplies the capacity and loader lists, the loading-type lookup and the local vehicle rows
     * written after a save.
     */
    private final CityRepository typeCache = new CityRepository();
    /**
     * Next handler in edit mode: it posts the changed fields and, on a 200 status, updates the
     * cached row for the same smart number.
     */
    View.OnClickListener updateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (!hasEmptyFields()) {

                progressDialog.show();
                // The tag is CarTag, the fixed marker string, then the series with no spaces, so
                // the split yields the tag at [0] and the series at [1]. It runs once per click,
                // and both the callbacks and getParams share this array.
                final String[] plate = carTagLabel.getTag().toString().split("\u0627\u06cc\u0631\u0627\u0646");
                // The body comes from the getParams override below; the success listener then
                // reads the integer "Status" from the JSON reply.
                PostStringRequest postRequest = new PostStringRequest(Request.Method.POST, "https://app.fleet-service.example/apiDriver/updateMyVehicle", new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // A reply that is not JSON, or that has no integer "Status", throws
                            // JSONException and ends in the catch block below as a connection
                            // error.
                            JSONObject jsonObject = new JSONObject(response);
                            int status = jsonObject.getInt("Status");
                            // Any status other than 200 changes nothing locally and shows the
                            // failure message. The finally block hides the progress dialog.
                            if (status == 200) {
                                // The cached row mirrors the posted fields under the same keys,
                                // except that the checkbox flags are stored as ints rather than
                                // the strings the request sends.
                                ContentValues contentValues = new ContentValues();
                                contentValues.put("VehicleSmartNumber", smartNumberInput.getText().toString());
                                contentValues.put("VehicleLoaderTypeName", loaderSpinner.getText().toString());
                                contentValues.put("VehicleLoaderTypeID", loaderSpinner.getTag().toString());
                                contentValues.put("VehicleCapacityName", capacitySpinner.getText().toString());
                                contentValues.put("VehicleCapacityID", capacitySpinner.getTag().toString());
                                contentValues.put("VIN", getArguments().getString("txtVIN"));
                                contentValues.put("CarTag", plate[0]);
                                contentValues.put("CarTagSeries", plate[1]);
                                contentValues.put("Capacity", capacityInput.getText().toString());
                                contentValues.put("Width", widthInput.getText().toString());
                                contentValues.put("Height", heightInput.getText().toString());
                                contentValues.put("Height_136", checkHeight136.isChecked() ? 1 : 0);
                                contentValues.put("Height_6", checkHeight6.isChecked() ? 1 : 0);
                                contentValues.put("Height_collapse", checkHeightCollapse.isChecked() ? 1 : 0);
                                contentValues.put("Height_roll", checkHeightRoll.isChecked() ? 1 : 0);
                                contentValues.put("Height_glass", checkHeightGlass.isChecked() ? 1 : 0);
                                contentValues.put("Height_tube", checkHeightTube.isChecked() ? 1 : 0);
                                // The row is found by the smart number, which is disabled in edit
                                // mode, so it still equals the number the dialog was opened with.
                                typeCache.updateVehicle(contentValues, smartNumberInput.getText().toString());
                                // Must be set before the result dialog opens, so that its button
                                // replaces the screen with the vehicle list.
                                resultCode = 200;
                                showResultDialog(1, getString(R.string.update_successfully_vehicle));
                            } else {
                                resultCode = 500;
                                showResultDialog(0, getString(R.string.ConnectionError));
                            }
                        } catch (JSONException e) {
                            resultCode = 500;
                            showResultDialog(0, getString(R.string.ConnectionError));
                            e.printStackTrace();
                        } finally {
                            // Runs after the 200 branch, the other-status branch or a JSON
                            // failure, so the progress dialog closes on every reply.
                            progressDialog.dismiss();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A transport failure writes nothing locally; the user sees the connection
                        // error, and the form stays open for a retry.
                        resultCode = 500;
                        showResultDialog(0, getString(R.string.ConnectionError));
                        progressDialog.dismiss();
                    }
                }) {
                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError {
                        Map<String, String> params = new HashMap<>();
                        params.put("username", "YOUR_API_USERNAME");
                        params.put("token", "YOUR_API_TOKEN");
                        params.put("DeviceToken", AppUtils.getToken());
                        params.put("Mobile", AppUtils.getMobile());
                        params.put("VehicleSmartNumber", smartNumberInput.getText().toString());
                        params.put("DriverMelliCode", repository.getMelliCode());
                        params.put("VehicleLoaderTypeName", loaderSpinner.getText().toString());
                        params.put("VehicleLoaderTypeID", loaderSpinner.getTag().toString());
                        params.put("VehicleCapacityName", capacitySpinner.getText().toString());
                        params.put("VehicleCapacityID", capacitySpinner.getTag().toString());
                        params.put("CarTag", plate[0]);
                        params.put("CarTagSeries", plate[1]);
                        params.put("Capacity", capacityInput.getText().toString());
                        params.put("VIN", getArguments().getString("txtVIN"));
                        params.put("Width", widthInput.getText().toString());
                        params.put("Height", heightInput.getText().toString());
                        params.put("Height_136", checkHeight136.isChecked() ? "1" : "0");
                        params.put("Height_6", checkHeight6.isChecked() ? "1" : "0");
                        params.put("Height_collapse", checkHeightCollapse.isChecked() ? "1" : "0");
                        params.put("Height_roll", checkHeightRoll.isChecked() ? "1" : "0");
                        params.put("Height_glass", checkHeightGlass.isChecked() ? "1" : "0");
                        params.put("Height_tube", checkHeightTube.isChecked() ? "1" : "0");
                        return params;
                    }
                };
                // Only queues the request; the callbacks run later, so the click returns with the
                // progress dialog still showing.
                VolleyQueue.getInstance(appContext).addToRequestQueue(postRequest);
            } else {
                // With a required field empty, no request is sent, and 500 makes the result
                // dialog's button close only itself.
                resultCode = 500;
                showResultDialog(0, getString(R.string.pleasefill));
            }
        }
    };
    /**
     * Next handler in add mode: it posts the searched vehicle with the form values and, on a 200
     * status, inserts a new cached row.
     */
    View.OnClickListener addClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (!hasEmptyFields()) {
                // Decided before the request is built, so getParams and the success callback both
                // see 0 or 1 and never -1.
                if(typeCache.getVehicle()!=null)
                {
                    activeFlag =0 ;
                }else
                {
                    activeFlag =1 ;
                }
                progressDialog.show();
                // The tag exists only after a successful search has set it from the response's
                // CarTag and CarTagSeries.
                final String[] plate = carTagLabel.getTag().toString().split("\u0627\u06cc\u0631\u0627\u0646");
                PostStringRequest postRequest = new PostStringRequest(Request.Method.POST, "https://app.fleet-service.example/apiDriver/AddMyVehicle", new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int status = jsonObject.getInt("Status");
                            if (status == 200) {
                                ContentValues contentValues = new ContentValues();
                                contentValues.put("VehicleSmartNumber", smartNumberInput.getText().toString());
                                // Comes from the field filled by the search, not from the
                                // arguments, since add mode receives only "Mode".
                                contentValues.put("VIN", vin);
                                contentValues.put("VehicleLoaderTypeName", loaderSpinner.getText().toString());
                                contentValues.put("VehicleLoaderTypeID", loaderSpinner.getTag().toString());
                                contentValues.put("VehicleCapacityName", capacitySpinner.getText().toString());
                                contentValues.put("VehicleCapacityID", capacitySpinner.getTag().toString());
                                contentValues.put("CarTag", plate[0]);
                                contentValues.put("CarTagSeries", plate[1]);
                                contentValues.put("Capacity", capacityInput.getText().toString());
                                contentValues.put("Width", widthInput.getText().toString());
                                contentValues.put("Height", heightInput.getText().toString());
                                contentValues.put("Height_136", checkHeight136.isChecked() ? 1 : 0);
                                contentValues.put("Height_6", checkHeight6.isChecked() ? 1 : 0);
                                contentValues.put("Height_collapse", checkHeightCollapse.isChecked() ? 1 : 0);
                                contentValues.put("Height_roll", checkHeightRoll.isChecked() ? 1 : 0);
                                contentValues.put("Height_glass", checkHeightGlass.isChecked() ? 1 : 0);
                                contentValues.put("Height_tube", checkHeightTube.isChecked() ? 1 : 0);
                                // Both branches insert; only Selected differs, 1 when this is the
                                // first cached vehicle and 0 otherwise, matching the setActive
                                // value sent.
                                if(activeFlag ==1)
                                {
                                    contentValues.put("Selected",1);
                                    typeCache.insert(contentValues);
                                }else
                                {
                                    contentValues.put("Selected",0);
                                    typeCache.insert(contentValues);
                                }
                                resultCode = 200;
                                showResultDialog(1, getString(R.string.add_successfully_vehicle));
                            } else {
                                resultCode = 500;
                                showResultDialog(0, getString(R.string.ConnectionError));
                            }
                        } catch (JSONException e) {
                            resultCode = 500;
                            showResultDialog(0, getString(R.string.ConnectionError));
                            e.printStackTrace();
                        } finally {
                            progressDialog.dismiss();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        resultCode = 500;
                        showResultDialog(0, getString(R.string.ConnectionError));
                        progressDialog.dismiss();
                    }
                }) {
                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError {
                        Map<String, String> params = new HashMap<>();
                        params.put("username", "YOUR_API_USERNAME");
                        params.put("token", "YOUR_API_TOKEN");
                        params.put("Mobile", AppUtils.getMobile());
                        params.put("DeviceToken", AppUtils.getToken());
                        params.put("DriverMelliCode", repository.getMelliCode());
                        params.put("VehicleSmartNumber", smartNumberInput.getText().toString());
                        params.put("VIN", vin);
                        params.put("VehicleLoaderTypeName", loaderSpinner.getText().toString());
                        params.put("VehicleLoaderTypeID", loaderSpinner.getTag().toString());
                        params.put("VehicleCapacityName", capacitySpinner.getText().toString());
                        params.put("VehicleCapacityID", capacitySpinner.getTag().toString());
                        params.put("CarTag", plate[0]);
                        params.put("CarTagSeries", plate[1]);
                        params.put("Capacity", capacityInput.getText().toString());
                        params.put("Width", widthInput.getText().toString());
                        params.put("Height", heightInput.getText().toString());
                        params.put("Height_136", checkHeight136.isChecked() ? "1" : "0");
                        params.put("Height_6", checkHeight6.isChecked() ? "1" : "0");
                        params.put("Height_collapse", checkHeightCollapse.isChecked() ? "1" : "0");
                        params.put("Height_roll", checkHeightRoll.isChecked() ? "1" : "0");
                        params.put("Height_glass", checkHeightGlass.isChecked() ? "1" : "0");
                        params.put("Height_tube", checkHeightTube.isChecked() ? "1" : "0");
                        // Sent as "1" or "0" from the flag chosen at the top of the click handler.
                        params.put("setActive", String.valueOf(activeFlag));
                        return params;
                    }
                };
                VolleyQueue.getInstance(appContext).addToRequestQueue(postRequest);
            } else {
                resultCode = 500;
                showResultDialog(0, getString(R.string.pleasefill));
            }
        }
    };
    /**
     * Rebuilt by populateSpinners and searched by id both in the edit prefill and in the search
     * reply, so they must be filled before either runs.
     */
    private ArrayList<ItemInfo> capacityItems = new ArrayList<>();
    private ArrayList<ItemInfo> loaderItems = new ArrayList<>();
    /**
     * Checks all five conditions without stopping early. It returns true when capacity, width or
     * height text is empty or when either spinner has no tag. The smart number, plate and
     * checkboxes are not checked. Example: all three numbers filled but no loader picked gives
     * true, and the save is refused.
     */
    public boolean hasEmptyFields() {
        boolean isEmpty = false;
        if (capacityInput.length() == 0) isEmpty = true;
        if (widthInput.length() == 0) isEmpty = true;
        if (heightInput.length() == 0) isEmpty = true;
        if (capacitySpinner.getTag() == null) isEmpty = true;
        if (loaderSpinner.getTag() == null) isEmpty = true;
        return isEmpty;
    }
    /**
     * Stores only the Mode byte, which suits add mode (0), where onCreateView and the add path
     * read no other argument.
     */
    public static VehicleFormDialog newInstance(byte mode) {
        Bundle args = new Bundle();
        args.putByte("Mode", mode);
        VehicleFormDialog fragment = new VehicleFormDialog();
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Copies the vehicle into the argument keys that onCreateView reads back in edit mode. Width,
     * height and capacity travel as floats, so 3 comes back as the text "3.0". The two ids travel
     * as ints for the spinner lookups.
     */
    public static VehicleFormDialog newEditInstance(byte mode, VehicleInfo2 vehicleInfo) {
        Bundle args = new Bundle();
        args.putByte("Mode", mode);
        args.putString("txtCarTag", vehicleInfo.getCarTag());
        // Stored as an int, so the label and plate tag show it as plain decimal digits.
        args.putInt("txtCarTagSeries", vehicleInfo.getCarTagSeries());
        args.putString("txtVIN", vehicleInfo.getVin());
        args.putString("txtSmartNumber", vehicleInfo.getVehicleSmartNumber());
        args.putFloat("txtWidth", vehicleInfo.getWidth());
        args.putFloat("txtHeight", vehicleInfo.getHeight());
        args.putFloat("txtCapacity", vehicleInfo.getCapacity());
        args.putString("txtVehicleCapacityName", vehicleInfo.getVehicleCapacityName());
        args.putInt("txtVehicleCapacityID", vehicleInfo.getVehicleCapacityId());
        args.putString("txtVehicleLoaderName", vehicleInfo.getVehicleLoaderTypeName());
        args.putInt("txtVehicleLoaderID", vehicleInfo.getVehicleLoaderTypeId());
        args.putBoolean("chk_height_136", vehicleInfo.isHeight136());
        args.putBoolean("chk_height_6", vehicleInfo.isHeight6());
        args.putBoolean("chk_height_collapse", vehicleInfo.isHeightCollapse());
        args.putBoolean("chk_height_roll", vehicleInfo.isHeightRoll());
        args.putBoolean("chk_height_glass", vehicleInfo.isHeightGlass());
        args.putBoolean("chk_height_tube", vehicleInfo.isHeightTube());

        VehicleFormDialog fragment = new VehicleFormDialog();
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Status chooses the icon: 0 gives a cross, 1 gives a tick, and any other value keeps the
     * layout's default image. The button's action depends on resultCode, not on status.
     */
    private void showResultDialog(int status, String message) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_register_turn);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView lblResponce = (TextView) dialog.findViewById(R.id.lblResponce);
        ImageView img_Status = (ImageView) dialog.findViewById(R.id.img_Status);
        Button btnSubmit = (Button) dialog.findViewById(R.id.btnSubmit);
        if (status == 0) {
            img_Status.setImageResource(R.drawable.ic_cros);
        } else if (status == 1) {
            img_Status.setImageResource(R.drawable.ic_tick);
        }
        lblResponce.setText(message);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With 200 the result dialog closes, the activity's mainContainer gets a new
                // VehicleListFragment, and the form itself is dismissed. With 500 only the result
                // dialog closes, so the user can correct the form or retry. Any other value leaves
                // both dialogs open.
                if (resultCode == 200) {
                    dialog.dismiss();
                    getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.mainContainer, new VehicleListFragment()).commit();
                    dismiss();
                } else if (resultCode == 500) {
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }
    /**
     * Does nothing until both spinners have a tag, so the containers keep the visibility they had.
     * The tags are parsed as ints from their string form. Example: loader 8 with capacity 5 shows
     * 136, roll, tube and glass and hides 6 and collapse. Loader 13 with capacity 3 shows 6,
     * collapse and glass and hides 136, roll and tube.
     */
    private void updateVisibility() {
        if (loaderSpinner.getTag() != null && capacitySpinner.getTag() != null) {
            int selectedLoaderId = Integer.valueOf(loaderSpinner.getTag().toString());
            int selectedCapacityId = Integer.valueOf(capacitySpinner.getTag().toString());
            // 136
            if (selectedCapacityId == 5 && (selectedLoaderId == 8 || selectedLoaderId == 10)) {
                height136Container.setVisibility(View.VISIBLE);
            } else {
                height136Container.setVisibility(View.GONE);
            }
            // 6
            if (selectedCapacityId == 3 && selectedLoaderId == 13) {
                height6Container.setVisibility(View.VISIBLE);
            } else {
                height6Container.setVisibility(View.GONE);
            }
            // Collapse
            if (selectedLoaderId == 13) {
                heightCollapseContainer.setVisibility(View.VISIBLE);
            } else {
                heightCollapseContainer.setVisibility(View.GONE);
            }
            // Roll
            if (selectedLoaderId == 2 || selectedLoaderId == 8 || selectedLoaderId == 10) {
                heightRollContainer.setVisibility(View.VISIBLE);
            } else {
                heightRollContainer.setVisibility(View.GONE);
            }
            //tube
            if (selectedLoaderId == 8 || selectedLoaderId == 10 ) {
                heightTubeContainer.setVisibility(View.VISIBLE);
            } else {
                heightTubeContainer.setVisibility(View.GONE);
            }
            // Glass
            if (selectedLoaderId == 13 || selectedLoaderId == 8 || selectedLoaderId == 10 || selectedLoaderId == 14 || selectedLoaderId == 15) {
                heightGlassContainer.setVisibility(View.VISIBLE);
            } else {
                heightGlassContainer.setVisibility(View.GONE);
            }
        }
    }
    /**
     * Resets both spinners to the same fixed title with a null tag, so nothing counts as chosen.
     * It then refills the item lists from typeCache and attaches watchers that recompute checkbox
     * visibility. onCreateView calls it before the prefill lookups, because those lookups search
     * the lists built here.
     */
    public void populateSpinners() {
        capacitySpinner.setTitle("\u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0646\u06cc\u062f");
        capacitySpinner.setTag(null);
        loaderSpinner.setTitle("\u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0646\u06cc\u062f");
        loaderSpinner.setTag(null);
        int id;
        // Populate capacity spinner
        capacityItems = new ArrayList<>();
        List<CityItem> capacityTypes;
        List<CityItem> loaderTypes = new ArrayList<>();
        capacityTypes = typeCache.getCapacityTypes();
        // Keeps the cache order and carries over each CityItem's id and name unchanged.
        for (int i = 0; i < capacityTypes.size(); i++) {
            id = i;
            CityItem info = capacityTypes.get(id);
            capacityItems.add(new ItemInfo(info.getId(), info.getName()));
        }
        capacitySpinner.setItems(getActivity(), capacityItems, 2);
        // Populate loader spinner
        loaderItems = new ArrayList<>();
        loaderTypes = typeCache.getLoaderTypes();
        for (int i = 0; i < loaderTypes.size(); i++) {
            id = i;
            CityItem info = loaderTypes.get(id);
            loaderItems.add(new ItemInfo(info.getId(), info.getName()));
        }
        loaderSpinner.setItems(getActivity(), loaderItems, 2);
        // Set listener to update visibility when loader changes
        loaderSpinner.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A title reset with a null tag is ignored; updateVisibility also needs the
                // capacity tag before it changes anything.
                if (loaderSpinner.getTag() != null) {
                    updateVisibility();
                }
            }
        });
        // Update visibility when capacity changes
        capacitySpinner.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same guard as the loader watcher: selecting a capacity alone changes nothing
                // until a loader is also chosen.
                if (capacitySpinner.getTag() != null) {
                    updateVisibility();
                }
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        // Runs before onCreateView, so the progress dialog exists before any listener can show it.
        appContext = context;
        progressDialog = new ProgressDialog(appContext, R.style.progressdialog);
        progressDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        progressDialog.setMessage(getString(R.string.waiting));
        // Not cancelable, so back cannot hide it while a request is in flight; only the request
        // callbacks dismiss it.
        progressDialog.setCancelable(false);
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The window feature has to be requested before the dialog's content is set, which the
        // fragment does after this method returns.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_addvehicle2, container, false);
        repository = new AllocationPresenterFactory().getDriverInfo();
        Toolbar toolbar = view.findViewById(R.id.toolbar_header1);
        TextView title = view.findViewById(R.id.title);
        ImageView img_header = view.findViewById(R.id.img_header1);
        img_header.setImageResource(R.drawable.delivery_truck_white);
        // Mode 0 gives the new-vehicle title; every other mode gives the edit title.
        if (getArguments().getByte("Mode") == 0) {
            title.setText(getString(R.string.NewVehicle));
        } else {
            title.setText(getString(R.string.EditVehicle));
        }
        Button btnDismiss = view.findViewById(R.id.btnDismiss);
        Button btnNext = view.findViewById(R.id.btnNext);
        searchButton = view.findViewById(R.id.btnSearch);
        carTagLabel = view.findViewById(R.id.lblCarTag);
        editPlaqueButton = view.findViewById(R.id.btnEditPlaque);
        smartNumberLabel = view.findViewById(R.id.lblSmartNumber);
        smartNumberInput = view.findViewById(R.id.txtSmartNumber);
        widthInput = view.findViewById(R.id.txtWidth);
        heightInput = view.findViewById(R.id.txtHeight);
        capacityInput = view.findViewById(R.id.txtCapacity);
        smartNumberLayout = view.findViewById(R.id.txtSmartNumberParent);
        loaderSpinner = view.findViewById(R.id.lstLoader);
        capacitySpinner = view.findViewById(R.id.lstCapacity);
        contentLayout = view.findViewById(R.id.lyContent);
        buttonLayout = view.findViewById(R.id.lyButton);
        headerLayout = view.findViewById(R.id.lyHeaders);
        inputLayout = view.findViewById(R.id.textInputLayout);
        // Must run before the edit prefill below, which searches capacityItems and loaderItems for
        // the stored ids.
        populateSpinners();
        //check box
// Link checkBoxes
        checkHeight136 = view.findViewById(R.id.chk_height_136);
        checkHeight6 = view.findViewById(R.id.chk_height_6);
        checkHeightCollapse = view.findViewById(R.id.chk_height_collapse);
        checkHeightRoll = view.findViewById(R.id.chk_height_roll);
        checkHeightGlass = view.findViewById(R.id.chk_height_glass);
        checkHeightTube = view.findViewById(R.id.chk_height_tube);
        // The containers are bound here, before the edit prefill's setText calls fire the spinner
        // watchers that reach updateVisibility.
        height136Container = view.findViewById(R.id.parent_chk_height_136);
        height6Container = view.findViewById(R.id.parent_chk_height_6);
        heightCollapseContainer = view.findViewById(R.id.parent_chk_height_collapse);
        heightRollContainer = view.findViewById(R.id.parent_chk_height_roll);
        heightGlassContainer = view.findViewById(R.id.parent_chk_height_glass);
        heightTubeContainer = view.findViewById(R.id.parent_chk_height_tube);
        // The keyboard's search action follows the same path as pressing the search button.
        smartNumberInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchButton.performClick();
                    return true;
                }
                return false;
            }
        });
        smartNumberInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing the seventh character starts a search at once; shorter or longer text
                // does nothing here.
                if (smartNumberInput.length() == 7) {
                    searchButton.performClick();
                }
            }
        });
        // Edit mode: Next updates, the form is prefilled from the arguments, and the search step
        // is hidden.
        if (getArguments().getByte("Mode") != 0) {
            btnNext.setOnClickListener(updateClickListener);
            editPlaqueButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the smart number from the arguments, which is also the number shown
                    // locked in the input.
                    PlaqueDialog plaqueDialog = new PlaqueDialog(getContext(), getArguments().getString("txtSmartNumber"));
                    plaqueDialog.show();
                }
            });
            // The label gets a readable plate appended after its own text. The tag holds CarTag,
            // the marker and the series without spaces, the form the save handlers split.
            carTagLabel.setText(carTagLabel.getText().toString() + " " + getArguments().getString("txtCarTag") + "\u0627\u06cc\u0631\u0627\u0646" + getArguments().getInt("txtCarTagSeries"));
            carTagLabel.setTag(getArguments().getString("txtCarTag") + "\u0627\u06cc\u0631\u0627\u0646" + getArguments().getInt("txtCarTagSeries"));
            smartNumberLabel.setText(smartNumberLabel.getText().toString() + " " + getArguments().getString("txtSmartNumber"));
            // This fires the smart number watcher, but searchButton gets its listener only further
            // down, so even a seven-character number starts no search here.
            smartNumberInput.setText(getArguments().getString("txtSmartNumber"));
            // Float to String gives text such as "2.5" or "3.0", which fills the field and so
            // passes the empty check.
            widthInput.setText(String.valueOf(getArguments().getFloat("txtWidth")));
            heightInput.setText(String.valueOf(getArguments().getFloat("txtHeight")));
            capacityInput.setText(String.valueOf(getArguments().getFloat("txtCapacity")));
            checkHeight136.setChecked(getArguments().getBoolean("chk_height_136"));
            checkHeight6.setChecked(getArguments().getBoolean("chk_height_6"));
            checkHeightCollapse.setChecked(getArguments().getBoolean("chk_height_collapse"));
            checkHeightRoll.setChecked(getArguments().getBoolean("chk_height_roll"));
            checkHeightGlass.setChecked(getArguments().getBoolean("chk_height_glass"));
            checkHeightTube.setChecked(getArguments().getBoolean("chk_height_tube"));
            
            // If no item matches the stored id, the tag stays null from populateSpinners, and
            // hasEmptyFields blocks the save until the user picks one.
            for (int i = 0; i < capacityItems.size(); i++) {
                if (capacityItems.get(i).getId() == getArguments().getInt("txtVehicleCapacityID")) {
                    capacitySpinner.setTag(capacityItems.get(i).getId());
                    // This fires the capacity watcher while the loader tag is still null, so
                    // visibility is computed only after the loader is set below.
                    capacitySpinner.setText(capacityItems.get(i).getName());
                    break;
                }
            }
            for (int i = 0; i < loaderItems.size(); i++) {
                if (loaderItems.get(i).getId() == getArguments().getInt("txtVehicleLoaderID")) {
                    loaderSpinner.setTag(loaderItems.get(i).getId());
                    // With both tags now set, this text change runs updateVisibility and shows the
                    // checkbox rows for the stored loader and capacity.
                    loaderSpinner.setText(loaderItems.get(i).getName());
                    break;
                }
            }
            // A disabled input is also what makes onStop keep the number instead of clearing it.
            smartNumberInput.setEnabled(false);
            // Hides the search area and shows the full form directly, the same layout a successful
            // search produces in add mode.
            inputLayout.setVisibility(View.GONE);
            headerLayout.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.VISIBLE);
            buttonLayout.setVisibility(View.VISIBLE);
        } else {
            // Add mode: the layout's own visibility applies until a search succeeds, and Next adds
            // a vehicle.
            btnNext.setOnClickListener(addClickListener);
        }
        btnDismiss.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });
        // Clears any earlier error first. A number that is not seven characters long gets an error
        // and no request.
        searchButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                smartNumberLayout.setError(null);
                if (smartNumberInput.length() != 7) {
                    smartNumberLayout.setError(AppUtils.createTypefaceText(getString(R.string.please_fill)));
                    return;
                }
                // Shown before the request is queued; the finally block and the error listener
                // below dismiss it.
                progressDialog.show();
                String url = "https://app.fleet-service.example/apiDriver/getVehicleBySmartNumber?" +
                        "username=YOUR_API_USERNAME" +
                        "&token=YOUR_API_TOKEN" +
                        "&id=" + smartNumberInput.getText().toString() +
                        "&DriverSmartNumber=" +
                        "&DriverMelliCode=" + repository.getMelliCode() +
                        "&Mobile=" + AppUtils.getMobile() +
                        "&DeviceToken=" + AppUtils.getToken();
                // A GET with every value in the query string; the reply's integer "Status" chooses
                // the branch below.
                PostStringRequest stringRequest = new PostStringRequest(Request.Method.GET, url, new Response.Listener<String>() {
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // 200 reveals the form with the found vehicle, 404 hides the content
                            // with a not-found error, and any other status shows the
                            // existing-vehicle error.
                            if (jsonObject.getInt("Status") == 200) {
                                editPlaqueButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        PlaqueDialog plaqueDialog = new PlaqueDialog(getContext(), smartNumberInput.getText().toString());
                                        plaqueDialog.show();
                                    }
                                });
                                // Locks the searched number, so later edits cannot change the
                                // vehicle the form was filled for.
                                smartNumberInput.setEnabled(false);
                                inputLayout.setVisibility(View.GONE);
                                headerLayout.setVisibility(View.VISIBLE);
                                smartNumberLabel.setText(String.format("%s %s", smartNumberLabel.getText().toString(), smartNumberInput.getText().toString()));
                                // Gives the window the same full-screen gray look that onStart
                                // uses in edit mode.
                                if (getDialog() != null && getDialog().getWindow() != null) {
                                    getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(getActivity().getResources().getColor(R.color.graylight)));
                                    getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                }
                                contentLayout.setVisibility(View.VISIBLE);
                                buttonLayout.setVisibility(View.VISIBLE);
                                JSONObject obj = jsonObject.getJSONObject("Response");
                                // Kept in the field for the add request and the cached row.
                                vin = obj.getString("VIN");
                                // The label gets a readable plate with spaces, while the tag keeps
                                // the spaceless form that the save handlers split into tag and
                                // series.
                                carTagLabel.setText(String.format("%s %s \u0627\u06cc\u0631\u0627\u0646 %s", carTagLabel.getText().toString(), obj.getString("CarTag"), obj.getString("CarTagSeries")));
                                carTagLabel.setTag(obj.getString("CarTag") + "\u0627\u06cc\u0631\u0627\u0646" + obj.getString("CarTagSeries"));
                                // Looks up the reply's loading type code in the cache. A null
                                // result skips this block and clears both spinners below.
                                ItemInfo info = typeCache.findByLoadingType(obj.getString("LoadingTypeCode"));
                                if (info != null) {
                                    // the found item holds the capacity id, and the loader id in its name
                                    int capacityID = info.getId();
                                    // A name that is not numeric throws NumberFormatException,
                                    // which the catch below only logs, leaving the spinners as
                                    // they were.
                                    int loaderId = Integer.parseInt(info.getName());
                                    int i;
                                    for (i = 0; i < capacityItems.size(); i++) {
                                        if (((ItemInfo) capacityItems.get(i)).getId() == capacityID) {
                                            capacitySpinner.setTag(capacityItems.get(i).getId());
                                            capacitySpinner.setTitle(capacityItems.get(i).getName());
                                            break;
                                        }
                                    }
                                    for (i = 0; i < loaderItems.size(); i++) {
                                        if (((ItemInfo) loaderItems.get(i)).getId() == loaderId) {
                                            loaderSpinner.setTag(loaderItems.get(i).getId());
                                            loaderSpinner.setTitle(loaderItems.get(i).getName());
                                            break;
                                        }
                                    }
                                    // Runs after both lookup loops. A loader tag still null means
                                    // no loader matched; the capacity tag is compared as a string.
                                    if (loaderSpinner.getTag() == null && String.valueOf(capacitySpinner.getTag()).equals("6")) {
                                        loaderSpinner.setTag(null);
                                        loaderSpinner.setTitle("\u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0646\u06cc\u062f");
                                    }
                                    // Hides the keyboard from whichever view has focus. Both
                                    // returns end the callback, and the finally block still
                                    // dismisses the progress dialog.
                                    View view = getActivity().getCurrentFocus();
                                    if (view != null) {
                                        InputMethodManager imm = (InputMethodManager) appContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                                        return;
                                    }
                                    return;
                                }
                                // An unknown loading type leaves both spinners unchosen, so the
                                // user must pick them before hasEmptyFields lets a save through.
                                loaderSpinner.setTag(null);
                                loaderSpinner.setTitle("\u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0646\u06cc\u062f");
                                capacitySpinner.setTag(null);
                                capacitySpinner.setTitle("\u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0646\u06cc\u062f");
                                return;
                            } else if (jsonObject.getInt("Status") == 404) {
                                // Hides the form content but keeps the input enabled, so the user
                                // can correct the number and search again.
                                contentLayout.setVisibility(View.GONE);
                                smartNumberLayout.setError(AppUtils.createTypefaceText(getString(R.string.vehicle_notfound)));
                                return;
                            } else {
                                // Covers every status other than 200 and 404 with the same error
                                // on the input.
                                smartNumberLayout.setError(AppUtils.createTypefaceText(getString(R.string.vehicle_existed)));
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        } finally {
                            progressDialog.dismiss();
                        }
                    }
                }, new Response.ErrorListener() {
                    public void onErrorResponse(VolleyError error) {
                        // A network failure leaves the input enabled for another try.
                        Toast.makeText(appContext, appContext.getString(R.string.ConnectionError), Toast.LENGTH_SHORT).show();
                        progressDialog.dismiss();
                    }
                });
                // Queued on the shared Volley queue; the click returns while the progress dialog
                // is showing.
                VolleyQueue.getInstance(appContext).addToRequestQueue(stringRequest);
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            // With no window there is nothing to size, so the method returns before touching the
            // layout.
            if (getDialog().getWindow() == null) {
                return;
            }
            if (getActivity() == null || getActivity().getResources() == null) {
                return;
            }
            if (getArguments() == null || getArguments().getByte("Mode") != 0) {
                getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(getActivity().getResources().getColor(R.color.graylight)));
                getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return;
            }
            // Add mode keeps a wrap-content height; a successful search later switches the window
            // to full screen.
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } catch (Exception e) {
            e.printStackTrace();
            if (getActivity() != null) {
                Toast.makeText(this.appContext, "\u062f\u0631 \u062b\u0628\u062a \u0646\u0627\u0648\u06af\u0627\u0646 \u062c\u062f\u06cc\u062f \u062e\u0637\u0627 \u0628\u0647 \u0648\u062c\u0648\u062f \u0622\u0645\u062f \u0644\u0637\u0641\u0627 \u0645\u062c\u062f\u062f\u0627 \u062a\u0644\u0627\u0634 \u0628\u0641\u0631\u0645\u0627\u0626\u06cc\u062f", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clearing the text fires the smart number watcher. Its length is then 0, not 7, so no
        // search starts. A locked (edit or searched) number is kept for the save.
        if (smartNumberInput.isEnabled()) {
            smartNumberInput.setText("");
        }
    }

}
