package unnamed;

import android.view.View;

/**
 * Receives a view and its insets, and returns the insets to continue with.
 */
public interface WindowInsetsListener {
    WindowInsetsWrapper onApplyWindowInsets(View v, WindowInsetsWrapper insets);
}
