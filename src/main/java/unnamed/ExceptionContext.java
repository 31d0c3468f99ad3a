/*
 * Carries a Throwable next to a coroutine context and forwards every CoroutineContext operation to
 * that wrapped context, so lookups and folds see only the wrapped context's elements. The result
 * of plus or minusKey is whatever the wrapped context returns, so the exception field is not
 * carried into it.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class ExceptionContext implements CoroutineContext {
    private final CoroutineContext delegateContext;
    public final Throwable exception;

    public ExceptionContext(Throwable exception, CoroutineContext coroutineContext) {
        this.exception = exception;
        this.delegateContext = coroutineContext;
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        return this.delegateContext.plus(context);
    }

    @Override
    public <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> key) {
        return delegateContext.get(key);
    }

    @Override
    public <R> R fold(R initial, Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
        return delegateContext.fold(initial, operation);
    }

    @Override
    public CoroutineContext minusKey(CoroutineContext.Key<?> key) {
        return delegateContext.minusKey(key);
    }
}
