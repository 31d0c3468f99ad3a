package unnamed;

import android.graphics.drawable.Drawable;

final class DrawableResource extends zu<Drawable> {
    private DrawableResource(Drawable drawable) {
        super(drawable);
    }

    static Resource<Drawable> wrap(Drawable drawable) {
        // Returns null for a null drawable instead of a wrapper.
        return drawable != null ? new DrawableResource(drawable) : null;
    }

    @Override
    public int b() {
        // The size assumes 4 bytes per pixel. For example, 100 x 50 gives 20000. Math.max keeps
        // the size at least 1 when a dimension is 0 or negative.
        return Math.max(1, d.getIntrinsicWidth() * d.getIntrinsicHeight() * 4);
    }

    @Override
    public Class<Drawable> c() {
        return (Class<Drawable>) d.getClass();
    }

    @Override
    public void e() {
    }
}
