package unnamed;

import android.graphics.drawable.Drawable;

/**
 * Holder that takes a drawable and the rectangle to draw it in.
 */
public interface DrawableSlot {
    boolean hasDrawable();

    void setBounds(int left, int top, int right, int bottom);

    void setDrawable(Drawable drawable);
}
