/*
 * Supplies the form parameters for the price-check POST: two fixed API strings, the mobile number
 * and device token from AppUtils, and the row's turn ID.
 */
package unnamed;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

class PriceCheckRequest extends PostStringRequest {
    final PriceCheckClickListener priceCheckClickListener;

    PriceCheckRequest(PriceCheckClickListener priceCheckClickListener, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.priceCheckClickListener = priceCheckClickListener;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> params = new HashMap<>();
        params.put("username", "YOUR_API_USERNAME");
        params.put("token", "YOUR_API_TOKEN");
        params.put("Mobile", AppUtils.getMobile());
        params.put("DeviceToken", AppUtils.getToken());
        params.put("TurnID", ((TurnItem) MyTurnsAdapter.getTurns(this.priceCheckClickListener.myTurnsAdapter).get(this.priceCheckClickListener.position)).getTurnID());
        return params;
    }
}
