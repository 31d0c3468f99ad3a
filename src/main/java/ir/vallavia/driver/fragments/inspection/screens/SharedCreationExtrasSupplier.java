/*
 * Supplies the creation extras used when building the shared document view model. It prefers an
 * optional producer and otherwise falls back to the hosting activity's defaults, matching the
 * activity-scoped store.
 */
package ir.vallavia.driver.fragments.inspection.screens;

import androidx.fragment.app.Fragment;

import androidx.lifecycle.viewmodel.CreationExtras;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SharedCreationExtrasSupplier extends Lambda<CreationExtras> implements Function0<CreationExtras> {
    final Function0 extrasProducer;
    final Fragment fragment;

    public SharedCreationExtrasSupplier(Function0 extrasProducer, Fragment fragment) {
        super(0);
        this.extrasProducer = extrasProducer;
        this.fragment = fragment;
    }

    @Override
    public final CreationExtras invoke() {
        Function0 producer = extrasProducer;
        CreationExtras extras;
        // The list fragment passes null here, so the activity defaults are used; a producer that
        // returns null also falls through to them.
        if (producer != null) {
            extras = (CreationExtras) producer.invoke();
            if (extras != null) {
                return extras;
            }
        }
        extras = fragment.requireActivity().getDefaultViewModelCreationExtras();
        return extras;
    }
}
