package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import ir.vallavia.driver.R;

/**
 * TurnInfoActivity's page for RunType 1: one of the driver's turns as the turns list passed it in
 * the arguments (terminal, salon, turn number and dates, status, driver, vehicle and the salon's
 * price). Nothing is fetched or sent; the activity's back button closes it.
 */
public class TurnInfoFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_turninfo, container, false);
        Bundle args = getArguments();
        ((TextView) rootView.findViewById(R.id.lblCompanyName)).setText(args.getString("CompanyName"));
        ((TextView) rootView.findViewById(R.id.lblSalonName)).setText(args.getString("SalonName"));
        ((TextView) rootView.findViewById(R.id.lblTurnNumber)).setText(args.getString("TurnID"));
        ((TextView) rootView.findViewById(R.id.lblTurnStartDate)).setText(args.getString("TurnStartDate"));
        ((TextView) rootView.findViewById(R.id.lblTurnEndDate)).setText(args.getString("TurnEndDate"));
        ((TextView) rootView.findViewById(R.id.lblStatus)).setText(args.getString("StatusText"));
        ((TextView) rootView.findViewById(R.id.lblDriverName)).setText(args.getString("DriverName"));
        ((TextView) rootView.findViewById(R.id.lblDriverNationalId)).setText(args.getString("DriverNationalCode"));
        ((TextView) rootView.findViewById(R.id.lblDriverSmart)).setText(args.getString("DriverSmart"));
        ((TextView) rootView.findViewById(R.id.lblDriverMobile)).setText(args.getString("DriverMobile"));
        ((TextView) rootView.findViewById(R.id.lblVehicleSmartNumber)).setText(args.getString("VehicleSmart"));
        ((TextView) rootView.findViewById(R.id.lblCarType)).setText(args.getString("VehicleType"));
        ((TextView) rootView.findViewById(R.id.lblCarTag)).setText(args.getString("VehiclePlaque"));
        ((TextView) rootView.findViewById(R.id.lblSalonPrice)).setText(args.getString("SalonPrice"));
        return rootView;
    }

    @Override
    public void onResume() {
        // This page only shows; the activity's submit button has nothing to do here.
        getActivity().findViewById(R.id.btnSubmit).setVisibility(View.GONE);
        super.onResume();
    }
}
