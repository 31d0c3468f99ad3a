/*
 * Lets the user pick a state and then a zone in a dialog, and then lists the companies that serve
 * that zone. States are read from the local State table. Each change of the state spinner requests
 * that state's zones from the server and fills the zone spinner. A zone change shows the submit
 * button, and submitting runs loadCompanies, which refills the companies list that the
 * RecyclerView adapter displays. One progress dialog covers each request, and the zonePicked flag
 * decides whether dismissing the zone dialog ends the activity.
 */
package ir.vallavia.driver.activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import ir.vallavia.driver.R;
import ir.vallavia.driver.customviews.CustomSpinner;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CompanyShare;
import unnamed.CompanyShareAdapter;
import unnamed.AppUtils;
import unnamed.ItemInfo;
import unnamed.VolleyQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import unnamed.AppConfig;

public class WaybillActivity extends androidx.appcompat.app.AppCompatActivity {

    /**
     * Kept as a field because loadCompanies reads this spinner's tag as the ZoneID query
     * parameter.
     */
    CustomSpinner zoneSpinner;
    // While true, dismissing the zone dialog closes the activity
    boolean zonePicked = true;
    ArrayList<ItemInfo> states;
    ArrayList<ItemInfo> zones;
    /**
     * The same list instance is passed to the adapter, so it is cleared and refilled in place
     * rather than reassigned.
     */
    ArrayList<CompanyShare> companies;
    ProgressDialog progressDialog;
    /**
     * Shared by both request builders, and each request overwrites it.
     */
    String url;
    RecyclerView recyclerView;
    CompanyShareAdapter adapter;

    /**
     * Set from the zone spinner's tag when the user submits.
     */
    private int selectedZoneId = 0;

