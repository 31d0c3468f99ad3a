/*
 * Shows three fragment pages in a swipeable pager with a matching tab strip, and closes the screen
 * from the toolbar's navigation icon. The tab strip is linked to the pager first. Then a
 * TabAdapter is filled with each fragment and its title and set on the pager, and the tabs take
 * their labels from the adapter's page titles.
 */
package ir.vallavia.driver.activities;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

import ir.vallavia.driver.R;

import java.util.ArrayList;
import java.util.List;

import androidx.fragment.app.FragmentPagerAdapter;
import unnamed.TurnListCalledFragment;
import unnamed.TurnListFinishedFragment;
import unnamed.TurnListReservedFragment;

public class TurnListReserveActivity extends androidx.appcompat.app.AppCompatActivity {

    private ViewPager viewPager;
    private TabLayout tabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_turn_list_reserve);

        tabLayout = (TabLayout) findViewById(R.id.tab_layout_main);
        viewPager = (ViewPager) findViewById(R.id.container);

        // Linking before the adapter exists works because the tab layout follows later adapter
        // changes and builds its tabs when the adapter is set below.
        tabLayout.setupWithViewPager(viewPager);

        TabAdapter tabAdapter = new TabAdapter(getSupportFragmentManager());
        // The order of these calls fixes the page indexes: the finished list is page 0, the called
        // list page 1 and the reserved list page 2.
        tabAdapter.addFragment(new TurnListFinishedFragment(), "نهایی شده ها");
        tabAdapter.addFragment(new TurnListCalledFragment(), "فراخوان شده ها");
        tabAdapter.addFragment(new TurnListReservedFragment(), "رزرو ها");

        viewPager.setAdapter(tabAdapter);
        viewPager.setCurrentItem(3);

        MaterialToolbar toolbar = (MaterialToolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(this::onNavigationClick);
    }

    private void onNavigationClick(View v) {
        finish();
    }

    /**
     * Keeps fragments and titles in two parallel lists, so the same index gives a page and its tab
     * label. All pages must be added before the adapter is handed to the pager, because the pager
     * reads the count from it.
     */
    public static class TabAdapter extends FragmentPagerAdapter {

        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public TabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        /**
         * Appends to both lists together so that they stay the same length, which getPageTitle and
         * getItem rely on.
         */
        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }
    }
}
