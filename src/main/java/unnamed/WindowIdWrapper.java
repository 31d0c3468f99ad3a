/*
 * Marker that compares equal for views in the same window: it captures the view's WindowId at
 * construction and delegates equals and hashCode to it.
 */
package unnamed;

import android.view.View;
import android.view.WindowId;

class WindowIdWrapper implements Marker {
	private final WindowId windowId;

	WindowIdWrapper(View view) {
		windowId = view.getWindowId();
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof WindowIdWrapper &&
			((WindowIdWrapper) other).windowId.equals(windowId);
	}

	@Override
	public int hashCode() {
		return windowId.hashCode();
	}
}
