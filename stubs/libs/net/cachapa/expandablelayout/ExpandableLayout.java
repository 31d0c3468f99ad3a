/*
 * Stand-in for net.cachapa.expandablelayout.ExpandableLayout (net.cachapa:expandablelayout, not
 * served here): a FrameLayout whose content shows when expanded and is gone when collapsed, without
 * the library's animation. Only the members the app calls; the layout attribute el_expanded is
 * not read (it starts collapsed, the library's default).
 */
package net.cachapa.expandablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class ExpandableLayout extends FrameLayout {

    private boolean expanded;

    public ExpandableLayout(Context context) {
        this(context, null);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(View.GONE);
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        setVisibility(expanded ? View.VISIBLE : View.GONE);
    }

    public void collapse() {
        setExpanded(false);
    }
}
