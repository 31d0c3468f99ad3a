/*
 * Opens a confirmation dialog when Submit is pressed on the cancel screen. It holds the activity,
 * the shared options list and the extras, which SubmitCancelListener, CancelRequest and the
 * response listeners reach through it. Each click builds a new dialog: its confirm button sends
 * the cancel request and its dismiss button closes it.
 */
package ir.vallavia.driver.activities;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import ir.vallavia.driver.R;

import java.util.List;

import unnamed.CancelOption;

class CancelConfirmListener implements View.OnClickListener {

    final CancelActivity cancelActivity;
    final List<CancelOption> options;
    final Bundle extras;

    CancelConfirmListener(CancelActivity cancelActivity, List<CancelOption> options, Bundle extras) {
        this.cancelActivity = cancelActivity;
        this.options = options;
        this.extras = extras;
    }

    @Override
    public void onClick(View v) {
        final Dialog dialog = new Dialog(cancelActivity);
        // The title bar is removed, so the dialog shows only the dialog_cancel layout.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_cancel);

        final Button btnSubmit = (Button) dialog.findViewById(R.id.btnSubmit);
        final Button btnDismiss = (Button) dialog.findViewById(R.id.btnDismiss);

        btnSubmit.setOnClickListener(new SubmitCancelListener(this, dialog));
        btnDismiss.setOnClickListener(new DismissDialogListener(this, dialog));

        dialog.show();
    }
}
