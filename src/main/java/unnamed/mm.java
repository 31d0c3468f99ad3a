package unnamed;

public interface mm<T> {
    wm getContext();

    /**
     * The result comes as a plain Object, so T is not checked by this signature.
     */
    void resumeWith(Object obj);
}
