/*
 * Shows four vehicle category cards and starts the add-vehicle wizard for the one tapped. The
 * activity itself handles every card's click. The chosen category number goes into the intent as a
 * byte extra and into shared preferences under AV_TYPE, where AddVehicleActivity later reads it as
 * the request's Type field.
 */
package ir.vallavia.driver.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import ir.vallavia.driver.R;
import unnamed.AppConfig;
import unnamed.AppUtils;

public class AVBaseInfoActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_avbaseinfo);
        // The action bar title is rebuilt from its own current text through
        // AppUtils.createTypefaceText.
        getSupportActionBar().setTitle(AppUtils.createTypefaceText(
                getSupportActionBar().getTitle().toString()));

        TextView txtAddCustomFavorite = findViewById(R.id.txtTitle);
        TextView txtPassenger = findViewById(R.id.txtPassenger);
        TextView txtRoadconstruction = findViewById(R.id.txtRoadconstruction);
        TextView txtFreighter = findViewById(R.id.txtFreighter);
        TextView txtTrailer = findViewById(R.id.txtTrailer);

        CardView btnPassenger = findViewById(R.id.btnPassenger);
        CardView btnRoadconstruction = findViewById(R.id.btnRoadconstruction);
        CardView btnFreighter = findViewById(R.id.btnFreighter);
        CardView btnTrailer = findViewById(R.id.btnTrailer);

        txtAddCustomFavorite.setTypeface(AppConfig.typeface);
        txtPassenger.setTypeface(AppConfig.typeface);
        txtRoadconstruction.setTypeface(AppConfig.typeface);
        txtFreighter.setTypeface(AppConfig.typeface);
        txtTrailer.setTypeface(AppConfig.typeface);

        btnPassenger.setOnClickListener(this);
        btnRoadconstruction.setOnClickListener(this);
        btnFreighter.setOnClickListener(this);
        btnTrailer.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {

        // One intent serves every card; only the extra differs per case.
        Intent addAv = new Intent(this, AddVehicleActivity.class);

        switch (view.getId()) {

            // Codes per card are freighter 1, passenger 2, road construction 3 and trailer 4. The
            // byte extra and the preference value must stay equal, because sendVehicle reads the
            // preference, not the extra.
            case R.id.btnFreighter:

                addAv.putExtra("VEHICLE_TYPE", (byte) 1);
                AppConfig.preferences.edit().putInt("AV_TYPE", 1).apply();
                break;
            case R.id.btnTrailer:

                addAv.putExtra("VEHICLE_TYPE", (byte) 4);
                AppConfig.preferences.edit().putInt("AV_TYPE", 4).apply();
                break;
            case R.id.btnPassenger:

                addAv.putExtra("VEHICLE_TYPE", (byte) 2);
                AppConfig.preferences.edit().putInt("AV_TYPE", 2).apply();
                break;
            case R.id.btnRoadconstruction:

                addAv.putExtra("VEHICLE_TYPE", (byte) 3);
                AppConfig.preferences.edit().putInt("AV_TYPE", 3).apply();
                break;

        }

        // Only these four cards are registered with this listener, so one of the cases has run
        // before this start.
        startActivity(addAv);

    }

}
