package ir.vallavia.driver.fragments.inspection.screens;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.c0;

import unnamed.Initializer;
import unnamed.Intrinsics;
import unnamed.Lambda;

public final class InspectionList$ListStoreProvider extends Lambda implements Initializer {

    final Fragment owner;

    @Override
    public final c0 invoke() {
        // The activity's store is used, so the view model is shared across the activity and
        // survives this fragment.
        c0 var10000 = this.owner.requireActivity().getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(var10000, "requireActivity().viewModelStore");
        return var10000;
    }

    public InspectionList$ListStoreProvider(Fragment fragment) {
        super(0);
        this.owner = fragment;
    }
}
