/*
 * Feeds the fragment's arguments Bundle to navigation-argument parsing. Missing arguments raise
 * IllegalStateException naming the fragment, never a null result.
 */
package ir.vallavia.driver.fragments.inspection.screens;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ArgumentsProvider
extends Lambda<Bundle>
implements Function0<Bundle> {
    final Fragment fragment;

    public ArgumentsProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Bundle invoke() {
        // Read at call time, so arguments set after construction but before the first parse are
        // seen.
        Bundle arguments = this.fragment.getArguments();
        if (arguments == null) {
            throw new IllegalStateException("Fragment " + String.valueOf(this.fragment) + " has null arguments");
        }
        return arguments;
    }
}
