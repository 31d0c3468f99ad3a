/*
 * Lets a Bitmap encoder write BitmapDrawable resources. The drawable's Bitmap is wrapped in a
 * pool-backed BitmapResource and passed to the Bitmap encoder. The encode strategy is reported
 * exactly as that encoder gives it.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.io.File;
import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

/**
 * A {@link ResourceEncoder} for BitmapDrawables that encodes the wrapped Bitmap with a Bitmap encoder.
 */
public class BitmapDrawableEncoder implements ResourceEncoder<BitmapDrawable> {
    private final BitmapPool bitmapPool;
    private final ResourceEncoder<Bitmap> bitmapEncoder;

    public BitmapDrawableEncoder(BitmapPool bitmapPool, ResourceEncoder<Bitmap> bitmapEncoder) {
        this.bitmapPool = bitmapPool;
        this.bitmapEncoder = bitmapEncoder;
    }

    @Override
    public EncodeStrategy getEncodeStrategy(Options options) {
        return bitmapEncoder.getEncodeStrategy(options);
    }

    @Override
    public boolean encode(Resource<BitmapDrawable> data, File file, Options options) {
        BitmapDrawable bitmapDrawable = data.get();
        // A new BitmapResource is built on each call around the drawable's current Bitmap, using
        // the shared pool, so the Bitmap encoder receives a Resource<Bitmap>. Its success flag is
        // returned unchanged.
        return bitmapEncoder.encode(
                new BitmapResource(bitmapDrawable.getBitmap(), bitmapPool),
                file, options);
    }
}
