package ir.vallavia.driver.fragments.inspection.screens;

import androidx.fragment.app.Fragment;

import unnamed.CreationExtras;
import unnamed.Initializer;
import unnamed.Intrinsics;
import unnamed.LambdaBase;

/**
 * Supplies creation extras for an activity-scoped view model.
 */
public final class CreationExtrasProvider extends LambdaBase<CreationExtras> implements Initializer<CreationExtras> {
    final Initializer initializer;
    final Fragment fragment;

    public CreationExtrasProvider(Initializer initializer, Fragment fragment) {
        super(0);
        this.initializer = initializer;
        this.fragment = fragment;
    }

    @Override
    public final CreationExtras invoke() {
        CreationExtras creationExtras;
        CreationExtras creationExtras2;
        Initializer initializer = this.initializer;
        // A non-null result from the supplied initializer wins. GetUserInfo passes null, so the
        // activity's default extras are always used there.
        if (initializer != null && (creationExtras = (CreationExtras) initializer.invoke()) != null) {
            return creationExtras;
        }
        creationExtras2 = this.fragment.requireActivity().getDefaultViewModelCreationExtras();
        Intrinsics.e(creationExtras2, "requireActivity().defaultViewModelCreationExtras");
        return creationExtras2;
    }
}
