/*
 * Growable float buffer that appends values and returns a trimmed copy. The constructor counts the
 * passed array's whole length as existing elements, then grows storage to at least 10; e.g. a
 * 3-element buffer keeps size 3 and gets capacity max(10, 6) = 10.
 */
package unnamed;

import java.util.Arrays;

import org.jetbrains.annotations.NotNull;
import kotlin.ranges.RangesKt;

public final class FloatArrayBuilder extends ArrayBuilder<float[]> {
    private float[] data;
    private int size;

    public FloatArrayBuilder(@NotNull float[] bufferWithData) {
        super();
        this.data = bufferWithData;
        this.size = bufferWithData.length;
        ensureCapacity(10);
    }

    @Override
    public void ensureCapacity(int requiredCapacity) {
        float[] copyOf;
        if (this.data.length < requiredCapacity) {
            // Grows to the larger of the request and double the current length, so repeated adds
            // copy only a logarithmic number of times.
            copyOf = Arrays.copyOf(this.data, RangesKt.coerceAtLeast(requiredCapacity, this.data.length * 2));
            this.data = copyOf;
        }
    }

    @Override
    public int getSize() {
        return this.size;
    }

    public final void add(float f) {
        // Capacity is settled through the base class before the write at index size.
        ArrayBuilder.ensureCapacityWithDefaults(this, 0, 1, null);
        float[] fArr = this.data;
        int size = getSize();
        this.size = size + 1;
        fArr[size] = f;
    }

    @NotNull
    @Override
    public float[] toArray() {
        // Copy of exactly size elements, so spare capacity never leaks into the result and later
        // adds do not change it.
        float[] copyOf = Arrays.copyOf(this.data, getSize());
        return copyOf;
    }
}
