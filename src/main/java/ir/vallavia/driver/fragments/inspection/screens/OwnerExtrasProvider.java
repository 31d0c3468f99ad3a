/*
 * Chooses the CreationExtras for a view model scoped to a lazily resolved owner. A given producer
 * with a non-null result wins. Otherwise the owner's own defaults are used if it implements
 * HasDefaultViewModelProviderFactory, and empty extras if it does not. In GetPics the producer is
 * null and the owner is the fragment, so the fragment's defaults apply.
 */
package ir.vallavia.driver.fragments.inspection.screens;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;

import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.fragment.app.FragmentViewModelLazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import androidx.lifecycle.ViewModelStoreOwner;

public final class OwnerExtrasProvider
        extends Lambda<CreationExtras>
        implements Function0<CreationExtras> {
    final Function0 extrasProducer;
    /**
     * Reading its value resolves the owner at most once; later reads reuse the same owner.
     */
    final Lazy ownerProducer;

    public OwnerExtrasProvider(Function0 initializer, Lazy owner) {
        super(0);
        this.extrasProducer = initializer;
        this.ownerProducer = owner;
    }

    @Override
    public final CreationExtras invoke() {
        CreationExtras defaultViewModelCreationExtras;
        Function0 initializer = extrasProducer;
        if (initializer != null) {
            defaultViewModelCreationExtras = (CreationExtras) initializer.invoke();
            if (defaultViewModelCreationExtras != null) {
                return defaultViewModelCreationExtras;
            }
        }
        // Forces the owner lazy here, on the first extras request, not earlier.
        ViewModelStoreOwner owner = ((ViewModelStoreOwner) ownerProducer.getValue());
        HasDefaultViewModelProviderFactory factoryOwner;
        if (owner instanceof HasDefaultViewModelProviderFactory) {
            factoryOwner = (HasDefaultViewModelProviderFactory) owner;
        } else {
            factoryOwner = null;
        }
        if (factoryOwner != null) {
            defaultViewModelCreationExtras = factoryOwner.getDefaultViewModelCreationExtras();
        } else {
            // An owner with no default factory gives the factory no extra keys at all.
            defaultViewModelCreationExtras = CreationExtras.Empty.INSTANCE;
        }
        return defaultViewModelCreationExtras;
    }
}
