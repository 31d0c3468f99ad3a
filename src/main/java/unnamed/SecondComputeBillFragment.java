/*
 * Second step of a bill computation: the user picks one of five company types, each tied to a
 * fixed commission, and moves straight on to the third step. Each of the five clickable rows sets
 * companyType and commission, checks its own radio, clears the other four, then calls
 * navigateToNextFragment. That method adds the choice and a display label to the bundle from the
 * previous step. It then replaces the lyContent container with ThirdComputeBillFragment on the
 * back stack. The view is inflated once and reused, and onResume and onPause show and hide the
 * activity's shared subtitle.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import ir.vallavia.driver.R;

public class SecondComputeBillFragment extends Fragment {
    /**
     * Each clickable row has a paired radio button; the radios are set only from code, in the row
     * click handlers.
     */
    ConstraintLayout cementCompanyButton;
    AppCompatRadioButton cementRadio;
    ConstraintLayout outputCompanyButton;
    AppCompatRadioButton outputRadio;
    ConstraintLayout privateCompanyButton;
    AppCompatRadioButton privateRadio;
    ConstraintLayout publicCompanyButton;
    AppCompatRadioButton publicRadio;
    ConstraintLayout smallGoodsCompanyButton;
    AppCompatRadioButton smallGoodsRadio;
    private View rootView = null;
    /**
     * Stays -1 until a row is clicked; clicks set 0 to 4, in the order the rows are wired in
     * onCreateView.
     */
    private int companyType = -1;
    /**
     * Paired with companyType: types 0 to 4 give 8, 10, 10, 6 and 15. It stays -1 until a choice
     * is made.
     */
    private int commission = -1;

    private void navigateToNextFragment() {
        // Shared static step index, set to 2 before the third step is shown.
        AppUtils.selectedIndex = 2;
        Fragment fragment = new ThirdComputeBillFragment();
        Bundle data = new Bundle();
        // The bundle passed on is the one this fragment received, so values from earlier steps
        // travel forward alongside the new keys. getArguments must be non-null here, or the putInt
        // calls throw.
        data = getArguments();
        data.putInt("CompanyType", this.companyType);
        data.putInt("Commission", this.commission);
        // The label follows companyType; for example, type 3 stores the SimanCompany string. A
        // value outside 0 to 4 writes no CompanyTypeText.
        switch (this.companyType) {
            case 0:
                data.putString("CompanyTypeText", getString(R.string.InputPublicCompany));
                break;
            case 1:
                data.putString("CompanyTypeText", getString(R.string.InputPrivateCompany));
                break;
            case 2:
                data.putString("CompanyTypeText", getString(R.string.OutputCompany));
                break;
            case 3:
                data.putString("CompanyTypeText", getString(R.string.SimanCompany));
                break;
            case 4:
                data.putString("CompanyTypeText", getString(R.string.SmallGoods));
                break;
        }
        fragment.setArguments(data);
        // Because of addToBackStack, Back returns to this step and shows the cached rootView with
        // its earlier radio state.
        getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.lyContent, fragment).commit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation and listener wiring happen only on the first call; the instance keeps rootView
        // across back-stack returns.
        if (this.rootView == null) {
            View inflate = inflater.inflate(R.layout.fragment_secondcomputebill, container, false);
            this.rootView = inflate;
            this.publicCompanyButton = (ConstraintLayout) inflate.findViewById(R.id.btnPublicCompanyInput);
            this.privateCompanyButton = (ConstraintLayout) this.rootView.findViewById(R.id.btnPrivateCompanyInput);
            this.outputCompanyButton = (ConstraintLayout) this.rootView.findViewById(R.id.btnCompanyOutput);
            this.cementCompanyButton = (ConstraintLayout) this.rootView.findViewById(R.id.btnCementCompany);
            this.smallGoodsCompanyButton = (ConstraintLayout) this.rootView.findViewById(R.id.btnSmallGoodsCompany);
            this.publicRadio = (AppCompatRadioButton) this.rootView.findViewById(R.id.radio);
            this.privateRadio = (AppCompatRadioButton) this.rootView.findViewById(R.id.radio1);
            this.outputRadio = (AppCompatRadioButton) this.rootView.findViewById(R.id.radio2);
            this.cementRadio = (AppCompatRadioButton) this.rootView.findViewById(R.id.radio3);
            this.smallGoodsRadio = (AppCompatRadioButton) this.rootView.findViewById(R.id.radio4);
            this.publicCompanyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // Both values are set before navigating because navigateToNextFragment copies
                    // them into the bundle.
                    companyType = 0;
                    commission = 8;
                    // The radios are kept mutually exclusive by hand: each handler checks one and
                    // clears the other four.
                    publicRadio.setChecked(true);
                    privateRadio.setChecked(false);
                    outputRadio.setChecked(false);
                    cementRadio.setChecked(false);
                    smallGoodsRadio.setChecked(false);
                    navigateToNextFragment();
                }
            });
            this.privateCompanyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    companyType = 1;
                    commission = 10;
                    publicRadio.setChecked(false);
                    privateRadio.setChecked(true);
                    outputRadio.setChecked(false);
                    cementRadio.setChecked(false);
                    smallGoodsRadio.setChecked(false);
                    navigateToNextFragment();
                }
            });
            this.outputCompanyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    companyType = 2;
                    commission = 10;
                    publicRadio.setChecked(false);
                    privateRadio.setChecked(false);
                    outputRadio.setChecked(true);
                    cementRadio.setChecked(false);
                    smallGoodsRadio.setChecked(false);
                    navigateToNextFragment();
                }
            });
            this.cementCompanyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    companyType = 3;
                    commission = 6;
                    publicRadio.setChecked(false);
                    privateRadio.setChecked(false);
                    outputRadio.setChecked(false);
                    // This handler clears the others before checking its own; the order does not
                    // change the final state.
                    smallGoodsRadio.setChecked(false);
                    cementRadio.setChecked(true);
                    navigateToNextFragment();
                }
            });
            this.smallGoodsCompanyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    companyType = 4;
                    commission = 15;
                    publicRadio.setChecked(false);
                    privateRadio.setChecked(false);
                    outputRadio.setChecked(false);
                    cementRadio.setChecked(false);
                    smallGoodsRadio.setChecked(true);
                    navigateToNextFragment();
                }
            });
        }
        return this.rootView;
    }

    @Override
    public void onPause() {
        // Hides the shared subtitle while paused. onResume shows it again and
        // sets this step's text.
        getActivity().findViewById(R.id.subtitle_right).setVisibility(View.GONE);
        super.onPause();
    }

    @Override
    public void onResume() {
        // The subtitle is shown before its text is replaced.
        getActivity().findViewById(R.id.subtitle_right).setVisibility(View.VISIBLE);
        // Looks up the same view again, this time as a TextView, to set this step's subtitle text.
        TextView subtitle = (TextView) getActivity().findViewById(R.id.subtitle_right);
        subtitle.setText(getString(R.string.CompanyType2));
        super.onResume();
    }
}
