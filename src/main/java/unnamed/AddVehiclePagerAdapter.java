package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * The pages of the vehicle-for-sale wizard (AddVehicleActivity): base info, fixed info (tyres,
 * usage, repairs, paint) and photos. Only the page on screen is resumed, so a page left behind
 * is paused and writes its AV_* values.
 */
public class AddVehiclePagerAdapter extends FragmentPagerAdapter {

    public AddVehiclePagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return new AvBaseInfoFragment();
        } else if (position == 1) {
            return new AvFixInfoFragment();
        }
        return new AvImageFragment();
    }

    @Override
    public int getCount() {
        return 3;
    }
}
