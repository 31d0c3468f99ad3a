/*
 * Hosts a stepwise flow of fragments in one container, starting with a NewBiddingStateFragment
 * given RunType 3. The static AppUtils.selectedId works as a shared step counter: back pops one
 * back-stack entry and decrements it, and finishes the activity once it is 0. The submit button is
 * hidden on any container layout change while the counter is not 3.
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

public class ResidualGoodsActivity extends AppCompatActivity {
    FragmentManager fragmentManager;
    Button backButton;
    Button submitButton;
    FrameLayout frameContainer;
    @Override
    public void onBackPressed() {
        // Routes system back through the same step logic as the on-screen back button.
        backButton.performClick();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_residualgoods);
        backButton = findViewById(R.id.btnBack);
        submitButton = findViewById(R.id.btnSubmit);
        Toolbar t2 = findViewById(R.id.toolbar_header2);

        TextView title=t2.findViewById(R.id.title);
        TextView subtitleRight = t2.findViewById(R.id.subtitle_right);
        ImageView btnRightIcon = t2.findViewById(R.id.img_header_1);
        title.setText(getString(R.string.ResidualGoods));
        subtitleRight.setText( getString(R.string.lblChoosestate));
        btnRightIcon.setImageResource(R.drawable.ic_residualgoods_white);
        frameContainer = findViewById(R.id.lyContent);
        fragmentManager = getSupportFragmentManager();
        Fragment f=new NewBiddingStateFragment();
        Bundle b = new Bundle();
        b.putInt("RunType",3);
        f.setArguments(b);
        // Reset before the first fragment is shown, so back from the first step finishes the
        // activity. On recreation the restored fragments keep it.
        if (savedInstanceState == null) {
            AppUtils.selectedId=0;
            // replace is not added to the back stack, so the first step has nothing to pop.
            // commitAllowingStateLoss lets the commit go through even after state has been saved.
            fragmentManager.beginTransaction().setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left,
                    R.anim.slide_in_right, R.anim.slide_out_left )
                    .replace(frameContainer.getId(),f).commitAllowingStateLoss();
        }

        frameContainer.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Runs on every layout change of the container, such as a fragment swap. Nothing
                // here shows the button again once it is hidden.
                if (AppUtils.selectedId != 3 ) {
                    submitButton.setVisibility(View.GONE);
                    submitButton.getParent().requestLayout();
                }
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: at step 2, back pops one entry and leaves 1; at 0 the activity finishes
                // instead.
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
