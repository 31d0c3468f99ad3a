package ir.vallavia.driver.fragments.inspection.screens;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.b0;

import unnamed.Initializer;
import unnamed.Intrinsics;
import unnamed.Lambda;

public final class InspectionList$ListFactoryProvider extends Lambda implements Initializer {

    final Fragment owner;

    public InspectionList$ListFactoryProvider(Fragment fragment) {
        super(0);
        this.owner = fragment;
    }

    @Override
    public final b0.b invoke() {
        // This is paired with the activity store, so the view model is built by the activity's
        // default factory.
        b0.b var10000 = this.owner.requireActivity().getDefaultViewModelProviderFactory();
        Intrinsics.checkNotNullExpressionValue(var10000, "requireActivity().defaultViewModelProviderFactory");
        return var10000;
    }
}
