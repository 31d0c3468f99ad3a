/*
 * Handles the server's reply to the device registration by parsing it as JSON and branching on its
 * Status field. Statuses 201, 202 and 500 each copy the form fields, profile data and the server's
 * MobileOrg into the activity's shared `values`, clear the driver token, save the registration
 * under the driver's melli code, and open the next screen. Any other status does nothing beyond
 * closing the progress dialog. The finally block dismisses the dialog on every path, including a
 * parse failure.
 */
package ir.vallavia.driver.activities;

import android.content.Intent;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppConfig;

class LoginResponseListener implements Response.Listener<String> {
    final ConfirmClickListener confirmListener;
    LoginResponseListener(ConfirmClickListener confirmListener){
        this.confirmListener = confirmListener;
    }
    @Override
    public void onResponse(String response) {

        try {
            JSONObject jsonObject = new JSONObject(response);
            // getInt throws JSONException when Status is missing or not numeric. The catch below
            // absorbs it, so no screen changes and only the dialog closes.
            if (jsonObject.getInt("Status") == 201) {
                // Writes a marker into FIRSTLOGIN that differs from the one written for 202. It is
                // applied before any field is read, so it persists even if a later getString
                // fails.
                AppConfig.preferences.edit().putString("FIRSTLOGIN", String.valueOf(3413149)).apply();

                // Taken from the on-screen view, which the activity filled from
                // driverInfo.getMelliCode(). It therefore matches the key passed to
                // saveRegistration below.
                confirmListener.activity.values.put("MelliCode", confirmListener.melliCodeView.getText().toString());
                confirmListener.activity.values.put("Name", confirmListener.activity.driverInfo.getFirstName());
                confirmListener.activity.values.put("Family", confirmListener.activity.driverInfo.getLastName());
                confirmListener.activity.values.put("FatherName", confirmListener.activity.driverInfo.getFatherName());

                confirmListener.activity.values.put("Mobile", confirmListener.mobileInput.getText().toString());
                confirmListener.activity.values.put("Phone", confirmListener.phoneInput.getText().toString());

                confirmListener.activity.values.put("Address", confirmListener.addressInput.getText().toString());

                // getString throws if MobileOrg is absent. Then the keys already put stay in
                // `values`, but nothing is saved and no screen opens.
                confirmListener.activity.values.put("MobileORG", jsonObject.getString("MobileOrg"));
                confirmListener. activity.values.put("StateTitle", confirmListener.stateSpinner.getText().toString());
                // The tag is the state code. The activity starts it as "" and only opens the
                // confirm dialog once it is non-empty, so toString() has a value here.
                confirmListener. activity.values.put("StateCode", confirmListener.stateSpinner.getTag().toString());
                confirmListener.activity.values.put("CityTitle", confirmListener.citySpinner.getText().toString());
                confirmListener.activity.values.put("CityCode", confirmListener.citySpinner.getTag().toString());


                // Clears the in-memory token on driverInfo before the registration is saved.
                confirmListener.activity.driverInfo.setToken("");

                // Persists every key collected above in one call, keyed by the driver's melli
                // code.
                confirmListener.activity.driverFactory.saveRegistration(confirmListener.activity.driverInfo.getMelliCode(), confirmListener.activity.values);
                Intent myIntent = new Intent(confirmListener.activity, NotActivedActivity.class);
                // Finishing before starting the next screen removes the form from the back stack,
                // so Back does not return to it.
                confirmListener.activity.finish();
                confirmListener.activity.startActivity(myIntent);

            } else if (jsonObject.getInt("Status") == 202) {
                AppConfig.preferences.edit().putString("FIRSTLOGIN", String.valueOf(3413135)).apply();

                confirmListener.activity.values.put("MelliCode", confirmListener.melliCodeView.getText().toString());
                confirmListener.activity.values.put("Name", confirmListener.activity.driverInfo.getFirstName());
                confirmListener.activity.values.put("Family", confirmListener.activity.driverInfo.getLastName());
                confirmListener.activity.values.put("FatherName", confirmListener.activity.driverInfo.getFatherName());

                confirmListener.activity.values.put("Mobile", confirmListener.mobileInput.getText().toString());
                confirmListener.activity.values.put("Phone", confirmListener.phoneInput.getText().toString());

                confirmListener.activity.values.put("Address", confirmListener.addressInput.getText().toString());

                confirmListener.activity.values.put("MobileORG", jsonObject.getString("MobileOrg"));
                confirmListener.activity.values.put("StateTitle", confirmListener.stateSpinner.getText().toString());
                confirmListener.activity.values.put("StateCode", confirmListener.stateSpinner.getTag().toString());
                confirmListener.activity.values.put("CityTitle", confirmListener.citySpinner.getText().toString());
                confirmListener.activity.values.put("CityCode", confirmListener.citySpinner.getTag().toString());
                confirmListener.activity.driverInfo.setToken("");

                confirmListener.activity.driverFactory.saveRegistration(confirmListener.activity.driverInfo.getMelliCode(), confirmListener.activity.values);
                // A 202 reply sends the driver to WrongNumberActivity instead of
                // NotActivedActivity. Otherwise it repeats the 201 steps.
                Intent myIntent = new Intent(confirmListener.activity, WrongNumberActivity.class);
                confirmListener.activity.finish();
                confirmListener.activity.startActivity(myIntent);

            } else if (jsonObject.getInt("Status") == 500) {

                confirmListener.activity.values.put("MelliCode", confirmListener.melliCodeView.getText().toString());
                // In the 500 case, first and last name come from the server reply rather than from
                // the local profile, while the father name is still local.
                confirmListener.activity.values.put("Name", jsonObject.getString("Name"));
                confirmListener.activity.values.put("Family", jsonObject.getString("Family"));

                confirmListener.activity.values.put("FatherName", confirmListener.activity.driverInfo.getFatherName());

                confirmListener.activity.values.put("Mobile", confirmListener.mobileInput.getText().toString());
                confirmListener.activity.values.put("Phone", confirmListener.phoneInput.getText().toString());

                confirmListener.activity.values.put("Address", confirmListener.addressInput.getText().toString());

                confirmListener.activity.values.put("MobileORG", jsonObject.getString("MobileOrg"));
                confirmListener.activity.values.put("StateTitle", confirmListener.stateSpinner.getText().toString());
                confirmListener.activity.values.put("StateCode", confirmListener.stateSpinner.getTag().toString());
                confirmListener.activity.values.put("CityTitle", confirmListener.citySpinner.getText().toString());
                confirmListener.activity.values.put("CityCode", confirmListener.citySpinner.getTag().toString());
                confirmListener.activity.driverInfo.setToken("");

                confirmListener.activity.driverFactory.saveRegistration(confirmListener.activity.driverInfo.getMelliCode(), confirmListener.activity.values);

                // uStatus selects the screen: 1 opens NotActivedActivity without touching
                // FIRSTLOGIN, and any other value writes the 202 marker and opens
                // WrongNumberActivity. This branch does not finish the activity.
                if (jsonObject.getInt("uStatus") == 1) {
                    Intent myIntent = new Intent(confirmListener.activity, NotActivedActivity.class);
                    confirmListener.activity.startActivity(myIntent);
                } else {
                    AppConfig.preferences.edit().putString("FIRSTLOGIN", String.valueOf(3413135)).apply();
                    Intent myIntent = new Intent(confirmListener.activity, WrongNumberActivity.class);
                    confirmListener.activity.startActivity(myIntent);
                }
            }
        } catch (JSONException e) {
            // A malformed reply is only logged. The user sees no message, but the finally block
            // still closes the progress dialog.
            e.printStackTrace();
        } finally {
            confirmListener.dialog.dismiss();
        }

    }
}
