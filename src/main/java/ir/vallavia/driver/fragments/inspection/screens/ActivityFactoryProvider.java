/*
 * Returns the host activity's default ViewModelProvider.Factory, so a view model built through
 * this provider uses the same factory the activity would use for its own view models.
 */
package ir.vallavia.driver.fragments.inspection.screens;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ActivityFactoryProvider
        extends Lambda<ViewModelProvider.Factory>
        implements Function0<ViewModelProvider.Factory> {
    final Fragment fragment;

    public ActivityFactoryProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        // Resolved on each call, which a view-model lazy makes on first access; this throws
        // IllegalStateException if the fragment is not attached yet.
        ViewModelProvider.Factory initialize = fragment.requireActivity().getDefaultViewModelProviderFactory();
        Intrinsics.checkNotNullExpressionValue(initialize, "requireActivity().defaultViewModelProviderFactory");
        return initialize;
    }
}
