/*
 * Wraps another initializer and casts its result to ViewModelStoreOwner on each invoke;
 * GetUserInfo places it behind a lazy, so the fragment it yields is read once.
 */
package ir.vallavia.driver.fragments.inspection.screens;

import unnamed.Initializer;
import unnamed.LambdaBase;
import unnamed.ViewModelStoreOwner;

public final class OwnerProvider extends LambdaBase<ViewModelStoreOwner> implements Initializer<ViewModelStoreOwner> {
    final Initializer initializer;

    public OwnerProvider(Initializer initializer) {
        super(0);
        this.initializer = initializer;
    }

    @Override
    public final ViewModelStoreOwner invoke() {
        // A result that is not a ViewModelStoreOwner fails here with ClassCastException; a null
        // passes the cast unchanged.
        return (ViewModelStoreOwner) this.initializer.invoke();
    }
}
