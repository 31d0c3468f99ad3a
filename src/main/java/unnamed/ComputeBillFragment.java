package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import ir.vallavia.driver.R;

/**
 * First bill step: the fare of the load in toman. The activity's submit button moves on to the
 * company type step (SecondComputeBillFragment) with the fare under "Freight".
 */
public class ComputeBillFragment extends Fragment {

    private EditText freightEdit;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_computebill, container, false);
        freightEdit = rootView.findViewById(R.id.edtFreight);
        Button submitButton = getActivity().findViewById(R.id.btnSubmit);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String freight = AppUtils.digitsOnly(AppUtils.toEnglishDigits(freightEdit.getText().toString()));
                if (freight.equals("")) {
                    freightEdit.setError(getString(R.string.enter_freight));
                    return;
                }
                Bundle data = new Bundle();
                data.putLong("Freight", Long.parseLong(freight));
                Fragment fragment = new SecondComputeBillFragment();
                fragment.setArguments(data);
                AppUtils.selectedIndex = 1;
                getActivity().getSupportFragmentManager().beginTransaction()
                        .addToBackStack(null).replace(R.id.lyContent, fragment).commit();
            }
        });
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back on the first step: the activity hid the submit button on the later steps.
        getActivity().findViewById(R.id.btnSubmit).setVisibility(View.VISIBLE);
        TextView subtitle = getActivity().findViewById(R.id.subtitle_right);
        subtitle.setVisibility(View.VISIBLE);
        subtitle.setText(getString(R.string.Freight));
    }
}
