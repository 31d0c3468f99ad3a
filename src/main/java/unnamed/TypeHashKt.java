package unnamed;

import java.util.Arrays;
import java.util.Iterator;

public final class TypeHashKt {

    // Combines the name, the type parameters and the names and kinds of the elements into one hash
    public static final int computeHashCode(TypeDescriptor hashCodeImpl, TypeDescriptor[] typeParams) {
        int result = hashCodeImpl.getName().hashCode();
        // The same name with different type parameters gives a different hash.
        result = 31 * result + Arrays.hashCode(typeParams);
        Iterable<TypeDescriptor> iterable = DescriptorUtils.elementDescriptors(hashCodeImpl);

        int namesHash = 1;
        Iterator<TypeDescriptor> iterator = iterable.iterator();
        while (iterator.hasNext()) {
            String name = iterator.next().getName();
            // A null name counts as 0.
            namesHash = 31 * namesHash + (name != null ? name.hashCode() : 0);
        }

        int kindsHash = 1;
        // Walks the elements a second time, so the iterable must allow repeated iteration.
        for (TypeDescriptor element : iterable) {
            TypeKind kind = element.getKind();
            kindsHash = 31 * kindsHash + (kind != null ? kind.hashCode() : 0);
        }

        // Expands to 31*31*result + 31*namesHash + kindsHash, so swapping the names and kinds
        // hashes changes the result.
        return 31 * (31 * result + namesHash) + kindsHash;
    }
}
