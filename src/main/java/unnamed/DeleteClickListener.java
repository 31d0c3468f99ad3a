/*
 * Asks for confirmation before withdrawing the driver's bid on a load, then hands itself to
 * DeleteConfirmListener, which reads these fields to run the request. The fragment, progress
 * dialog, status label, result dialog and argument bundle are the same objects SubmitClickListener
 * receives, so both flows report into one result dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import ir.vallavia.driver.R;

class DeleteClickListener implements View.OnClickListener {
    final Bundle bundle;
    final Dialog dialog;
    final ProgressDialog progressDialog;
    final TextView messageView;
    final TenderFragment fragment;

    DeleteClickListener(TenderFragment tenderFragment, ProgressDialog progressDialog, TextView messageView, Bundle bundle, Dialog dialog) {
        fragment = tenderFragment;
        this.progressDialog = progressDialog;
        this.messageView = messageView;
        this.bundle = bundle;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Does nothing unless the trimmed price text is longer than five characters. For example,
        // an empty field or the "0" set after a delete stops here with no message.
        if (fragment.priceInput.getText().toString().trim().length() <= 5) {
            return;
        }

        AlertDialog alertDialog = new AlertDialog.Builder(fragment.getActivity())
                .setMessage(fragment.getActivity().getString(R.string.delete_Tender_question))
                .setNegativeButton(R.string.btnDismiss, null)
                .setPositiveButton(R.string.Accept, new DeleteConfirmListener(this))
                .create();
        alertDialog.show();
        // These views are looked up after show(), because the alert builds its content when it is
        // shown. button1 is the positive button and button2 is the negative one.
        TextView messageText = (TextView) alertDialog.getWindow().findViewById(android.R.id.message);
        Button positiveButton = (Button) alertDialog.getWindow().findViewById(android.R.id.button1);
        Button negativeButton = (Button) alertDialog.getWindow().findViewById(android.R.id.button2);
        messageText.setTypeface(AppConfig.typeface);
        positiveButton.setTextColor(ContextCompat.getColor(fragment.getActivity(), R.color.colorAccent));
        negativeButton.setTextColor(Color.RED);
    }
}
