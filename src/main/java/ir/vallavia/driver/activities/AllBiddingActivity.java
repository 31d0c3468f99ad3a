/*
 * Hub screen for bidding, with three tiles and a back button. The new-bidding tile first checks
 * the local database for a vehicle marked selected. With none, it hands a notFound flag back to
 * the activity that started this one and closes; otherwise it opens the new bidding flow. The
 * other two tiles open their screens without any check.
 */
package ir.vallavia.driver.activities;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import ir.vallavia.driver.R;
import unnamed.AppConfig;

public class AllBiddingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_allbidding);


        // The shared header toolbar gets this screen's icon and title.
        Toolbar toolbar = findViewById(R.id.toolbar_header1);
        ((ImageView) toolbar.findViewById(R.id.img_header1)).setImageResource(R.drawable.ic_newbidding_white);
        ((TextView) toolbar.findViewById(R.id.title)).setText(getString(R.string.bidding));

        ConstraintLayout btnNewBidding = findViewById(R.id.btnNewBidding);
        ConstraintLayout btnFreeGood = findViewById(R.id.btnFreeGood);
        ConstraintLayout btnFacilities = findViewById(R.id.btnFacilities);

        Button btnBack = findViewById(R.id.btnBack);

        btnNewBidding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Counts rows of the Vehicle table with Selected = 1; any count above 0 lets the
                // user continue.
                Cursor c = AppConfig.database.rawQuery("SELECT * FROM Vehicle Where Selected = 1",null);

                if(c.getCount() == 0){

                    Intent data = new Intent();

                    data.putExtra("notFound", true);

                    // If this activity was started for a result, the caller receives RESULT_OK
                    // with notFound true in onActivityResult; a back press instead ends with
                    // RESULT_CANCELED and no extra.
                    setResult(Activity.RESULT_OK, data);

                    finish();

                }
                else {

                    setSupportActionBar(null);

                    Intent newBuildingState = new Intent(AllBiddingActivity.this, NewBiddingStateActivity.class);
                    startActivity(newBuildingState);
                }

                // Runs after either branch, since finish() does not stop this method, so the
                // cursor is closed in both cases.
                c.close();

            }
        });
        btnFacilities.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent cancelAllocation = new Intent(AllBiddingActivity.this, CancelAllocationActivity.class);
                startActivity(cancelAllocation);

            }
        });
        btnFreeGood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myBidding = new Intent(AllBiddingActivity.this, MyBiddingActivity.class);
                startActivity(myBidding);
            }
        });
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                finish();

            }
        });


    }
}
