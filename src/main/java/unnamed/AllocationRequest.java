/*
 * Supplies the form fields for the allocation lookup POST. The turn ID and password are read from
 * the login dialog's inputs when getParams runs, not when the request is built.
 */
package unnamed;

import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

class AllocationRequest extends PostStringRequest {
	final LoginClickListener loginClickListener;

	AllocationRequest(LoginClickListener loginClickListener, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
		super(method, url, listener, errorListener);
		this.loginClickListener = loginClickListener;
	}

	@Override
	protected Map<String, String> getParams() {
		final Map<String, String> params = new HashMap<>();
		params.put("username", "YOUR_API_USERNAME");
		params.put("token", "YOUR_API_TOKEN");
		// Sends the raw field text. The trim in LoginClickListener only tests for emptiness and is
		// not applied here.
		params.put("TurnID", loginClickListener.usernameInput.getText().toString());
		params.put("Pass", loginClickListener.passwordInput.getText().toString());
		params.put("DeviceToken", AppUtils.getToken());
		params.put("Mobile",AppUtils.getMobile());

		return params;
	}
}
