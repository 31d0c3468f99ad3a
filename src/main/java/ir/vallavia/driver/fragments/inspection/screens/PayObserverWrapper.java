package ir.vallavia.driver.fragments.inspection.screens;

import unnamed.Consumer;
import unnamed.ElementCallback;
import unnamed.FunctionAdapter;
import unnamed.Intrinsics;
import unnamed.ResponseMarker;

/**
 * Adapts an ElementCallback to Consumer. Equality and hash follow the wrapped callback, so two
 * wrappers of the same callback compare equal.
 */
final class PayObserverWrapper implements Consumer<Object>, FunctionAdapter {
    private final ElementCallback function;

    PayObserverWrapper(ElementCallback function) {
        this.function = function;
    }

    @Override
    public final ResponseMarker<?> getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final void onChanged(Object obj) {
        this.function.invoke(obj);
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof Consumer && other instanceof FunctionAdapter) {
            return Intrinsics.areEqual(this.getFunctionDelegate(), (Object)((FunctionAdapter)other).getFunctionDelegate());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.getFunctionDelegate().hashCode();
    }
}
