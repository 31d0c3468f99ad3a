package unnamed;

/**
 * Stores a throwable next to a wrapped context. Every context operation goes to the wrapped
 * context, so the exception is never one of its elements.
 */
public final class ExceptionContext implements CoroutineContext {
    private final CoroutineContext delegateContext;
    public final Throwable exception;

    public ExceptionContext(Throwable exception, CoroutineContext coroutineContext) {
        this.exception = exception;
        this.delegateContext = coroutineContext;
    }

    @Override
    public CoroutineContext I(CoroutineContext context) {
        return this.delegateContext.I(context);
    }

    @Override
    public <E extends CoroutineContext.b> E d(CoroutineContext.c<E> key) {
        return delegateContext.d(key);
    }

    @Override
    public <R> R h0(R initial, q60<? super R, ? super CoroutineContext.b, ? extends R> operation) {
        return delegateContext.h0(initial, operation);
    }

    @Override
    public CoroutineContext m0(CoroutineContext.c<?> key) {
        return delegateContext.m0(key);
    }
}
