/*
 * Supplies the activity's view model store for the inspection view model's lazy, so the instance
 * survives this fragment being recreated.
 */
package ir.vallavia.driver.fragments.inspection.screens;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class InspectionViewModelStoreSupplier extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    final Fragment fragment;

    public InspectionViewModelStoreSupplier(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final ViewModelStore invoke() {
        // Any fragment of the same activity asking for InspectionViewModel gets this same
        // instance.
        return fragment.requireActivity().getViewModelStore();
    }
}
