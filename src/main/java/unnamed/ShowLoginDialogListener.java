/*
 * Opens the credential dialog from the allocation screen. Each click builds a new title-less,
 * transparent, non-cancelable Dialog and limits both inputs to digits, with the second one masked.
 * The submit button is wired to LoginClickListener and the dismiss button to DismissClickListener.
 * Both listeners get this object, through which they reach the fragment's activity and progress
 * dialog.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.InputType;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ir.vallavia.driver.R;

class ShowLoginDialogListener implements View.OnClickListener {
	final EnterAllocationFragment fragment;

	ShowLoginDialogListener(EnterAllocationFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		final Dialog dialog = new Dialog(fragment.getActivity());

		// Must come before setContentView; requesting a window feature after content is added
		// throws.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setContentView(R.layout.dialog_login);
		// Set after setContentView so the dialog spans the full width and wraps its height.
		dialog.getWindow().setLayout(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
		// Back and outside taps do not close it. Only the dismiss button or a status 200 reply
		// does.
		dialog.setCancelable(false);

		Button loginButton = (Button) dialog.findViewById(R.id.btnLogin);
		Button dismissButton = (Button) dialog.findViewById(R.id.btnDismiss);
		TextView errorView = (TextView) dialog.findViewById(R.id.lblError);

		TextInputEditText usernameInput = (TextInputEditText) dialog.findViewById(R.id.txtUsername);
		TextInputEditText passwordInput = (TextInputEditText) dialog.findViewById(R.id.txtPassword);

		TextInputLayout usernameParent = (TextInputLayout) dialog.findViewById(R.id
				.txtUsernameParent);
		TextInputLayout passwordParent = (TextInputLayout) dialog.findViewById(R.id.txtPasswordParent);

		usernameInput.setInputType(InputType.TYPE_CLASS_NUMBER);
		// The password variation masks the digits as they are typed.
		passwordInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);

		dialog.show();

		loginButton.setOnClickListener(new LoginClickListener(this, usernameInput, passwordInput, dialog, errorView));
		dismissButton.setOnClickListener(new DismissClickListener(this, dialog));
	}
}
