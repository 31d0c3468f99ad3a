/*
 * Supplies the CreationExtras that a view-model lazy hands to its factory. If a producer was given
 * and returns non-null, that result is used; otherwise the extras come from the fragment's host
 * activity. GetPics passes a null producer, so its InspectionViewModel always gets the activity's
 * defaults.
 */
package ir.vallavia.driver.fragments.inspection.screens;

import androidx.fragment.app.Fragment;

import androidx.lifecycle.viewmodel.CreationExtras;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ActivityExtrasProvider
        extends Lambda<CreationExtras>
        implements Function0<CreationExtras> {
    /**
     * May be null; when it returns null, the activity fallback is used as well.
     */
    final Function0 extrasProducer;
    final Fragment fragment;

    public ActivityExtrasProvider(Function0 initializer, Fragment fragment) {
        super(0);
        this.extrasProducer = initializer;
        this.fragment = fragment;
    }

    @Override
    public final CreationExtras invoke() {
        CreationExtras defaultViewModelCreationExtras;
        Function0 initializer = extrasProducer;
        if (initializer != null) {
            defaultViewModelCreationExtras = (CreationExtras) initializer.invoke();
            if (defaultViewModelCreationExtras != null) {
                return defaultViewModelCreationExtras;
            }
        }
        // requireActivity throws IllegalStateException while the fragment is detached, so the
        // first view-model access must come after attach.
        defaultViewModelCreationExtras = fragment.requireActivity().getDefaultViewModelCreationExtras();
        // Fails at once, naming the expression, if the platform returns null instead of extras.
        Intrinsics.checkNotNullExpressionValue(defaultViewModelCreationExtras, "requireActivity().defaultViewModelCreationExtras");
        return defaultViewModelCreationExtras;
    }
}
