/*
 * Hands back the host activity's default ViewModelProvider.Factory when invoked, so a lazily
 * created view model can be built with the activity's factory. requireActivity throws
 * IllegalStateException if the fragment is not attached at that moment, so invoke must only run
 * while it is attached.
 */
package ir.vallavia.driver.fragments.inspection.screens;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import unnamed.Initializer;
import unnamed.Intrinsics;
import unnamed.LambdaBase;

public final class ActivityFactoryProvider extends LambdaBase<ViewModelProvider.Factory> implements Initializer<ViewModelProvider.Factory> {
    final Fragment fragment;

    @Override
    public final ViewModelProvider.Factory invoke() {
        // The activity is looked up on each call; nothing is cached in this class.
        ViewModelProvider.Factory defaultViewModelProviderFactory = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
        Intrinsics.e(defaultViewModelProviderFactory, "requireActivity().defaultViewModelProviderFactory");
        return defaultViewModelProviderFactory;
    }

    public ActivityFactoryProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
