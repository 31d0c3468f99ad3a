/*
 * Two-page ViewPager screen for adding goods, with tabs, a next/submit button and a back button.
 * On page 0 the main button advances to page 1; on page 1 it calls App.SubmitHelper.submitGoods.
 * Back on page 0, system back and the Up button all go through showExitDialog. When
 * AppUtils.showPrices is false it asks for confirmation before resetting it to true, clearing the
 * three shared AppUtils item lists and finishing; otherwise it clears the lists and finishes at
 * once.
 */
package ir.vallavia.driver.activities;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import ir.vallavia.driver.App;
import ir.vallavia.driver.R;

import unnamed.AllocationPagerAdapter;
import unnamed.AppConfig;
import unnamed.AppUtils;

public class SalonAllocationActivity extends AppCompatActivity {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private AllocationPagerAdapter pagerAdapter;
    Button backButton;

    /**
     * Static, so it refers to the button of the most recently created instance until that
     * instance is destroyed.
     */
    public static Button refreshButton;

    private void showExitDialog()
    {
        if(!AppUtils.showPrices)
        {
            // Built as non-cancelable below, so only its two buttons close it.
            AlertDialog saveTempsDialog=new AlertDialog.Builder(SalonAllocationActivity.this).create();
            saveTempsDialog.setMessage(getString(R.string.dlgSaveTemps));
            saveTempsDialog.setTitle(getString(R.string.dlgNotice));
            saveTempsDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.btnPositive), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // Resets the shared flag and empties the static lists so they don't carry into
                    // the next use of the screen.
                    AppUtils.showPrices = true;
                    AppUtils.allItems.clear();
                    AppUtils.filteredItems.clear();
                    AppUtils.items.clear();
                    finish();
                }
            });

            saveTempsDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.btnNegative), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    saveTempsDialog.dismiss();
                }
            });

            saveTempsDialog.setCancelable(false);
            saveTempsDialog.show();


            // Looked up after show(), because the dialog's window content is created when it is
            // shown.
            TextView msg = saveTempsDialog.getWindow().findViewById(android.R.id.message);
            TextView title = saveTempsDialog.getWindow().findViewById(R.id.alertTitle);
            Button positiveButton= saveTempsDialog.getWindow().findViewById(android.R.id.button1);
            Button negativeButton= saveTempsDialog.getWindow().findViewById(android.R.id.button2);
            msg.setTypeface(AppConfig.typeface);
            title.setTypeface(AppConfig.typeface);
            positiveButton.setTypeface(AppConfig.typeface);
            negativeButton.setTypeface(AppConfig.typeface);
            positiveButton.setTextColor(ContextCompat.getColor(SalonAllocationActivity.this,R.color.colorAccent));
            negativeButton.setTextColor(Color.RED);
            msg.setTextColor(Color.BLACK);
        }
        else
        {
            AppUtils.allItems.clear();
            AppUtils.filteredItems.clear();
            AppUtils.items.clear();
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_allocation);

        // Converts 40dp to pixels, rounding to nearest; e.g. density 2.75 gives 110 + 0.5,
        // truncated to 110.
        int size = (int) (40 * getResources().getDisplayMetrics().density + 0.5f);

        Toolbar t2 = findViewById(R.id.toolbar_header1);
        ImageView logo = t2.findViewById(R.id.imgLOGO);

        logo.getLayoutParams().height=size;
        logo.getLayoutParams().width=size;
        // The toolbar wraps its content so it grows to fit the resized logo.
        t2.getLayoutParams().height=ViewGroup.LayoutParams.WRAP_CONTENT;
        logo.requestLayout();
        t2.requestLayout();

        // Making it the action bar routes its Up/Home click to onOptionsItemSelected.
        setSupportActionBar(t2);
        TextView txt=t2.findViewById(R.id.title);
        txt.setTextSize(18);
        ImageView btnRightIcon = t2.findViewById(R.id.img_header1);
        btnRightIcon.setImageResource(R.drawable.megaphone_white);
        txt.setText(getString(R.string.add_goods));
        Button btnNext = findViewById(R.id.btnSubmitGood);
        backButton = findViewById(R.id.btnBack);
        refreshButton = findViewById(R.id.btn_refresh);
        pagerAdapter = new AllocationPagerAdapter(getSupportFragmentManager());
        viewPager = findViewById(R.id.container);
        tabLayout = findViewById(R.id.tlyAllocation);

        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

        // Apply the app font to every tab title
        ViewGroup vg = (ViewGroup)tabLayout.getChildAt(0);
        // The tab strip is the TabLayout's first child, holding one view group per tab. It is
        // filled by setupWithViewPager, so this must run after that call. Only direct TextView
        // children get the font.
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildsCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildsCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    ((TextView) tabViewChild).setTypeface(AppConfig.typeface);
                }
            }
        }
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Page 0 only advances; submitting happens from page 1.
                if(viewPager.getCurrentItem()==0)
                {
                    viewPager.setCurrentItem(viewPager.getCurrentItem()+1);
                }
                else
                {
                    App.SubmitHelper.submitGoods(SalonAllocationActivity.this, 0);
                }
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back on page 1 returns to page 0 instead of leaving.
                if(viewPager.getCurrentItem()==1)
                    viewPager.setCurrentItem(0);
                else
                    showExitDialog();
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Button state is set while scrolling, where position is the leftmost visible
                // page. Page 0 re-enables the button. Page 1 disables it only when showPrices is
                // true and otherwise keeps its current state.
                switch (position)
                {
                    case 0:
                        btnNext.setEnabled(true);
                        btnNext.setBackgroundResource(R.drawable.btn_primary);
                        btnNext.setText(getString(R.string.next));
                        backButton.setText(getString(R.string.back));

                        break;
                    case 1:
                        if(AppUtils.showPrices)
                        {
                            btnNext.setEnabled(false);
                            btnNext.setBackgroundResource(R.drawable.btn_disabled);
                        }
                        btnNext.setText(getString(R.string.btnSubmit));
                        backButton.setText(getString(R.string.back));
                        break;
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Clears the static reference only if it still points at this instance's button, so a
        // newer instance's button is not cleared.
        if (refreshButton != null && refreshButton == findViewById(R.id.btn_refresh))
            refreshButton = null;
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Respond to the action bar's Up/Home button
        switch (item.getItemId()) {
            // Up/Home leaves through the same confirmation path as back.
            case android.R.id.home:
                showExitDialog();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
