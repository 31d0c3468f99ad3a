package unnamed;

@Deprecated
public abstract class BaseLoadTarget<ResourceT> implements LoadTarget<ResourceT> {
    /**
     * Ignores the resource; subclasses override this to use it.
     */
    public void onResourceReady(Object resource) {
        // no-op
    }
}
