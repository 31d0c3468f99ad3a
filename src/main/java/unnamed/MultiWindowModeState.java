/*
 * Holds whether the window is in multi-window mode, optionally with the Configuration that came
 * with the change; the one-argument constructor leaves newConfig null.
 */
package unnamed;

import android.content.res.Configuration;

public final class MultiWindowModeState {
    private final boolean inMultiWindow;
    private Configuration newConfig;

    public MultiWindowModeState(boolean inMultiWindow) {
        this.inMultiWindow = inMultiWindow;
    }

    public final boolean isInMultiWindowMode() {
        return this.inMultiWindow;
    }

    public MultiWindowModeState(boolean inMultiWindow, Configuration configuration) {
        this(inMultiWindow);
        this.newConfig = configuration;
    }
}
