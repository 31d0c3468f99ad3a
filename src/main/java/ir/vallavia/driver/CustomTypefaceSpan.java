/*
 * A text span that draws and measures its characters with the given Typeface object instead of
 * looking a family up by name; the family string only goes to the superclass. Both paint callbacks
 * run the same style merge, so measured widths match the drawn text.
 */
package ir.vallavia.driver;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public class CustomTypefaceSpan extends TypefaceSpan {

    private final Typeface typeface;

    public CustomTypefaceSpan(String family, Typeface type) {

        super(family);
        typeface = type;

    }

    // Fakes bold/italic when the new typeface lacks a style the paint's current typeface had
    private static void applyTypefaceStyle(Paint paint, Typeface tf) {

        int oldStyle;

        Typeface old = paint.getTypeface();
        if (old == null) {

            oldStyle = 0;

        } else {

            oldStyle = old.getStyle();

        }

        // These are the style bits the old typeface had but tf lacks. For example, old BOLD_ITALIC
        // (3) and tf BOLD (1) give 3 & ~1 = 2, so only italic is faked, by skewing.
        int fake = oldStyle & ~tf.getStyle();
        if ((fake & Typeface.BOLD) != 0) {

            paint.setFakeBoldText(true);

        }

        if ((fake & Typeface.ITALIC) != 0) {

            paint.setTextSkewX(-0.25f);

        }

        // The typeface is set last, so the getTypeface call above still returned the previous
        // typeface.
        paint.setTypeface(tf);

    }

    @Override
    public void updateDrawState(TextPaint ds) {

        applyTypefaceStyle(ds, typeface);

    }

    @Override
    public void updateMeasureState(TextPaint paint) {

        applyTypefaceStyle(paint, typeface);

    }

}
