/*
 * Shows a home menu of five tiles and a back button that finishes this screen. The turns, get-turn
 * and residual-goods tiles start their screens with startActivityForResult under REQUEST_CODE. The
 * allocations and academy tiles use plain startActivity and expect no result.
 */
package ir.vallavia.driver.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import ir.vallavia.driver.R;

import unnamed.HomeHelper;

public class NewHomeActivity extends AppCompatActivity {
    /**
     * Holds the Intent of the most recent tile tap that uses it; each such click overwrites it.
     */
    Intent currentIntent;
    /**
     * Request code for the three for-result launches. It is public, static and not final, so other
     * code can read or change it.
     */
    public static int REQUEST_CODE = 3;
    private final HomeHelper homeHelper = new HomeHelper();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_home);

        ConstraintLayout btnTurnsSalon = (ConstraintLayout) findViewById(R.id.btnTurnsSalon);
        ConstraintLayout btnMyAllocations = (ConstraintLayout) findViewById(R.id.btnMyAllocatioons);
        ConstraintLayout btnGetTurn = (ConstraintLayout) findViewById(R.id.btnGetTurn);
        ConstraintLayout btnResidualGoods = (ConstraintLayout) findViewById(R.id.btnResidualGoods);
        ConstraintLayout btnAcademy = (ConstraintLayout) findViewById(R.id.btnAcademy);
        Button btnBack = (Button) findViewById(R.id.btnBack);

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btnTurnsSalon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentIntent = new Intent(NewHomeActivity.this, TurnsActivity.class);
                // Results from TurnsActivity come back to this activity tagged with REQUEST_CODE,
                // which starts at 3.
                startActivityForResult(currentIntent, REQUEST_CODE);
            }
        });

        btnMyAllocations.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentIntent = new Intent(NewHomeActivity.this, MyAllocationsActivity.class);
                // Launched without a request code, so no result from the allocations screen comes
                // back here.
                startActivity(currentIntent);
            }
        });

        btnGetTurn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentIntent = new Intent(NewHomeActivity.this, GetTurnActivity.class);
                // Shares REQUEST_CODE with the other for-result tiles, so their results cannot be
                // told apart by request code alone.
                startActivityForResult(currentIntent, REQUEST_CODE);
            }
        });

        btnResidualGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentIntent = new Intent(NewHomeActivity.this, ResidualGoodsActivity.class);
                // Same request code as the turns and get-turn tiles.
                startActivityForResult(currentIntent, REQUEST_CODE);
            }
        });

        btnAcademy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses a local Intent rather than currentIntent, so this tap leaves currentIntent
                // unchanged.
                Intent switchActivityIntent = new Intent(NewHomeActivity.this, VideoActivity.class);
                startActivity(switchActivityIntent);
            }
        });

        }
    }
