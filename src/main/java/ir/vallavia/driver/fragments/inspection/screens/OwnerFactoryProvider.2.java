/*
 * Picks the ViewModelProvider.Factory for a view model whose owner is held in a lazy: the owner's
 * default factory when it has one, otherwise the given fragment's default factory. In GetUserInfo
 * the owner and the fragment are the same fragment, so either path gives that fragment's default
 * factory.
 */
package ir.vallavia.driver.fragments.inspection.screens;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;

import unnamed.FragmentViewModelLazy;
import unnamed.Initializer;
import unnamed.Intrinsics;
import unnamed.LambdaBase;
import unnamed.Lazy;
import unnamed.ViewModelStoreOwner;

public final class OwnerFactoryProvider extends LambdaBase<ViewModelProvider.Factory> implements Initializer<ViewModelProvider.Factory> {
    final Fragment fragment;
    final Lazy lazyOwner;

    public OwnerFactoryProvider(Fragment fragment, Lazy lazyOwner) {
        super(0);
        this.fragment = fragment;
        this.lazyOwner = lazyOwner;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        ViewModelProvider.Factory factory;
        // Reads the owner from the shared lazy, so the factory matches the owner whose store is
        // used.
        ViewModelStoreOwner owner = FragmentViewModelLazy.ownerOf(this.lazyOwner);
        HasDefaultViewModelProviderFactory ownerWithDefaults = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
        // Falls back when the owner does not implement HasDefaultViewModelProviderFactory or
        // returns a null factory; short-circuiting means the getter only runs after the cast
        // succeeded.
        if (ownerWithDefaults == null || (factory = ownerWithDefaults.getDefaultViewModelProviderFactory()) == null) {
            factory = this.fragment.getDefaultViewModelProviderFactory();
            Intrinsics.e(factory, "defaultViewModelProviderFactory");
        }
        return factory;
    }
}
