/*
 * Contract for objects that create, bind and expose an Android view, and that set its key listener
 * and visibility state.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public interface ViewSurface {
    void setView(View parent);
    void setOnKeyListener(View.OnKeyListener listener);
    View getView();
    View createView(LayoutInflater inflater, ViewGroup container);

    void bindView(View parent);

    void setVisibilityState(int visible);
}
