package unnamed;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import ir.vallavia.driver.fragments.inspection.model.database.InspectionDatabase;

/**
 * Builds MainActivity's InspectionViewModel from the application and the inspection repository.
 * The database is the one the repository already holds.
 */
public class InspectionViewModelFactory implements ViewModelProvider.Factory {

    private final Application application;
    private final InspectionRepository repository;

    public InspectionViewModelFactory(Application application, InspectionRepository repository, InspectionDatabase database) {
        this.application = application;
        this.repository = repository;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        if (modelClass.isAssignableFrom(InspectionViewModel.class)) {
            return (T) new InspectionViewModel(application, repository);
        }
        throw new IllegalArgumentException("Unknown ViewModel class " + modelClass.getName());
    }
}
