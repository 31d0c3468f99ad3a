/*
 * Supplies CreationExtras for a view model scoped to the host activity: a non-null result of the
 * optional producer is used as is, otherwise the extras come from the fragment's activity.
 */
package ir.vallavia.driver.fragments.inspection.screens;

import androidx.fragment.app.Fragment;

import unnamed.CreationExtras;
import unnamed.Initializer;
import unnamed.Lambda;

public final class CreationExtrasProvider extends Lambda implements Initializer {
    final Initializer extrasProducer;
    final Fragment fragment;

    public CreationExtrasProvider(Initializer producer, Fragment fragment) {
        super(0);
        this.extrasProducer = producer;
        this.fragment = fragment;
    }

    @Override
    public final CreationExtras invoke() {
        CreationExtras defaultViewModelCreationExtras;
        Initializer producer = this.extrasProducer;
        if (producer != null) {
            defaultViewModelCreationExtras = (CreationExtras) producer.invoke();
            if (defaultViewModelCreationExtras != null) {
                return defaultViewModelCreationExtras;
            }
        }
        // requireActivity throws IllegalStateException when the fragment is not attached, so this
        // must run after attachment.
        defaultViewModelCreationExtras = this.fragment.requireActivity().getDefaultViewModelCreationExtras();
        return defaultViewModelCreationExtras;
    }
}
