/*
 * Shows a connection-error toast when the cancel request fails. The dialog and the screen stay
 * open, so the driver can confirm again. The activity is reached through the submit listener's
 * confirm listener.
 */
package ir.vallavia.driver.activities;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import ir.vallavia.driver.R;

class CancelErrorListener implements Response.ErrorListener {

    final SubmitCancelListener submitListener;

    CancelErrorListener(SubmitCancelListener submitListener) {
        this.submitListener = submitListener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(submitListener.confirmListener.cancelActivity, submitListener.confirmListener.cancelActivity.getString(R.string.ConnectionError), Toast.LENGTH_SHORT).show();
    }

}
