/*
 * Menu screen for vehicle exhibition features: it applies the typeface held in AppConfig to the
 * toolbar title and three buttons, and each button starts a separate activity. It keeps no state,
 * and none of the clicks call finish, so going back from a started screen returns here.
 */
package ir.vallavia.driver.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import ir.vallavia.driver.R;

import unnamed.AppConfig;

public class ExhibitionActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_exhibition);

        Button btnVehicleList = (Button) findViewById(R.id.btnVehicleList);
        Button btnAddNewVehicle = (Button) findViewById(R.id.btnAddNewVehicle);
        Button btnMyVehicle = (Button) findViewById(R.id.btnMyVehicle);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The title is looked up inside the toolbar view rather than the whole layout.
        TextView title = (TextView) toolbar.findViewById(R.id.title);
        title.setTypeface(AppConfig.typeface);
        btnVehicleList.setTypeface(AppConfig.typeface);
        btnAddNewVehicle.setTypeface(AppConfig.typeface);
        btnMyVehicle.setTypeface(AppConfig.typeface);

        btnVehicleList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click starts its target with an explicit intent carrying no extras, so the
                // target gets no selection or id from this screen.
                Intent intent = new Intent(ExhibitionActivity.this, ExhibitionListActivity.class);
                startActivity(intent);
            }
        });

        btnAddNewVehicle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ExhibitionActivity.this, AVBaseInfoActivity.class);
                startActivity(intent);
            }
        });

        btnMyVehicle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ExhibitionActivity.this, MyExhibitionListActivity.class);
                startActivity(intent);
            }
        });
    }
}
