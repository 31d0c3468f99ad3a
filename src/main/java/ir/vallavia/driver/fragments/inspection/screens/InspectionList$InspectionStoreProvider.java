/*
 * Gives the inspection view model lazy the host activity's ViewModelStore, so the view model
 * belongs to the activity and is shared with its fragments. It needs the fragment attached,
 * because requireActivity throws otherwise.
 */
package ir.vallavia.driver.fragments.inspection.screens;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class InspectionList$InspectionStoreProvider extends Lambda implements Function0 {

    final Fragment owner;

    @Override
    public final ViewModelStore invoke() {
        ViewModelStore store = this.owner.requireActivity().getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(store, "requireActivity().viewModelStore");
        return store;
    }

    public InspectionList$InspectionStoreProvider(Fragment fragment) {
        super(0);
        this.owner = fragment;
    }
}
