/*
 * Chooses a layout and its set-up method from the int extra inquiryType, mapping 1 to 4 to the
 * national ID, smart card, health-care and last waybill screens.
 */
package ir.vallavia.driver.activities.inquiry;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import ir.vallavia.driver.R;

public class NationalIdInquiryActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // A missing extra reads as 0, and 0 or any value outside 1 to 4 matches no case, so no
        // layout is set.
        int inquiryType = intent.getIntExtra("inquiryType",0);
        switch (inquiryType){
            case 1:
                setContentView(R.layout.activity_national_id_inquiry);
                showNationalIdInquiry();
                break;
            case 2:
                setContentView(R.layout.smart_card_inquiry);
                showSmartCardInquiry();
                break;
            case 3:
                setContentView(R.layout.healthcare_inquiry_layout);
                showHealthcareInquiry();
                break;
            case 4:
                showLastWaybillInquiry();
                setContentView(R.layout.last_waybil_inquiry);
                break;
        }
    }

    private void showNationalIdInquiry() {

    }
    private void showSmartCardInquiry() {
    }
    private void showHealthcareInquiry() {
    }


    private void showLastWaybillInquiry() {
    }
}
