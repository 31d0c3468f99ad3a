package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import ir.vallavia.driver.R;

import java.text.DecimalFormat;

/**
 * Last bill step: from the fare and the company type's commission percent it shows the
 * commission and what remains for the driver. Example: a fare of 10,000,000 with 8% gives a
 * commission of 800,000 and 9,200,000 for the driver.
 */
public class ThirdComputeBillFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_thirdcomputebill, container, false);
        Bundle data = getArguments();
        long freight = data.getLong("Freight");
        int commission = data.getInt("Commission");
        long commissionAmount = freight * commission / 100;
        DecimalFormat format = new DecimalFormat("###,###,###");
        ((TextView) rootView.findViewById(R.id.txtCompanyType)).setText(data.getString("CompanyTypeText", ""));
        ((TextView) rootView.findViewById(R.id.txtFreight)).setText(format.format(freight) + " تومان ");
        ((TextView) rootView.findViewById(R.id.txtCommission)).setText(commission + "%  -  " + format.format(commissionAmount) + " تومان ");
        ((TextView) rootView.findViewById(R.id.txtDriverShare)).setText(format.format(freight - commissionAmount) + " تومان ");
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        TextView subtitle = getActivity().findViewById(R.id.subtitle_right);
        subtitle.setVisibility(View.VISIBLE);
        subtitle.setText(getString(R.string.ComputeResult));
    }
}
