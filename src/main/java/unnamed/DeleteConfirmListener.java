/*
 * Runs when the delete is confirmed: it shows the shared progress dialog, then queues a POST to
 * deleteTender. Its success and failure listeners each dismiss that dialog.
 */
package unnamed;

import com.android.volley.Request;
import android.content.DialogInterface;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final DeleteClickListener clickHandler;

    DeleteConfirmListener(DeleteClickListener clickHandler) {
        this.clickHandler = clickHandler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        clickHandler.progressDialog.show();
        DeleteRequest deleteRequest = new DeleteRequest(this, Request.Method.POST, AppConfig.baseUrl + "deleteTender", new DeleteResponseListener(this), new DeleteErrorListener(this));
        VolleyQueue.getInstance(clickHandler.fragment.getActivity()).addToRequestQueue(deleteRequest);
    }
}
