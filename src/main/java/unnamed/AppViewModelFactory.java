package unnamed;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Builds the app's view models from the application and a repository (ViewModelFactory in the
 * callers' old name; that name now belongs to the AndroidX initializer factory copy). get creates
 * a new view model on each call.
 */
public class AppViewModelFactory implements ViewModelProvider.Factory {

    private final Application application;
    private final Object repository;

    public AppViewModelFactory(Application application, DashboardRepository repository) {
        this.application = application;
        this.repository = repository;
    }

    public AppViewModelFactory(Application application, RemoteDataSource repository) {
        this.application = application;
        this.repository = repository;
    }

    public <T extends ViewModel> T get(Class<T> modelClass) {
        return create(modelClass);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        if (modelClass.isAssignableFrom(DashboardViewModel.class) && repository instanceof DashboardRepository) {
            return (T) new DashboardViewModel(application, (DashboardRepository) repository);
        }
        if (modelClass.isAssignableFrom(VehicleViewModel.class) && repository instanceof RemoteDataSource) {
            return (T) new VehicleViewModel(application, (RemoteDataSource) repository);
        }
        throw new IllegalArgumentException("Unknown ViewModel class " + modelClass.getName());
    }
}
