/*
 * Folds 31-based hashes in a fixed order: the serial name, then the type parameter array, then a
 * hash of element names, then a hash of element kinds.
 */
package unnamed;

import java.util.Arrays;
import java.util.Iterator;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorKt;
import kotlinx.serialization.descriptors.SerialKind;

public final class TypeHashKt {

    // Combines the name, the type parameters and the names and kinds of the elements into one hash
    public static final int computeHashCode(SerialDescriptor hashCodeImpl, SerialDescriptor[] typeParams) {
        int result = hashCodeImpl.getSerialName().hashCode();
        // Arrays.hashCode gives 0 for a null array and otherwise uses each descriptor's own
        // hashCode.
        result = 31 * result + Arrays.hashCode(typeParams);
        Iterable<SerialDescriptor> iterable = SerialDescriptorKt.getElementDescriptors(hashCodeImpl);

        // Both element hashes start at 1, as in List.hashCode, so a descriptor with no elements
        // leaves each at 1.
        int namesHash = 1;
        Iterator<SerialDescriptor> iterator = iterable.iterator();
        while (iterator.hasNext()) {
            String name = iterator.next().getSerialName();
            namesHash = 31 * namesHash + (name != null ? name.hashCode() : 0);
        }

        int kindsHash = 1;
        // Walks the same iterable a second time, so getElementDescriptors must return one that can
        // be iterated more than once.
        for (SerialDescriptor element : iterable) {
            SerialKind kind = element.getKind();
            kindsHash = 31 * kindsHash + (kind != null ? kind.hashCode() : 0);
        }

        // With result r, names n and kinds k, the value is 31*(31*r + n) + k, in wrapping int
        // arithmetic.
        return 31 * (31 * result + namesHash) + kindsHash;
    }
}
