/*
 * POST request for the turn lookup. Its form parameters are built on demand from the submit
 * listener's fragment arguments and from AppUtils values.
 */
package unnamed;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

class TurnLookupRequest extends PostStringRequest {
    final ResidualSubmitClickListener submitListener;

    TurnLookupRequest(ResidualSubmitClickListener submitClickListener, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        submitListener = submitClickListener;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> params = new HashMap<>();
        params.put("username", "YOUR_API_USERNAME");
        params.put("token", "YOUR_API_TOKEN");
        // GoodID is read when Volley asks for the body. A missing argument becomes the text "null"
        // through String.valueOf.
        params.put("GoodID", String.valueOf(submitListener.fragment.getArguments().getString("GoodID")));
        params.put("Mobile", AppUtils.getMobile());
        params.put("DeviceToken", AppUtils.getToken());
        return params;
    }
}
