/*
 * Displays the driver and vehicle details passed in the fragment's arguments. The submit button
 * belongs to the host activity, and it starts TurnInfoActivity with those same arguments.
 * onCreateView fills the labels once. onResume takes over the activity's toolbar subtitle and that
 * button each time the fragment comes back to the foreground.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import ir.vallavia.driver.R;
import ir.vallavia.driver.activities.TurnInfoActivity;

/**
 * Shows the driver and vehicle that TurnLoginFragment looked up by their smart numbers. Submit
 * goes on to register a turn for them: TurnInfoActivity with RunType 0 and these arguments.
 */
public class DriverVehicleInfoFragment extends Fragment {
    private View rootView = null;
    private Button btnSubmit;
    private TextView subtitle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept and reused when the view is recreated, so the labels are
        // filled only on the first call and the arguments are not read again.
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_drivervehicleinfo, container, false);
            // The toolbar and the submit button live in the host activity, not in this layout, so
            // getActivity() must be non-null and contain toolbar_header2 and btnSubmit.
            Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar_header2);
            this.subtitle = (TextView) toolbar.findViewById(R.id.subtitle_right);
            this.btnSubmit = (Button) getActivity().findViewById(R.id.btnSubmit);
            // Bundle.getString returns null for a missing key, and the concatenations below then
            // show the text "null" in the label.
            Bundle args = getArguments();
            ((TextView) this.rootView.findViewById(R.id.lblDriverName)).setText(args.getString("DName") + " " + args.getString("DFamily"));
            ((TextView) this.rootView.findViewById(R.id.lblDriverNationalId)).setText(args.getString("DNationalID"));
            ((TextView) this.rootView.findViewById(R.id.lblDriverMobile)).setText(args.getString("DMobile"));
            ((TextView) this.rootView.findViewById(R.id.lblDriverSmart)).setText(args.getString("DSmart"));
            ((TextView) this.rootView.findViewById(R.id.lblVehicleSmartNumber)).setText(args.getString("VSmart"));
            ((TextView) this.rootView.findViewById(R.id.lblCarTag)).setText(args.getString("VPlaqueSeries") + " ایران " + args.getString("VPlaqueSecond") + " " + args.getString("VPlaqueAlphabet") + " " + args.getString("VPlaqueFirst"));
        }
        return this.rootView;
    }

    @Override
    public void onResume() {
        this.subtitle.setText(getString(R.string.DriverVehicleInfo));
        this.subtitle.setVisibility(View.VISIBLE);
        this.btnSubmit.setVisibility(View.VISIBLE);
        // The listener is set again on every resume, replacing whatever listener another screen
        // left on the shared button.
        this.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), TurnInfoActivity.class);
                intent.putExtras(getArguments());
                // Put after putExtras, so RunType 0 overrides any RunType key the arguments may
                // carry.
                intent.putExtra("RunType", 0);
                startActivity(intent);
            }
        });
        super.onResume();
    }
}
