/*
 * Supplies CreationExtras for a lazily created view model. A non-null result from the optional
 * initializer wins; otherwise the host activity's default extras are used. GetUserInfo builds it
 * with a null initializer, so there the activity's defaults are always returned.
 */
package ir.vallavia.driver.fragments.inspection.screens;

import androidx.fragment.app.Fragment;

import androidx.lifecycle.viewmodel.CreationExtras;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CreationExtrasProvider extends Lambda<CreationExtras> implements Function0<CreationExtras> {
    final Function0 initializer;
    final Fragment fragment;

    public CreationExtrasProvider(Function0 initializer, Fragment fragment) {
        super(0);
        this.initializer = initializer;
        this.fragment = fragment;
    }

    @Override
    public final CreationExtras invoke() {
        CreationExtras creationExtras;
        CreationExtras creationExtras2;
        Function0 initializer = this.initializer;
        // Example: initializer null skips straight to the activity; an initializer that returns
        // null also falls through to the activity.
        if (initializer != null && (creationExtras = (CreationExtras) initializer.invoke()) != null) {
            return creationExtras;
        }
        // Needs an attached fragment, since requireActivity throws otherwise.
        creationExtras2 = this.fragment.requireActivity().getDefaultViewModelCreationExtras();
        Intrinsics.checkNotNullExpressionValue(creationExtras2, "requireActivity().defaultViewModelCreationExtras");
        return creationExtras2;
    }
}
