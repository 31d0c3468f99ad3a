/*
 * Starts the submit request once the driver accepts the confirmation. It keeps the
 * SubmitClickListener so that the request and both listeners can reach the fragment, dialogs and
 * bundle through it.
 */
package unnamed;

import com.android.volley.Request;
import android.content.DialogInterface;

/**
 * Positive button of the submit alert. It shows progress, then queues the newTender POST request.
 */
class SubmitConfirmListener implements DialogInterface.OnClickListener {
    final SubmitClickListener clickHandler;

    SubmitConfirmListener(SubmitClickListener clickHandler) {
        this.clickHandler = clickHandler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The response listener and the error listener each dismiss this progress dialog when they
        // finish.
        clickHandler.progressDialog.show();
        SubmitRequest submitRequest = new SubmitRequest(this, Request.Method.POST, AppConfig.baseUrl + "newTender", new SubmitResponseListener(this), new SubmitErrorListener(this));
        VolleyQueue.getInstance(clickHandler.fragment.getActivity()).addToRequestQueue(submitRequest);
    }
}
