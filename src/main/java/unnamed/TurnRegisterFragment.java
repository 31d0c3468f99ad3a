package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import ir.vallavia.driver.R;
import ir.vallavia.driver.activities.WebviewActivity;

/**
 * TurnInfoActivity's page for RunType 0: takes a turn for the driver and vehicle that
 * TurnLoginFragment looked up and DriverVehicleInfoFragment showed (the arguments). The activity's
 * submit button opens the turn panel, where the turn is taken.
 */
public class TurnRegisterFragment extends Fragment {
    private View rootView = null;
    private Button btnSubmit;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_turnregister, container, false);
            this.btnSubmit = (Button) getActivity().findViewById(R.id.btnSubmit);
            Bundle args = getArguments();
            ((TextView) this.rootView.findViewById(R.id.lblDriverName)).setText(args.getString("DName") + " " + args.getString("DFamily"));
            ((TextView) this.rootView.findViewById(R.id.lblDriverNationalId)).setText(args.getString("DNationalID"));
            ((TextView) this.rootView.findViewById(R.id.lblDriverMobile)).setText(args.getString("DMobile"));
            ((TextView) this.rootView.findViewById(R.id.lblDriverSmart)).setText(args.getString("DSmart"));
            ((TextView) this.rootView.findViewById(R.id.lblVehicleSmartNumber)).setText(args.getString("VSmart"));
            ((TextView) this.rootView.findViewById(R.id.lblCarTag)).setText(args.getString("VPlaqueSeries") + " ایران " + args.getString("VPlaqueSecond") + " " + args.getString("VPlaqueAlphabet") + " " + args.getString("VPlaqueFirst"));
            this.btnSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TurnRegisterFragment.this.register();
                }
            });
        }
        return this.rootView;
    }

    /**
     * The app names no request that registers a turn: the turn is taken on the operator's turn
     * panel, the same page NewTurnFragment opens for the driver's own online turn.
     */
    private void register() {
        Intent intent = new Intent(getActivity(), WebviewActivity.class);
        intent.putExtra("URL", AppConfig.baseUrl + "/turnPanel");
        intent.putExtra("TITLE", getString(R.string.GetTheTurn));
        intent.putExtra("TYPE", 3);
        startActivity(intent);
    }
}
