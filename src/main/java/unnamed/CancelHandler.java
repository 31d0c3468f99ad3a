/*
 * Base for cancellation callbacks that are nodes in a lock-free linked list and can be called as
 * Throwable functions.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.internal.LockFreeLinkedListNode;

public abstract class CancelHandler extends LockFreeLinkedListNode implements Function1<Throwable, Unit> {
    public abstract void onCancel(Throwable cause);
}
