package ir.vallavia.driver.fragments.inspection.screens;

import unnamed.Initializer;
import unnamed.Lambda;
import unnamed.ViewModelStoreOwner;

/**
 * Narrows the producer's result to ViewModelStoreOwner. A result of any other type fails with
 * ClassCastException.
 */
public final class OwnerProvider
        extends Lambda<ViewModelStoreOwner>
        implements Initializer<ViewModelStoreOwner> {
    final Initializer $ownerProducer;

    public OwnerProvider(Initializer initializer) {
        super(0);
        this.$ownerProducer = initializer;
    }

    @Override
    public final ViewModelStoreOwner initialize() {
        return (ViewModelStoreOwner) this.$ownerProducer.initialize();
    }
}
