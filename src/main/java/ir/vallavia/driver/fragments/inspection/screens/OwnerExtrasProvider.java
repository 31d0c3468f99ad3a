package ir.vallavia.driver.fragments.inspection.screens;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;

import unnamed.CreationExtras;
import unnamed.FragmentViewModelLazyKt;
import unnamed.Initializer;
import unnamed.Lambda;
import unnamed.Lazy;
import unnamed.ViewModelStoreOwner;

/**
 * Extras for owner-scoped view models, chosen in this order: the explicit producer if it returns
 * non-null, then the owner's default extras.
 */
public final class OwnerExtrasProvider
        extends Lambda<CreationExtras>
        implements Initializer<CreationExtras> {
    final Initializer $extrasProducer;
    final Lazy $ownerProducer;

    public OwnerExtrasProvider(Initializer initializer, Lazy owner) {
        super(0);
        this.$extrasProducer = initializer;
        this.$ownerProducer = owner;
    }

    @Override
    public final CreationExtras initialize() {
        CreationExtras defaultViewModelCreationExtras;
        Initializer initializer = $extrasProducer;
        if (initializer != null) {
            defaultViewModelCreationExtras = (CreationExtras) initializer.initialize();
            if (defaultViewModelCreationExtras != null) {
                return defaultViewModelCreationExtras;
            }
        }
        ViewModelStoreOwner owner = FragmentViewModelLazyKt.ownerOf($ownerProducer);
        HasDefaultViewModelProviderFactory factoryOwner;
        if (owner instanceof HasDefaultViewModelProviderFactory) {
            factoryOwner = (HasDefaultViewModelProviderFactory) owner;
        } else {
            factoryOwner = null;
        }
        if (factoryOwner != null) {
            defaultViewModelCreationExtras = factoryOwner.getDefaultViewModelCreationExtras();
        } else {
            // An owner that does not implement HasDefaultViewModelProviderFactory still gets a
            // valid empty extras object rather than null.
            defaultViewModelCreationExtras = CreationExtras.Empty.INSTANCE;
        }
        return defaultViewModelCreationExtras;
    }
}
