/*
 * Abstract Glide Target base whose extra untyped onResourceReady overload does nothing.
 */
package unnamed;

import com.bumptech.glide.request.target.Target;

@Deprecated
public abstract class BaseLoadTarget<ResourceT> implements Target<ResourceT> {
    public void onResourceReady(Object resource) {
        // no-op
    }
}
