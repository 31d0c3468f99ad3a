/*
 * Adapts a decoder that yields Bitmaps into one that yields BitmapDrawables: support checks go
 * straight to the inner decoder, and decode runs the inner decoder, then passes its result and the
 * stored Resources to LazyBitmapDrawableResource.obtain.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.io.IOException;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;
import com.bumptech.glide.util.Preconditions;

public class BitmapDrawableDecoder<DataType> implements ResourceDecoder<DataType, BitmapDrawable> {
    private final ResourceDecoder<DataType, Bitmap> bitmapDecoder;
    private final Resources resources;

    public BitmapDrawableDecoder(Resources resources2, ResourceDecoder<DataType, Bitmap> decoder) {
        // Both dependencies are checked when the object is built, so a null fails here rather than
        // on the first decode.
        this.resources = Preconditions.checkNotNull(resources2);
        this.bitmapDecoder = Preconditions.checkNotNull(decoder);
    }

    @Override // com.bumptech.glide.load.ResourceDecoder
    public Resource<BitmapDrawable> decode(DataType source, int width, int height, Options options) throws IOException {
        return LazyBitmapDrawableResource.obtain(this.resources, this.bitmapDecoder.decode(source, width, height, options));
    }

    @Override // com.bumptech.glide.load.ResourceDecoder
    public boolean handles(DataType source, Options options) throws IOException {
        // This is pure delegation, so this decoder accepts exactly the sources the bitmap decoder
        // accepts.
        return this.bitmapDecoder.handles(source, options);
    }
}
