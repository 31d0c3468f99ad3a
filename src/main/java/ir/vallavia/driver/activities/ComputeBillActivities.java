/*
 * Hosts a multi-step bill computation in a fragment container, tracking the current step in the
 * shared static AppUtils.selectedIndex. A fresh start resets that index and the selection and adds
 * the first ComputeBillFragment. Both the toolbar back button and system back go through one
 * handler, which either finishes the screen at step 0 or pops one back-stack entry and lowers the
 * index. Whenever the content lays out beyond step 0, the submit button is hidden.
 */
package ir.vallavia.driver.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import ir.vallavia.driver.R;

import unnamed.AppUtils;
import unnamed.ComputeBillFragment;

public class ComputeBillActivities extends AppCompatActivity {

    TextView subtitleView;
    TextView titleView;

    Button submitButton;
    Button backButton;

    ImageView headerImage;

    FrameLayout contentLayout;

    FragmentManager fragmentManager;

    @Override
    public void onBackPressed() {
        // Routes system back through the button's handler so both follow the same step logic.
        backButton.performClick();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_computebill);

        backButton = (Button) findViewById(R.id.btnBack);
        submitButton = (Button) findViewById(R.id.btnSubmit);

        contentLayout = (FrameLayout) findViewById(R.id.lyContent);

        headerImage = (ImageView) findViewById(R.id.img_header_1);
        titleView = (TextView) findViewById(R.id.title);
        subtitleView = (TextView) findViewById(R.id.subtitle_right);

        fragmentManager = getSupportFragmentManager();

        titleView.setText(getString(R.string.ComputeBill));
        headerImage.setImageResource(R.drawable.ic_facilities_white);

        // This static state is shared, so it is reset to start at the first step with nothing
        // selected. On recreation the restored steps keep it.
        if (savedInstanceState == null) {
            AppUtils.selectedIndex = 0;
            AppUtils.selectedId = 0;
        }

        subtitleView.setVisibility(View.GONE);

        // On recreation the fragment manager restores its own fragments, so adding one here would
        // stack a second copy.
        if (savedInstanceState == null)
            fragmentManager.beginTransaction().replace(R.id.lyContent, new ComputeBillFragment(), "").commit();

        contentLayout.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // This listener only ever hides the button, and only when the index is past the
                // first step.
                if (AppUtils.selectedIndex != 0) {
                    submitButton.setVisibility(View.GONE);
                    // The parent is asked to lay out again so the remaining views reflow into the
                    // freed space.
                    submitButton.getParent().requestLayout();
                }
            }
        });

        // Back leaves the screen on the first step, otherwise goes one step back
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.selectedIndex == 0) {
                    finish();
                } else if (AppUtils.selectedIndex > 0) {
                    // popBackStack is asynchronous, but the index is lowered at once. Example: at
                    // step 2, one press leaves the index at 1.
                    fragmentManager.popBackStack();
                    AppUtils.selectedIndex--;
                }
            }
        });
    }
}
