/*
 * Continuation-style callback that exposes its coroutine context and takes its result as a plain
 * Object.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public interface mm<T> {
    CoroutineContext getContext();

    void resumeWith(Object obj);
}
