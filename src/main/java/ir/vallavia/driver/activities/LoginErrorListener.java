/*
 * Reports a failed registration request: it hides the progress dialog and shows a short
 * connection-error toast.
 */
package ir.vallavia.driver.activities;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import ir.vallavia.driver.R;

class LoginErrorListener implements Response.ErrorListener {
    final ConfirmClickListener confirmListener;
    LoginErrorListener(ConfirmClickListener confirmListener){
        this.confirmListener = confirmListener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Dismissed first so the indeterminate spinner does not stay over the form after a network
        // failure.
        confirmListener.dialog.dismiss();
        Toast.makeText(confirmListener.activity, confirmListener.activity.getString(R.string.ConnectionError), Toast.LENGTH_SHORT).show();
    }
}
