package ir.vallavia.driver.fragments.inspection.screens;

import unnamed.Consumer;
import unnamed.ElementCallback;
import unnamed.FunctionAdapter;
import unnamed.Intrinsics;
import unnamed.ResponseMarker;

/**
 * Adapts an ElementCallback to a Consumer; accept forwards each value to the wrapped callback.
 */
final class ObserverFunction implements Consumer, FunctionAdapter {
    private final ElementCallback callback;

    ObserverFunction(ElementCallback function) {
        Intrinsics.f(function, "function");
        this.callback = function;
    }

    @Override
    public final ResponseMarker<?> a() {
        return this.callback;
    }

    @Override
    public final void accept(Object value) {
        this.callback.invoke(value);
    }

    /**
     * Equality and hashCode follow the wrapped callback, so two adapters around the same callback
     * count as one.
     */
    @Override
    public final boolean equals(Object other) {
        if ((other instanceof Consumer) && (other instanceof FunctionAdapter)) {
            return Intrinsics.a(a(), ((FunctionAdapter) other).a());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return a().hashCode();
    }
}
