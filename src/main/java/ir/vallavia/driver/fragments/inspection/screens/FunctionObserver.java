package ir.vallavia.driver.fragments.inspection.screens;

import unnamed.Consumer;
import unnamed.ElementCallback;
import unnamed.Function;
import unnamed.FunctionAdapter;
import unnamed.Intrinsics;

/**
 * Wraps an ElementCallback as a Consumer. Two wrappers around the same callback are equal, so a
 * registry treats them as one observer.
 */
final class FunctionObserver implements Consumer, FunctionAdapter {
    private final ElementCallback function;

    FunctionObserver(ElementCallback function) {
        Intrinsics.checkNotNullParameter(function, "function");
        this.function = function;
    }

    @Override
    public final Function<?> getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final void accept(Object type) {
        this.function.invoke(type);
    }

    @Override
    public final boolean equals(Object object) {
        if (((object instanceof Consumer) && (object instanceof FunctionAdapter))) {
            return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) object).getFunctionDelegate());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashes the wrapped callback, which keeps hashCode consistent with equals.
        return getFunctionDelegate().hashCode();
    }
}
