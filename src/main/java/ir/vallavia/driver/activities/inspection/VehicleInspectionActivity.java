/*
 * Builds the inspection screen's two ViewModels by hand. It gets the inspection database from the
 * app-wide holder and wraps it, together with a Retrofit-created TransportApi, in an
 * InspectionRepository that both factories share. InspectionViewModel's factory also receives a
 * remote data source and the database, while DocumentViewModel's factory gets only the application
 * and the repository. Both ViewModels are scoped to this activity and stored through the public
 * setters.
 */
package ir.vallavia.driver.activities.inspection;

import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import ir.vallavia.driver.App;
import ir.vallavia.driver.R;
import ir.vallavia.driver.fragments.inspection.model.database.InspectionDatabase;
import ir.vallavia.driver.fragments.inspection.viewmodel.InspectionViewModel;

import unnamed.DocumentViewModelFactory;
import unnamed.TransportApi;
import unnamed.RemoteInspectionDataSource;
import unnamed.InspectionRepository;
import unnamed.InspectionViewModelFactory;
import unnamed.RetrofitClient;
import unnamed.DocumentViewModel;

public final class VehicleInspectionActivity extends ir.vallavia.driver.activities.inspection.InspectionBaseActivity {
    public InspectionViewModel viewModel;
    public DocumentViewModel documentViewModel;

    public final void setDocumentViewModel(DocumentViewModel documentViewModel) {
        this.documentViewModel = documentViewModel;
    }

    public final void setViewModel(InspectionViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_vehicle_inspection);

        // Get database
        final App.InspectionDbHolder dbHolder = App.InspectionDbHolder.INSTANCE;
        final Application application = this.getApplication();
        final InspectionDatabase database = dbHolder.getDatabase(application);

        // Create main repository
        final TransportApi transportApi = RetrofitClient.getClient().create(TransportApi.class);
        final InspectionRepository repository = new InspectionRepository(transportApi, database);

        // Create remote data source
        final TransportApi standardApi = RetrofitClient.getClient().create(TransportApi.class);
        final RemoteInspectionDataSource remoteDataSource = new RemoteInspectionDataSource(standardApi);

        // Create coordinator for main ViewModel
        final Application coordinatorApplication = this.getApplication();
        final InspectionViewModelFactory coordinator = new InspectionViewModelFactory(coordinatorApplication, repository, remoteDataSource, database);

        // Create factory for DocumentViewModel
        final Application factoryApplication = this.getApplication();
        final DocumentViewModelFactory documentFactory = new DocumentViewModelFactory(factoryApplication, repository);

        // Initialize ViewModels using different factories
        final ViewModelProvider viewModelProvider = new ViewModelProvider(this, coordinator);
        // ViewModelProvider.get returns the instance already stored for this activity, for example
        // after a rotation, so the factory and repository built above are used only the first
        // time.
        this.setViewModel(viewModelProvider.get(InspectionViewModel.class));

        // A second provider is needed because each provider works with a single factory.
        final ViewModelProvider documentProvider = new ViewModelProvider(this, documentFactory);
        this.setDocumentViewModel(documentProvider.get(DocumentViewModel.class));
    }
}
