/*
 * Shows a menu of turn actions and wires each button either to open another screen in
 * R.id.lyContainer or to show a dialog. Handlers that need a signed-in driver check the isAuth
 * preference first and show a toast when it is missing or false. The navigating handlers write
 * into one arguments Bundle and set the static AppUtils.selectedId and selectedIndex before
 * replacing the container.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import ir.vallavia.driver.R;
import ir.vallavia.driver.activities.WebviewActivity;

public class NewTurnFragment extends Fragment {
    /**
     * Created fresh in each onCreateView and shared by the click handlers, which add keys without
     * clearing it. For example, btnExpiration only sets RunType, so Owner keeps whatever an
     * earlier click put.
     */
    Bundle arguments;
    TextView subtitle;
    Toolbar toolbar;
    private View rootView = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_newturn, container, false);
        this.rootView = inflate;
        this.arguments = new Bundle();
        // The toolbar comes from the activity, not this layout, so its subtitle view is the same
        // one TurnLoginFragment shows and onResume here hides.
        Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar_header2);
        this.toolbar = toolbar;
        this.subtitle = (TextView) toolbar.findViewById(R.id.subtitle_right);
        ConstraintLayout btnFacilities = (ConstraintLayout) this.rootView.findViewById(R.id.btnFacillity);
        ConstraintLayout btnGetOtherTurn = (ConstraintLayout) this.rootView.findViewById(R.id.btnGetOtherTurn);
        ConstraintLayout btnManageTurn = (ConstraintLayout) this.rootView.findViewById(R.id.btnManageTurn);
        ConstraintLayout btnGetOnlineTurn = (ConstraintLayout) this.rootView.findViewById(R.id.btnGetOnlineTurn);
        ConstraintLayout btnExpiration = (ConstraintLayout) this.rootView.findViewById(R.id.btnTurnExpire);
        btnFacilities.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing key and a stored false lead to the same toast; only a stored true
                // continues.
                if (AppPreferences.getInstance().contains("isAuth")) {
                    if (AppPreferences.getInstance().getBoolean("isAuth", false)) {
                        // Without a vehicle from CityRepository, the flow stops here with a long
                        // toast.
                        if (new CityRepository().getVehicle() == null) {
                            Toast.makeText(NewTurnFragment.this.getContext(), "لطفا ابتدا ناوگان خود را داخل پروفایل ثبت کنید.", Toast.LENGTH_LONG).show();
                            return;
                        }
                        AppUtils.selectedId = 1;
                        AppUtils.selectedIndex = 0;
                        Fragment fragment = new NewBiddingStateFragment();
                        NewTurnFragment.this.arguments.putInt("RunType", 1);
                        NewTurnFragment.this.arguments.putInt("Owner", 1);
                        fragment.setArguments(NewTurnFragment.this.arguments);
                        // The transaction goes on the back stack before replacing lyContainer, so
                        // Back returns to this menu, with slide animations for enter, exit and
                        // both pop directions.
                        NewTurnFragment.this.getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, android.R.anim.slide_in_left, android.R.anim.slide_out_right).replace(R.id.lyContainer, fragment).commit();
                        return;
                    }
                    Toast.makeText(NewTurnFragment.this.getContext(), "لطفا ابتدا احراز هویت کنید.", Toast.LENGTH_SHORT).show();
                    return;
                }
                Toast.makeText(NewTurnFragment.this.getContext(), "لطفا ابتدا احراز هویت کنید.", Toast.LENGTH_SHORT).show();
            }
        });
        btnGetOtherTurn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.selectedId = 3;
                AppUtils.selectedIndex = 0;
                // Owner 2 is put without RunType, so a RunType from an earlier click in this view
                // stays in the Bundle.
                NewTurnFragment.this.arguments.putInt("Owner", 2);
                FragmentManager fm = NewTurnFragment.this.getActivity().getSupportFragmentManager();
                Fragment fragment = new TurnLoginFragment();
                fragment.setArguments(NewTurnFragment.this.arguments);
                fm.beginTransaction().addToBackStack(null).setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, android.R.anim.slide_in_left, android.R.anim.slide_out_right).replace(R.id.lyContainer, fragment).commit();
            }
        });
        btnGetOnlineTurn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Skips the dialog when the activity is finishing, so nothing is shown on a window
                // that is going away.
                if (NewTurnFragment.this.getActivity().isFinishing()) {
                    return;
                }
                final Dialog dialog = new Dialog(NewTurnFragment.this.getActivity());
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_getonlineturn);
                // Sized after setContentView: full width, height wrapping the content, over a
                // transparent background so only the layout's own drawing shows.
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                Button confirmButton = (Button) dialog.findViewById(R.id.btnOK);
                Button cancelButton = (Button) dialog.findViewById(R.id.btnDismiss);
                cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                confirmButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(NewTurnFragment.this.getActivity(), WebviewActivity.class);
                        // The page path is appended to AppConfig.baseUrl; TITLE and TYPE 3 go
                        // along as extras for WebviewActivity.
                        intent.putExtra("URL", AppConfig.baseUrl + "/turnPanel");
                        intent.putExtra("TITLE", NewTurnFragment.this.getString(R.string.GetTurnForMeOnline));
                        intent.putExtra("TYPE", 3);
                        NewTurnFragment.this.startActivity(intent);
                        // Dismissed after startActivity, so the dialog is gone when the user comes
                        // back to this screen.
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
        btnManageTurn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike btnFacilities, this needs only authentication, not a registered vehicle.
                if (AppPreferences.getInstance().contains("isAuth") && AppPreferences.getInstance().getBoolean("isAuth", false)) {
                    AllocationPresenterFactory presenter = new AllocationPresenterFactory();
                    // The driver's MelliCode from AllocationPresenterFactory is added to the
                    // shared Bundle that ReceivedTurnsFragment receives.
                    DriverInfo driverInfo = presenter.getUserInfo();
                    NewTurnFragment.this.arguments.putString("MelliCode", driverInfo.getMelliCode());
                    AppUtils.selectedId = 1;
                    AppUtils.selectedIndex = 0;
                    Fragment fragment = new ReceivedTurnsFragment();
                    NewTurnFragment.this.arguments.putInt("RunType", 1);
                    NewTurnFragment.this.arguments.putInt("Owner", 1);
                    fragment.setArguments(NewTurnFragment.this.arguments);
                    NewTurnFragment.this.getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, android.R.anim.slide_in_left, android.R.anim.slide_out_right).replace(R.id.lyContainer, fragment).commit();
                    return;
                }
                Toast.makeText(NewTurnFragment.this.getContext(), "ابتدا باید احراز هویت کنید.", Toast.LENGTH_LONG).show();
            }
        });
        btnExpiration.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the same NewBiddingStateFragment as btnFacilities, but with RunType 5 and
                // no auth or vehicle check.
                AppUtils.selectedId = 1;
                AppUtils.selectedIndex = 0;
                Fragment fragment = new NewBiddingStateFragment();
                NewTurnFragment.this.arguments.putInt("RunType", 5);
                fragment.setArguments(NewTurnFragment.this.arguments);
                NewTurnFragment.this.getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, android.R.anim.slide_in_left, android.R.anim.slide_out_right).replace(R.id.lyContainer, fragment).commit();
            }
        });
        return this.rootView;
    }

    @Override
    public void onResume() {
        // This hides the shared toolbar subtitle, which TurnLoginFragment makes visible, every
        // time this screen resumes.
        this.subtitle.setVisibility(View.GONE);
        super.onResume();
    }
}
