/*
 * Shows a BillOfLadingFragment in R.id.mainContainer and closes the screen when its back button is
 * pressed.
 */
package ir.vallavia.driver.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import ir.vallavia.driver.R;

import unnamed.BillOfLadingFragment;

/**
 * Hosts the bill of lading fragment with a back button
 */
public class MainActivityRequest extends AppCompatActivity {

    private FragmentManager fragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_request);

        BillOfLadingFragment billOfLadingFragment = new BillOfLadingFragment();
        fragmentManager = getSupportFragmentManager();
        // A new fragment is placed on every onCreate, including after recreation, and replace
        // swaps out any fragment restored by the system.
        fragmentManager.beginTransaction().replace(R.id.mainContainer, billOfLadingFragment).commit();

        Button returnBtn = findViewById(R.id.btnBack);
        returnBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

}
