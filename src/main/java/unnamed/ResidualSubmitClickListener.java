/*
 * Handles the submit button of ResidualAllocateFragment. For "my allocation" it requires the
 * isAuth preference to exist and be true, then sets Owner to 1. For ResidualType 0 or 1 it also
 * shows the progress dialog and queues a Volley turn lookup, whose callbacks finish the flow. For
 * "other allocation" it sets Owner to 0 and replaces the container with NewAllocationFragment. The
 * fields are package-visible so that the request and its listeners can reach the fragment and the
 * error label.
 */
package unnamed;

import com.android.volley.Request;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import ir.vallavia.driver.R;

class ResidualSubmitClickListener implements View.OnClickListener {
    final RadioButton myAllocationRadio;
    final ResidualAllocateFragment fragment;
    final TextView errorLabel;
    final RadioButton otherAllocationRadio;

    ResidualSubmitClickListener(ResidualAllocateFragment residualAllocateFragment, RadioButton radioButton, TextView textView, RadioButton radioButton2) {
        fragment = residualAllocateFragment;
        myAllocationRadio = radioButton;
        errorLabel = textView;
        otherAllocationRadio = radioButton2;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (myAllocationRadio.isChecked()) {
            // A missing key and a stored false both lead to the same authentication toast.
            if (!AppPreferences.getInstance().contains("isAuth")) {
                Toast.makeText(fragment.getContext(), "لطفا ابتدا احراز هویت کنید.", Toast.LENGTH_SHORT).show();
            } else if (AppPreferences.getInstance().getBoolean("isAuth", false)) {
                fragment.savedArgs = fragment.getArguments();
                fragment.savedArgs.putInt("Owner", 1);
                // Other ResidualType values set Owner but send no request and open no screen.
                if (fragment.getArguments().getInt("ResidualType") == 0 || fragment.getArguments().getInt("ResidualType") == 1) {
                    fragment.progressDialog.show();
                    TurnLookupRequest request = new TurnLookupRequest(this, Request.Method.POST, "https://app.example/apiDriver/getLastTurnForTerminal", new TurnLookupListener(this), new TurnLookupErrorListener(this));
                    VolleyQueue.getInstance(fragment.getActivity()).addToRequestQueue(request);
                }
            } else {
                Toast.makeText(fragment.getContext(), "لطفا ابتدا احراز هویت کنید.", Toast.LENGTH_SHORT).show();
            }
        } else if (otherAllocationRadio.isChecked()) {
            Fragment allocFragment = new NewAllocationFragment();
            fragment.savedArgs = fragment.getArguments();
            fragment.savedArgs.putInt("Owner", 0);
            // The fragment is added to the back stack, so pressing back returns to this screen.
            // Nothing happens if neither radio button is checked.
            allocFragment.setArguments(fragment.savedArgs);
            AppUtils.selectedIndex = 0;
            fragment.getFragmentManager().beginTransaction().replace(R.id.lySelectAll, allocFragment).addToBackStack(null).commit();
        }
    }
}
