/*
 * Supplies the ViewModelProvider with a DocumentViewModel built from the Application and
 * repository given to the constructor, and rejects every other requested class with
 * IllegalArgumentException.
 */
package unnamed;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Builds VehicleInspectionActivity's DocumentViewModel over the shared inspection repository.
 */
public class DocumentViewModelFactory implements ViewModelProvider.Factory {

    private final Application application;
    private final InspectionRepository repository;

    public DocumentViewModelFactory(Application application, InspectionRepository repository) {
        this.application = application;
        this.repository = repository;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // isAssignableFrom also accepts a supertype such as ViewModel itself, and this check is
        // what makes the unchecked cast below hold.
        if (modelClass.isAssignableFrom(DocumentViewModel.class)) {
            return (T) new DocumentViewModel(application, repository);
        }
        throw new IllegalArgumentException("Unknown ViewModel class " + modelClass.getName());
    }
}
