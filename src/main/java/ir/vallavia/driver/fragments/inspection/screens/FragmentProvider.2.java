/*
 * Returns the fragment it was built with, unchanged, on every invoke; GetUserInfo uses it as the
 * start of the owner chain for its fragment-scoped view model.
 */
package ir.vallavia.driver.fragments.inspection.screens;

import androidx.fragment.app.Fragment;

import unnamed.Initializer;
import unnamed.LambdaBase;

public final class FragmentProvider extends LambdaBase<Fragment> implements Initializer<Fragment> {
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
