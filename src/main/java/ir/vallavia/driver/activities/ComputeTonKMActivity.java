/*
 * Lets a user pick an origin and destination state and city plus a vehicle type, then posts those
 * choices to a remote freight endpoint and shows the returned price in a dialog. State and vehicle
 * lists come from ReferenceDataDao when the screen is created, and choosing a state refills that
 * side's city list from the same DAO. Each spinner's tag carries a code and its text a display
 * name, and both are read only when the request body is built. The progress dialog is shown before
 * the request and dismissed in the success path's finally block or in the error listener.
 */
package ir.vallavia.driver.activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import ir.vallavia.driver.R;
import ir.vallavia.driver.customviews.CustomSpinner;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import unnamed.ConfigProvider;
import com.android.volley.toolbox.StringRequest;
import unnamed.GoodsSortItem;
import unnamed.ReferenceDataDao;
import unnamed.VolleyQueue;
import unnamed.ItemInfo;

public class ComputeTonKMActivity extends AppCompatActivity {

    /**
     * Five pickers whose tags are posted under the "Code" keys and whose text is posted under the
     * "Name" keys and shown in the result dialog.
     */
    CustomSpinner spinnerCityOrigin;
    CustomSpinner spinnerStateOrigin;
    CustomSpinner spinnerCityDestination;
    CustomSpinner spinnerStateDestination;
    CustomSpinner spinnerLoaderType;

    Button btnBack, btnCompute;
    TextView titleView;
    ImageView headerImage;
    /**
     * Backing lists handed to the spinners through setItems; the two city lists are cleared and
     * refilled in place whenever the matching state changes.
     */
    ArrayList<ItemInfo> cityOriginItems = new ArrayList<>();
    ArrayList<ItemInfo> stateOriginItems = new ArrayList<>();
    ArrayList<ItemInfo> cityDestinationItems = new ArrayList<>();
    ArrayList<ItemInfo> stateDestinationItems = new ArrayList<>();
    ArrayList<ItemInfo> pendingItems = new ArrayList<>();
    ArrayList<ItemInfo> loaderTypeItems = new ArrayList<>();

