/*
 * Handles a failed allocation lookup. It hides the fragment's progress dialog and puts a
 * connection error text in the login dialog, which stays open so the user can try again.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import ir.vallavia.driver.R;

class AllocationErrorListener implements Response.ErrorListener {
	final LoginClickListener loginClickListener;

	AllocationErrorListener(LoginClickListener loginClickListener) {
		this.loginClickListener = loginClickListener;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		loginClickListener.showLoginDialogListener.fragment.progressDialog.dismiss();
		loginClickListener.errorView.setText(loginClickListener.showLoginDialogListener.fragment.getString(R.string.ConnectionError));
	}
}
