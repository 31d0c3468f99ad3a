/*
 * A shared singleton empty sequence. Its iterator is the NoElementsIterator singleton, and get
 * returns the same INSTANCE for every index.
 */
package unnamed;

import java.util.Iterator;

final class EmptyList implements ElementSequence<Object>, TrimmableSequence {
    public static final EmptyList INSTANCE = new EmptyList();

    private EmptyList() {
    }

    @Override
    public EmptyList get(int index) {
        return INSTANCE;
    }

    @Override
    public Iterator<Object> iterator() {
        return NoElementsIterator.INSTANCE;
    }
}
