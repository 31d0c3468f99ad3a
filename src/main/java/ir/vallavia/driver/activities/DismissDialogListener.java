/*
 * Closes the confirmation dialog without sending anything. The cancel screen and the driver's
 * selection stay as they were.
 */
package ir.vallavia.driver.activities;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {

    final CancelConfirmListener confirmListener;
    final Dialog dialog;

    DismissDialogListener(CancelConfirmListener confirmListener, Dialog dialog) {
        this.confirmListener = confirmListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
