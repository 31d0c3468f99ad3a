/*
 * Shows four goods-related fragments as swipeable tabs in a ViewPager, with titles supplied by
 * TabPagerAdapter. The screen opens on the FreeGoodsFragment page, and the toolbar's navigation
 * icon closes the activity.
 */
package ir.vallavia.driver.activities;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import ir.vallavia.driver.R;
import unnamed.CompletedGoodsFragment;
import unnamed.DamageFragment;
import unnamed.FreeGoodsFragment;
import unnamed.ReservationFragment;

public class FreeGoodsMainActivity extends AppCompatActivity {
    private FragmentManager fragmentManager;
    private ViewPager viewPager;
    private TabLayout tabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_goods_main);
        fragmentManager = getSupportFragmentManager();
        tabLayout = findViewById(R.id.tab_layout_main);
        viewPager = findViewById(R.id.container);
        // The TabLayout is linked before the adapter exists. Its tabs are filled from getPageTitle
        // once viewPager.setAdapter is called below.
        tabLayout.setupWithViewPager(viewPager);
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        // The order of these calls fixes the page indices: 0 is DamageFragment, 1 is
        // CompletedGoodsFragment, 2 is ReservationFragment and 3 is FreeGoodsFragment.
        adapter.addFragment(new DamageFragment(), "جبران خسارت");
        adapter.addFragment(new CompletedGoodsFragment(), "انجام شده");
        adapter.addFragment(new ReservationFragment(), "مدیریت رزرو");
        adapter.addFragment(new FreeGoodsFragment(), "لیست بارها");
        viewPager.setAdapter(adapter);
        // Index 3 is the last page added, the FreeGoodsFragment tab.
        viewPager.setCurrentItem(3);
        ((MaterialToolbar) findViewById(R.id.toolbar)).setNavigationOnClickListener(this::onBackClicked);
    }

    private void onBackClicked(View v) {
        finish();
    }

    /**
     * Holds two parallel lists. addFragment appends to both at once, so the fragment at index i
     * and the title at index i always belong to the same page.
     */
    public static class TabPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The position must be between 0 and getCount() - 1. Any other value makes the list
            // throw IndexOutOfBoundsException.
            return titles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }
    }
}
