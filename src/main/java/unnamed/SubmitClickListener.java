/*
 * Validates the typed bid and, if it passes, asks for confirmation before SubmitConfirmListener
 * sends it. The checks run in order (empty input, same as the current bid, above the base price,
 * below the minimum), and the first one that fails ends the click. The two range failures reuse
 * the fragment's result dialog; the others only toast. The confirmation wording depends on whether
 * the driver already has a bid.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import ir.vallavia.driver.R;

class SubmitClickListener implements View.OnClickListener {
    final Bundle bundle;
    final Dialog dialog;
    final ProgressDialog progressDialog;
    final TextView messageView;
    final TenderFragment fragment;

    SubmitClickListener(TenderFragment tenderFragment, TextView messageView, Dialog dialog, ProgressDialog progressDialog, Bundle bundle) {
        fragment = tenderFragment;
        this.messageView = messageView;
        this.dialog = dialog;
        this.progressDialog = progressDialog;
        this.bundle = bundle;
    }

    @Override
    public void onClick(View v) {
        if (fragment.priceInput.length() == 0) {
            Toast.makeText(fragment.getActivity(), "\u0644\u0637\u0641\u0627 \u0645\u0628\u0644\u063a \u0635\u062d\u06cc\u062d \u0631\u0627 \u0648\u0627\u0631\u062f \u0646\u0645\u0627\u06cc\u06cc\u062f.", Toast.LENGTH_SHORT).show();
            return;
        }
        // Commas are stripped before parsing, so "1,800,000" becomes 1800000. SubmitRequest and
        // SubmitResponseListener strip them again in the same way.
        long inputPrice = Long.parseLong(fragment.priceInput.getText().toString().replace(",", ""));

        // Resubmitting the current bid is refused. Because myPrice is 0 when there is no bid, a
        // typed 0 also stops here.
        if (inputPrice == TenderFragment.getMyPrice(fragment)) {
            Toast.makeText(fragment.getActivity(), "\u0634\u0645\u0627 \u0627\u06cc\u0646 \u0645\u0628\u0644\u063a \u0631\u0627 \u0642\u0628\u0644\u0627 \u067e\u06cc\u0634\u0646\u0647\u0627\u062f \u062f\u0627\u062f\u0647 \u0627\u06cc\u062f", Toast.LENGTH_SHORT).show();
            return;
        }
        // The allowed range is minPrice to price, inclusive. With price 2000000 and minPrice
        // 1500000, 1800000 passes both checks, while 2100000 or 1400000 opens the result dialog.
        if (inputPrice > TenderFragment.getPrice(fragment)) {
            messageView.setText(fragment.getString(R.string.not_match_basePrice));
            dialog.show();
            // Size and a transparent background are applied after show(), the same way the
            // response listeners open this dialog.
            Window window = dialog.getWindow();
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            return;
        }
        if (inputPrice < TenderFragment.getMinPrice(fragment)) {
            messageView.setText(fragment.getString(R.string.not_match_minPrice));
            dialog.show();
            Window window = dialog.getWindow();
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            return;
        }
        // A myPrice of 0 selects the new-bid question; otherwise the updated-bid question is used.
        // Both receive the input text, commas included, as the format argument.
        AlertDialog alertDialog = new AlertDialog.Builder(fragment.getActivity())
                .setMessage(fragment.getActivity().getString(TenderFragment.getMyPrice(fragment) == 0
                        ? R.string.new_Tender_question
                        : R.string.new_Tender_question_updated, fragment.priceInput.getText().toString()))
                .setNegativeButton(R.string.btnDismiss, null)
                .setPositiveButton(R.string.Accept, new SubmitConfirmListener(this))
                .create();
        alertDialog.getWindow().setBackgroundDrawableResource(R.color.white);
        alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        alertDialog.show();
        TextView messageText = (TextView) alertDialog.getWindow().findViewById(android.R.id.message);
        Button positiveButton = (Button) alertDialog.getWindow().findViewById(android.R.id.button1);
        Button negativeButton = (Button) alertDialog.getWindow().findViewById(android.R.id.button2);
        messageText.setTypeface(AppConfig.typeface);
        positiveButton.setTextColor(ContextCompat.getColor(fragment.getActivity(), R.color.colorAccent));
        negativeButton.setTextColor(Color.RED);
    }
}
