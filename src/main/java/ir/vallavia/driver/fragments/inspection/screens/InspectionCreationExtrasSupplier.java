package ir.vallavia.driver.fragments.inspection.screens;

import androidx.fragment.app.Fragment;

import unnamed.CreationExtras;
import unnamed.Initializer;
import unnamed.Lambda;

/**
 * Non-null producer extras win; otherwise the activity's defaults apply. The fragment passes null,
 * so defaults are used.
 */
public final class InspectionCreationExtrasSupplier extends Lambda<CreationExtras> implements Initializer<CreationExtras> {
    final Initializer extrasProducer;
    final Fragment fragment;

    public InspectionCreationExtrasSupplier(Initializer extrasProducer, Fragment fragment) {
        super(0);
        this.extrasProducer = extrasProducer;
        this.fragment = fragment;
    }

    @Override
    public final CreationExtras invoke() {
        Initializer producer = extrasProducer;
        CreationExtras extras;
        if (producer != null) {
            extras = (CreationExtras) producer.invoke();
            if (extras != null) {
                return extras;
            }
        }
        // requireActivity throws if the fragment is detached.
        extras = fragment.requireActivity().getDefaultViewModelCreationExtras();
        return extras;
    }
}
