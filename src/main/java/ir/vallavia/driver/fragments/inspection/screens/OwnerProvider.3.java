/*
 * Resolves the ViewModelStoreOwner by calling the wrapped producer each time and casting its
 * result; in Payment the producer returns the fragment itself.
 */
package ir.vallavia.driver.fragments.inspection.screens;

import unnamed.Initializer;
import unnamed.Lambda;
import unnamed.ViewModelStoreOwner;

public final class OwnerProvider extends Lambda implements Initializer {
    final Initializer producer;

    public OwnerProvider(Initializer producer) {
        super(0);
        this.producer = producer;
    }

    @Override
    public final ViewModelStoreOwner invoke() {
        return (ViewModelStoreOwner) this.producer.invoke();
    }
}
