/*
 * Closes the login dialog when its dismiss button is tapped. It sends no request and leaves the
 * progress dialog alone.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

class DismissClickListener implements View.OnClickListener {
	final ShowLoginDialogListener showLoginDialogListener;
	final Dialog dialog;

	DismissClickListener(ShowLoginDialogListener showLoginDialogListener, Dialog dialog) {
		this.showLoginDialogListener = showLoginDialogListener;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}
}
