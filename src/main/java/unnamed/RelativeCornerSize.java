package unnamed;

import android.graphics.RectF;

import java.util.Arrays;
import com.google.android.material.shape.CornerSize;

/** A {@link CornerSize} that always returns a size that is relative to the dimension of a given rect. */
public final class RelativeCornerSize implements CornerSize {
  private final float sizeRatio;

  /**
   * @param sizeRatio The ratio between the corners size and the smallest side of the rectangle it is
   *     given as an argument.
   */
  public RelativeCornerSize(float sizeRatio) {
    this.sizeRatio = sizeRatio;
  }

  private static float minDimension(RectF rect) {
    return Math.min(rect.width(), rect.height());
  }

  @Override
  public float getCornerSize(RectF rect) {
    // A ratio of 0.5 on a 100 by 40 rect gives a corner size of 20, based on the shorter side.
    return sizeRatio * minDimension(rect);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof RelativeCornerSize)) {
      return false;
    }
    RelativeCornerSize that = (RelativeCornerSize) o;
    // Exact float comparison. hashCode boxes the same value, so equal instances hash alike.
    return sizeRatio == that.sizeRatio;
  }

  @Override
  public int hashCode() {
    return Arrays.hashCode(new Object[] {sizeRatio});
  }
}
