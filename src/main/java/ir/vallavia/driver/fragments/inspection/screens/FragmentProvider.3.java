/*
 * Returns the fragment it was built with, which is where Payment starts when it finds the owner of
 * its ProcessViewModel.
 */
package ir.vallavia.driver.fragments.inspection.screens;

import androidx.fragment.app.Fragment;

import unnamed.Initializer;
import unnamed.Lambda;

public final class FragmentProvider extends Lambda implements Initializer {
    final Fragment fragment;

    @Override
    public final Fragment invoke() {
        return this.fragment;
    }

    public FragmentProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
