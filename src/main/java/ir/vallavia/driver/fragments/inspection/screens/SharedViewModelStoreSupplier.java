/*
 * Supplies the activity's view model store for the document view model's lazy, so the instance
 * outlives this fragment's views.
 */
package ir.vallavia.driver.fragments.inspection.screens;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SharedViewModelStoreSupplier extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    final Fragment fragment;

    public SharedViewModelStoreSupplier(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final ViewModelStore invoke() {
        // Every fragment of the same activity that requests DocumentViewModel receives this one
        // instance.
        return fragment.requireActivity().getViewModelStore();
    }
}
