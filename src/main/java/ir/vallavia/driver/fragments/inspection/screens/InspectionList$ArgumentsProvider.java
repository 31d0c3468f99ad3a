/*
 * Supplies the owning fragment's arguments bundle to NavArgsLazy whenever it asks, so
 * InspectionList can build its navigation arguments from it.
 */
package ir.vallavia.driver.fragments.inspection.screens;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class InspectionList$ArgumentsProvider extends Lambda implements Function0 {

    final Fragment owner;

    @Override
    public final Bundle invoke() {
        Bundle arguments = this.owner.getArguments();
        // Missing arguments are an error, not an empty bundle, so reading navigation arguments too
        // early fails and names the fragment.
        if (arguments == null) {
            throw new IllegalStateException("Fragment " + this.owner + " has null arguments");
        } else {
            return arguments;
        }
    }

    public InspectionList$ArgumentsProvider(Fragment fragment) {
        super(0);
        this.owner = fragment;
    }
}
