/*
 * Supplies the ViewModelStore of the owner held in ownerLazy, and resolves the owner only when the
 * store is first needed.
 */
package ir.vallavia.driver.fragments.inspection.screens;

import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import androidx.fragment.app.FragmentViewModelLazyKt;

public final class StoreOwnerProvider extends Lambda implements Function0 {
    final Lazy ownerLazy;

    public StoreOwnerProvider(Lazy ownerLazy) {
        super(0);
        this.ownerLazy = ownerLazy;
    }

    @Override
    public final ViewModelStore invoke() {
        // Each call reads the owner's current store rather than caching it.
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) this.ownerLazy.getValue()).getViewModelStore();
        return viewModelStore;
    }
}
