package unnamed;

import android.view.View;

public interface ApplyWindowInsetsListener {
    /**
     * Gets a view and an insets value, and returns an insets value.
     */
    w32 onApplyWindowInsets(View view, w32 insets);
}
