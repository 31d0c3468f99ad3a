/*
 * Returns the ViewModelStore of the owner held by the lazy, evaluated on each invoke; with
 * GetUserInfo's lazy that is the fragment's own store, which scopes UserInfoViewModel to the
 * fragment.
 */
package ir.vallavia.driver.fragments.inspection.screens;

import androidx.lifecycle.ViewModelStore;

import unnamed.FragmentViewModelLazy;
import unnamed.Initializer;
import unnamed.LambdaBase;
import unnamed.Lazy;

public final class OwnerStoreProvider extends LambdaBase<ViewModelStore> implements Initializer<ViewModelStore> {
    final Lazy lazyOwner;

    public OwnerStoreProvider(Lazy lazyOwner) {
        super(0);
        this.lazyOwner = lazyOwner;
    }

    @Override
    public final ViewModelStore invoke() {
        // The store is read from the owner on every call rather than kept here.
        return FragmentViewModelLazy.ownerOf(this.lazyOwner).getViewModelStore();
    }
}
