package ir.vallavia.driver.fragments.inspection.screens;

import androidx.fragment.app.Fragment;

import unnamed.Initializer;
import unnamed.Lambda;

/**
 * Returns the fragment itself, making it the store owner for fragment-scoped view models.
 */
public final class FragmentProvider
        extends Lambda<Fragment>
        implements Initializer<Fragment> {
    final Fragment $this_viewModels;

    public FragmentProvider(Fragment fragment) {
        super(0);
        this.$this_viewModels = fragment;
    }

    @Override
    public final Fragment initialize() {
        return this.$this_viewModels;
    }
}
