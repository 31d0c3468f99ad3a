/*
 * Turns the newTender reply into a message in the shared result dialog. Status -2 and -3 only
 * report a refusal, and the -3 text is filled from the reply's Response field. Any other status
 * stores the typed price on the pending list entry at the fragment's position and refreshes that
 * row. The result dialog then opens and the progress dialog closes, even when the reply is not
 * valid JSON.
 */
package unnamed;

import android.view.ViewGroup;
import android.view.Window;

import com.android.volley.Response;

import ir.vallavia.driver.R;

import org.json.JSONException;
import org.json.JSONObject;

class SubmitResponseListener implements Response.Listener<String> {
    final SubmitConfirmListener clickListener;

    SubmitResponseListener(SubmitConfirmListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onResponse(String response) {
        SubmitClickListener onClickListener = clickListener.clickHandler;
        TenderFragment tenderFragment = onClickListener.fragment;

        try {
            JSONObject jsonResponse = new JSONObject(response);
            if (jsonResponse.getInt("Status") == -2) {
                onClickListener.messageView.setText(tenderFragment.getString(R.string.Today_Won_Tender));
            } else if (jsonResponse.getInt("Status") == -3) {
                onClickListener.messageView.setText(tenderFragment.getString(R.string.NotEnoughPriceAdvance, jsonResponse.getString("Response")));
            } else {
                // The stored price is parsed again from the input text at reply time, with commas
                // stripped.
                AppUtils.pendingItems.get(TenderFragment.getPosition(tenderFragment))
                        .setMyPrice(Long.parseLong(tenderFragment.priceInput.getText().toString().replace(",", "")));
                // This uses the same routing as the delete reply: a null bundle or RunType 0 goes
                // to AppUtils.adapterRef, and any other value goes to AppUtils.callback.
                if (onClickListener.bundle == null || onClickListener.bundle.getInt("RunType", 0) == 0) {
                    AppUtils.adapterRef.notifyItemChanged(TenderFragment.getPosition(tenderFragment));
                } else {
                    AppUtils.callback.notifyItemChanged(TenderFragment.getPosition(tenderFragment));
                }

                onClickListener.messageView.setText(tenderFragment.getString(R.string.New_Tender_Accepted));
            }
        } catch (JSONException e) {
            // On a parse error the label keeps whatever text it last held when the dialog below
            // opens.
            e.printStackTrace();
        }
        clickListener.clickHandler.dialog.show();
        Window window = clickListener.clickHandler.dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        clickListener.clickHandler.progressDialog.dismiss();
    }
}
