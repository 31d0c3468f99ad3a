/*
 * Tells whether a Paint can draw the given text as a glyph by handing the check to Paint.hasGlyph
 * through the nested PaintApi23 class.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.Rect;
import androidx.core.util.Pair;

public final class TextPaintUtils {
  public static boolean hasGlyph(Paint paint, String string) {
    return PaintApi23.hasGlyph(paint, string);
  }

  static class PaintApi23 {
    static boolean hasGlyph(Paint paint, String glyphText) {
      return paint.hasGlyph(glyphText);
    }
  }

  private static final ThreadLocal<Pair<Rect, Rect>> rectPool = new ThreadLocal<>();
}
