/*
 * On any Volley failure of the delete request, shows the connection error toast and dismisses the
 * shared progress dialog, leaving the list and local data untouched. It reaches the adapter
 * through the confirm and click listeners.
 */
package unnamed;

import android.widget.Toast;

import com.android.volley.VolleyError;

import ir.vallavia.driver.R;

class VehicleDeleteErrorListener implements com.android.volley.Response.ErrorListener {
    final ConfirmDeleteListener confirmListener;

    VehicleDeleteErrorListener(ConfirmDeleteListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(VehicleAdapter2.getContext(this.confirmListener.clickListener.adapter), VehicleAdapter2.getContext(this.confirmListener.clickListener.adapter).getString(R.string.ConnectionError), Toast.LENGTH_SHORT).show();
        VehicleAdapter2.getProgressDialog(this.confirmListener.clickListener.adapter).dismiss();
    }
}
