package ir.vallavia.driver.fragments.inspection.screens;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;

import unnamed.CreationExtras;
import unnamed.Initializer;
import unnamed.Lambda;
import unnamed.Lazy;
import unnamed.ViewModelLazies;
import unnamed.ViewModelStoreOwner;

/**
 * Extras are chosen in this order: the explicit producer's result if non-null, then the owner's
 * default extras, then CreationExtras.Empty.
 */
public final class CreationExtrasOwnerProvider extends Lambda implements Initializer {
    final Initializer extrasProducer;
    final Lazy ownerLazy;

    public CreationExtrasOwnerProvider(Initializer producer, Lazy ownerLazy) {
        super(0);
        this.extrasProducer = producer;
        this.ownerLazy = ownerLazy;
    }

    @Override
    public final CreationExtras invoke() {
        CreationExtras defaultViewModelCreationExtras;
        Initializer producer = this.extrasProducer;
        if (producer != null) {
            defaultViewModelCreationExtras = (CreationExtras) producer.invoke();
            if (defaultViewModelCreationExtras != null) {
                return defaultViewModelCreationExtras;
            }
        }
        ViewModelStoreOwner viewModelStoreOwner = ViewModelLazies.findOwner(this.ownerLazy);
        // An owner without HasDefaultViewModelProviderFactory has no default extras. The empty set
        // is used so creation still proceeds.
        HasDefaultViewModelProviderFactory hasExtras = viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) viewModelStoreOwner : null;
        if (hasExtras != null) {
            defaultViewModelCreationExtras = hasExtras.getDefaultViewModelCreationExtras();
        } else {
            defaultViewModelCreationExtras = CreationExtras.Empty.INSTANCE;
        }
        return defaultViewModelCreationExtras;
    }
}
