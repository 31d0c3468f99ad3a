/*
 * Wraps a drawable as a Glide resource, sized at four bytes per intrinsic pixel.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import com.bumptech.glide.load.engine.Resource;

final class DrawableResource extends com.bumptech.glide.load.resource.drawable.DrawableResource<Drawable> {
    private DrawableResource(Drawable drawable) {
        super(drawable);
    }

    static Resource<Drawable> wrap(Drawable drawable) {
        // A null drawable gives a null resource, not a wrapper.
        return drawable != null ? new DrawableResource(drawable) : null;
    }

    @Override
    public int getSize() {
        // A 10x20 drawable counts 800; one with no intrinsic width (-1) and height 20 gives
        // -1*20*4 = -80, raised to 1.
        return Math.max(1, drawable.getIntrinsicWidth() * drawable.getIntrinsicHeight() * 4);
    }

    @Override
    public Class<Drawable> getResourceClass() {
        return (Class<Drawable>) drawable.getClass();
    }

    @Override
    public void recycle() {
    }
}
