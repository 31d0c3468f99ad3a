package unnamed;

import java.util.AbstractSet;
import java.util.Set;
import kotlin.jvm.internal.markers.KMutableSet;

/**
 * Base {@link AbstractSet} whose {@link #size()} is final and delegates to {@link #computeSize()}.
 */
public abstract class SizedAbstractSet<E> extends AbstractSet<E> implements Set<E>, KMutableSet {

    protected SizedAbstractSet() {
    }

    /**
     * Final so subclasses give the count only through computeSize(), and every AbstractSet method
     * sees that value.
     */
    @Override
    public final int size() {
        return computeSize();
    }

    /**
     * @return the number of elements in this set
     */
    public abstract int computeSize();
}
