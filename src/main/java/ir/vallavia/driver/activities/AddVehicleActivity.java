package ir.vallavia.driver.activities;

import android.animation.ArgbEvaluator;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import ir.vallavia.driver.R;
import unnamed.AppConfig;
import unnamed.u2;

/**
 * Multi-page form for a new vehicle. The form values live in "AV_" preference keys and are cleared
 * on destroy.
 */
public class AddVehicleActivity extends AppCompatActivity {

    private ViewPager viewPager;
    private u2 pagerAdapter;
    private int[] pageColors;
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_addvehicle);

        pagerAdapter = new u2(getSupportFragmentManager());
        TabLayout indicator = findViewById(R.id.indicator);

        viewPager = findViewById(R.id.container);
        viewPager.setAdapter(pagerAdapter);
        Button btnNext = findViewById(R.id.btnNextAddProduct);
        Button btnPre = findViewById(R.id.btnPreAddProduct);

        btnNext.setTypeface(AppConfig.typeface);
        btnPre.setTypeface(AppConfig.typeface);

        LinearLayout lySelectAll = findViewById(R.id.lySelectAll);

        // The true argument makes the tab indicator follow later adapter changes.
        indicator.setupWithViewPager(viewPager, true);

        // Holds the background colors for each page in order. The array must not be empty, because
        // the fallback reads its last item.
        pageColors = getResources().getIntArray(R.array.add_vehicle_fragments);
        btnPre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // On the first page, the back button closes the screen instead of paging.
                if (viewPager.getCurrentItem() != 0) {

                    viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);

                } else {

                    finish();

                }

            }
        });

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        viewPager.c(new ViewPager.j() {

            @Override
            public void a(int position, float positionOffset, int positionOffsetPixels) {

                // Blends toward the next page's color only when there is both a next page and a
                // next color. For example, at position 0 with positionOffset 0.5, the result is
                // halfway between pageColors[0] and pageColors[1]. Otherwise the last color is
                // used.
                if (position < pagerAdapter.d() - 1 && position < pageColors.length - 1) {

                    //background color setting with animation
                    lySelectAll.setBackgroundColor((Integer) new ArgbEvaluator().evaluate(positionOffset, pageColors[position], pageColors[position + 1]));

                } else {

                    lySelectAll.setBackgroundColor(pageColors[pageColors.length - 1]);

                }

            }

            @Override
            public void b(int position) {

            }

            @Override
            public void c(int position) {

                // The wording matches the btnPre handler, which finishes on position 0.
                if (position == 0) {

                    btnPre.setText(getString(R.string.fromfirst));

                } else {

                    btnPre.setText(getString(R.string.previous));

                }

                // On the page where position equals pagerAdapter.d() - 1, the next button reads as
                // send.
                if (position == pagerAdapter.d() - 1) {

                    btnNext.setText(getString(R.string.send));

                } else {

                    btnNext.setText(getString(R.string.next));

                }

            }
        });

    }

    @Override
    protected void onDestroy() {

        super.onDestroy();

        // Removes every draft key so a later run starts empty, including AV_TYPE set by
        // AVBaseInfoActivity. Each removal is its own asynchronous apply.
        AppConfig.preferences.edit().remove("AV_TYPE").apply();
        AppConfig.preferences.edit().remove("AV_MODEL").apply();
        AppConfig.preferences.edit().remove("AV_DESCRIPTION").apply();
        AppConfig.preferences.edit().remove("AV_YEAR").apply();
        AppConfig.preferences.edit().remove("AV_LOADERTYPE").apply();
        AppConfig.preferences.edit().remove("AV_CAPACITY").apply();
        AppConfig.preferences.edit().remove("AV_USAGETYPE").apply();
        AppConfig.preferences.edit().remove("AV_AXISNUMBER").apply();
        AppConfig.preferences.edit().remove("AV_AXISNUMBERTITLE").apply();
        AppConfig.preferences.edit().remove("AV_USAGE").apply();
        AppConfig.preferences.edit().remove("AV_TIRE").apply();
        AppConfig.preferences.edit().remove("AV_COLOR").apply();
        AppConfig.preferences.edit().remove("AV_LASTCOLOR").apply();
        AppConfig.preferences.edit().remove("AV_LASTFIX").apply();
        AppConfig.preferences.edit().remove("AV_PHONE").apply();
        AppConfig.preferences.edit().remove("AV_PRICE").apply();
        AppConfig.preferences.edit().remove("AV_INSTALLMENT").apply();
        AppConfig.preferences.edit().remove("AV_IMAGE1").apply();
        AppConfig.preferences.edit().remove("AV_IMAGE2").apply();
        AppConfig.preferences.edit().remove("AV_IMAGE3").apply();
        AppConfig.preferences.edit().remove("AV_IMAGE4").apply();

    }

}
