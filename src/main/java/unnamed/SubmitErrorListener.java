/*
 * Handles a failed newTender request by toasting the connection error text and dismissing the
 * progress dialog. The bid, the list row and the result dialog are left as they were.
 */
package unnamed;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import ir.vallavia.driver.R;

class SubmitErrorListener implements Response.ErrorListener {
    final SubmitConfirmListener clickListener;

    SubmitErrorListener(SubmitConfirmListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(clickListener.clickHandler.fragment.getActivity(), clickListener.clickHandler.fragment.getString(R.string.ConnectionError), Toast.LENGTH_SHORT).show();
        clickListener.clickHandler.progressDialog.dismiss();
    }
}
