/*
 * Toggles the binding's content layout from a count that the list fragment observes as the
 * inspection view model's step value.
 */
package ir.vallavia.driver.fragments.inspection.screens;

import android.view.View;

import kotlin.jvm.functions.Function1;
import unnamed.InspectionListBinding;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

// Shows the empty-state layout only when the observed count is exactly zero
final class EmptyStateObserver extends Lambda implements Function1 {
    final InspectionListBinding binding;

    EmptyStateObserver(InspectionListBinding binding) {
        super(1);
        this.binding = binding;
    }

    public final void updateEmptyState(Integer it) {
        // A null value takes the hidden branch like any non-zero count (for example 3), so the
        // layout appears only once a real zero arrives.
        if (it == null || it.intValue() != 0) {
            binding.contentLayout.setVisibility(View.GONE);
        } else {
            binding.contentLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public Object invoke(Object o) {
        updateEmptyState((Integer) o);
        // Returns Unit because LiveData calls this as a Kotlin one-argument function.
        return Unit.INSTANCE;
    }
}
