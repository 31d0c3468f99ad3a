/*
 * Static pass-throughs to the platform Drawable XML inflation calls and to
 * TypedArray.getChangingConfigurations, adding no logic of their own and letting parser and I/O
 * exceptions propagate to the caller.
 */
package unnamed;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class DrawableXmlHelper {

    /** Same as Drawable.createFromXmlInner. */
    public static Drawable createDrawableFromXml(Resources r, XmlPullParser parser,
            AttributeSet attrs, Resources.Theme theme) throws IOException, XmlPullParserException {
        Drawable d = Drawable.createFromXmlInner(r, parser, attrs, theme);
        return d;
    }

    /** Same as Drawable.inflate. */
    public static void inflateDrawable(Drawable d, Resources r, XmlPullParser parser,
            AttributeSet attrs, Resources.Theme theme) throws IOException, XmlPullParserException {
        d.inflate(r, parser, attrs, theme);
    }

    /**
     * Returns the mask of configuration changes that can alter the values held in the given
     * TypedArray.
     */
    public static int getChangingConfigs(TypedArray a) {
        return a.getChangingConfigurations();
    }
}
