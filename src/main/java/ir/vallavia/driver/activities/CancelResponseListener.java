/*
 * Handles the server's reply to the cancel request. A body of exactly "-1" means the cancellation
 * was refused: an error toast is shown and the dialog stays open. Any other body counts as
 * success: a toast is shown, the dialog is dismissed and CancelActivity finishes.
 */
package ir.vallavia.driver.activities;

import android.widget.Toast;

import com.android.volley.Response;

import ir.vallavia.driver.R;

class CancelResponseListener implements Response.Listener<String> {

    final SubmitCancelListener submitListener;

    CancelResponseListener(SubmitCancelListener submitListener) {
        this.submitListener = submitListener;
    }

    @Override
    public void onResponse(String response) {
        if (response.equals("-1")) {
            Toast.makeText(submitListener.confirmListener.cancelActivity, submitListener.confirmListener.cancelActivity.getString(R.string.cancel_allocation_error), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(submitListener.confirmListener.cancelActivity, submitListener.confirmListener.cancelActivity.getString(R.string.cancel_allocation_successfully), Toast.LENGTH_SHORT).show();
            // Dismissed before finish so the dialog is not still showing when the activity goes
            // away.
            submitListener.dialog.dismiss();

            submitListener.confirmListener.cancelActivity.finish();
        }
    }
}
