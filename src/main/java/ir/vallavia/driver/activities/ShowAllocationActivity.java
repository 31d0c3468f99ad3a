/*
 * Hosts a step-by-step flow that starts with NewBiddingStateFragment in lyContent. The step
 * counter is the static AppUtils.selectedId. The first fragment is added only on a fresh start,
 * with the counter reset to 0. Both the on-screen back button and system back pop one back-stack
 * entry per step above zero and finish the activity at zero. The submit button is hidden whenever
 * the container lays out while the counter is not 4.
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
import unnamed.AppUtils;
import unnamed.NewBiddingStateFragment;

public class ShowAllocationActivity extends AppCompatActivity {
    Button backButton;
    Button submitButton;
    FrameLayout contentContainer;

    FragmentManager fragmentManager;

    /**
     * Sends system back through the same step-aware handler as the on-screen button.
     */
    @Override
    public void onBackPressed() {
        backButton.performClick();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_showallallocations);

        backButton = findViewById(R.id.btnBack);
        submitButton = findViewById(R.id.btnSubmit);

        final Toolbar toolbar = findViewById(R.id.toolbar_header2);

        final TextView title = toolbar.findViewById(R.id.title);
        final TextView subtitle = toolbar.findViewById(R.id.subtitle_right);
        final ImageView brandImage = toolbar.findViewById(R.id.img_header_1);

        title.setText(getString(R.string.showallocation_title));
        subtitle.setText(getString(R.string.lblChoosestate));
        brandImage.setImageResource(R.drawable.ic_allocation_white);


        contentContainer = findViewById(R.id.lyContent);
        fragmentManager = getSupportFragmentManager();

        final Fragment fragment = new NewBiddingStateFragment();
        final Bundle bundle = new Bundle();
        // The fragment receives RunType 4. selectedId is reset to 0 so that back at the first step
        // finishes the activity. On recreation the restored fragments keep both.
        bundle.putInt("RunType", 4);
        fragment.setArguments(bundle);
        if (savedInstanceState == null) {
            AppUtils.selectedId = 0;
            fragmentManager.beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_right, R.anim.slide_out_left)
                    .replace(contentContainer.getId(), fragment)
                    .commitAllowingStateLoss();
        }

        // Runs on every layout of the container. Once hidden, the submit button is never made
        // visible again by this activity.
        contentContainer.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (AppUtils.selectedId != 4) {
                    submitButton.setVisibility(View.GONE);
                    submitButton.getParent().requestLayout();
                }
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, with selectedId 2: the first press pops and leaves 1, the second
                // pops and leaves 0, and the third finishes.
                if (AppUtils.selectedId > 0) {
                    fragmentManager.popBackStack();
                    AppUtils.selectedId--;
                } else {
                    finish();
                }
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }
}
