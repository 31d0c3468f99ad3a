/*
 * Linked-list head that always reports itself valid and whose copy returns the same instance.
 */
package unnamed;

public final class ActiveNodeList extends LinkedListHead implements IncompleteState {
    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public ActiveNodeList copy() {
        return this;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
