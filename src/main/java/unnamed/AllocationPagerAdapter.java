package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * The two pages of SalonAllocationActivity: page 0 lists the salon's goods to choose from, page 1
 * the goods chosen so far (its tab title carries their count, AppUtils.selectedId, which the goods
 * page updates).
 */
public class AllocationPagerAdapter extends FragmentPagerAdapter {

    public AllocationPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0)
            return new AllGoodsFragment();
        return new SelectedGoodsFragment();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0)
            return "همه بارها";
        return "بارهای انتخابی (" + Math.max(AppUtils.selectedId, 0) + ")";
    }
}
