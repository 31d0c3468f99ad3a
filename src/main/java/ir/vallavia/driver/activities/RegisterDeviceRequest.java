/*
 * Builds the form body of the device registration POST. Volley calls getParams when it sends the
 * request, so the values reflect the form and stored profile at that moment, not at construction.
 * It reads the driver's identity from the activity's driverInfo, contact and reference text from
 * the form fields, state and city codes from the picker tags and names from their text, plus a
 * fixed topic, a version string and the stored FTOKEN.
 */
package ir.vallavia.driver.activities;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

import unnamed.AppConfig;
import unnamed.PostStringRequest;

class RegisterDeviceRequest extends PostStringRequest {
    final ConfirmClickListener confirmListener;
    RegisterDeviceRequest(ConfirmClickListener confirmListener, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener){
        super(method, url, listener, errorListener);
        this.confirmListener=confirmListener;
    }
    @Override
    protected Map<String, String> getParams() throws AuthFailureError {

        Map<String, String> params = new HashMap<>();
        params.put("username", "YOUR_API_USERNAME");
        params.put("token", "YOUR_API_TOKEN");
        params.put("MelliCode",confirmListener.activity.driverInfo.getMelliCode());
        params.put("FatherName",confirmListener.activity.driverInfo.getFatherName());
        params.put("FName", confirmListener.activity.driverInfo.getFirstName());
        params.put("LName", confirmListener.activity.driverInfo.getLastName());
        params.put("Address", confirmListener.addressInput.getText().toString());
        params.put("Phone", confirmListener.phoneInput.getText().toString());
        params.put("Mobile", confirmListener.mobileInput.getText().toString());
        params.put("Reference", confirmListener.referenceInput.getText().toString());
        // Picker tags hold the codes and their text holds the names. The activity opens the
        // confirm dialog only when both tags are non-empty.
        params.put("StateCode", confirmListener.stateSpinner.getTag().toString());
        params.put("StateName", confirmListener.stateSpinner.getText().toString());
        params.put("CityCode", confirmListener.citySpinner.getTag().toString());
        params.put("CityName", confirmListener.citySpinner.getText().toString());
        params.put("Topic", "Driver");
        params.put("app_version", "1.4.9.1");
        // When no FTOKEN has been stored, "-1" is sent in its place.
        params.put("user_token", AppConfig.preferences.getString("FTOKEN", "-1"));


        return params;

    }
}
