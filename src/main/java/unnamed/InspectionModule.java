package unnamed;

import android.app.Application;

import ir.vallavia.driver.fragments.inspection.viewmodel.InspectionListViewModel;

/**
 * The inspection module's provider of the check list screen's view model.
 */
public final class InspectionModule {
    public static final InspectionModule INSTANCE = new InspectionModule();

    private InspectionModule() {
    }

    public InspectionListViewModel provideViewModel(Application application, InspectionRepository repository) {
        return new InspectionListViewModel(repository, application);
    }
}
