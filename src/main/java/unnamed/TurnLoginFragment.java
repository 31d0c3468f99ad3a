/*
 * Collects a driver's smart number and a vehicle's smart number, checks them locally, then looks
 * them up on the server with a Volley request. A reply with both a driver and a vehicle object is
 * copied into a Bundle and opens DriverVehicleInfoFragment. A -1 marker, a JSON error or a network
 * error shows a message in lblError instead. The progress dialog is dismissed on each of these
 * paths. onResume makes the shared toolbar subtitle and the activity's submit button visible each
 * time this screen returns.
 */
package unnamed;

import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ir.vallavia.driver.R;

import org.json.JSONException;
import org.json.JSONObject;

public class TurnLoginFragment extends Fragment {
    Button btnSubmit;
    TextInputEditText txtSmartNumber;
    TextInputEditText txtSmartPlaqueNumber;
    TextInputLayout txtSmartTextField;
    TextInputLayout txtSmartPlaqueTextField;
    TextView lblError;
    TextView subtitle;
    Toolbar toolbar;
    private View rootView = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated once and cached, so a return from the back stack reuses the same
        // views and the submit listener is attached only once.
        if (this.rootView == null) {
            View inflate = inflater.inflate(R.layout.fragment_turnlogin, container, false);
            this.rootView = inflate;
            Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar_header2);
            this.toolbar = toolbar;
            this.subtitle = (TextView) toolbar.findViewById(R.id.subtitle_right);
            // btnSubmit is looked up in the activity rather than in rootView; this fragment makes
            // it visible and gives it the click listener.
            this.btnSubmit = (Button) getActivity().findViewById(R.id.btnSubmit);
            this.txtSmartNumber = (TextInputEditText) this.rootView.findViewById(R.id.txtDSmartNumber);
            this.txtSmartPlaqueNumber = (TextInputEditText) this.rootView.findViewById(R.id.txtVSmartNumber);
            this.txtSmartTextField = (TextInputLayout) this.rootView.findViewById(R.id.txtDSmartNumberParrent);
            this.txtSmartPlaqueTextField = (TextInputLayout) this.rootView.findViewById(R.id.txtVSmartNumberParrent);
            this.lblError = (TextView) this.rootView.findViewById(R.id.lblError);
            this.btnSubmit.setVisibility(View.VISIBLE);
            this.btnSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TurnLoginFragment.this.submit();
                }
            });
        }
        return this.rootView;
    }

    @Override
    public void onResume() {
        // Showing the subtitle and button on every resume undoes NewTurnFragment hiding the
        // subtitle.
        this.subtitle.setText(getString(R.string.enter_turninfo));
        this.subtitle.setVisibility(View.VISIBLE);
        this.btnSubmit.setVisibility(View.VISIBLE);
        super.onResume();
    }

    private void submit() {
        // Shown before validation; each early return below dismisses it again.
        final ProgressDialog dialog = new ProgressDialog(getActivity(), R.style.progressdialog);
        dialog.setMessage(getString(R.string.waiting));
        dialog.setCancelable(false);
        // The previous error is hidden first, so a stale message does not stay on screen during a
        // new attempt.
        this.lblError.setVisibility(View.GONE);
        dialog.show();
        try {
            this.lblError.setText("");
            // The driver number is checked untrimmed and the vehicle number trimmed. Each needs at
            // least 7 characters, and the two must not be equal.
            if (this.txtSmartNumber.getText().toString().length() < 7) {
                // Marks the driver number field as in error, next to the shared pleasefill message
                // in lblError.
                this.txtSmartTextField.setError("");
                this.lblError.setText(getString(R.string.pleasefill));
                this.lblError.setVisibility(View.VISIBLE);
                dialog.dismiss();
                return;
            } else if (this.txtSmartPlaqueNumber.getText().toString().trim().length() < 7) {
                this.txtSmartPlaqueTextField.setError("");
                this.lblError.setText(getString(R.string.pleasefill));
                this.lblError.setVisibility(View.VISIBLE);
                dialog.dismiss();
                return;
            } else if (this.txtSmartPlaqueNumber.getText().toString().equals(this.txtSmartNumber.getText().toString())) {
                this.lblError.setText(getString(R.string.SameSmartNumberError));
                this.lblError.setVisibility(View.VISIBLE);
                dialog.dismiss();
                return;
            }
        } catch (Exception ex) {
            dialog.dismiss();
            ex.printStackTrace();
            return;
        }
        // Despite the class name, the request uses Request.Method.GET. Both entered numbers are
        // URL-encoded with Uri.encode, while the device token and mobile are appended as AppUtils
        // returns them.
        PostStringRequest request = new PostStringRequest(Request.Method.GET, "https://app.driver-api.example/apiDriver/GetMelliSmartNumberInfo?username=API_USERNAME_PLACEHOLDER&token=API_TOKEN_PLACEHOLDER&MelliCode=" + Uri.encode(this.txtSmartNumber.getText().toString()) + "&VSmartNumber=" + Uri.encode(this.txtSmartPlaqueNumber.getText().toString()) + "&DeviceToken=" + AppUtils.getToken() + "&Mobile=" + AppUtils.getMobile(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getString comes before getJSONObject because each field is either the marker
                    // -1 or an object with details; org.json turns an object into its text, which
                    // never equals -1.
                    if (jsonObject.getString("Driver").equals("-1")) {
                        TurnLoginFragment.this.lblError.setText(TurnLoginFragment.this.getString(R.string.errorMelliCode));
                        TurnLoginFragment.this.lblError.setVisibility(View.VISIBLE);
                        dialog.dismiss();
                    } else if (jsonObject.getString("Vehicle").equals("-1")) {
                        TurnLoginFragment.this.lblError.setText(TurnLoginFragment.this.getString(R.string.errorVehicle));
                        TurnLoginFragment.this.lblError.setVisibility(View.VISIBLE);
                        dialog.dismiss();
                    } else {
                        // Dismissed before the Bundle is built and the screen changes.
                        dialog.dismiss();
                        Bundle b = new Bundle();
                        b.putString("DName", jsonObject.getJSONObject("Driver").getString("Name"));
                        b.putString("DFamily", jsonObject.getJSONObject("Driver").getString("Family"));
                        b.putString("DNationalID", jsonObject.getJSONObject("Driver").getString("NationalId"));
                        b.putString("DMobile", jsonObject.getJSONObject("Driver").getString("Mobile"));
                        b.putInt("Bargir_ID", jsonObject.getJSONObject("Vehicle").getInt("BARGIR_ID"));
                        b.putInt("Loading_Type_Code", jsonObject.getJSONObject("Vehicle").getInt("LoadingTypeCode"));
                        // PlaqueNumber is split into two characters, one character and the rest;
                        // for example, 12A345 gives 12, A and 345.
                        b.putString("VPlaqueFirst", jsonObject.getJSONObject("Vehicle").getString("PlaqueNumber").substring(0, 2));
                        b.putString("VPlaqueAlphabet", jsonObject.getJSONObject("Vehicle").getString("PlaqueNumber").substring(2, 3));
                        b.putString("VPlaqueSecond", jsonObject.getJSONObject("Vehicle").getString("PlaqueNumber").substring(3));
                        b.putString("VPlaqueSeries", jsonObject.getJSONObject("Vehicle").getString("PlaqueSerialNumber"));
                        // The English capacity and loader type keys are sent as empty strings.
                        b.putString("VehicleCapacityTypeEnglish", "");
                        b.putString("VehicleLoaderTypeEnglish", "");
                        // The entered numbers are passed on as typed, without trimming.
                        b.putString("DSmart", TurnLoginFragment.this.txtSmartNumber.getText().toString());
                        b.putString("VSmart", TurnLoginFragment.this.txtSmartPlaqueNumber.getText().toString());
                        // Owner 2 matches the value NewTurnFragment puts for this flow.
                        b.putInt("Owner", 2);
                        AppUtils.selectedId = 4;
                        AppUtils.selectedIndex = 3;
                        Fragment fragment = new DriverVehicleInfoFragment();
                        fragment.setArguments(b);
                        TurnLoginFragment.this.getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, android.R.anim.slide_in_left, android.R.anim.slide_out_right).replace(R.id.lyContainer, fragment).commit();
                    }
                } catch (JSONException ex2) {
                    // A missing key or a wrong value type in the reply ends up here and shows the
                    // conversion error.
                    dialog.dismiss();
                    TurnLoginFragment.this.lblError.setText(TurnLoginFragment.this.getString(R.string.convert_error));
                    TurnLoginFragment.this.lblError.setVisibility(View.VISIBLE);
                    ex2.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any Volley failure, such as no connection, a timeout or an error status, shows
                // the connection error message.
                dialog.dismiss();
                TurnLoginFragment.this.lblError.setText(TurnLoginFragment.this.getString(R.string.ConnectionError));
                TurnLoginFragment.this.lblError.setVisibility(View.VISIBLE);
            }
        });
        // The request runs asynchronously in the shared VolleyQueue; Volley calls the listeners
        // above on the main thread when it finishes.
        VolleyQueue.getInstance(getActivity()).addToRequestQueue(request);
    }
}
