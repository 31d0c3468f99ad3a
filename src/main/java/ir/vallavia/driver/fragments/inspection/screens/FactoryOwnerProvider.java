package ir.vallavia.driver.fragments.inspection.screens;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;

import unnamed.Initializer;
import unnamed.Lambda;
import unnamed.Lazy;
import unnamed.ViewModelLazies;
import unnamed.ViewModelStoreOwner;

/**
 * Uses the owner's default factory when the owner exposes one and it is non-null. Otherwise it
 * uses the fragment's own default factory.
 */
public final class FactoryOwnerProvider extends Lambda implements Initializer {
    final Fragment fragment;
    final Lazy ownerLazy;

    public FactoryOwnerProvider(Fragment fragment, Lazy ownerLazy) {
        super(0);
        this.fragment = fragment;
        this.ownerLazy = ownerLazy;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        ViewModelProvider.Factory factory;
        ViewModelStoreOwner viewModelStoreOwner = ViewModelLazies.findOwner(this.ownerLazy);
        HasDefaultViewModelProviderFactory hasDefaultFactory = viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) viewModelStoreOwner : null;
        // The fragment fallback keeps the result non-null even for owners that provide no factory.
        return (hasDefaultFactory == null || (factory = hasDefaultFactory.getDefaultViewModelProviderFactory()) == null) ? this.fragment.getDefaultViewModelProviderFactory() : factory;
    }
}
