/*
 * Hosts an allocation flow in the lyContent frame, starting with EnterAllocationFragment. Its back
 * and submit buttons are driven by the shared static fields AppUtils.selectedId and
 * AppUtils.selectedIndex. Each back press pops one fragment and lowers selectedId, and the
 * activity finishes once selectedId reaches 0.
 */
package ir.vallavia.driver.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import ir.vallavia.driver.R;

import unnamed.AppUtils;
import unnamed.EnterAllocationFragment;

/**
 * Activity for user to see allocations
 */
public class MyAllocationsActivity extends AppCompatActivity {

    FrameLayout contentFrame;
    Button submitButton;
    Button backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myallocation);

        backButton = findViewById(R.id.btnBack);
        submitButton = findViewById(R.id.btnSubmit);

        contentFrame=findViewById(R.id.lyContent);


        FragmentManager fragmentManager = getSupportFragmentManager();
        // selectedId and selectedIndex are shared static fields, so they are reset to 0 so a
        // previous visit cannot carry over into this one. On recreation the restored fragments
        // keep them.
        if (savedInstanceState == null) {
            AppUtils.selectedId=0;
            AppUtils.selectedIndex=0;

            fragmentManager.beginTransaction().replace(contentFrame.getId(),new EnterAllocationFragment()).commit();
        }

        contentFrame.addOnLayoutChangeListener(new View.OnLayoutChangeListener(){
            @Override
            public void onLayoutChange(View v ,int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom){
                // After every layout change of the content frame, the submit button is hidden
                // unless selectedId is exactly 2.
                if (AppUtils.selectedId!=2)
                {
                    submitButton.setVisibility(View.GONE);
                    submitButton.getParent().requestLayout();
                }
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At step 2 with index 0, one press pops a single entry and jumps straight to step
                // 0. Otherwise each press pops one entry and lowers selectedId by one; for
                // example, from 3 it pops and becomes 2. At 0 the activity finishes.
                if (AppUtils.selectedId==2 && AppUtils.selectedIndex==0){
                    AppUtils.selectedId=0;
                    fragmentManager.popBackStack();
                     return;
                }

                if (AppUtils.selectedId>0) {
                    fragmentManager.popBackStack();
                    AppUtils.selectedId--;
                } else
                MyAllocationsActivity.this.finish();
            }
        });


    }
}
