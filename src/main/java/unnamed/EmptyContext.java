/*
 * Singleton coroutine context element that is also its own key: getKey returns the instance
 * itself, and get, fold, minusKey and plus go to the Element default implementations, which match
 * keys against that same object.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.CoroutineContext.Element;
import kotlin.coroutines.CoroutineContext.Key;
import kotlin.jvm.functions.Function2;

/**
 * A coroutine context element that serves as its own key.
 */
final class EmptyContext implements CoroutineContext.Element, CoroutineContext.Key<EmptyContext> {
    private EmptyContext() {}

    @Override
    public <R> R fold(
            R initial, Function2<? super R, ? super Element, ? extends R> operation) {
        return Element.DefaultImpls.fold(this, initial, operation);
    }

    @Override
    public <S extends Element> S get(Key<S> key) {
        return Element.DefaultImpls.get(this, key);
    }

    @Override
    public CoroutineContext minusKey(Key<?> key) {
        return Element.DefaultImpls.minusKey(this, key);
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        return Element.DefaultImpls.plus(this, context);
    }

    @Override
    public Key<?> getKey() {
        return this;
    }

    /**
     * The one instance there can be; the private constructor stops any other from being made.
     */
    public static final EmptyContext INSTANCE = new EmptyContext();
}
