package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.ViewParent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.google.android.material.expandable.ExpandableWidget;

public final class ExpandableViewHelper {
  private final View view;
  private boolean expanded = false;
  private int expandedComponentIdHint = 0;

  public ExpandableViewHelper(ExpandableWidget view) {
    // Every ExpandableWidget passed in must also be a View, or this cast throws ClassCastException.
    this.view = (View) view;
  }

  /**
   * Returns whether this {@link ExpandableWidget} is expanded or collapsed.
   *
   * @return {@code true} if this {@link ExpandableWidget} is expanded, {@code false} if collapsed
   */
  public boolean isExpanded() {
    return expanded;
  }

  /**
   * Returns the expandedComponentIdHint.
   *
   * @return expandedComponentIdHint
   */
  public int getExpandedComponentIdHint() {
    return expandedComponentIdHint;
  }

  /**
   * Sets the expandedComponentIdHint.
   *
   * @param expandedComponentId the view ID of the expanded component
   */
  public void setExpandedComponentIdHint(int expandedComponentId) {
    expandedComponentIdHint = expandedComponentId;
  }

  /**
   * Notifies a parent {@link CoordinatorLayout} of the change in this {@link ExpandableWidget}.
   */
  private void dispatchParentChange() {
    final ViewParent parent = view.getParent();
    // Only a CoordinatorLayout parent is notified; any other parent is ignored.
    if (parent instanceof CoordinatorLayout) {
      ((CoordinatorLayout) parent).dispatchDependentViewsChanged(view);
    }
  }

  /**
   * Save the expanded state to a new {@link Bundle}.
   *
   * @return the state bundle
   */
  public Bundle saveState() {
    final Bundle bundle = new Bundle();
    // These key names must match the ones read in restoreState.
    bundle.putBoolean("expanded", expanded);
    bundle.putInt("expandedComponentIdHint", expandedComponentIdHint);
    return bundle;
  }

  /**
   * Restore the expanded state from given {@code bundle}.
   *
   * @param bundle state to be restored
   */
  public void restoreState(Bundle bundle) {
    // The defaults match a new helper, so a bundle without these keys restores as collapsed with
    // hint 0.
    expanded = bundle.getBoolean("expanded", false);
    expandedComponentIdHint = bundle.getInt("expandedComponentIdHint", 0);
    // Only an expanded state is reported to the parent; collapsed is the initial value.
    if (expanded) {
      dispatchParentChange();
    }
  }
}
