/*
 * Handles the server's reply to a delete: only a JSON body whose Status is 200 removes the vehicle
 * from the local store, the adapter's list and the screen, then tells the parent fragment and
 * shows a success toast. Other statuses change nothing visible, and a missing or unparsable Status
 * is only printed.
 */
package unnamed;

import android.widget.Toast;

import ir.vallavia.driver.R;

import org.json.JSONException;
import org.json.JSONObject;

class VehicleDeleteResponseListener implements com.android.volley.Response.Listener<String> {
    final ConfirmDeleteListener confirmListener;

    VehicleDeleteResponseListener(ConfirmDeleteListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject res = new JSONObject(response);
            int status = res.getInt("Status");
            if (status == 200) {
                // The local row is deleted by smart number first, while the list still holds the
                // vehicle at the holder's position.
                this.confirmListener.clickListener.adapter.vehicleDao.deleteVehicle(VehicleAdapter2.getVehicles(this.confirmListener.clickListener.adapter).get(this.confirmListener.clickListener.holder.getAdapterPosition()).getVehicleSmartNumber());
                VehicleAdapter2.getVehicles(this.confirmListener.clickListener.adapter).get(this.confirmListener.clickListener.holder.getAdapterPosition()).isSelected();
                VehicleAdapter2.getVehicles(this.confirmListener.clickListener.adapter).remove(this.confirmListener.clickListener.holder.getAdapterPosition());
                // Nothing was notified between the removal and this call, so the holder still
                // reports the removed index.
                this.confirmListener.clickListener.adapter.notifyItemRemoved(this.confirmListener.clickListener.holder.getAdapterPosition());
                VehicleAdapter2.getParentFragment(this.confirmListener.clickListener.adapter).updateEmptyState(0);
                Toast.makeText(VehicleAdapter2.getContext(this.confirmListener.clickListener.adapter), VehicleAdapter2.getContext(this.confirmListener.clickListener.adapter).getString(R.string.delete_successfully), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // Runs on every path, including JSONException, so the non-cancelable dialog closes.
            VehicleAdapter2.getProgressDialog(this.confirmListener.clickListener.adapter).dismiss();
        }
    }
}
