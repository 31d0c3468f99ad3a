/*
 * Returns the ViewModelStore of a lazily resolved owner, forcing the lazy on first use. In GetPics
 * the owner is the fragment, so DocumentViewModel lives in the fragment's own store.
 */
package ir.vallavia.driver.fragments.inspection.screens;

import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.ViewModelStore;

import androidx.fragment.app.FragmentViewModelLazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;

public final class OwnerStoreProvider
        extends Lambda<ViewModelStore>
        implements Function0<ViewModelStore> {
    final Lazy ownerProducer;

    public OwnerStoreProvider(Lazy owner) {
        super(0);
        this.ownerProducer = owner;
    }

    @Override
    public final ViewModelStore invoke() {
        return ((ViewModelStoreOwner) ownerProducer.getValue()).getViewModelStore();
    }
}
