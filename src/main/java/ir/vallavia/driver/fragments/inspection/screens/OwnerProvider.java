/*
 * Calls the wrapped producer and casts its result to ViewModelStoreOwner; GetPics wraps this in a
 * lazy so the producer runs once.
 */
package ir.vallavia.driver.fragments.inspection.screens;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import androidx.lifecycle.ViewModelStoreOwner;

public final class OwnerProvider
        extends Lambda<ViewModelStoreOwner>
        implements Function0<ViewModelStoreOwner> {
    final Function0 ownerProducer;

    public OwnerProvider(Function0 initializer) {
        super(0);
        this.ownerProducer = initializer;
    }

    @Override
    public final ViewModelStoreOwner invoke() {
        // A result that is not a ViewModelStoreOwner throws ClassCastException.
        return (ViewModelStoreOwner) this.ownerProducer.invoke();
    }
}
