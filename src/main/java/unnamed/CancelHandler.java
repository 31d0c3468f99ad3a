package unnamed;

/**
 * A node for a lock-free linked list that is also a Throwable callback. Subclasses define what
 * cancellation does.
 */
public abstract class CancelHandler extends LockFreeLinkedListNode implements ElementCallback<Throwable, VoidValue> {
    public abstract void onCancel(Throwable cause);
}
