package unnamed;

import android.app.Activity;

public interface ActivityDialogBuilder {
    DialogBuilder getBuilder();

    /**
     * Returns an ActivityDialogBuilder, so further calls can be made on the result.
     */
    ActivityDialogBuilder withActivity(Activity activity);
}
