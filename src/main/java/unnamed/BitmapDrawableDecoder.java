package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.io.IOException;

/**
 * Adapts a Bitmap decoder so that it yields BitmapDrawable resources built with the given
 * Resources.
 */
public class BitmapDrawableDecoder<DataType> implements ResourceDecoder<DataType, BitmapDrawable> {
    private final ResourceDecoder<DataType, Bitmap> bitmapDecoder;
    private final Resources resources;

    public BitmapDrawableDecoder(Resources resources2, ResourceDecoder<DataType, Bitmap> decoder) {
        // Both checks fail at construction rather than on the first decode.
        this.resources = Checks.checkNotNull(resources2);
        this.bitmapDecoder = Checks.checkNotNull(decoder);
    }

    @Override // unnamed.ResourceDecoder
    public Resource<BitmapDrawable> decode(DataType source, int width, int height, EncodeOptions options) throws IOException {
        // Width, height and options are passed unchanged to the wrapped decoder.
        return LazyBitmapResources.obtain(this.resources, this.bitmapDecoder.decode(source, width, height, options));
    }

    @Override // unnamed.ResourceDecoder
    public boolean handles(DataType source, EncodeOptions options) throws IOException {
        return this.bitmapDecoder.handles(source, options);
    }
}
