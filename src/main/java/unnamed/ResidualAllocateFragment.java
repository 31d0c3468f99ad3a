/*
 * Screen for choosing between the "my allocation" and "other allocation" options for a residual.
 * It shows the Wallet and AllocationPrice argument strings and keeps the two radio buttons
 * mutually exclusive. It blocks submission when the wallet is smaller than the price. Submit
 * handling is done by ResidualSubmitClickListener, which reads and writes this fragment's
 * savedArgs and progressDialog, so both fields must be set before the submit button can be
 * pressed.
 */
package unnamed;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import ir.vallavia.driver.R;

public class ResidualAllocateFragment extends Fragment {
    private View rootView;
    /**
     * The submit listener shows this before the turn lookup request, and the Volley reply or error
     * listener dismisses it.
     */
    ProgressDialog progressDialog;
    /**
     * This is replaced by the arguments bundle when submit is pressed. The submit and turn lookup
     * listeners then add Owner, TurnID, PhoneNumber and TurnOnResidual to it before passing it to
     * the next fragment.
     */
    Bundle savedArgs = new Bundle();
    VehicleInfo2 residualModel;
    CityRepository repository = new CityRepository();
    DriverInfo session;
    private boolean insufficientWallet = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built once and cached. Later calls return the same rootView without
        // re-reading the arguments or re-attaching listeners.
        if (rootView == null) {
            AllocationPresenterFactory factory = new AllocationPresenterFactory();
            session = factory.getDriverInfo();
            rootView = inflater.inflate(R.layout.dialog_firstresidualallocate, container, false);
            progressDialog = new ProgressDialog(getActivity(), R.style.progressdialog);
            progressDialog.setMessage(getString(R.string.waiting));
            progressDialog.setCancelable(false);
            final RadioButton rbOtherAllocation = rootView.findViewById(R.id.rbOtherAllocation);
            final RadioButton rbMyAllocation = rootView.findViewById(R.id.rbMyAllocation);
            Button btnBack = rootView.findViewById(R.id.btnBack);
            Button btnSubmit = rootView.findViewById(R.id.btnSubmit);
            TextView lblAllocationPrice = rootView.findViewById(R.id.lblMyPrice);
            TextView lblOtherAllocationPrice = rootView.findViewById(R.id.lblAllocationPrice);
            TextView lblMyAllocation = rootView.findViewById(R.id.lblMyAllocation);
            TextView lblOtherAllocation = rootView.findViewById(R.id.lblOtherAllocation);
            TextView lblError = rootView.findViewById(R.id.lblError);
            lblAllocationPrice.setText(getArguments().getString("Wallet"));
            lblOtherAllocationPrice.setText(getArguments().getString("AllocationPrice"));
            residualModel = repository.getVehicleInfo();
            // Checking either radio button clears the other, so these handlers leave at most one
            // checked. Unchecking a button does nothing.
            rbMyAllocation.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        rbOtherAllocation.setChecked(false);
                    }
                }
            });
            rbOtherAllocation.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        rbMyAllocation.setChecked(false);
                    }
                }
            });
            lblMyAllocation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rbMyAllocation.setChecked(true);
                }
            });
            lblOtherAllocation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rbOtherAllocation.setChecked(true);
                }
            });
            // Both arguments must parse as integers, or this throws NumberFormatException.
            // Example: Wallet "5000" and AllocationPrice "8000" give 5000 < 8000, so the error
            // text appears and submit is disabled. Equal values leave submit enabled.
            if (Integer.parseInt(getArguments().getString("Wallet")) < Integer.parseInt(getArguments().getString("AllocationPrice"))) {
                insufficientWallet = true;
                lblError.setText(getString(R.string.NotEnoughPrice));
                lblError.setVisibility(View.VISIBLE);
                btnSubmit.setEnabled(false);
            }
            btnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Back records selectedId 3 in AppUtils and closes the parent fragment. The
                    // parent must be a DialogFragment, or the cast throws.
                    AppUtils.selectedId = 3;
                    ((DialogFragment) getParentFragment()).dismiss();
                }
            });
            btnSubmit.setOnClickListener(new ResidualSubmitClickListener(this, rbMyAllocation, lblError, rbOtherAllocation));
        }
        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Adds a fixed placeholder entry to outState before the superclass stores its own state.
        outState.putString("WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE");
        super.onSaveInstanceState(outState);
    }
}
