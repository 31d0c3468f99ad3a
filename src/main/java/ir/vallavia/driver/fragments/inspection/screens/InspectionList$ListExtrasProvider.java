/*
 * Supplies creation extras to the list view model lazy. It uses the producer's result when a
 * producer exists and yields non-null, and the activity's default extras otherwise. InspectionList
 * passes null, so the activity's extras are used.
 */
package ir.vallavia.driver.fragments.inspection.screens;

import androidx.fragment.app.Fragment;

import androidx.lifecycle.viewmodel.CreationExtras;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class InspectionList$ListExtrasProvider extends Lambda implements Function0 {

    final Function0 extrasProducer;
    final Fragment owner;


    public InspectionList$ListExtrasProvider(Function0 producer, Fragment fragment) {
        super(0);
        this.extrasProducer = producer;
        this.owner = fragment;
    }

    @Override
    public final CreationExtras invoke() {
        CreationExtras extras;
        return this.extrasProducer != null && (extras = (CreationExtras)this.extrasProducer.invoke()) != null ? extras : this.owner.requireActivity().getDefaultViewModelCreationExtras();
    }
}
