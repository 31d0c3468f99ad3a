/*
 * Hosts a step-by-step bidding flow: a custom header and a NewBiddingStateFragment started with
 * RunType 0, with this screen's own submit button hidden. The back button walks the steps
 * backwards using the static step counter AppUtils.selectedId. Each press pops one back-stack
 * entry and adjusts the static CityListFragment.submitButton for the step being left; at step 1 or
 * below the press closes the screen.
 */
package ir.vallavia.driver.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import ir.vallavia.driver.R;

import unnamed.AppUtils;
import unnamed.CityListFragment;
import unnamed.NewBiddingStateFragment;

public class NewBiddingStateActivity extends AppCompatActivity {
    Button backButton;
    FragmentManager fragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newbiddingstate);
        final Toolbar Header = (Toolbar) findViewById(R.id.toolbar_header2);
        final TextView title = (TextView) Header.findViewById(R.id.title);
        final TextView subtitle = (TextView) Header.findViewById(R.id.subtitle_right);
        final ImageView imageView = Header.findViewById(R.id.img_header_1);
        backButton = (Button) findViewById(R.id.btnBack);
        final Button btnSubmit = (Button) findViewById(R.id.btnSubmit);
        btnSubmit.setVisibility(View.GONE);
        title.setText(getString(R.string.bidding));
        subtitle.setText(getString(R.string.lblChoosestate));
        imageView.setImageResource(R.drawable.ic_bidding);

        fragmentManager = getSupportFragmentManager();
        // Added only on a fresh start; after recreation the fragment manager restores the earlier
        // fragment itself.
        if (savedInstanceState == null) {
            Fragment fragment = new NewBiddingStateFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("RunType", 0);
            fragment.setArguments(bundle);
            fragmentManager.beginTransaction()
                    .setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
                    .add(R.id.lyContainer, fragment)
                    .commit();
        }

            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // AppUtils.selectedId is the current step; 1 or below means no deeper step is
                    // showing, so back leaves the screen.
                    if (AppUtils.selectedId <= 1) {
                    finish();
                } else {
                    // The button state is chosen from the step before the decrement. Example: at
                    // step 3 the button is shown with the Continue label, one entry is popped and
                    // the counter becomes 2. At step 4 or above it shows back_home and finishes
                    // this activity when tapped.
                    if (AppUtils.selectedId == 2) {
                        CityListFragment.submitButton.setVisibility(View.GONE);
                    } else if (AppUtils.selectedId == 3){
                        CityListFragment.submitButton.setVisibility(View.VISIBLE);
                        CityListFragment.submitButton.setText(R.string.Continue);
                    } else {
                        CityListFragment.submitButton.setVisibility(View.VISIBLE);
                        CityListFragment.submitButton.setText(R.string.back_home);
                        CityListFragment.submitButton.setOnClickListener(view -> closeScreen(view));
                    }
                    // popBackStack is asynchronous, so the fragment is removed after this handler
                    // returns, while the counter changes at once.
                    fragmentManager.popBackStack();
                    AppUtils.selectedId--;
                    }
                }

                // Serves as the submit button's click handler at step 4 and above, closing the
                // whole screen.
                private void closeScreen(View view) {
                    finish();
                }
            });

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
