/*
 * Each value the LiveData delivers goes straight to the wrapped function and nothing is returned.
 * Two wrappers count as the same observer when their functions are equal.
 */
package ir.vallavia.driver.fragments.inspection.screens;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.Observer;

// Adapts a Kotlin function to a LiveData observer.
final class InspectionList$FunctionObserver implements Observer, FunctionAdapter {
    private final Function1 callback;

    /**
     * A null function is rejected here with an exception that names the parameter.
     */
    InspectionList$FunctionObserver(Function1 function) {
        Intrinsics.checkNotNullParameter(function, "function");
        this.callback = function;
    }

    @Override
    public final void onChanged(Object value) {
        this.callback.invoke(value);
    }

    @Override
    public final boolean equals(Object other) {
        // Both equality and hashCode go through the delegate. LiveData looks observers up by
        // equality, so it treats two wrappers around one function as a single observer.
        return other instanceof Observer && other instanceof FunctionAdapter ? Intrinsics.areEqual(this.getFunctionDelegate(), ((FunctionAdapter)other).getFunctionDelegate()) : false;
    }

    @Override
    public final Function<?> getFunctionDelegate() {
        return this.callback;
    }

    @Override
    public final int hashCode() {
        return this.getFunctionDelegate().hashCode();
    }
}
