/*
 * Shows the activity_signature layout; this class attaches no behavior to it.
 */
package ir.vallavia.driver.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import ir.vallavia.driver.R;

public class Signature extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signature);
    }
}
