/*
 * Builds the form fields of the deleteTender POST: fixed username and token values, the load id
 * from the fragment's arguments, and the MelliCode of the driver info set in onCreateView.
 */
package unnamed;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

class DeleteRequest extends PostStringRequest {
    final DeleteConfirmListener clickListener;

    DeleteRequest(DeleteConfirmListener clickListener, int method, String url, Response.Listener<String> responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.clickListener = clickListener;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> params = new HashMap<>();
        params.put("username", "android_naver");
        params.put("token", "YOUR_API_TOKEN");
        // getLong returns 0 when GoodID is absent, so the field is then sent as "0".
        params.put("GoodID", String.valueOf(clickListener.clickHandler.fragment.getArguments().getLong("GoodID")));
        params.put("DriverMelliCode", TenderFragment.getDriverInfo(clickListener.clickHandler.fragment).getMelliCode());
        return params;
    }
}
