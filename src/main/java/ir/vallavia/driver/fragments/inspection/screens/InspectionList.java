/*
 * Shows an inspection process's technical components, tracks the ticked ones and sends them with
 * driver and vehicle details on submit. onCreateView stores the binding and requests the process
 * and the component list. It then wires the recycler, the submit button and four LiveData
 * observers tied to the view's lifecycle. Component lists fill checkList and the adapter, and a
 * delivered process sets currentProcess, cartag and the initial ticks. A non-null process id
 * navigates onward, and submission states become toasts.
 */
package ir.vallavia.driver.fragments.inspection.screens;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.vallavia.driver.fragments.inspection.viewmodel.InspectionListViewModel;
import ir.vallavia.driver.fragments.inspection.viewmodel.InspectionViewModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppPreferences;
import kotlin.collections.CollectionsKt;
import unnamed.ComponentAdapter;
import unnamed.DriverInfo;
import androidx.fragment.app.FragmentViewModelLazyKt;
import kotlin.jvm.functions.Function1;
import unnamed.FragmentInspectionList2Binding;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import androidx.navigation.NavArgsLazy;
import androidx.navigation.NavDirections;
import unnamed.OnItemClickListener;
import kotlin.jvm.internal.Reflection;
import unnamed.NetworkResource;
import unnamed.SharedViewModel;
import unnamed.Status;
import unnamed.TechnicalComponent;
import unnamed.VehicleInfo;
import kotlin.Unit;
import unnamed.VehicleTechnicalComponentResponse;

/**
 * Lists the technical components of an inspection process, collects the ones the user taps and
 * submits them together with the driver and vehicle details.
 */
public final class InspectionList extends InspectionListHiltBase {

    /**
     * Set first in onCreateView. Every later read goes through an uninitialized check that throws
     * with the field name while it is still null.
     */
    private FragmentInspectionList2Binding binding;
    /**
     * Holds the last process delivered by the inspection LiveData. It stays null until then, and
     * submitting does nothing while it is null.
     */
    private VehicleInfo currentProcess;
    /**
     * Ids sent on submit. They are seeded with the loaded process's components; a tap adds the
     * row's id, a second tap removes it.
     */
    private ArrayList<Integer> selectedIds = new ArrayList<>();
    /**
     * Created in setupRecyclerView with an empty list. The observers replace or add its items, so
     * it must exist before those observers are registered.
     */
    private ComponentAdapter adapter;
    /**
     * Holds the latest component list from the view model. The click listener reads it by position
     * to turn a row into a component id, so it must match the adapter's rows and their order.
     */
    private List<TechnicalComponent> checkList;
    /**
     * Plate text joined from the process's three plate parts in handleProcess and sent as its own
     * submit argument.
     */
    private String cartag;

    /**
     * Both view models come from the activity's ViewModelStore with the activity's default factory
     * and extras. They are created on first access, then shared with any fragment of the same
     * activity and outlive this fragment's view.
     */
    private final Lazy inspectionViewModel = FragmentViewModelLazyKt.createViewModelLazy(this,
            Reflection.getOrCreateKotlinClass(InspectionViewModel.class), new InspectionList$InspectionStoreProvider(this),
            new InspectionList$InspectionExtrasProvider(null, this), new InspectionList$InspectionFactoryProvider(this));

    private final Lazy inspectionListViewModel = FragmentViewModelLazyKt.createViewModelLazy(this,
            Reflection.getOrCreateKotlinClass(InspectionListViewModel.class), new InspectionList$ListStoreProvider(this),
            new InspectionList$ListExtrasProvider(null, this), new InspectionList$ListFactoryProvider(this));

    /**
     * Navigation arguments of type SharedViewModel, built from the fragment's arguments bundle
     * when first read. Reading them when the fragment has no arguments throws
     * IllegalStateException.
     */
    private final NavArgsLazy sharedViewModel = new NavArgsLazy(
            Reflection.getOrCreateKotlinClass(SharedViewModel.class),
            new InspectionList$ArgumentsProvider(this)
    );

    final public SharedViewModel getSharedViewModel() {
        return (SharedViewModel) this.sharedViewModel.getValue();
    }

