package unnamed;

import android.os.Bundle;

import androidx.navigation.NavArgs;

/**
 * The navigation arguments of GetUserInfo (the basic-info screen): the id of the inspection process ("id", -1 when none is
 * given), as the actions into it put them.
 */
public final class InspectionNavArgs implements NavArgs {
    private final int id;

    public InspectionNavArgs(int id) {
        this.id = id;
    }

    public static InspectionNavArgs fromBundle(Bundle bundle) {
        bundle.setClassLoader(InspectionNavArgs.class.getClassLoader());
        return new InspectionNavArgs(bundle.containsKey("id") ? bundle.getInt("id") : -1);
    }

    public int getInspectionId() {
        return id;
    }
}
