/*
 * Glide transformation that scales a bitmap to fit inside the requested size by passing the work
 * to TransformationUtils.fitCenter, and gives Glide a fixed identity for cache keys.
 */
package unnamed;

import android.graphics.Bitmap;

import java.security.MessageDigest;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

public class FitCenterTransformation extends BitmapTransformation {

	private static final byte[] ID_BYTES = "com.bumptech.glide.load.resource.bitmap.FitCenter"
			.getBytes(Key.CHARSET);

	@Override
	public void updateDiskCacheKey(MessageDigest messageDigest) {
		// Each instance feeds the same fixed bytes, so every instance yields the same disk cache
		// key.
		messageDigest.update(ID_BYTES);
	}

	@Override
	protected Bitmap transform(
			BitmapPool pool,
			Bitmap toTransform,
			int outWidth, int outHeight) {
		return TransformationUtils.fitCenter(pool, toTransform, outWidth, outHeight);
	}

	@Override
	public boolean equals(Object o) {
		// Equality depends only on the type, which matches the fixed hash code and shared cache
		// key.
		return o instanceof FitCenterTransformation;
	}

	@Override
	public int hashCode() {
		return 1572326941;
	}
}
