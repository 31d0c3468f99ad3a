/*
 * Binary search over an ascending int array that returns the match index, or minus the insertion
 * point minus one; for example, searching 4 in [1,3,5] ends with low 2 and returns -3.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class IntArraysKt {
    public static final int binarySearch(int[] array, int element) {
        Intrinsics.checkNotNullParameter(array, "<this>");
        int low = 0;
        int high = array.length - 1;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            int midValue = array[mid];
            if (element > midValue) {
                low = mid + 1;
            } else if (element >= midValue) {
                return mid;
            } else {
                high = mid - 1;
            }
        }
        return -(low + 1);
    }
}
