package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import ir.vallavia.driver.R;

/**
 * The dialog of a residual load's permit request, opened by LoadingDetailFragment. Its steps are
 * child fragments in lySelectAll: ResidualAllocateFragment (my vehicle or another), then
 * NewAllocationFragment and AllocationPreviewFragment; the first step's back button dismisses it.
 */
public class ResidualAllocateDialog extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View rootView = inflater.inflate(R.layout.dialog_residualallocate, container, false);
        if (savedInstanceState == null) {
            Fragment first = new ResidualAllocateFragment();
            first.setArguments(getArguments());
            getChildFragmentManager().beginTransaction().replace(R.id.lySelectAll, first).commit();
        }
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
