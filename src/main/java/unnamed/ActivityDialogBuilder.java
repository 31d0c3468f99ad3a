/*
 * Builder contract taking an Activity and yielding a Hilt ActivityComponent.
 */
package unnamed;

import android.app.Activity;
import dagger.hilt.android.components.ActivityComponent;

public interface ActivityDialogBuilder {
    ActivityComponent getBuilder();

    ActivityDialogBuilder withActivity(Activity activity);
}
