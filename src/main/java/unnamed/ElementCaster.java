/*
 * Safe-cast function handed to CloseableDispatcher's context key, so looking up that key yields
 * only closeable dispatchers.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ElementCaster extends Lambda<CloseableDispatcher> implements Function1<CoroutineContext.Element, CloseableDispatcher> {
    public static final ElementCaster INSTANCE = new ElementCaster();

    ElementCaster() {
        // Arity 1, matching the single element argument.
        super(1);
    }

    @Override
    public final CloseableDispatcher invoke(CoroutineContext.Element element) {
        // Any element that is not a CloseableDispatcher maps to null, meaning no match.
        if (element instanceof CloseableDispatcher) {
            return (CloseableDispatcher) element;
        } else {
            return null;
        }
    }
}
