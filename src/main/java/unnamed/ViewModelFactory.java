/*
 * Creates Android ViewModels by matching the requested class against a fixed array of initializers
 * supplied at construction. The two-argument create walks every initializer, runs each one whose
 * class equals the request with the given CreationExtras, and keeps the last result. The
 * one-argument create defers to the Factory interface's default.
 */
package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.ViewModelInitializer;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.internal.Intrinsics;

public final class ViewModelFactory implements ViewModelProvider.Factory {
    /**
     * The array is held as passed, not copied, so later changes a caller makes to an explicitly
     * passed array show up here.
     */
    private final ViewModelInitializer<?>[] initializers;

    public ViewModelFactory(ViewModelInitializer<?>... initializers) {
        this.initializers = initializers;
    }

    @Override
    public ViewModel create(Class modelClass) {
        return ViewModelProvider.Factory.super.create(modelClass);
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras) {
        ViewModelInitializer<?>[] initializers = this.initializers;
        ViewModel viewModel = null;

        // The last initializer registered for the class wins
        for (ViewModelInitializer initializer : initializers) {
            // Matches by exact class equality, so an initializer registered for a superclass or
            // subclass is skipped.
            if (Intrinsics.areEqual(JvmClassMappingKt.getJavaClass(initializer.getClazz$lifecycle_viewmodel_release()), modelClass)) {
                Object created = initializer.getInitializer$lifecycle_viewmodel_release().invoke(extras);
                // A result that is not a ViewModel resets the match to null, which can erase an
                // earlier hit and lead to the exception below.
                if (created instanceof ViewModel) {
                    viewModel = (ViewModel) created;
                } else {
                    viewModel = null;
                }
            }
        }

        // Null here means either that no class matched or that the last match produced no
        // ViewModel.
        if (viewModel == null) {
            StringBuilder message = new StringBuilder();
            message.append("No initializer set for given class ");
            message.append(modelClass.getName());
            throw new IllegalArgumentException(message.toString());
        }
        return (T) viewModel;
    }
}
