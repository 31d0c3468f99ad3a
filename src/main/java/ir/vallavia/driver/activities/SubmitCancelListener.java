/*
 * Sends the cancel request when the dialog's confirm button is pressed. Each press builds and
 * queues a new CancelRequest, and its reply goes to CancelResponseListener or CancelErrorListener.
 * Those listeners hold this object so they can reach the dialog and the activity.
 */
package ir.vallavia.driver.activities;

import android.app.Dialog;
import android.view.View;

import com.android.volley.Request;

import unnamed.AppConfig;
import unnamed.VolleyQueue;

class SubmitCancelListener implements View.OnClickListener {

    final CancelConfirmListener confirmListener;
    final Dialog dialog;

    SubmitCancelListener(CancelConfirmListener confirmListener, Dialog dialog) {
        this.confirmListener = confirmListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // POSTs to setCancelForDriver. Repeated presses queue separate requests, since nothing
        // here disables the button.
        final CancelRequest cancelRequest = new CancelRequest(this, Request.Method.POST, AppConfig.baseUrl + "setCancelForDriver", new CancelResponseListener(this), new CancelErrorListener(this));

        VolleyQueue.getInstance(confirmListener.cancelActivity).addToRequestQueue(cancelRequest);
    }

}
