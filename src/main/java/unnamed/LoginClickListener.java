/*
 * Handles the login dialog's submit button. When both fields hold non-blank text, it shows the
 * fragment's progress dialog and queues an AllocationRequest POST through VolleyQueue. The request
 * and both callbacks keep this object, so they read its inputs, dialog and error label.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Request;
import com.google.android.material.textfield.TextInputEditText;

class LoginClickListener implements View.OnClickListener {
	final ShowLoginDialogListener showLoginDialogListener;
	final TextInputEditText usernameInput;
	final TextInputEditText passwordInput;
	final Dialog dialog;
	final TextView errorView;

	LoginClickListener(ShowLoginDialogListener showLoginDialogListener, TextInputEditText usernameInput, TextInputEditText passwordInput, Dialog dialog, TextView errorView) {
		this.showLoginDialogListener = showLoginDialogListener;
		this.usernameInput = usernameInput;
		this.passwordInput = passwordInput;
		this.dialog = dialog;
		this.errorView = errorView;
	}

	@Override
	public void onClick(View view) {
		// A blank or whitespace-only field makes the tap do nothing, with no error message.
		if (usernameInput.getText().toString().trim().length() != 0 && passwordInput.getText().toString().trim().length() != 0) {
			showLoginDialogListener.fragment.progressDialog.show();
			final AllocationRequest request = new AllocationRequest(this, Request.Method.POST, "https://app.vendor.example/apiDriver/getAllocationByInfo", new AllocationResponseListener(this), new AllocationErrorListener(this));
			VolleyQueue.getInstance(showLoginDialogListener.fragment.getActivity()).addToRequestQueue(request);
		}
	}
}
