/*
 * Hosts a three-page tabbed screen for international goods. onCreate fills a TabPagerAdapter with
 * the done, reserved and free-goods fragments and their string-resource titles, binds it to the
 * ViewPager, and links the TabLayout so each page gets a tab labelled through getPageTitle. The
 * toolbar's navigation button closes the activity.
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
import unnamed.DoneGoodsFragment;
import unnamed.FreeGoodListFragment;
import unnamed.ReservedGoodsFragment;

public class InternationalGoodsMainActivity extends AppCompatActivity {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private FragmentManager fragmentManager;

    /**
     * Keeps fragments and titles in two parallel lists. addFragment appends to both together, so
     * index i in one list always matches index i in the other, which getItem and getPageTitle rely
     * on. Here every page is added before setAdapter, so getCount already gives the final size
     * when the pager first asks.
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_world_goods_main);

        fragmentManager = getSupportFragmentManager();

        tabLayout = (TabLayout) findViewById(R.id.tab_layout_main);
        viewPager = (ViewPager) findViewById(R.id.container);

        // Linking before the adapter exists works because TabLayout listens for the pager's
        // adapter change and builds its tabs from getPageTitle once setAdapter runs.
        tabLayout.setupWithViewPager(viewPager);

        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());

        // done goods tab
        adapter.addFragment(new DoneGoodsFragment(), getString(R.string.title_done));

        // reserved goods tab
        adapter.addFragment(new ReservedGoodsFragment(), getString(R.string.title_reserve));

        // all goods tab
        adapter.addFragment(new FreeGoodListFragment(), getString(R.string.title_list_bar));

        viewPager.setAdapter(adapter);
        // ViewPager clamps an index past the end to the last page, so with three pages this opens
        // on index 2, the FreeGoodListFragment page.
        viewPager.setCurrentItem(3);

        MaterialToolbar topToolbar = (MaterialToolbar) this.findViewById(R.id.toolbar);
        topToolbar.setNavigationOnClickListener(this::onNavigationClick);
    }

    /**
     * Goes to previous activity.
     * @param view the back button view, not used
     */
    private void onNavigationClick(View view) {
        this.finish();
    }
}
