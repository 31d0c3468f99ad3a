/*
 * Returns the fragment's arguments bundle when invoked, so NavArgsLazy in GetUserInfo can parse
 * the navigation arguments from it.
 */
package ir.vallavia.driver.fragments.inspection.screens;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import unnamed.Initializer;
import unnamed.LambdaBase;

public final class ArgumentsProvider extends LambdaBase<Bundle> implements Initializer<Bundle> {
    final Fragment fragment;

    @Override
    public final Bundle invoke() {
        Bundle arguments = this.fragment.getArguments();
        if (arguments != null) {
            return arguments;
        }
        // A fragment without a bundle cannot supply navigation args; the exception names the
        // fragment and surfaces on the first getNavArgs call.
        throw new IllegalStateException("Fragment " + this.fragment + " has null arguments");
    }

    public ArgumentsProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