    /**
     * The first call creates the view model from the activity's store. Later calls return the
     * cached instance from the lazy.
     */
    public final InspectionViewModel getInspectionViewModel() {
        return (InspectionViewModel) this.inspectionViewModel.getValue();
    }

    final public InspectionListViewModel getInspectionListViewModel() {
        return (InspectionListViewModel) this.inspectionListViewModel.getValue();
    }

    private boolean canSubmit() {
        boolean canSubmit = true;
        return canSubmit;
    }

    /**
     * Asks the list view model for the process whose id comes from the navigation arguments. The
     * result arrives later through the inspection LiveData and is handled by ProcessObserver.
     */
    private final void loadInitialState() {
        this.getInspectionListViewModel().retrieveProcessById(getSharedViewModel().getProcessId());
    }

    /**
     * Gathers the submit payload from the user, the current process, cartag and the selected ids,
     * and hands it to the list view model. The outcome arrives later on the vehicle response
     * LiveData, and nothing is sent before a process has been delivered.
     */
    private static final void onSubmitClicked(InspectionList fragment, View it) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        if (fragment.canSubmit() && fragment.currentProcess != null) {
            InspectionListViewModel viewModel = fragment.getInspectionListViewModel();
            // The stored inspection token is sent with a Bearer prefix: a stored abc goes out as
            // Bearer abc.
            String token = "Bearer " + AppPreferences.getInstance().getString("inspection_token", "");
            // The user is read once per field. If getUser holds null, each of these fields is sent
            // as null instead of failing.
            DriverInfo firstNameUser = fragment.getInspectionViewModel().getUser().getValue();
            String firstName = firstNameUser != null ? firstNameUser.getFirstName() : null;
            DriverInfo lastNameUser = fragment.getInspectionViewModel().getUser().getValue();
            String lastName = lastNameUser != null ? lastNameUser.getLastName() : null;
            DriverInfo mobileUser = fragment.getInspectionViewModel().getUser().getValue();
            String mobile = mobileUser != null ? mobileUser.getMobile() : null;
            DriverInfo nationalCodeUser = fragment.getInspectionViewModel().getUser().getValue();
            String nationalCode = nationalCodeUser != null ? nationalCodeUser.getMelliCode() : null;
            // These checks throw with the field's name when it is null. The guard above means
            // currentProcess is set here, and cartag was set in the same handleProcess call.
            VehicleInfo smartNumberProcess = fragment.currentProcess;
            if (smartNumberProcess == null) {
                Intrinsics.throwUninitializedPropertyAccessException("currentProcess");
                smartNumberProcess = null;
            }

            String smartNumber = smartNumberProcess.getSmartNumber();
            String cartag = fragment.cartag;
            if (cartag == null) {
                Intrinsics.throwUninitializedPropertyAccessException("cartag");
                cartag = null;
            }

            VehicleInfo plaqueSerialProcess = fragment.currentProcess;
            if (plaqueSerialProcess == null) {
                Intrinsics.throwUninitializedPropertyAccessException("currentProcess");
                plaqueSerialProcess = null;
            }

            String plaqueSerial = plaqueSerialProcess.getPlaqueSerial();
            // The fragment's own list is passed, holding the seeded and tapped ids as they are at
            // the moment of the click.
            ArrayList selectedIds = fragment.selectedIds;
            VehicleInfo capacityProcess = fragment.currentProcess;
            if (capacityProcess == null) {
                Intrinsics.throwUninitializedPropertyAccessException("currentProcess");
                capacityProcess = null;
            }

            String capacityId = capacityProcess.getCapacityId();
            VehicleInfo loadTypeProcess = fragment.currentProcess;
            if (loadTypeProcess == null) {
                Intrinsics.throwUninitializedPropertyAccessException("currentProcess");
                loadTypeProcess = null;
            }

            // The argument order must match the view model's parameter list. Load type comes
            // before capacityId here even though capacityId is read first.
            viewModel.sendVehicleTechnicalComponents(token, mobile, firstName, lastName, nationalCode, smartNumber, cartag, plaqueSerial, selectedIds, loadTypeProcess.getLoadType(), capacityId);
        }

    }

    // Reads the submission result; the value is not used further.
    private final void dismissResult(VehicleTechnicalComponentResponse response) {
        if (response != null) {
            response.getData();
        }

        if (response != null) {
            response.getData();
        }

    }

    /**
     * Builds the adapter over the given components with an empty second list and a click listener
     * that toggles ids. It then gives the recycler a vertical linear layout and the adapter, and
     * it reads binding, so it must run after inflation.
     */
    private final void setupRecyclerView(List<TechnicalComponent> components) {
        this.adapter = new ComponentAdapter(components,  CollectionsKt.emptyList(), new OnItemClickListener() {
            @Override
            @SuppressLint("NotifyDataSetChanged")
            public void onItemClick(View view, int position) {
                Intrinsics.checkNotNullParameter(view, "view");
                ArrayList selected = selectedIds;
                // The position is resolved through checkList rather than the adapter, so both must
                // hold the same list in the same order.
                int componentId = checkList.get(position).getId();
                // a second tap unticks the component
                if (!selected.remove((Integer) componentId)) {
                    selected.add(componentId);
                }
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.requireContext());
        FragmentInspectionList2Binding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }

        binding.componentsRecycler.setLayoutManager(layoutManager);
        binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }

        // A fixed size tells the recycler that its own dimensions do not change when the adapter's
        // contents change.
        binding.componentsRecycler.setHasFixedSize(true);
        binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }

        RecyclerView recycler = binding.componentsRecycler;
        ComponentAdapter adapter = this.adapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            adapter = null;
        }

        recycler.setAdapter(adapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The binding is stored before anything else, because loadInitialState is followed by
        // setupRecyclerView and the button wiring, which all read this.binding.
        FragmentInspectionList2Binding binding = FragmentInspectionList2Binding.inflate(inflater);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        this.binding = binding;
        this.loadInitialState();
        // The adapter is built here with no rows. The observers registered below fill it and use
        // it directly, so this call must precede them.
        this.setupRecyclerView(CollectionsKt.emptyList());
        // Starts the component list fetch, whose result reaches ComponentsObserver through
        // getComponentsLiveData.
        this.getInspectionListViewModel().getTechnicalComponents();

        // Each component list replaces checkList and the adapter's items together. This keeps the
        // positions the click listener receives aligned with the rows shown.
        final class ComponentsObserver extends Lambda implements Function1 {
            ComponentsObserver() {
                super(1);
            }

            public final void handleComponents(List<TechnicalComponent> components) {
                InspectionList fragment = InspectionList.this;
                // A null list stops here with an exception, while an empty list simply leaves the
                // recycler without rows.
                Intrinsics.checkNotNull(components);
                fragment.checkList = components;
                ComponentAdapter adapter = InspectionList.this.adapter;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    adapter = null;
                }

                adapter.setItems(components);
            }

            @Override
            public Object invoke(Object value) {
                this.handleComponents((List)value);
                return Unit.INSTANCE;
            }
        }
        // Observers tied to the view lifecycle are removed when the view is destroyed and
        // registered again with the next view. A LiveData that already holds a value delivers it
        // once the view is started.
        this.getInspectionListViewModel().getComponentsLiveData().observe(this.getViewLifecycleOwner(), new InspectionList$FunctionObserver(new ComponentsObserver()));

         binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }

         // The button only forwards to onSubmitClicked, which performs the checks before anything
         // is sent.
         binding.submitButton.setOnClickListener((new View.OnClickListener() {
            public final void onClick(View it) {
                onSubmitClicked(InspectionList.this, it);
            }
        }));

        final class ProcessObserver extends Lambda implements Function1 {
            ProcessObserver() {
                super(1);
            }

            /**
             * Each delivered process becomes currentProcess and seeds the selected ids the first
             * time its id is seen. It also rebuilds cartag and passes the process's inspection
             * checks to the adapter.
             */
            public final void handleProcess(VehicleInfo process) {
                Intrinsics.checkNotNull(process);
                // Comparing ids skips reseeding when the same process is delivered again, for
                // example to a new view. Current id 12 with delivered id 12 gives false, while a
                // new id 15 gives true.
                boolean firstDelivery = InspectionList.this.currentProcess == null
                        || InspectionList.this.currentProcess.getId() != process.getId();
                InspectionList.this.currentProcess = process;
                java.util.Collection inspectionChecks = process.getInspectionChecks();
                // Components already recorded on the process count as selected without a tap, once
                // per process: a process delivered again keeps the ticks as they are.
                if (firstDelivery) {
                    InspectionList.this.selectedIds.addAll(inspectionChecks);
                }

                InspectionList fragment = InspectionList.this;
                String plaqueFirst = fragment.currentProcess.getPlaqueFirst();
                String plaqueAlphabet = InspectionList.this.currentProcess.getPlaqueAlphabet();
                String plaqueSecond = InspectionList.this.currentProcess.getPlaqueSecond();

                // Plate parts are joined without separators, so 12, B and 345 give 12B345. Java
                // string concatenation writes a null part as the text null.
                fragment.cartag = plaqueFirst + plaqueAlphabet + plaqueSecond  ;
                // The adapter was created by setupRecyclerView before this observer was
                // registered, so it is set by the time any process is delivered.
                InspectionList.this.adapter.addItems(process.getInspectionChecks());
            }

            @Override
            public Object invoke(Object value) {
                this.handleProcess((VehicleInfo)value);
                return Unit.INSTANCE;
            }
        }
        this.getInspectionListViewModel().getInspectionLiveData().observe(this.getViewLifecycleOwner(), new InspectionList$FunctionObserver(new ProcessObserver()));

        final class ProcessIdObserver extends Lambda implements Function1 {
            ProcessIdObserver() {
                super(1);
            }

            /**
             * Builds the next destination from the process id and navigates there with this
             * fragment's NavController.
             */
            public final void handleProcessId(Integer processId) {
                NavDirections action = InspectionListActions.FACTORY.create(processId);
                androidx.navigation.fragment.NavHostFragment.findNavController(InspectionList.this).navigate(action);
            }

            @Override
            public Object invoke(Object value) {
                // The null written back below is delivered to this observer as well and skipped
                // here, so each id navigates only once.
                if (value != null) {
                    this.handleProcessId((Integer)value);
                    // taken once: the back key comes back here without going on again
                    InspectionList.this.getInspectionListViewModel().getProcessIdLiveData().setValue(null);
                }
                return Unit.INSTANCE;
            }
        }

        this.getInspectionListViewModel().getProcessIdLiveData().observe(this.getViewLifecycleOwner(), new InspectionList$FunctionObserver(new ProcessIdObserver()));
        final class VehicleResponseObserver extends Lambda implements Function1 {
            VehicleResponseObserver() {
                super(1);
            }

            public final void handleResponse(NetworkResource<VehicleTechnicalComponentResponse> response) {
                // The switch has no default branch, so any status other than the three listed has
                // no visible effect.
                Status status = response.getStatus();
                switch (status) {
                    case SUCCESS:
                        InspectionList.this.dismissResult(response.getData());
                        VehicleTechnicalComponentResponse result = response.getData();
                        if (result != null) {
                            result.getData();
                        }
                        break;
                    case ERROR:
                        // Errors and loading use long toasts. Success shows nothing.
                        Toast.makeText(InspectionList.this.requireContext(), response.getMessage(), Toast.LENGTH_LONG).show();
                        break;
                    case LOADING:
                        // requireContext is reached only while the view is started, when the
                        // fragment has a context.
                        Toast.makeText(InspectionList.this.requireContext(), "Loading", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public Object invoke(Object value) {
                this.handleResponse((NetworkResource)value);
                return Unit.INSTANCE;
            }
        }

        this.getInspectionListViewModel().getVehicleResponseLiveData().observe(this.getViewLifecycleOwner(), new InspectionList$FunctionObserver(new VehicleResponseObserver()));

        // The binding is used through its ViewDataBinding base only to return the inflated root as
        // this fragment's view.
        final androidx.databinding.ViewDataBinding viewBinding = this.binding;
        if (viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        return viewBinding.getRoot();
    }
}
