/*
 * A POST request carrying the form fields needed to delete one vehicle, taking the smart number
 * from the row the delete was confirmed on. The confirm listener is kept only to reach that
 * adapter and holder.
 */
package unnamed;

import com.android.volley.AuthFailureError;

import java.util.HashMap;
import java.util.Map;

class DeleteVehicleRequest extends PostStringRequest {
    final ConfirmDeleteListener confirmListener;

    DeleteVehicleRequest(ConfirmDeleteListener confirmListener, int method, String url, com.android.volley.Response.Listener responseListener, com.android.volley.Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.confirmListener = confirmListener;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // A fresh map on each call; the fixed client name and token come first, then the device
        // token and mobile number read from AppUtils at call time.
        Map<String, String> params = new HashMap<>();
        params.put("username", "android_client");
        params.put("token", "YOUR_API_TOKEN");
        params.put("DeviceToken", AppUtils.getToken());
        params.put("Mobile", AppUtils.getMobile());
        // The vehicle is looked up through holder.getAdapterPosition() when the body is built. The row must still
        // hold the same vehicle at that time.
        params.put("VehicleSmartNumber", VehicleAdapter2.getVehicles(this.confirmListener.clickListener.adapter).get(this.confirmListener.clickListener.holder.getAdapterPosition()).getVehicleSmartNumber());
        return params;
    }
}
