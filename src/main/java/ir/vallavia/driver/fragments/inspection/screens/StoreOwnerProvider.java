package ir.vallavia.driver.fragments.inspection.screens;

import androidx.lifecycle.ViewModelStore;

import unnamed.Initializer;
import unnamed.Lambda;
import unnamed.Lazy;
import unnamed.ViewModelLazies;

/**
 * Takes the store of the owner that findOwner returns for ownerLazy. The first call resolves the
 * lazy.
 */
public final class StoreOwnerProvider extends Lambda implements Initializer {
    final Lazy ownerLazy;

    public StoreOwnerProvider(Lazy ownerLazy) {
        super(0);
        this.ownerLazy = ownerLazy;
    }

    @Override
    public final ViewModelStore invoke() {
        ViewModelStore viewModelStore = ViewModelLazies.findOwner(this.ownerLazy).getViewModelStore();
        return viewModelStore;
    }
}
