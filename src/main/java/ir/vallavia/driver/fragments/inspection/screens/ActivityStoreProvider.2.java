/*
 * Returns the host activity's ViewModelStore on each invoke, so a view model created with it lives
 * in the activity's store and is shared by fragments that request the same class there.
 */
package ir.vallavia.driver.fragments.inspection.screens;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import unnamed.Initializer;
import unnamed.Intrinsics;
import unnamed.LambdaBase;

public final class ActivityStoreProvider extends LambdaBase<ViewModelStore> implements Initializer<ViewModelStore> {
    final Fragment fragment;

    @Override
    public final ViewModelStore invoke() {
        // requireActivity throws IllegalStateException when the fragment is detached, so this must
        // run while attached.
        ViewModelStore viewModelStore = this.fragment.requireActivity().getViewModelStore();
        Intrinsics.e(viewModelStore, "requireActivity().viewModelStore");
        return viewModelStore;
    }

    public ActivityStoreProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
