/*
 * Gives the inspection view model lazy the host activity's default ViewModel factory, so the view
 * model is built as the activity would build it. requireActivity throws while the fragment is
 * detached, and the null check fails with the expression's text.
 */
package ir.vallavia.driver.fragments.inspection.screens;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class InspectionList$InspectionFactoryProvider extends Lambda implements Function0 {

    final Fragment owner;

    public InspectionList$InspectionFactoryProvider(Fragment fragment) {
        super(0);
        this.owner = fragment;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        ViewModelProvider.Factory factory = this.owner.requireActivity().getDefaultViewModelProviderFactory();
        Intrinsics.checkNotNullExpressionValue(factory, "requireActivity().defaultViewModelProviderFactory");
        return factory;
    }
}
