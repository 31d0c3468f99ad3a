/*
 * Hosts one fragment chosen by the RunType extra and passes it all the intent extras as arguments.
 * Type 0 loads TurnRegisterFragment with a visible submit button. Type 1 loads TurnInfoFragment.
 * Type 2 loads UseTurnFragment with a continue label. The header icon and title are also set per
 * type. The back button and system back both remove AUTH, USERNAME and PASSWORD from
 * AppConfig.preferences and then finish the activity.
 */
package ir.vallavia.driver.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import ir.vallavia.driver.R;
import unnamed.AppConfig;
import unnamed.TurnRegisterFragment;
import unnamed.TurnInfoFragment;
import unnamed.UseTurnFragment;

public class TurnInfoActivity extends AppCompatActivity {

    Button submitButton;
    Button backButton;
    FrameLayout contentContainer;
    TextView titleView;
    ImageView headerIcon;

    FragmentManager fragmentManager;

    /**
     * -1 until onCreate reads the extra. Any value other than 0, 1 or 2 leaves the container empty
     * and the submit button untouched.
     */
    int runType;

    public TurnInfoActivity() {
        runType = -1;
    }

    /**
     * System back runs the same handler, so it clears the stored preferences too.
     */
    @Override
    public void onBackPressed() {
        backButton.performClick();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_turn);
        fragmentManager = getSupportFragmentManager();

        contentContainer = findViewById(R.id.lyContainer);
        final Toolbar toolbar = findViewById(R.id.toolbar_header1);
        toolbar.setBackgroundResource(R.color.appbarmain);
        // Makes the custom toolbar the action bar before its title and icon views are filled.
        setSupportActionBar(toolbar);
        titleView = toolbar.findViewById(R.id.title);
        titleView.setTextSize(18);
        headerIcon = toolbar.findViewById(R.id.img_header1);

        backButton = findViewById(R.id.btnBack);
        submitButton = findViewById(R.id.btnSubmit);


        // The intent must carry extras. getInt returns 0 when "RunType" is absent, so a missing
        // key selects the register branch.
        final Bundle bundle = getIntent().getExtras();

        runType = bundle.getInt("RunType");
        if (runType == 0) {
            headerIcon.setImageResource(R.drawable.ic_turn_white);
            titleView.setText(getString(R.string.GetTheTurn));
            submitButton.setVisibility(View.VISIBLE);
            submitButton.setText(getString(R.string.TurnRegister));
            Fragment fragment = new TurnRegisterFragment();
            // The fragment receives every intent extra, not just RunType.
            fragment.setArguments(getIntent().getExtras());
            fragmentManager.beginTransaction()
                    .replace(contentContainer.getId(), fragment)
                    .commit();
        } else if (runType == 1) {
            headerIcon.setImageResource(R.drawable.ic_turn_white);
            titleView.setText(getString(R.string.TurnInfo));
            Fragment fragment = new TurnInfoFragment();
            fragment.setArguments(getIntent().getExtras());
            fragmentManager.beginTransaction()
                    .replace(contentContainer.getId(), fragment)
                    .commit();

        } else if (runType == 2) {
            headerIcon.setImageResource(R.drawable.megaphone_white);
            titleView.setText(getString(R.string.add_goods));
            submitButton.setVisibility(View.VISIBLE);
            submitButton.setText(getString(R.string.btnContinue));
            Fragment fragment = new UseTurnFragment();
            fragment.setArguments(getIntent().getExtras());
            fragmentManager.beginTransaction()
                    .replace(contentContainer.getId(), fragment)
                    .commit();
        }


        // The stored keys are removed before finish, so the next screen that reads preferences no
        // longer finds them.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each key is removed through its own editor, and apply writes it to disk
                // asynchronously.
                AppConfig.preferences.edit().remove("AUTH").apply();
                AppConfig.preferences.edit().remove("USERNAME").apply();
                AppConfig.preferences.edit().remove("PASSWORD").apply();
                finish();
            }
        });
    }

}
