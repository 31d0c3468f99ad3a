package ir.vallavia.driver.fragments.inspection.screens;

import unnamed.Consumer;
import unnamed.ElementCallback;
import unnamed.FunctionAdapter;
import unnamed.Intrinsics;
import unnamed.ResponseMarker;

/**
 * Wraps a callback so every onChanged value goes straight to it.
 */
final class LiveDataObserverAdapter implements Consumer, FunctionAdapter {
    private final ElementCallback function;

    LiveDataObserverAdapter(ElementCallback function) {
        this.function = function;
    }

    @Override
    public final ResponseMarker<?> getFunctionDelegate() {
        return function;
    }

    @Override
    public final void onChanged(Object value) {
        function.invoke(value);
    }

    /**
     * Equal when both wrap equal callbacks, so wrapping one callback twice gives equal observers.
     * hashCode follows the same delegate.
     */
    @Override
    public final boolean equals(Object other) {
        return other instanceof Consumer && other instanceof FunctionAdapter
                ? Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate())
                : false;
    }

    @Override
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }
}
