/*
 * Supplies CreationExtras for a view model whose owner comes from a lazy: a non-null result from
 * the optional initializer wins, otherwise the owner's default extras are used when it offers
 * defaults. GetUserInfo passes a null initializer and a lazy that yields the fragment itself, so
 * the fragment's default extras are used, since AndroidX fragments implement
 * HasDefaultViewModelProviderFactory.
 */
package ir.vallavia.driver.fragments.inspection.screens;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;

import unnamed.CreationExtras;
import unnamed.FragmentViewModelLazy;
import unnamed.Initializer;
import unnamed.LambdaBase;
import unnamed.Lazy;
import unnamed.ViewModelStoreOwner;

public final class OwnerExtrasProvider extends LambdaBase<CreationExtras> implements Initializer<CreationExtras> {
    final Initializer initializer;
    final Lazy lazyOwner;

    public OwnerExtrasProvider(Initializer initializer, Lazy lazyOwner) {
        super(0);
        this.initializer = initializer;
        this.lazyOwner = lazyOwner;
    }

    @Override
    public final CreationExtras invoke() {
        CreationExtras creationExtras;
        CreationExtras creationExtras2;
        Initializer initializer = this.initializer;
        // Example: a null initializer, or one returning null, falls through to the owner.
        if (initializer != null && (creationExtras2 = (CreationExtras) initializer.invoke()) != null) {
            return creationExtras2;
        }
        // The owner is taken from the same lazy that the store and factory providers are given, so
        // all three work on one owner.
        ViewModelStoreOwner owner = FragmentViewModelLazy.ownerOf(this.lazyOwner);
        // Only an owner that implements HasDefaultViewModelProviderFactory supplies its own
        // extras; any other owner takes the else branch.
        HasDefaultViewModelProviderFactory ownerWithDefaults = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
        if (ownerWithDefaults != null) {
            creationExtras = ownerWithDefaults.getDefaultViewModelCreationExtras();
        } else {
            creationExtras = CreationExtras.a.b;
        }
        return creationExtras;
    }
}
