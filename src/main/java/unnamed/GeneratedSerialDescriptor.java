/*
 * Describes a serializable class structure: its serial name, element names and per-element
 * descriptors. The index map, child serializers, element descriptors and hash code are each read
 * through a Lazy holder instead of being stored directly. Name lookups, element access, equality
 * and toString all go through these holders, and getKind always reports a class structure.
 */
package unnamed;

import java.util.Arrays;
import java.util.Map;
import java.util.Set;

public class GeneratedSerialDescriptor implements SerialDescriptor {
    private String[] elementNames;
    private Lazy elementIndices$delegate;
    private Lazy childSerializersLazy;
    private Lazy elementDescriptorsLazy;
    private Lazy hashCodeLazy;
    private String serialName;
    private int elementsCount;

    private final KSerializer<?>[] getChildSerializers() {
        return (KSerializer[]) this.childSerializersLazy.getValue();
    }

    private final Map<String, Integer> getElementIndexMap() {
        return (Map) this.elementIndices$delegate.getValue();
    }

    private final SerialDescriptor[] getElementDescriptors() {
        return (SerialDescriptor[]) this.elementDescriptorsLazy.getValue();
    }

    private final int getHashCodeValue() {
        return ((Number) this.hashCodeLazy.getValue()).intValue();
    }

    @Override
    public int getElementIndex(String name) {
        Integer num = getElementIndexMap().get(name);
        // An unknown name gives -3 rather than throwing.
        return num != null ? num.intValue() : -3;
    }

    @Override
    public String getSerialName() {
        return this.serialName;
    }

    @Override
    public SerialKind getKind() {
        return StructureKind.CLASS.INSTANCE;
    }

    @Override
    public final int getElementsCount() {
        return this.elementsCount;
    }

    @Override
    public String getElementName(int index) {
        // Indexes the raw name array, so an index outside 0..elementsCount-1 throws
        // ArrayIndexOutOfBoundsException.
        return this.elementNames[index];
    }

    @Override
    public boolean equals(Object other) {
        int elementsCount;
        if (this == other) {
            return true;
        }
        if (!(other instanceof GeneratedSerialDescriptor)) {
            return false;
        }
        // Equality needs the same serial name, element descriptor arrays equal element by element,
        // and the same count. The loop then compares each element's serial name and kind, so two
        // descriptors named "User" whose elements differ in kind are unequal.
        if (Intrinsics.areEqual(getSerialName(), ((SerialDescriptor) other).getSerialName()) && Arrays.equals(getElementDescriptors(), ((GeneratedSerialDescriptor) other).getElementDescriptors()) && getElementsCount() == ((SerialDescriptor) other).getElementsCount()) {
            elementsCount = getElementsCount();
            int i = 0;
            while (i < elementsCount) {
                if (!Intrinsics.areEqual(getElementDescriptor(i).getSerialName(), ((SerialDescriptor) other).getElementDescriptor(i).getSerialName()) || !Intrinsics.areEqual(getElementDescriptor(i).getKind(), ((SerialDescriptor) other).getElementDescriptor(i).getKind())) {
                    return false;
                }
                i++;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean isNullable() {
        return SerialDescriptor.DefaultImpls.isNullable(this);
    }

    @Override
    public SerialDescriptor getElementDescriptor(int index) {
        // Each call asks the child serializer at that index for its descriptor, so an out-of-range
        // index throws.
        return getChildSerializers()[index].getDescriptor();
    }

    @Override
    public int hashCode() {
        // Returns the value held by hashCodeLazy instead of hashing on each call.
        return getHashCodeValue();
    }

    public final Set<String> getElementNames() {
        // The result is the index map's key view, so names come in the map's iteration order.
        return getElementIndexMap().keySet();
    }

    // Formats as "serialName(name: elementSerialName, ...)"
    @Override
    public String toString() {
        return CollectionsKt.joinToString$default(getElementIndexMap().entrySet(), ", ", getSerialName() + "(", ")", 0, null, new EntryFormatter(), 24, null);
    }

    public final class EntryFormatter extends Lambda implements Function1 {
        EntryFormatter() {
            super(1);
        }

        public final CharSequence invoke(Map.Entry<String, Integer> entry) {
            // Turns one map entry into "name: serialName" by looking up the element descriptor at
            // the stored index; the entry id→0, whose child is named "kotlin.Int", yields "id:
            // kotlin.Int".
            return entry.getKey() + ": " + GeneratedSerialDescriptor.this.getElementDescriptor(entry.getValue().intValue()).getSerialName();
        }

        @Override
        public Object invoke(Object o) {
            return invoke((Map.Entry) o);
        }
    }
}
