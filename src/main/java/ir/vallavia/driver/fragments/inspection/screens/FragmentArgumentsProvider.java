/*
 * Gives NavArgsLazy the fragment's argument Bundle, read again on each call.
 */
package ir.vallavia.driver.fragments.inspection.screens;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentArgumentsProvider extends Lambda implements Function0 {
    final Fragment fragment;

    @Override
    public final Bundle invoke() {
        Bundle fragmentArguments;
        Fragment fragment = this.fragment;
        if ((fragmentArguments = fragment.getArguments()) != null) {
            return fragmentArguments;
        }
        // Missing arguments fail here instead of passing null on to NavArgsLazy, so opening this
        // screen without arguments throws IllegalStateException.
        throw new IllegalStateException("Fragment " + fragment + " has null arguments");
    }

    public FragmentArgumentsProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
