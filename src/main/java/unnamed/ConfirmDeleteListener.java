/*
 * Runs when the user accepts the delete dialog: shows the adapter's shared progress dialog and
 * queues a POST delete request on the app's Volley queue.
 */
package unnamed;

import com.android.volley.Request;
import android.content.DialogInterface;

class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    final DeleteVehicleClickListener clickListener;

    ConfirmDeleteListener(DeleteVehicleClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // VehicleDeleteResponseListener or VehicleDeleteErrorListener dismisses this dialog.
        VehicleAdapter2.getProgressDialog(this.clickListener.adapter).show();
        // The request holds this listener so its parameters and its result handlers can reach the
        // adapter and the clicked row's holder.
        DeleteVehicleRequest deleteVehicle = new DeleteVehicleRequest(this, Request.Method.POST, "https://driver-api.example/apiDriver/deleteVehicle",
                new VehicleDeleteResponseListener(this), new VehicleDeleteErrorListener(this));
        VolleyQueue.getInstance(VehicleAdapter2.getContext(this.clickListener.adapter)).addToRequestQueue(deleteVehicle);
    }
}
