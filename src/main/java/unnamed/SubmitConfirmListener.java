package unnamed;

import android.content.DialogInterface;

/**
 * Positive button of the submit alert. It shows progress, then queues the newTender request
 * (method 1 is Volley's POST).
 */
class SubmitConfirmListener implements DialogInterface.OnClickListener {
    final SubmitClickListener clickHandler;

    SubmitConfirmListener(SubmitClickListener clickHandler) {
        this.clickHandler = clickHandler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        clickHandler.progressDialog.show();
        SubmitRequest submitRequest = new SubmitRequest(this, 1, AppConfig.baseUrl + "newTender", new SubmitResponseListener(this), new SubmitErrorListener(this));
        VolleyQueue.getInstance(clickHandler.fragment.getActivity()).addToRequestQueue(submitRequest);
    }
}
