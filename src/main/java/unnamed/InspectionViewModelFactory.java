/*
 * Creates InspectionViewModel from the stored application, repository and remote data source.
 * Every create call returns a new instance, and any other model class ends in an
 * IllegalArgumentException.
 */
package unnamed;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import ir.vallavia.driver.fragments.inspection.model.database.InspectionDatabase;
import ir.vallavia.driver.fragments.inspection.viewmodel.InspectionViewModel;

/**
 * Builds the InspectionViewModel (MainActivity's and VehicleInspectionActivity's) from the
 * application, the inspection repository and the inspection service. The database is the one the
 * repository already holds.
 */
public class InspectionViewModelFactory implements ViewModelProvider.Factory {

    private final Application application;
    private final InspectionRepository repository;
    private final RemoteInspectionDataSource remoteDataSource;

    public InspectionViewModelFactory(Application application, InspectionRepository repository, InspectionDatabase database) {
        // The short constructor builds the remote data source from the shared Retrofit client's
        // TransportApi and delegates to the full constructor.
        this(application, repository, new RemoteInspectionDataSource(RetrofitClient.getClient().create(TransportApi.class)), database);
    }

    public InspectionViewModelFactory(Application application, InspectionRepository repository,
                                      RemoteInspectionDataSource remoteDataSource, InspectionDatabase database) {
        this.application = application;
        this.repository = repository;
        this.remoteDataSource = remoteDataSource;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // The test asks whether InspectionViewModel can be assigned to the requested class, so a
        // request for ViewModel itself also gets an InspectionViewModel.
        if (modelClass.isAssignableFrom(InspectionViewModel.class)) {
            return (T) new InspectionViewModel(application, repository, remoteDataSource);
        }
        throw new IllegalArgumentException("Unknown ViewModel class " + modelClass.getName());
    }
}
