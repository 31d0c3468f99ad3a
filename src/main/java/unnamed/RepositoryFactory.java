package unnamed;

import android.app.Application;

import ir.vallavia.driver.fragments.inspection.viewmodel.UserInfoViewModel;

/**
 * The inspection module's provider of the basic-info screen's view model, built over the
 * inspection repository.
 */
public final class RepositoryFactory {
    public static final RepositoryFactory INSTANCE = new RepositoryFactory();

    private RepositoryFactory() {
    }

    public Object createRepository(Application application, InspectionRepository repository) {
        return new UserInfoViewModel(repository, application);
    }
}
