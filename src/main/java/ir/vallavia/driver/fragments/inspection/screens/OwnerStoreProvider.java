package ir.vallavia.driver.fragments.inspection.screens;

import androidx.lifecycle.ViewModelStore;

import unnamed.FragmentViewModelLazyKt;
import unnamed.Initializer;
import unnamed.Lambda;
import unnamed.Lazy;

/**
 * Store of the lazily resolved owner. The lazy produces the owner once, and the extras and factory
 * providers reuse it.
 */
public final class OwnerStoreProvider
        extends Lambda<ViewModelStore>
        implements Initializer<ViewModelStore> {
    final Lazy $ownerProducer;

    public OwnerStoreProvider(Lazy owner) {
        super(0);
        this.$ownerProducer = owner;
    }

    @Override
    public final ViewModelStore initialize() {
        return FragmentViewModelLazyKt.ownerOf($ownerProducer).getViewModelStore();
    }
}
