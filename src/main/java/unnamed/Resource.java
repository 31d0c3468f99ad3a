/*
 * Generic handle to a value of type Z, its size and release.
 */
package unnamed;

public interface Resource<Z> {
    Class<Z> getResourceClass();

    Z get();

    int getSize();

    void recycle();
}
