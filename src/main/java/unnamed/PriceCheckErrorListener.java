/*
 * Handles a failed price-check request. It closes the spinner, records 500 in the adapter's
 * lastStatus, and sets the cross icon and connection-error text. It then shows the result dialog
 * that PriceCheckClickListener prepared.
 */
package unnamed;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import ir.vallavia.driver.R;

class PriceCheckErrorListener implements Response.ErrorListener {
    final PriceCheckClickListener clickListener;
    final ProgressDialog progressDialog;
    final ImageView statusImage;
    final TextView messageText;
    final Dialog resultDialog;

    PriceCheckErrorListener(PriceCheckClickListener clickListener, final ProgressDialog progressDialog, final ImageView statusImage, final TextView messageText, final Dialog resultDialog) {
        this.clickListener = clickListener;
        this.progressDialog = progressDialog;
        this.statusImage = statusImage;
        this.messageText = messageText;
        this.resultDialog = resultDialog;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The spinner is closed before the dialog is shown, so the two are never on screen
        // together from this path.
        this.progressDialog.dismiss();
        this.clickListener.myTurnsAdapter.lastStatus = 500;
        this.statusImage.setImageResource(R.drawable.ic_cros);
        this.messageText.setText(MyTurnsAdapter.getContext(this.clickListener.myTurnsAdapter).getString(R.string.ConnectionError));
        this.resultDialog.show();
    }
}
