/*
 * Parses the turn lookup reply and either reports an error or moves on to
 * AllocationPreviewFragment. It writes the turn data into the fragment's shared savedArgs bundle,
 * which already carries Owner 1.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.android.volley.Response;

import ir.vallavia.driver.R;

import org.json.JSONObject;

/**
 * Handles the turn lookup reply. Status 404 shows an error. Status 200 stores TurnID, the phone
 * number and TurnOnResidual=1 in savedArgs, then opens the preview. Any other status only closes the
 * progress dialog.
 */
class TurnLookupListener implements Response.Listener<String> {
    final ResidualSubmitClickListener submitListener;

    TurnLookupListener(ResidualSubmitClickListener submitClickListener) {
        submitListener = submitClickListener;
    }

    @Override
    public void onResponse(String response) {
        try {
            // A body that is not JSON, or that lacks Status, throws here and lands in the catch
            // below.
            JSONObject json = new JSONObject(response);
            if (json.getInt("Status") == 404) {
                submitListener.errorLabel.setText(submitListener.fragment.getString(R.string.MelliNotTurn));
                submitListener.errorLabel.setVisibility(View.VISIBLE);
            } else if (json.getInt("Status") == 200) {
                Fragment previewFragment = new AllocationPreviewFragment();
                // A 200 reply without Response.TurnID throws JSONException, so the user sees the
                // connection error instead of the preview.
                submitListener.fragment.savedArgs.putString("TurnID", json.getJSONObject("Response").getString("TurnID"));
                // The phone number comes from a new AllocationPresenterFactory, not from the
                // reply.
                submitListener.fragment.savedArgs.putString("PhoneNumber", new AllocationPresenterFactory().getDriverInfo().getPhoneNumber());
                submitListener.fragment.savedArgs.putInt("TurnOnResidual", 1);
                previewFragment.setArguments(submitListener.fragment.savedArgs);
                submitListener.fragment.getFragmentManager().beginTransaction().replace(R.id.lySelectAll, previewFragment).addToBackStack(null).commit();
            }
        } catch (Exception e) {
            submitListener.errorLabel.setText(submitListener.fragment.getString(R.string.ConnectionError));
            submitListener.errorLabel.setVisibility(View.VISIBLE);
            submitListener.fragment.progressDialog.dismiss();
        } finally {
            // This runs on every path, so the progress dialog closes after 404, 200, other
            // statuses and errors alike.
            submitListener.fragment.progressDialog.dismiss();
        }
    }
}
