package unnamed;

import ir.vallavia.driver.activities.StartupActivity;

/**
 * What Hilt generates for StartupActivity: the activity component injects it (it has no injected
 * fields).
 */
public interface StartupActivityEntryPoint {
    void injectStartupActivity(StartupActivity activity);
}
