/*
 * Hands the hosting activity's default view model factory to the shared document view model's
 * lazy.
 */
package ir.vallavia.driver.fragments.inspection.screens;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SharedFactorySupplier extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    final Fragment fragment;

    public SharedFactorySupplier(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        // Runs only on the lazy's first read; requireActivity throws IllegalStateException if the
        // fragment is detached then.
        return fragment.requireActivity().getDefaultViewModelProviderFactory();
    }
}
