/*
 * Handles a failed deleteTender request by toasting the connection error text and dismissing the
 * progress dialog. The result dialog stays closed and the local bid state is left untouched.
 */
package unnamed;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import ir.vallavia.driver.R;

class DeleteErrorListener implements Response.ErrorListener {
    final DeleteConfirmListener clickListener;

    DeleteErrorListener(DeleteConfirmListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(clickListener.clickHandler.fragment.getActivity(), clickListener.clickHandler.fragment.getString(R.string.ConnectionError), Toast.LENGTH_SHORT).show();
        clickListener.clickHandler.progressDialog.dismiss();
    }
}
