/*
 * Volley error callback for the turn lookup: it shows the connection error text in the fragment's
 * error label and closes the progress dialog that the submit listener opened.
 */
package unnamed;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import ir.vallavia.driver.R;

class TurnLookupErrorListener implements Response.ErrorListener {
    final ResidualSubmitClickListener submitListener;

    TurnLookupErrorListener(ResidualSubmitClickListener submitClickListener) {
        submitListener = submitClickListener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        submitListener.errorLabel.setText(submitListener.fragment.getString(R.string.ConnectionError));
        submitListener.errorLabel.setVisibility(View.VISIBLE);
        submitListener.fragment.progressDialog.dismiss();
    }
}
