package unnamed;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import ir.vallavia.driver.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * TurnInfoActivity's page for RunType 0: registers a turn for the driver and vehicle that
 * TurnLoginFragment looked up and DriverVehicleInfoFragment showed (the arguments). The activity's
 * submit button sends the request; status 200 shows the new turn's number, any other status the
 * server's message.
 */
public class TurnRegisterFragment extends Fragment {
    private View rootView = null;
    private Button btnSubmit;
    private TextView lblError;
    private TextView lblResult;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_turnregister, container, false);
            this.btnSubmit = (Button) getActivity().findViewById(R.id.btnSubmit);
            this.lblError = (TextView) this.rootView.findViewById(R.id.lblError);
            this.lblResult = (TextView) this.rootView.findViewById(R.id.lblResult);
            Bundle args = getArguments();
            ((TextView) this.rootView.findViewById(R.id.lblDriverName)).setText(args.getString("DName") + " " + args.getString("DFamily"));
            ((TextView) this.rootView.findViewById(R.id.lblDriverNationalId)).setText(args.getString("DNationalID"));
            ((TextView) this.rootView.findViewById(R.id.lblDriverMobile)).setText(args.getString("DMobile"));
            ((TextView) this.rootView.findViewById(R.id.lblDriverSmart)).setText(args.getString("DSmart"));
            ((TextView) this.rootView.findViewById(R.id.lblVehicleSmartNumber)).setText(args.getString("VSmart"));
            ((TextView) this.rootView.findViewById(R.id.lblCarTag)).setText(args.getString("VPlaqueSeries") + " ایران " + args.getString("VPlaqueSecond") + " " + args.getString("VPlaqueAlphabet") + " " + args.getString("VPlaqueFirst"));
            this.btnSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TurnRegisterFragment.this.register();
                }
            });
        }
        return this.rootView;
    }

    /**
     * One request a press; the button stays off while it runs and after a turn is registered.
     */
    private void register() {
        final ProgressDialog dialog = new ProgressDialog(getActivity(), R.style.progressdialog);
        dialog.setMessage(getString(R.string.waiting));
        dialog.setCancelable(false);
        this.lblError.setVisibility(View.GONE);
        this.btnSubmit.setEnabled(false);
        dialog.show();
        final Bundle args = getArguments();
        PostStringRequest request = new PostStringRequest(Request.Method.POST, "https://app.driver-api.example/apiDriver/registerTurn", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("Status") == 200) {
                        TurnRegisterFragment.this.lblResult.setText(TurnRegisterFragment.this.getString(R.string.TurnRegistered, jsonObject.getJSONObject("Response").getString("TurnID")));
                        TurnRegisterFragment.this.lblResult.setVisibility(View.VISIBLE);
                        TurnRegisterFragment.this.btnSubmit.setVisibility(View.GONE);
                    } else {
                        TurnRegisterFragment.this.lblError.setText(jsonObject.getString("Response"));
                        TurnRegisterFragment.this.lblError.setVisibility(View.VISIBLE);
                        TurnRegisterFragment.this.btnSubmit.setEnabled(true);
                    }
                } catch (JSONException ex) {
                    TurnRegisterFragment.this.lblError.setText(TurnRegisterFragment.this.getString(R.string.convert_error));
                    TurnRegisterFragment.this.lblError.setVisibility(View.VISIBLE);
                    TurnRegisterFragment.this.btnSubmit.setEnabled(true);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
                TurnRegisterFragment.this.lblError.setText(TurnRegisterFragment.this.getString(R.string.ConnectionError));
                TurnRegisterFragment.this.lblError.setVisibility(View.VISIBLE);
                TurnRegisterFragment.this.btnSubmit.setEnabled(true);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("username", "API_USERNAME_PLACEHOLDER");
                params.put("token", "API_TOKEN_PLACEHOLDER");
                params.put("Mobile", AppUtils.getMobile());
                params.put("DeviceToken", AppUtils.getToken2());
                params.put("MelliCode", args.getString("DNationalID"));
                params.put("DSmartNumber", args.getString("DSmart"));
                params.put("VSmartNumber", args.getString("VSmart"));
                params.put("Bargir_ID", String.valueOf(args.getInt("Bargir_ID")));
                params.put("LoadingTypeCode", String.valueOf(args.getInt("Loading_Type_Code")));
                params.put("Owner", String.valueOf(args.getInt("Owner")));
                return params;
            }
        };
        request.setShouldCache(false);
        VolleyQueue.getInstance(getActivity()).addToRequestQueue(request);
    }
}
