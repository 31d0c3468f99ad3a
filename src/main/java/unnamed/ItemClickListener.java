package unnamed;

import android.view.View;

/**
 * Reports a click on a list row: the row's view, its position and whether it was a long click.
 */
public interface ItemClickListener {
    void onItemClick(View view, int position, boolean isLongClick);
}
