package unnamed;

import android.os.Bundle;

import androidx.navigation.NavArgs;

/**
 * The navigation arguments of Payment (the payment screen): the id of the inspection process ("id", -1 when none is
 * given), as the actions into it put them.
 */
public final class ProcessState implements NavArgs {
    private final int id;

    public ProcessState(int id) {
        this.id = id;
    }

    public static ProcessState fromBundle(Bundle bundle) {
        bundle.setClassLoader(ProcessState.class.getClassLoader());
        return new ProcessState(bundle.containsKey("id") ? bundle.getInt("id") : -1);
    }

    public int getId() {
        return id;
    }
}