    /**
     * Supplies the states, the cities for a given state code and the vehicle types.
     */
    ReferenceDataDao locationRepository = new ReferenceDataDao();
    ConfigProvider helperUtils = new ConfigProvider();
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.computeronkm);

        spinnerCityOrigin = (CustomSpinner) findViewById(R.id.csCityOrigin);
        spinnerStateOrigin = (CustomSpinner) findViewById(R.id.csStateOrigin);
        spinnerCityDestination = (CustomSpinner) findViewById(R.id.csCityDestination);
        spinnerStateDestination = (CustomSpinner) findViewById(R.id.csStateDestination);
        spinnerLoaderType = (CustomSpinner) findViewById(R.id.csLoaderType);
        btnBack = (Button) findViewById(R.id.btnBack);
        btnCompute = (Button) findViewById(R.id.btnCompute);
        headerImage = (ImageView) findViewById(R.id.img_header1);

        titleView = (TextView) findViewById(R.id.title);
        titleView.setText(getString(R.string.Compute_Ton_KM));
        headerImage.setImageResource(R.drawable.img_compute_ton_km_white);

        // Created once and reused for every compute request; its window is sized to full width and
        // content height.
        progressDialog = new ProgressDialog(this, R.style.progressdialog);
        progressDialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        progressDialog.setMessage(getString(R.string.waiting));

        // Origin and destination get the same states, but each list holds its own ItemInfo
        // instances.
        List<GoodsSortItem> allStates = locationRepository.getAllStates();
        for (GoodsSortItem item : allStates) {
            stateOriginItems.add(new ItemInfo(item.getId(), item.getName()));
            stateDestinationItems.add(new ItemInfo(item.getId(), item.getName()));
        }

        // Tags start at -1, and getParams sends that value unchanged for any spinner whose tag is
        // never replaced.
        spinnerStateOrigin.setTag(-1);
        spinnerStateOrigin.setTitle("");
        spinnerCityOrigin.setTag(-1);
        spinnerCityDestination.setTag(-1);
        spinnerStateDestination.setTag(-1);
        spinnerStateDestination.setTitle("");
        spinnerStateOrigin.setItems(this, stateOriginItems, 2);
        spinnerStateDestination.setItems(this, stateDestinationItems, 2);

        spinnerStateOrigin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Runs after the origin state's text changes; the state spinner's tag is used as the
            // code for the city lookup, so the city choices follow the state now shown.
            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the list and the tag first discards the city chosen under the previous
                // state.
                cityOriginItems.clear();
                spinnerCityOrigin.setTag(null);
                spinnerCityOrigin.setTitle("");

                List<GoodsSortItem> citiesByState = locationRepository.getCitiesByState(spinnerStateOrigin.getTag().toString());
                for (GoodsSortItem item : citiesByState) {
                    cityOriginItems.add(new ItemInfo(item.getId(), item.getName()));
                }
                // The tag ends at -1, the same starting value set in onCreate, not the null set
                // above.
                spinnerCityOrigin.setTag(Integer.valueOf(-1));
                spinnerCityOrigin.setTitle("");
                spinnerCityOrigin.setItems(ComputeTonKMActivity.this, cityOriginItems, 2);
                // Fires the city spinner's click handling right after its items are replaced.
                spinnerCityOrigin.performClick();
            }
        });
        // Mirrors the origin watcher for the destination side, using spinnerStateDestination's tag
        // as the lookup code.
        spinnerStateDestination.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                spinnerCityDestination.setTag(null);
                spinnerCityDestination.setTitle("");
                cityDestinationItems.clear();

                List<GoodsSortItem> citiesByState = locationRepository.getCitiesByState(spinnerStateDestination.getTag().toString());
                for (GoodsSortItem item : citiesByState) {
                    cityDestinationItems.add(new ItemInfo(item.getId(), item.getName()));
                }
                spinnerCityDestination.setTag(Integer.valueOf(-1));
                spinnerCityDestination.setTitle("");
                spinnerCityDestination.setItems(ComputeTonKMActivity.this, cityDestinationItems, 2);
                spinnerCityDestination.performClick();
            }
        });

        // Vehicle types load once here; if the DAO returns none, the compute button does nothing.
        List<GoodsSortItem> vehicleTypes = locationRepository.getVehicleTypes();
        for (GoodsSortItem item : vehicleTypes) {
            loaderTypeItems.add(new ItemInfo(item.getId(), item.getName()));
        }
        spinnerLoaderType.setTag(-1);
        spinnerLoaderType.setTitle("");
        spinnerLoaderType.setItems(ComputeTonKMActivity.this, loaderTypeItems, 2);

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btnCompute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The only guard before sending: with no vehicle types loaded the click returns,
                // and unchosen spinners are not checked here.
                if (loaderTypeItems.size() == 0) {
                    return;
                }

                // Shown before queuing so it covers the request; both callbacks dismiss it.
                progressDialog.show();
                StringRequest myReq = new StringRequest(Request.Method.POST,
                        "http://freight.example/api/getFreightApp",
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                try {
                                    JSONObject jObj = new JSONObject(response);
                                    // The "Response" field arrives as a string and is parsed as a
                                    // long; a non-JSON body, a missing field or a non-numeric
                                    // value throws, skipping the dialog and landing in the catch
                                    // below.
                                    long price = Long.parseLong(jObj.getString("Response"));

                                    Dialog dialog = new Dialog(ComputeTonKMActivity.this);
                                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

                                    dialog.setContentView(R.layout.dialog_ton_km);
                                    TextView lbl = dialog.findViewById(R.id.lblResponce);
                                    TextView txv_source = dialog.findViewById(R.id.txv_source);
                                    TextView txv_des = dialog.findViewById(R.id.txv_des);
                                    TextView txv_load_type = dialog.findViewById(R.id.txv_load_type);

                                    // Source and destination are built as "state city" from the
                                    // spinner text, so origin texts "A" and "B" give "A B".
                                    txv_source.setText(spinnerStateOrigin.getText().toString() + " "
                                            + spinnerCityOrigin.getText().toString());
                                    txv_des.setText(spinnerStateDestination.getText().toString() + " "
                                            + spinnerCityDestination.getText().toString());
                                    txv_load_type.setText(spinnerLoaderType.getText().toString());

                                    Button btnSubmit = dialog.findViewById(R.id.btnSubmit);
                                    btnSubmit.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                        }
                                    });
                                    dialog.show();

                                    // Values of 100 or below are treated as no fare, so 100 shows
                                    // the fixed message, while 1250000 is grouped by thousands as
                                    // "1,250,000" and followed by the unit suffix.
                                    if (price > 100) {
                                        DecimalFormat formatter = new DecimalFormat("###,###,###");
                                        String formatedNumber = formatter.format(price);
                                        lbl.setText(formatedNumber + " تومان ");
                                    } else
                                        lbl.setText("کرایه ای برای این مسیر مشخص نگردیده است!");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                } finally {
                                    // Runs whether parsing succeeded or threw, so the progress
                                    // dialog never stays open after a response.
                                    progressDialog.dismiss();
                                }
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On a network or HTTP error the progress dialog closes and a
                        // connection-error toast is shown; no result dialog appears.
                        progressDialog.dismiss();
                        Toast.makeText(ComputeTonKMActivity.this, getString(R.string.ConnectionError), Toast.LENGTH_SHORT).show();
                    }
                }) {
                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError {
                        Map<String, String> MyData = new HashMap<String, String>();
                        MyData.put("StartStateCode", spinnerStateOrigin.getTag().toString());
                        MyData.put("StartCityCode", spinnerCityOrigin.getTag().toString());
                        MyData.put("EndStateCode", spinnerStateDestination.getTag().toString());
                        MyData.put("EndCityCode", spinnerCityDestination.getTag().toString());
                        MyData.put("VehicleTypeCode", spinnerLoaderType.getTag().toString());
                        MyData.put("StartStateName", spinnerStateOrigin.getText().toString());
                        MyData.put("StartCityName", spinnerCityOrigin.getText().toString());
                        MyData.put("EndStateName", spinnerStateDestination.getText().toString());
                        MyData.put("EndCityName", spinnerCityDestination.getText().toString());
                        MyData.put("VehicleTypeName", spinnerLoaderType.getText().toString());
                        return MyData;
                    }
                };
                // Queued through VolleyQueue; the callbacks above run later, after onClick has
                // returned.
                VolleyQueue.getInstance(ComputeTonKMActivity.this).addToRequestQueue(myReq);

            }
        });
    }

}