    /**
     * Shows the progress dialog, sends a GET request for the companies in the chosen zone, and
     * rebuilds the companies list from the reply. Runs from the submit button and the update
     * button. The progress dialog is dismissed on every outcome: in the finally block after
     * parsing, or in the error listener.
     */
    private void loadCompanies() {

        progressDialog.show();

        // The spinner tag is joined in through string conversion. For example, a tag of 12 gives
        // ZoneID=12 followed by the credentials, the device token and the mobile number.
        url = "https://app.freight.example/apiDriver/" + "getAllCompanyWithSameZoneID?" +
                "ZoneID=" + zoneSpinner.getTag() + "&username=" + "API_USERNAME" + "&token=" +
                "API_TOKEN" + "&DeviceToken=" + AppUtils.getToken() + "&Mobile=" + AppUtils.getMobile();

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                try {
                    companies.clear();
                    // The Response field holds the array as a JSON string, so it is parsed a
                    // second time. A missing field throws JSONException, which the catch below
                    // handles.
                    JSONArray array = new JSONArray(response.getString("Response"));
                    if (array.length() > 0) {

                        JSONObject object;
                        for (int i = 0; i < array.length(); i++) {
                            CompanyShare item = new CompanyShare();
                            object = array.getJSONObject(i);
                            item.setCompanyId(object.getInt("CompanyID"));
                            item.setBranchId(object.getInt("BranchID"));
                            item.setCompanyName(object.getString("CompanyName"));
                            // Only the exact string "1" counts as true. Values such as "0" or
                            // "true" give false.
                            item.setUseShare(object.getString("useShare").equals("1"));
                            item.setAddress(object.getString("Address"));
                            item.setPhone(object.getString("Phone"));
                            item.setTotalShare(object.getLong("TotalShare"));
                            item.setThreshold(object.getLong("Threshold"));
                            item.setRechargeAmount(object.getLong("RechargeAmount"));
                            item.setLongitude(object.getDouble("Longitude"));
                            item.setLatitude(object.getDouble("Latitude"));
                            item.setZoom(object.getInt("Zoom"));

                            companies.add(item);
                        }

                        // A non-empty result shows the list. An empty one hides it after the
                        // adapter is told the list is now empty.
                        adapter.notifyDataSetChanged();
                        recyclerView.setVisibility(View.VISIBLE);
                    } else {
                        adapter.notifyDataSetChanged();
                        recyclerView.setVisibility(View.GONE);
                    }

                } catch (JSONException ex) {
                    ex.printStackTrace();
                    adapter.notifyDataSetChanged();
                    Toast.makeText(WaybillActivity.this, getString(R.string.ConnectionError), Toast.LENGTH_SHORT).show();
                } finally {
                    progressDialog.dismiss();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and HTTP failures leave the companies list and its visibility as they
                // were.
                Toast.makeText(WaybillActivity.this, getString(R.string.ConnectionError), Toast.LENGTH_SHORT).show();

                progressDialog.dismiss();
            }
        });

        VolleyQueue.getInstance(WaybillActivity.this).addToRequestQueue(request);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_waybill);

        // Converts 40dp to pixels, rounding to the nearest pixel. For example, at density 2.0 the
        // value is 80 + 0.5 = 80.5, which truncates to 80.
        int img_size = (int) (40 * getResources().getDisplayMetrics().density + 0.5f);

        Toolbar materialAppBar = findViewById(R.id.toolbar_header1);

        ImageView imgLogo = materialAppBar.findViewById(R.id.imgLOGO);
        // The layout params are changed in place, so requestLayout is needed for the new size to
        // take effect.
        imgLogo.getLayoutParams().height = img_size;
        imgLogo.getLayoutParams().width = img_size;
        materialAppBar.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
        imgLogo.requestLayout();
        materialAppBar.requestLayout();

        materialAppBar.setBackgroundResource(R.color.appbarmain);

        TextView headerTitle = materialAppBar.findViewById(R.id.title);
        headerTitle.setTextSize(18);
        ImageView imgHeader = materialAppBar.findViewById(R.id.img_header1);

        imgHeader.setImageResource(R.drawable.invoice_white);
        headerTitle.setText(getString(R.string.btnFreeGood));

        // Not cancelable, so only the request callbacks close it.
        progressDialog = new ProgressDialog(WaybillActivity.this, R.style.progressdialog);
        progressDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.waiting));

        Button btnBack = findViewById(R.id.btnBack);

        // The lists are created before the adapter and spinners receive them, because those keep
        // the references.
        states = new ArrayList<>();
        zones = new ArrayList<>();
        companies = new ArrayList<>();

        recyclerView = findViewById(R.id.CompanyshareRoot);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(WaybillActivity.this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new CompanyShareAdapter(WaybillActivity.this, companies);
        recyclerView.setAdapter(adapter);

        Button btnChooseZones = findViewById(R.id.btnZone);
        Button btnUpdate = findViewById(R.id.btnUpdate);

        // One dialog is built and reused. The zone button shows this same instance again, so the
        // spinner selections stay as the user left them.
        Dialog dialog = new Dialog(WaybillActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_waybill);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setDimAmount(0.7f);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        Button btnSubmit = dialog.findViewById(R.id.btnSubmit);
        // Hidden until the zone spinner's text changes (see the watcher at the end).
        btnSubmit.setVisibility(View.INVISIBLE);

        TextView lblBidding = dialog.findViewById(R.id.lblChoosezone);

        CustomSpinner bidingSpiner = dialog.findViewById(R.id.lstBiddings);
        zoneSpinner = dialog.findViewById(R.id.lstZones);

        // Loads the states on the main thread from the local database. Column 0 is the id and
        // column 1 is the name, and the cursor is closed once it is read.
        Cursor cursor = AppConfig.database.rawQuery("SELECT StateXID, StateName FROM State", null);

        ItemInfo item;
        while (cursor.moveToNext()) {
            item = new ItemInfo(cursor.getInt(0), cursor.getString(1));
            states.add(item);
        }
        cursor.close();
        // Shown at startup. Because zonePicked starts true, dismissing the dialog before the first
        // submit finishes the activity.
        dialog.show();

        bidingSpiner.setTitle(getString(R.string.state));
        zoneSpinner.setTitle(getString(R.string.zone));
        bidingSpiner.setItems(WaybillActivity.this, states, 0);

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Integer.parseInt throws NumberFormatException if the tag text is not a whole
                // number.
                selectedZoneId = Integer.parseInt(zoneSpinner.getTag().toString());

                loadCompanies();

                dialog.dismiss();
                // Once cleared, the flag stops later dismissals from closing the activity, so the
                // user can reopen the dialog with the zone button.
                zonePicked = false;
            }
        });

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Hides submit on every dismissal, so a reopened dialog shows it only after the
                // zone text changes again.
                btnSubmit.setVisibility(View.INVISIBLE);
                if (zonePicked) {
                    finish();
                }
            }
        });

        btnChooseZones.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Uses a darker dim behind the dialog when the company list already has entries.
                if (companies.size() > 0)
                    dialog.getWindow().setDimAmount(0.9f);
                else
                    dialog.getWindow().setDimAmount(0.7f);

                dialog.show();
            }
        });

        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reloads using the zone spinner's current tag.
                loadCompanies();
            }
        });

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Each change of the state selection clears the zones and requests that state's zones from
        // the server.
        bidingSpiner.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                if (zones != null) {
                    zones.clear();
                }
                progressDialog.show();

                url = "https://app.freight.example/apiDriver/" + "getZonesByStateCode?" +
                        "StateCode=" + bidingSpiner.getTag().toString() + "&" +
                        "username=" + "API_USERNAME" + "&" +
                        "token=" + "API_TOKEN" + "&" +
                        "DeviceToken=" + AppUtils.getToken() + "&" +
                        "Mobile=" + AppUtils.getMobile();

                JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        try {
                            // The reply has the same structure as the company reply: a Response
                            // field that holds a JSON array as a string.
                            JSONArray array = new JSONArray(response.getString("Response"));
                            if (array.length() > 0) {

                                JSONObject json;
                                for (int i = 0; i < array.length(); i++) {

                                    json = array.getJSONObject(i);

                                    ItemInfo zone = new ItemInfo(json.getInt("ZoneID"), json.getString("ZoneTitle"));

                                    zones.add(zone);
                                }

                                // When zones exist, the label, the zone spinner and the company
                                // list are shown, and the spinner is filled with the new zones.
                                lblBidding.setVisibility(View.VISIBLE);
                                zoneSpinner.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.VISIBLE);

                                zoneSpinner.setItems(WaybillActivity.this, zones, 0);

                            } else {
                                // When the state has no zones, the zone controls, the submit
                                // button and the company list are all hidden.
                                lblBidding.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.GONE);
                                zoneSpinner.setVisibility(View.GONE);
                                btnSubmit.setVisibility(View.INVISIBLE);
                            }

                        } catch (JSONException ex) {
                            ex.printStackTrace();
                            // A parse failure hides the zone controls and the submit button but
                            // leaves the company list's visibility unchanged.
                            lblBidding.setVisibility(View.GONE);
                            zoneSpinner.setVisibility(View.GONE);
                            btnSubmit.setVisibility(View.INVISIBLE);
                            Toast.makeText(WaybillActivity.this, getString(R.string.ConnectionError), Toast.LENGTH_SHORT).show();
                        } finally {
                            progressDialog.dismiss();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network failures change no visibility and only report the error.
                        Toast.makeText(WaybillActivity.this, getString(R.string.ConnectionError), Toast.LENGTH_SHORT).show();

                        progressDialog.dismiss();
                    }
                });

                VolleyQueue.getInstance(WaybillActivity.this).addToRequestQueue(request);
            }
        });

        zoneSpinner.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any change to the zone text, which the spinner updates when a zone is chosen,
                // makes submit available.
                btnSubmit.setVisibility(View.VISIBLE);
            }
        });
    }
}
