/*
 * Handles the JSON reply to the allocation lookup. Status 200 copies the Response object's fields
 * into a Bundle, closes the login dialog and swaps an AllocationDetailFragment into lyContent.
 * Status 404 and 403 show matching error texts in the dialog, and any exception shows a conversion
 * error. The finally block dismisses the progress dialog whatever the outcome.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.android.volley.Response;

import ir.vallavia.driver.R;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

import org.json.JSONObject;

class AllocationResponseListener implements Response.Listener<String> {
	final LoginClickListener loginClickListener;

	AllocationResponseListener(LoginClickListener loginClickListener) {
		this.loginClickListener = loginClickListener;
	}

	@Override
	public void onResponse(String response) {
		try {
			final JSONObject jsonResponse = new JSONObject(response);
			// Status is read again in each else-if. A value other than 200, 404 or 403 sets no
			// error text, and only the finally block runs.
			if (jsonResponse.getInt("Status") == 200) {
				final Bundle bundle = new Bundle();
				// The English locale gives Latin digits and a comma separator. With pattern #,###
				// a Price of 1250000 is formatted as 1,250,000.
				final DecimalFormat format = (DecimalFormat) NumberFormat.getNumberInstance(Locale.ENGLISH);
				format.applyPattern("#,###");

				final Fragment fragment = new AllocationDetailFragment();
				final JSONObject data = jsonResponse.getJSONObject("Response");
				// Each getString, getInt or getDouble throws JSONException on a missing key. That
				// jumps to the catch block before any navigation happens.
				bundle.putString("AllocationID", data.getString("AllocationID"));
				bundle.putString("TurnID", data.getString("TurnID"));
				bundle.putString("LoadingDate", data.getString("LoadingDate") + " - " + data.getString("LoadingTime"));
				bundle.putString("GoodID", data.getString("GoodID"));
				bundle.putString("SalonName", data.getString("TerminalName") + " - " + data.getString("SalonName"));
				bundle.putString("DriverName", data.getString("DriverFName") + " " + data.getString("DriverLName"));
				// Tag and series are joined here with no separator. VehicleType below puts the
				// series first, with a dash between them.
				bundle.putString("Plaque", data.getString("CarTag") + data.getString("CarTagSeries"));
				bundle.putString("AllocationDate", data.getString("AllocationDate") + "  " + data.getString("AllocationTime"));
				bundle.putString("Origin", data.getString("StateName") + " - " + data.getString("CityName"));
				bundle.putString("Destination", data.getString("TargetStateName") + " - " + data.getString("TargetCityName"));
				bundle.putString("GoodType", data.getString("GoodType"));
				bundle.putFloat("Weight", (float) data.getDouble("Weight"));
				bundle.putString("Amount", data.getString("Amount"));
				bundle.putInt("ShipmentType", data.getInt("ShipmentType"));
				bundle.putInt("Status", data.getInt("Status"));
				bundle.putInt("Position", 0);
				bundle.putString("VehicleType", data.getString("VehicleCapacityName") + " " + data.getString("VehicleLoaderTypeName") + " (" + data.getString("CarTagSeries") + "-" + data.getString("CarTag") + " )");
				// getLong drops any fractional part before formatting, so 999.9 is shown as 999.
				bundle.putString("Price", format.format(data.getLong("Price")));
				bundle.putString("CompanyName", data.getString("CompanyName"));
				bundle.putString("GoodDescription", data.getString("GoodDescription"));
				bundle.putString("CompanyPhone", data.getString("CompanyPhone"));

				fragment.setArguments(bundle);

				// Only the success branch closes the login dialog. The error branches leave it
				// open with a message so the input can be corrected.
				loginClickListener.dialog.dismiss();
				AppUtils.selectedId = 2;
				AppUtils.selectedIndex = 0;
				// The detail fragment replaces lyContent and is added to the back stack, so Back
				// returns to the previous content. The same slide pair is used for enter, exit,
				// pop enter and pop exit.
				loginClickListener.showLoginDialogListener.fragment.getActivity().getSupportFragmentManager().beginTransaction()
						.addToBackStack(null).setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right, android.R.anim.slide_in_left, android.R.anim.slide_out_right).replace(R.id.lyContent, fragment).commit();

			} else if (jsonResponse.getInt("Status") == 404) {
				loginClickListener.errorView.setText(loginClickListener.showLoginDialogListener.fragment.getString(R.string.AllocationNotFound));
				loginClickListener.showLoginDialogListener.fragment.progressDialog.dismiss();
			} else if (jsonResponse.getInt("Status") == 403) {
				loginClickListener.errorView.setText(loginClickListener.showLoginDialogListener.fragment.getString(R.string.WrongInfoAllocation));
				loginClickListener.showLoginDialogListener.fragment.progressDialog.dismiss();
			}
		} catch (Exception e) {
			// Catches any exception, not only JSONException. A non-JSON body or a missing key ends
			// here.
			loginClickListener.errorView.setText(loginClickListener.showLoginDialogListener.fragment.getString(R.string.convert_error));
			loginClickListener.showLoginDialogListener.fragment.progressDialog.dismiss();
			e.printStackTrace();
		} finally {
			loginClickListener.showLoginDialogListener.fragment.progressDialog.dismiss();
		}
	}
}
