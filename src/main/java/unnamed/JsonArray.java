/*
 * Read-only JSON array that implements java.util.List by passing reads to a wrapped list of
 * JsonElement. Every mutating List method throws UnsupportedOperationException. Lookups that take
 * an Object first screen out non-JsonElement arguments, then call typed helpers that query the
 * wrapped list. Equality, hash code and iteration come from the wrapped list. toString renders the
 * elements comma-separated inside square brackets.
 */
package unnamed;

import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.function.UnaryOperator;

@Serializable(with = JsonArraySerializer.class)
public final class JsonArray extends JsonElement implements List, KMappedMarker {
    public static final Companion Companion = new Companion(null);
    /**
     * The constructor keeps the passed list itself, so later changes its owner makes to that list
     * show through this array.
     */
    private final List<JsonElement> content;

    public JsonArray(List<? extends JsonElement> content) {
        super(null);
        Intrinsics.checkNotNullParameter(content, "content");
        this.content = (List<JsonElement>) content;
    }

    @Override
    public void add(int index, Object element) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public boolean addAll(int index, Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public void clear() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean contains(Object obj) {
        // A value that is not a JsonElement cannot be present, so false is returned without
        // searching; for example, contains("a") is false.
        if (!(obj instanceof JsonElement)) {
            return false;
        }
        return containsElement((JsonElement) obj);
    }

    @Override
    public boolean containsAll(Collection collection) {
        Intrinsics.checkNotNullParameter(collection, "elements");
        // Unlike contains, this applies no per-element type screen and hands the check straight to
        // the wrapped list.
        return this.content.containsAll(collection);
    }

    public boolean containsElement(JsonElement element) {
        Intrinsics.checkNotNullParameter(element, "element");
        return this.content.contains(element);
    }

    @Override
    public boolean equals(Object obj) {
        // Compares the wrapped list with obj, so this equals any List holding the same elements in
        // the same order. A JsonArray argument qualifies because it is itself a List.
        return Intrinsics.areEqual(this.content, obj);
    }

    @Override
    public JsonElement get(int index) {
        return this.content.get(index);
    }

    public int getSize() {
        return this.content.size();
    }

    public int indexOfElement(JsonElement element) {
        Intrinsics.checkNotNullParameter(element, "element");
        return this.content.indexOf(element);
    }

    @Override
    public int hashCode() {
        // Uses the wrapped list's hash, which keeps it consistent with equals.
        return this.content.hashCode();
    }

    public int lastIndexOfElement(JsonElement element) {
        Intrinsics.checkNotNullParameter(element, "element");
        return this.content.lastIndexOf(element);
    }

    @Override
    public final int size() {
        return getSize();
    }

    @Override
    public final int indexOf(Object obj) {
        // Returns -1 for non-JsonElement arguments, as List does for absent elements.
        if (!(obj instanceof JsonElement)) {
            return -1;
        }
        return indexOfElement((JsonElement) obj);
    }

    @Override
    public boolean isEmpty() {
        return this.content.isEmpty();
    }

    @Override
    public Iterator<JsonElement> iterator() {
        return this.content.iterator();
    }

    @Override
    public final int lastIndexOf(Object obj) {
        if (!(obj instanceof JsonElement)) {
            return -1;
        }
        return lastIndexOfElement((JsonElement) obj);
    }

    @Override
    public ListIterator<JsonElement> listIterator() {
        return this.content.listIterator();
    }

    @Override
    public String toString() {
        // Elements are joined by a comma with no space, inside square brackets; for example,
        // elements 1 and 2 give [1,2].
        return CollectionsKt.joinToString(this.content, ",", "[", "]", 0, null, null, 56, null);
    }

    @Override
    public ListIterator<JsonElement> listIterator(int index) {
        return this.content.listIterator(index);
    }

    @Override
    public List<JsonElement> subList(int fromIndex, int toIndex) {
        // Returns the wrapped list's own view directly rather than a JsonArray.
        return this.content.subList(fromIndex, toIndex);
    }

    @Override
    public Object remove(int index) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public boolean add(Object element) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public boolean addAll(Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public Object[] toArray() {
        // Hands the conversion to the collection-to-array helper, with this array as the source.
        return CollectionToArray.toArray(this);
    }

    @Override
    public boolean remove(Object element) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public void replaceAll(UnaryOperator unaryOperator) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public boolean removeAll(Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public boolean retainAll(Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public Object set(int index, Object element) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public void sort(Comparator comparator) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public Object[] toArray(Object[] arr) {
        return CollectionToArray.toArray(this, arr);
    }

    /**
     * Has no members beyond construction; the public constructor takes a marker and calls the
     * private one.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {}
    }
}
