package unnamed;

import ir.vallavia.driver.activities.MainActivity;

/**
 * What Hilt generates for MainActivity: the activity component injects it (it has no injected
 * fields).
 */
public interface MainActivityEntryPoint {
    void injectMainActivity(MainActivity activity);
}
