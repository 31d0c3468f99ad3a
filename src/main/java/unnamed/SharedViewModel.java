package unnamed;

import android.os.Bundle;

import androidx.navigation.NavArgs;

/**
 * The navigation arguments of InspectionList (the check list screen): the id of the inspection process ("id", -1 when none is
 * given), as the actions into it put them.
 */
public final class SharedViewModel implements NavArgs {
    private final int id;

    public SharedViewModel(int id) {
        this.id = id;
    }

    public static SharedViewModel fromBundle(Bundle bundle) {
        bundle.setClassLoader(SharedViewModel.class.getClassLoader());
        return new SharedViewModel(bundle.containsKey("id") ? bundle.getInt("id") : -1);
    }

    public int getProcessId() {
        return id;
    }
}
