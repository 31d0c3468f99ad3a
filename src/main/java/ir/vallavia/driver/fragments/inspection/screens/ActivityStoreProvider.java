/*
 * Hands a view-model lazy the host activity's ViewModelStore. A view model created through it
 * therefore outlives the fragment and is the same instance for every fragment of that activity
 * that asks for the same class.
 */
package ir.vallavia.driver.fragments.inspection.screens;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ActivityStoreProvider
        extends Lambda<ViewModelStore>
        implements Function0<ViewModelStore> {
    final Fragment fragment;

    public ActivityStoreProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final ViewModelStore invoke() {
        // requireActivity throws while detached, so this must not run before attach.
        ViewModelStore initialize = fragment.requireActivity().getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(initialize, "requireActivity().viewModelStore");
        return initialize;
    }
}
