/*
 * Offers three tiles that each open FreeGoodActivity with a different integer "type" extra, plus a
 * back button that finishes this screen.
 */
package ir.vallavia.driver.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import ir.vallavia.driver.R;

/**
 * A screen for choosing between free good screens using clickable tile buttons
 */
public class MenuFreeGoods extends AppCompatActivity {

    /**
     * The tiles are ConstraintLayouts that act as buttons only through the click listeners set in
     * onCreate.
     */
    private ConstraintLayout loadsButton;
    private ConstraintLayout reserveButton;
    private ConstraintLayout doneButton;

    private Button backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_free_goods);

        loadsButton = findViewById(R.id.btnListOfLoads);
        reserveButton = findViewById(R.id.btnReserve);
        doneButton = findViewById(R.id.btnDone);

        backButton = findViewById(R.id.btnBack);

        loadsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MenuFreeGoods.this, FreeGoodActivity.class);
                // The "type" extra is the only thing that tells the three tiles apart: 0 for
                // loads, 1 for reserve and 2 for done. The key and these values must match what
                // FreeGoodActivity reads.
                intent.putExtra("type", 0);
                startActivity(intent);
            }
        });

        reserveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MenuFreeGoods.this, FreeGoodActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
            }
        });

        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MenuFreeGoods.this, FreeGoodActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only this screen closes. FreeGoodActivity instances opened from here are
                // separate and close on their own.
                MenuFreeGoods.this.finish();
            }
        });

    }

}
