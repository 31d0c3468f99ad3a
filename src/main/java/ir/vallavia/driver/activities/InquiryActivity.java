/*
 * Shows four inquiry cards, each opening NationalIdInquiryActivity with an "inquiryType" extra
 * equal to that card's number, 1 to 4. The toolbar's navigation icon closes the screen.
 */
package ir.vallavia.driver.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;

import ir.vallavia.driver.R;
import ir.vallavia.driver.activities.inquiry.NationalIdInquiryActivity;

public class InquiryActivity extends AppCompatActivity {

    private MaterialCardView inquiryCard1;
    private MaterialCardView inquiryCard2;
    private MaterialCardView inquiryCard3;
    private MaterialCardView inquiryCard4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inquiry);
        ((MaterialToolbar) findViewById(R.id.toolbar)).setNavigationOnClickListener(this::onBackClicked);
        inquiryCard1 = findViewById(R.id.cardView_1);
        inquiryCard2 = findViewById(R.id.cardView_2);
        inquiryCard3 = findViewById(R.id.cardView_3);
        inquiryCard4 = findViewById(R.id.cardView_4);
        // The four click handlers differ only in the inquiryType value they pass. Card 1 sends 1,
        // and so on through card 4, which sends 4.
        inquiryCard1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                InquiryActivity.this.startActivity(new Intent(InquiryActivity.this, NationalIdInquiryActivity.class).putExtra("inquiryType", 1));
            }
        });

        inquiryCard2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                InquiryActivity.this.startActivity(new Intent(InquiryActivity.this, NationalIdInquiryActivity.class).putExtra("inquiryType", 2));
            }
        });

        inquiryCard3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                InquiryActivity.this.startActivity(new Intent(InquiryActivity.this, NationalIdInquiryActivity.class).putExtra("inquiryType", 3));
            }
        });

        inquiryCard4.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                InquiryActivity.this.startActivity(new Intent(InquiryActivity.this, NationalIdInquiryActivity.class).putExtra("inquiryType", 4));
            }
        });
    }

    /**
     * Handles the toolbar's navigation click by closing this activity, which returns to the
     * previous screen on the back stack.
     */
    private void onBackClicked(View v){
        finish();
    }
}
