/*
 * Holds the DashboardRepository passed in and exposes it unchanged. The two-argument constructor
 * means the default factory cannot build it; a factory must supply the repository.
 */
package unnamed;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

/**
 * The dashboard's view model over its repository.
 */
public class DashboardViewModel extends AndroidViewModel {

    private final DashboardRepository repository;

    public DashboardViewModel(Application application, DashboardRepository repository) {
        super(application);
        this.repository = repository;
    }

    public DashboardRepository getRepository() {
        return repository;
    }
}
