/*
 * Interprets the deleteTender reply. A Status of -1 only puts an error into the result dialog. Any
 * other status counts as success and resets the bid to zero in three places: the pending list
 * entry at the fragment's position, the price input, and the fragment's myPrice; it then refreshes
 * the list row. A reply that is not JSON gets a toast instead of the result dialog.
 */
package unnamed;

import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import com.android.volley.Response;

import ir.vallavia.driver.R;

import org.json.JSONException;
import org.json.JSONObject;

class DeleteResponseListener implements Response.Listener<String> {
    final DeleteConfirmListener clickListener;

    DeleteResponseListener(DeleteConfirmListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onResponse(String response) {
        DeleteClickListener onClickListener = clickListener.clickHandler;
        TenderFragment tenderFragment = onClickListener.fragment;
        try {
            JSONObject jsonResponse = new JSONObject(response);
            int status = jsonResponse.getInt("Status");
            if (status == -1) {
                onClickListener.messageView.setText(tenderFragment.getString(R.string.please_cancel_allocation_error));
            } else {
                AppUtils.pendingItems.get(TenderFragment.getPosition(tenderFragment)).setMyPrice(0L);
                // A null bundle or a RunType of 0 refreshes the row through AppUtils.adapterRef.
                // Any other RunType, such as 1, goes through AppUtils.callback.
                if (onClickListener.bundle == null || onClickListener.bundle.getInt("RunType", 0) == 0) {
                    AppUtils.adapterRef.notifyItemChanged(TenderFragment.getPosition(tenderFragment));
                } else {
                    AppUtils.callback.notifyItemChanged(TenderFragment.getPosition(tenderFragment));
                }

                onClickListener.messageView.setText(tenderFragment.getString(R.string.delete_Tender_Accepted));
                // Once the text is "0", DeleteClickListener's length guard blocks another delete
                // until a longer price is typed.
                tenderFragment.priceInput.setText("0");
                TenderFragment.setMyPrice(tenderFragment, 0L);
            }
            onClickListener.dialog.show();
            Window window = onClickListener.dialog.getWindow();
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            onClickListener.progressDialog.dismiss();
        } catch (JSONException e) {
            e.printStackTrace();
            // An unreadable reply is reported as DeleteErrorListener reports a failed request.
            Toast.makeText(tenderFragment.getActivity(), tenderFragment.getString(R.string.ConnectionError), Toast.LENGTH_SHORT).show();
            onClickListener.progressDialog.dismiss();
        }
    }
}
