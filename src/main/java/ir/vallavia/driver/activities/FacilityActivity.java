/*
 * Offers a grid of shortcut tiles under a custom toolbar. onCreate first sizes the toolbar logo
 * and installs the toolbar as the action bar, then gives each tile a click handler. Three tiles
 * open OffenceActivity, differing only in the offence type extra, and five open WebviewActivity
 * with a fixed page address and a title string. The back button finishes this screen.
 */
package ir.vallavia.driver.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import ir.vallavia.driver.R;
import unnamed.AppConfig;
import unnamed.AppUtils;

public class FacilityActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_facility);

        // Converts 40dp to pixels; at density 2.0, 40 * 2 + 0.5 = 80.5, which truncates to 80, so
        // the 0.5 rounds to the nearest pixel.
        float scale = getResources().getDisplayMetrics().density;
        int dpAsPixels = (int) (40*scale + 0.5f);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_header1);
        ImageView imgLogo = (ImageView) toolbar.findViewById(R.id.imgLOGO);
        imgLogo.getLayoutParams().height = dpAsPixels;
        imgLogo.getLayoutParams().width = dpAsPixels;
        // The toolbar wraps its content so it can grow to fit the resized logo.
        toolbar.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;

        // The layout params were changed in place, so a new layout pass has to be requested for
        // them to apply.
        imgLogo.requestLayout();
        toolbar.requestLayout();
        // Installed only after resizing, so the action bar uses the adjusted toolbar.
        setSupportActionBar(toolbar);

        TextView header = (TextView) toolbar.findViewById(R.id.title);
        header.setTextSize(18);
        ImageView imgBack = (ImageView) toolbar.findViewById(R.id.img_header1);


        header.setText(getString(R.string.facilities));

        // Found in the activity layout, not inside the toolbar like the header views.
        final Button btnBack = (Button)findViewById(R.id.btnBack);

        // The toolbar's image view shows the menu drawable; no click handler is set on it here.
        imgBack.setImageResource(R.drawable.menu);

        LinearLayout btnOffense = (LinearLayout)findViewById(R.id.btnOffense);
        LinearLayout btnNegativeNumber = (LinearLayout)findViewById(R.id.btnNegativeNumber);
        LinearLayout btnAccident = (LinearLayout)findViewById(R.id.btnAccident);
        LinearLayout btnFacilities = (LinearLayout)findViewById(R.id.btnFacilities);
        LinearLayout btnFreeGood = (LinearLayout)findViewById(R.id.btnFreeGood);
        LinearLayout btnSmartNumberCheck = (LinearLayout)findViewById(R.id.btnSmartNumberCheck);
        LinearLayout btnInsurance = (LinearLayout)findViewById(R.id.btnInsurance);
        LinearLayout btnTechnical = (LinearLayout)findViewById(R.id.btnTechnical);

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // These three tiles share one target screen; the value under AppConfig.offenceTypeExtra is
        // the only thing that tells them apart.
        btnOffense.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(FacilityActivity.this,OffenceActivity.class);
                mIntent.putExtra(AppConfig.offenceTypeExtra, AppUtils.offenceTypeOffense);
                startActivity(mIntent);
            }
        });

        btnNegativeNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(FacilityActivity.this,OffenceActivity.class);
                mIntent.putExtra(AppConfig.offenceTypeExtra, AppUtils.offenceTypeNegativeNumber);
                startActivity(mIntent);
            }
        });

        btnAccident.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(FacilityActivity.this,OffenceActivity.class);
                mIntent.putExtra(AppConfig.offenceTypeExtra, AppUtils.offenceTypeAccident);
                startActivity(mIntent);
            }
        });

        btnFacilities.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Web tiles pass the page address under the literal key "URL" and the header text
                // under "TITLE", so the receiving screen has to read the same literals.
                Intent mIntent = new Intent(FacilityActivity.this,WebviewActivity.class);
                mIntent.putExtra("URL","http://www.irimo.ir/");
                mIntent.putExtra("TITLE",getString(R.string.weather));
                startActivity(mIntent);
            }
        });

        btnFreeGood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(FacilityActivity.this,WebviewActivity.class);
                mIntent.putExtra("URL","https://www.141.ir");
                mIntent.putExtra("TITLE",getString(R.string.ways));
                startActivity(mIntent);
            }
        });

        btnSmartNumberCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(FacilityActivity.this,WebviewActivity.class);
                // The full address, query string included, is passed unchanged.
                mIntent.putExtra("URL","http://www.smartcard.rmto.ir:7003/tto/f?p=325:1:1599775853750:::::");
                mIntent.putExtra("TITLE",getString(R.string.smart_number_check));
                startActivity(mIntent);
            }
        });

        btnInsurance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(FacilityActivity.this,WebviewActivity.class);
                mIntent.putExtra("URL","http://apps.dana-insurance.com/estelam/EstelamSanhab.aspx");
                mIntent.putExtra("TITLE",getString(R.string.insurance));
                startActivity(mIntent);
            }
        });

        btnTechnical.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(FacilityActivity.this,WebviewActivity.class);
                // The address ends in a fragment, which the web view receives along with the rest
                // of the address.
                mIntent.putExtra("URL","http://symfa.moi.ir/Home/TechnicalInspectionCertificateInquiry#Msgdiv");
                mIntent.putExtra("TITLE",getString(R.string.technical));
                startActivity(mIntent);
            }
        });

    }
}
