/*
 * Abstract growable buffer for an array type: subclasses report their size, grow capacity on
 * request and return the finished array.
 */
package unnamed;

public abstract class ArrayBuilder<Array> {
    public abstract void ensureCapacity(int requiredCapacity);

    // Default-argument form of ensureCapacity: bit 1 of the mask means "current size + 1"
    public static void ensureCapacityWithDefaults(ArrayBuilder builder, int requiredCapacity, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: ensureCapacity");
        }
        // Example: mask 1 with size 4 requests capacity 5.
        builder.ensureCapacity((mask & 1) != 0 ? builder.getSize() + 1 : requiredCapacity);
    }

    public abstract int getSize();

    public abstract Array toArray();
}
