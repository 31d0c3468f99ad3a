package unnamed;

import android.os.Bundle;

import androidx.navigation.NavArgs;

/**
 * The navigation arguments of GetPics (the photos screen): the id of the inspection process ("id", -1 when none is
 * given), as the actions into it put them.
 */
public final class SelectedItemArgs implements NavArgs {
    private final int id;

    public SelectedItemArgs(int id) {
        this.id = id;
    }

    public static SelectedItemArgs fromBundle(Bundle bundle) {
        bundle.setClassLoader(SelectedItemArgs.class.getClassLoader());
        return new SelectedItemArgs(bundle.containsKey("id") ? bundle.getInt("id") : -1);
    }

    public int getProcessId() {
        return id;
    }
}
