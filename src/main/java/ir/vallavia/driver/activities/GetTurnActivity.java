/*
 * Hosts the turn-management steps in lyContainer, starting with NewTurnFragment on a fresh launch.
 * Step state lives in the static fields AppUtils.selectedId and AppUtils.selectedIndex, which this
 * screen resets, reads and updates. The on-screen Back button and the system back key share one
 * handler. It either finishes the activity or pops the fragment back stack, then steps the
 * counters back. The submit button is hidden after any container layout change unless selectedId
 * is 3 or 4.
 */
package ir.vallavia.driver.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import ir.vallavia.driver.R;
import unnamed.AppUtils;
import unnamed.NewTurnFragment;

public class GetTurnActivity extends AppCompatActivity {

    private View multiButtonsLayout;

    Bundle extras = new Bundle();
    Button btnBack;

    @Override
    public void onBackPressed() {
        // The Back button's logic handles the system back key, so it also updates the shared step
        // counters.
        btnBack.performClick();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_getturn);
        View lyContainer = findViewById(R.id.lyContainer);
        Toolbar toolBarHeader2 = findViewById(R.id.toolbar_header2);
        TextView txt_title2 = toolBarHeader2.findViewById(R.id.title);
        TextView txt_balance2 = toolBarHeader2.findViewById(R.id.subtitle_right);
        txt_title2.setTextSize(18);
        ImageView img_header2Left = toolBarHeader2.findViewById(R.id.img_header_1);
        txt_title2.setText(getString(R.string.TurnManagement));
        txt_balance2.setVisibility(View.GONE);
        btnBack = findViewById(R.id.btnBack);
        Button btnSubmit = findViewById(R.id.btnSubmit);
        img_header2Left.setImageResource(R.drawable.ic_turn_white);
        multiButtonsLayout = findViewById(R.id.lyMultiButtons);
        // Runs after every layout pass of the container, such as a fragment swap. This listener
        // only hides the submit button; nothing in this screen makes it visible again.
        lyContainer.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
                if (AppUtils.selectedId != 3 && AppUtils.selectedId != 4) {
                    btnSubmit.setVisibility(View.GONE);
                    btnSubmit.getParent().requestLayout();
                }
            }
        });
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When selectedId is 0 the activity finishes; otherwise the top fragment is
                // popped. popBackStack is asynchronous, so the counter checks below still see the
                // values from before the pop.
                if (AppUtils.selectedId == 0) {
                    finish();
                } else {
                    getSupportFragmentManager().popBackStack();
                }
                // selectedId 3 resets both counters to 0. Any other id copies selectedIndex into
                // selectedId and then decrements selectedIndex. For example, id 2 with index 2
                // becomes id 2 with index 1, the next Back press gives id 1 with index 0, and the
                // one after that gives id 0 with index -1.
                if (AppUtils.selectedId == 3) {
                    AppUtils.selectedIndex = 0;
                    AppUtils.selectedId = 0;
                } else {
                    AppUtils.selectedId = AppUtils.selectedIndex;
                    AppUtils.selectedIndex--;
                }
            }
        });
        // Only a fresh launch resets the counters and adds the first fragment. On recreation the
        // fragment manager restores the fragments, and the static counters keep their current
        // values. The four animations are the enter, exit, pop-enter and pop-exit transitions.
        if (savedInstanceState == null) {
            AppUtils.selectedId = 0;
            AppUtils.selectedIndex = 0;
            getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, android.R.anim.slide_in_left, android.R.anim.slide_out_right)
                    .replace(R.id.lyContainer, new NewTurnFragment()).commit();
        }
    }
}
