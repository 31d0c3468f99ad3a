/*
 * Static pass-throughs that read and write the content-change-type flags of an AccessibilityEvent;
 * the getter suppresses the WrongConstant lint check on its return value.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.view.accessibility.AccessibilityEvent;

public final class AccessibilityEventHelper {
    @SuppressLint({"WrongConstant"})
    public static int getContentChangeTypes(AccessibilityEvent accessibilityEvent) {
        return accessibilityEvent.getContentChangeTypes();
    }

    public static void setContentChangeTypes(AccessibilityEvent event, int type) {
        event.setContentChangeTypes(type);
    }
}
