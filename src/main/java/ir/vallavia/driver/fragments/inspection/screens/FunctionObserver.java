/*
 * Lets a plain Kotlin one-argument function serve as a LiveData Observer. Each emitted value is
 * passed straight to the function, whose return value is discarded.
 */
package ir.vallavia.driver.fragments.inspection.screens;

import androidx.lifecycle.Observer;
import kotlin.jvm.functions.Function1;
import kotlin.Function;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Wraps an Function1 as a Observer. Two wrappers around the same callback are equal, so a
 * registry treats them as one observer.
 */
final class FunctionObserver implements Observer, FunctionAdapter {
    private final Function1 function;

    FunctionObserver(Function1 function) {
        // Rejecting null here is what keeps hashCode from meeting a null delegate.
        Intrinsics.checkNotNullParameter(function, "function");
        this.function = function;
    }

    @Override
    public final Function<?> getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final void onChanged(Object type) {
        this.function.invoke(type);
    }

    @Override
    public final boolean equals(Object object) {
        // Any Observer that also exposes a function delegate can compare equal, even one of
        // another class, as long as the delegates are equal by areEqual.
        if (((object instanceof Observer) && (object instanceof FunctionAdapter))) {
            return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) object).getFunctionDelegate());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashing the delegate keeps hashCode consistent with equals, so hashed registries find
        // the same entry for two wrappers of one function.
        return getFunctionDelegate().hashCode();
    }
}
