/*
 * Displays one vehicle listing read from AppUtils.config. Up to four photos appear in a swipeable
 * slider with a tab indicator. Text rows show year, capacity, loading type, added value,
 * installment, phone, price, model, color, usage, tire percentage, paint spots and last repair.
 * Empty image slots are skipped, and the rows for year, capacity, loading type and added value are
 * hidden when their values are empty. A second slider lives in a Dialog that is passed to both
 * adapters. The call button opens the dialer with the listing's phone number. All values are read
 * once, in onCreate.
 */
package ir.vallavia.driver.activities;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import ir.vallavia.driver.R;
import unnamed.AppConfig;
import unnamed.AppUtils;
import unnamed.ImageSliderAdapter;

public class ShowVehicleActivity extends AppCompatActivity {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_showvehicle);
        final ViewPager slider = findViewById(R.id.slider);
        final TabLayout indicator = findViewById(R.id.indicator);

        // The dialog is only built and laid out here, never shown; it is handed to both slider
        // adapters.
        final Dialog d = new Dialog(this);
        d.setContentView(R.layout.dialog_slider);
        d.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        final ViewPager dialogSlider = d.findViewById(R.id.slider);

        // Empty image slots are skipped. For example, if only image1 and image3 are set, the
        // slider has two pages. Each getter must return non-null because equals is called on it.
        final List<String> photoList = new ArrayList<>();
        if (!AppUtils.config.getImage1().equals(""))
            photoList.add(AppUtils.config.getImage1());
        if (!AppUtils.config.getImage2().equals(""))
            photoList.add(AppUtils.config.getImage2());
        if (!AppUtils.config.getImage3().equals(""))
            photoList.add(AppUtils.config.getImage3());
        if (!AppUtils.config.getImage4().equals(""))
            photoList.add(AppUtils.config.getImage4());

        final ImageSliderAdapter imageSliderAdapter = new ImageSliderAdapter(this, photoList, d);
        // A separate adapter instance over the same list backs the dialog's pager.
        final ImageSliderAdapter dialogImageSliderAdapter = new ImageSliderAdapter(this, photoList, d);
        slider.setAdapter(imageSliderAdapter);
        dialogSlider.setAdapter(dialogImageSliderAdapter);
        // The indicator gets one tab per slider page and follows swipes.
        indicator.setupWithViewPager(slider);

        final Button callBtn = findViewById(R.id.btnCall);
        final TextView year = findViewById(R.id.txtYear);
        final TextView tire = findViewById(R.id.txtTire);
        final TextView instalment = findViewById(R.id.txtInstalment);
        final TextView mobile = findViewById(R.id.txtPhone);
        final TextView mPrice = findViewById(R.id.txtmPrice);
        final TextView mName = findViewById(R.id.txtModel);
        final TextView capacity = findViewById(R.id.txtCapacityParent);
        final TextView loader = findViewById(R.id.txtLoader);
        final TextView color = findViewById(R.id.txtColor);
        final TextView addedValue = findViewById(R.id.txtAddedValue);
        final TextView usage = findViewById(R.id.txtUsage);
        final TextView coloredAmount = findViewById(R.id.txtColoredAmount);
        final TextView lastFix = findViewById(R.id.txtLastFix);
        final TextView infoLastFix = findViewById(R.id.lblFixInfo);
        final TextView infoMain = findViewById(R.id.lblBaseInfo);
        final TextView infoContact = findViewById(R.id.lblContactInfo);
        // Every text view on the screen, plus the call button, gets the shared AppConfig typeface.
        callBtn.setTypeface(AppConfig.typeface);
        year.setTypeface(AppConfig.typeface);
        instalment.setTypeface(AppConfig.typeface);
        mobile.setTypeface(AppConfig.typeface);
        mPrice.setTypeface(AppConfig.typeface);
        mName.setTypeface(AppConfig.typeface);
        capacity.setTypeface(AppConfig.typeface);
        loader.setTypeface(AppConfig.typeface);
        color.setTypeface(AppConfig.typeface);
        addedValue.setTypeface(AppConfig.typeface);
        usage.setTypeface(AppConfig.typeface);
        coloredAmount.setTypeface(AppConfig.typeface);
        lastFix.setTypeface(AppConfig.typeface);
        tire.setTypeface(AppConfig.typeface);
        infoLastFix.setTypeface(AppConfig.typeface);
        infoMain.setTypeface(AppConfig.typeface);
        infoContact.setTypeface(AppConfig.typeface);

        callBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // ACTION_VIEW with a tel: URI opens the dialer with the number filled in rather
                // than placing the call.
                final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("tel:" + AppUtils.config.getPhone()));
                startActivity(intent);
            }
        });
        // Each optional row is hidden when its value is empty; otherwise it shows its label
        // followed by the value.
        if (AppUtils.config.getYear().equals(""))
            year.setVisibility(View.GONE);
        else {
            final String yearStr = "سال ساخت: " + AppUtils.config.getYear();
            year.setText(yearStr);
        }

        if (AppUtils.config.getCapacity().equals(""))
            capacity.setVisibility(View.GONE);
        else {
            final String capacityStr = "ظرفیت: " + AppUtils.config.getCapacity();
            capacity.setText(capacityStr);
        }

        if (AppUtils.config.getLoaderType().equals(""))
            loader.setVisibility(View.GONE);
        else {
            final String loaderStr = "نوع بارگیری: " + AppUtils.config.getLoaderType();
            loader.setText(loaderStr);
        }

        // Hidden only when both parts are empty; otherwise the two values are joined with no
        // separator.
        if (AppUtils.config.getAddedValue().equals("") && AppUtils.config.getAddedValueExtra().equals(""))
            addedValue.setVisibility(View.GONE);
        else
            addedValue.setText(AppUtils.config.getAddedValue() + AppUtils.config.getAddedValueExtra());

        // A fixed label shows when installment is true; otherwise the view stays visible with
        // empty text.
        instalment.setText(AppUtils.config.isInstallment() ? "قسطی" : "");

        final String mobileStr = "تلفن: " + AppUtils.config.getPhone();
        mobile.setText(mobileStr);

        final String priceStr = "قیمت: " + AppUtils.config.getPrice();
        mPrice.setText(priceStr);

        // Model name and suffix are joined with a single space.
        final String mNameStr = "مدل: " + AppUtils.config.getModelName() + " " + AppUtils.config.getModelSuffix();
        mName.setText(mNameStr);

        final String colorStr = "رنگ: " + AppUtils.config.getColor();
        color.setText(colorStr);

        final String usageStr = "کارکرد: " + AppUtils.config.getUsageCode();
        usage.setText(usageStr);

        final String percentTire = "درصد لاستیک: " + AppUtils.config.getLasticPercent();
        tire.setText(percentTire);

        // 0 gets a fixed no-paint label; any other count, such as 3, is shown as "3" followed by a
        // spot suffix.
        final String amountColor = "میزان رنگ شدگی: " + (AppUtils.config.getColoredAmount() == 0 ? "بدون رنگ" : AppUtils.config.getColoredAmount() + " لکه رنگ");
        coloredAmount.setText(amountColor);

        // -1, 0 and 11 each map to their own fixed label, and the label for 11 mentions 10. Any
        // other value, such as 4, is shown as "4" followed by a years-ago suffix.
        final String lastFixStr = "آخرین تاریخ تعمیر: " + (AppUtils.config.getYearsOld() == -1 ? "بدون تعمیر" : (AppUtils.config.getYearsOld() == 0 ? "تازه تعمیر" : (AppUtils.config.getYearsOld() == 11 ? "بیش از 10 سال" : AppUtils.config.getYearsOld() + " سال پیش")));
        lastFix.setText(lastFixStr);


    }
}
