/*
 * Builds a bill-of-lading screen with three swipeable tabs and a floating button that opens a
 * bottom menu dialog. onCreateView inflates the layout, fills a TabPagerAdapter with three child
 * fragments, attaches it to the ViewPager, selects the last page and then restyles the tab labels.
 * The menu's three rows either push a request fragment onto the activity's container or open a
 * BillRequestDialog. Each row's label forwards its clicks to the row.
 */
package unnamed;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;

import ir.vallavia.driver.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the inflated root and the views looked up in onCreateView so styleTabs can reach the tab
 * layout afterwards.
 */
public class BillOfLadingFragment extends Fragment {
    private View rootView;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private FloatingActionButton fab;

    /**
     * Walks the TabLayout's first child, which is taken to be a ViewGroup holding one view per
     * tab. It then restyles every TextView directly inside each tab view. It only finds tabs that
     * already exist, so it must run after the adapter is set.
     */
    private void styleTabs() {
        final int tabsCount = ((ViewGroup) tabLayout.getChildAt(0)).getChildCount();

        for (int j = 0; j < tabsCount; j++) {
            ViewGroup tabViewChild = (ViewGroup) ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(j);
            int tabChildsCount = tabViewChild.getChildCount();

            for (int i = 0; i < tabChildsCount; i++) {
                View tabViewChildChild = tabViewChild.getChildAt(i);
                if (tabViewChildChild instanceof TextView) {
                    //Change of typeface here
                    ((TextView) tabViewChildChild).setTypeface(AppConfig.typeface);
                    ((TextView) tabViewChildChild).setTextSize(18);
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frg_main_bill_of_lading, container, false);
        fab = rootView.findViewById(R.id.floating);
        tabLayout = rootView.findViewById(R.id.tab_layout_main);
        viewPager = rootView.findViewById(R.id.container);
        // Linking before the adapter is set works because setupWithViewPager listens for adapter
        // changes and builds the tabs when setAdapter is called below.
        tabLayout.setupWithViewPager(viewPager);
        // The child fragment manager ties the page fragments to this fragment's lifecycle rather
        // than to the activity's.
        TabPagerAdapter mTabPagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        mTabPagerAdapter.addFragment(new CompletedBillsFragment(), "تمام شده");
        mTabPagerAdapter.addFragment(new InProgressBillsFragment(), "در حال صدور");
        mTabPagerAdapter.addFragment(new RequestBillsFragment(), "درخواست");
        viewPager.setAdapter(mTabPagerAdapter);
        // Index 2 is the third page added, so the screen opens on RequestBillsFragment with the
        // other two tabs to its left.
        viewPager.setCurrentItem(2);
        styleTabs();

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p1) {
                final DialogPlus dialog = DialogPlus.newDialog(requireContext())
                        .setContentHolder(new ViewHolder(R.layout.dialog_menu_bill))
                        .setGravity(Gravity.BOTTOM)
                        .setCancelable(true)
                        .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setContentBackgroundResource(R.color.white).create();
                dialog.show();

                // These lookups search the dialog's inflated dialog_menu_bill content, which
                // exists once the dialog has been created and shown.
                final ConstraintLayout constraint1 = (ConstraintLayout) dialog.findViewById(R.id.constraint1);
                final ConstraintLayout constraint2 = (ConstraintLayout) dialog.findViewById(R.id.constraint2);
                final ConstraintLayout constraint3 = (ConstraintLayout) dialog.findViewById(R.id.constraint3);

                final TextView textView112 = (TextView) dialog.findViewById(R.id.textView112);
                final TextView textView1121 = (TextView) dialog.findViewById(R.id.textView1121);
                final TextView textView1122 = (TextView) dialog.findViewById(R.id.textView1122);

                // Clicking a label runs the action of its row
                textView112.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        constraint1.performClick();
                    }
                });
                textView1121.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        constraint2.performClick();
                    }
                });
                textView1122.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        constraint3.performClick();
                    }
                });

                constraint1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View p1) {
                        // The menu is dismissed first so it does not stay above the screen that
                        // replaces it.
                        dialog.dismiss();
                        RequestInfo requestInfo = new RequestInfo();
                        RequestBillOfLadingFragment requestAuditFragment = new RequestBillOfLadingFragment(requestInfo);
                        // add keeps this fragment underneath in mainContainer, and addToBackStack
                        // lets Back remove the new screen. commitAllowingStateLoss commits even
                        // after the state has been saved, at the cost of losing this transaction
                        // if the activity is later restored.
                        getFragmentManager().beginTransaction()
                                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, android.R.anim.slide_in_left, android.R.anim.slide_out_right)
                                .add(R.id.mainContainer, requestAuditFragment)
                                .addToBackStack(null)
                                .commitAllowingStateLoss();
                    }

                });
                constraint2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View p1) {
                        dialog.dismiss();
                        // Rows two and three both open the same BillRequestDialog.
                        new BillRequestDialog(requireContext()).show();
                    }
                });

                constraint3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View p1) {
                        dialog.dismiss();
                        new BillRequestDialog(requireContext()).show();
                    }
                });


            }
        });

        return rootView;
    }

    /**
     * Holds fragments and their titles in two parallel lists, so index i of each describes the
     * same page.
     */
    public static class TabPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public TabPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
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
            // Returns the stored instance rather than building a new one, so each page is the
            // object passed to addFragment.
            return fragments.get(position);
        }

        /**
         * Appends to both lists together to keep their indices matched. Pages added after
         * setAdapter are not shown until notifyDataSetChanged is called.
         */
        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }
    }
}
