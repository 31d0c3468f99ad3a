/*
 * Lets Payment register Kotlin function objects as LiveData observers, passing each emitted value
 * straight to the function.
 */
package ir.vallavia.driver.fragments.inspection.screens;

import androidx.lifecycle.Observer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Function;

/**
 * Adapts an Function1 to Observer. Equality and hash follow the wrapped callback, so two
 * wrappers of the same callback compare equal.
 */
final class PayObserverWrapper implements Observer<Object>, FunctionAdapter {
    private final Function1 function;

    PayObserverWrapper(Function1 function) {
        this.function = function;
    }

    @Override
    public final Function<?> getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final void onChanged(Object obj) {
        this.function.invoke(obj);
    }

    @Override
    public final boolean equals(Object other) {
        // Any Observer that is also a FunctionAdapter can match, not only this class; other
        // objects are never equal.
        if (other instanceof Observer && other instanceof FunctionAdapter) {
            return Intrinsics.areEqual(this.getFunctionDelegate(), (Object)((FunctionAdapter)other).getFunctionDelegate());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Matches equals by hashing the delegate; a null function would throw NullPointerException
        // here and in onChanged.
        return this.getFunctionDelegate().hashCode();
    }
}
