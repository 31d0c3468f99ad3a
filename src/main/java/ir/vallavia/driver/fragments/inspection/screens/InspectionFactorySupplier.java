package ir.vallavia.driver.fragments.inspection.screens;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import unnamed.Initializer;
import unnamed.Lambda;

/**
 * Uses the activity's default factory, matching the activity-scoped store used alongside it.
 */
public final class InspectionFactorySupplier extends Lambda<ViewModelProvider.Factory> implements Initializer<ViewModelProvider.Factory> {
    final Fragment fragment;

    public InspectionFactorySupplier(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        return fragment.requireActivity().getDefaultViewModelProviderFactory();
    }
}
