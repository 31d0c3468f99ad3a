/*
 * Abstract rule that tests an item and returns continuations for it.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public abstract class FilterRule<F> {
    public abstract boolean accepts(F item);

    public abstract Continuation<Unit>[] getTargets(F item);
}
