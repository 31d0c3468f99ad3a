/*
 * Wraps a Kotlin Function1 as a LiveData Observer so GetUserInfo's process-id handler can be
 * passed to observe. Values, null included, reach the callback unchanged, and equality and hashing
 * go by the wrapped callback.
 */
package ir.vallavia.driver.fragments.inspection.screens;

import androidx.lifecycle.Observer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Function;

/**
 * Adapts an Function1 to a Observer; accept forwards each value to the wrapped callback.
 */
final class ObserverFunction implements Observer, FunctionAdapter {
    private final Function1 callback;

    ObserverFunction(Function1 function) {
        // A null callback is rejected at construction with an exception.
        Intrinsics.checkNotNullParameter(function, "function");
        this.callback = function;
    }

    @Override
    public final Function<?> getFunctionDelegate() {
        return this.callback;
    }

    @Override
    public final void onChanged(Object value) {
        this.callback.invoke(value);
    }

    @Override
    public final boolean equals(Object other) {
        // Equal to any Observer that is also a FunctionAdapter with an equal delegate, so two
        // adapters around the same callback count as one observer; anything else is never equal.
        if ((other instanceof Observer) && (other instanceof FunctionAdapter)) {
            return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Taken from the delegate, consistent with equals.
        return getFunctionDelegate().hashCode();
    }
}
