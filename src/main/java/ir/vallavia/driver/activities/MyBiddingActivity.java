/*
 * Shows a toolbar screen that hosts one MyBiddingFragment, started with the argument RunType set
 * to 1 and added with a fade transition into the lyContainer view.
 */
package ir.vallavia.driver.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import ir.vallavia.driver.R;

import unnamed.MyBiddingFragment;

public class MyBiddingActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mybidding);
        Toolbar Header = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(Header);

        Fragment fragment;
        Bundle bundle;

        fragment = new MyBiddingFragment();

        bundle = new Bundle();
        bundle.putInt("RunType", 1);
        fragment.setArguments(bundle);

        // The fragment is added only on a fresh start; after recreation the fragment manager
        // restores the earlier fragment itself, so adding here too would stack a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
                    .add(R.id.lyContainer, fragment)
                    .commit();
        }

    }
}
