package ir.vallavia.driver.fragments.inspection.screens;

import androidx.fragment.app.Fragment;

import unnamed.CreationExtras;
import unnamed.Initializer;
import unnamed.Intrinsics;
import unnamed.Lambda;

/**
 * Creation extras for activity-scoped view models. The given producer wins when it returns
 * non-null; otherwise the activity's default extras are used.
 */
public final class ActivityExtrasProvider
        extends Lambda<CreationExtras>
        implements Initializer<CreationExtras> {
    final Initializer $extrasProducer;
    final Fragment $this_activityViewModels;

    /**
     * GetPics passes null as the producer, so only the activity defaults apply there.
     */
    public ActivityExtrasProvider(Initializer initializer, Fragment fragment) {
        super(0);
        this.$extrasProducer = initializer;
        this.$this_activityViewModels = fragment;
    }

    @Override
    public final CreationExtras initialize() {
        CreationExtras defaultViewModelCreationExtras;
        Initializer initializer = $extrasProducer;
        if (initializer != null) {
            defaultViewModelCreationExtras = (CreationExtras) initializer.initialize();
            if (defaultViewModelCreationExtras != null) {
                return defaultViewModelCreationExtras;
            }
        }
        defaultViewModelCreationExtras = $this_activityViewModels.requireActivity().getDefaultViewModelCreationExtras();
        Intrinsics.checkNotNullExpressionValue(defaultViewModelCreationExtras, "requireActivity().defaultViewModelCreationExtras");
        return defaultViewModelCreationExtras;
    }
}
