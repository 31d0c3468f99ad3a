/*
 * Extends NestedScrollingParent2 with an onNestedScroll overload taking an extra int array.
 */
package unnamed;

import android.view.View;
import androidx.core.view.NestedScrollingParent2;

public interface ViewScrollCallback extends NestedScrollingParent2 {
    void onNestedScroll(View view, int p1, int p2, int p3, int p4, int p5, int[] p6);
}
