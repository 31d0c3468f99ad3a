package ir.vallavia.driver.activities;

import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

import unnamed.PostStringRequest;

/**
 * A POST whose form fields come from getParams(). That method reads the selection each time it is called,
 * not when the request is created.
 */
class CancelRequest extends PostStringRequest {

    final SubmitCancelListener submitCancelListener;

    CancelRequest(SubmitCancelListener submitListener, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.submitCancelListener = submitListener;
    }

    // Form parameters sent with the cancel request
    @Override
    protected Map<String, String> getParams() {

        final Map<String, String> params = new HashMap<>();

        params.put("username", "android_app");
        params.put("token", "YOUR_API_TOKEN");
        // Turns the selected list position into the option's server ID. For example, position 2
        // sends the ID of the third option loaded.
        params.put("Option", String.valueOf(submitCancelListener.confirmListener.options.get(CancelActivity.getSelectedOption(submitCancelListener.confirmListener.cancelActivity)).getId()));
        params.put("AllocationID", submitCancelListener.confirmListener.extras.getString("AllocationID"));
        return params;
    }
}
