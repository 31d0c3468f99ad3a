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
     * Assigned in onCreateView before anything else reads it. Every later read throws if it is
     * still unset.
     */
    private FragmentInspectionList2Binding binding;
    private VehicleInfo currentProcess;
    /**
     * Ids sent on submit. They are seeded with the loaded process's components; a tap adds the
     * row's id, a second tap removes it.
     */
    private ArrayList<Integer> selectedIds = new ArrayList<>();
    private ComponentAdapter adapter;
    /**
     * Set only by the components observer, so a tap before that observer has delivered reads a
     * null list.
     */
    private List<TechnicalComponent> checkList;
    /**
     * The three plate parts of the loaded process joined into one string. It is set in the same
     * callback as currentProcess.
     */
    private String cartag;

    /**
     * Both view models live in the activity's store, so other fragments of the same activity get
     * the same instances and their state outlives this view.
     */
    private final Lazy inspectionViewModel = FragmentViewModelLazyKt.createViewModelLazy(this,
            Reflection.getOrCreateKotlinClass(InspectionViewModel.class), new InspectionList$InspectionStoreProvider(this),
            new InspectionList$InspectionExtrasProvider(null, this), new InspectionList$InspectionFactoryProvider(this));

    private final Lazy inspectionListViewModel = FragmentViewModelLazyKt.createViewModelLazy(this,
            Reflection.getOrCreateKotlinClass(InspectionListViewModel.class), new InspectionList$ListStoreProvider(this),
            new InspectionList$ListExtrasProvider(null, this), new InspectionList$ListFactoryProvider(this));

    /**
     * Built from the fragment arguments on first access. It throws IllegalStateException if the
     * fragment was opened without arguments.
     */
    private final NavArgsLazy sharedViewModel = new NavArgsLazy(
            Reflection.getOrCreateKotlinClass(SharedViewModel.class),
            new InspectionList$ArgumentsProvider(this)
    );

    final public SharedViewModel getSharedViewModel() {
        return (SharedViewModel) this.sharedViewModel.getValue();
    }

    public final InspectionViewModel getInspectionViewModel() {
        return (InspectionViewModel) this.inspectionViewModel.getValue();
    }

    final public InspectionListViewModel getInspectionListViewModel() {
        return (InspectionListViewModel) this.inspectionListViewModel.getValue();
    }

    private boolean canSubmit() {
        boolean checkVoice = true;
        return checkVoice;
    }

    /**
     * The arguments must hold a process id. The loaded process comes back through the inspection
     * live data, not as a return value.
     */
    private final void loadInitialState() {
        this.getInspectionListViewModel().retrieveProcessById(getSharedViewModel().getProcessId());
    }

    /**
     * Submit is a no-op until a process has been delivered, because currentProcess stays null
     * before then.
     */
    private static final void onSubmitClicked(InspectionList this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (this$0.canSubmit() && this$0.currentProcess != null) {
            InspectionListViewModel var10000 = this$0.getInspectionListViewModel();
            // The stored token gets a Bearer prefix. With no stored token the header is just
            // "Bearer " and is still sent.
            String var10001 = "Bearer " + AppPreferences.getInstance().getString("inspection_token", "");
            // Each driver field reads the user value again. Any field is null when no user has
            // been loaded.
            DriverInfo var10002 = (DriverInfo)this$0.getInspectionViewModel().getUser().getValue();
            String var10003 = var10002 != null ? var10002.getFirstName() : null;
            DriverInfo var10004 = (DriverInfo)this$0.getInspectionViewModel().getUser().getValue();
            String var10005 = var10004 != null ? var10004.getLastName() : null;
            DriverInfo var10006 = (DriverInfo)this$0.getInspectionViewModel().getUser().getValue();
            String var10007 = var10006 != null ? var10006.getMobile() : null;
            DriverInfo var10008 = (DriverInfo)this$0.getInspectionViewModel().getUser().getValue();
            String var10009 = var10008 != null ? var10008.getMelliCode() : null;
            VehicleInfo var10011 = this$0.currentProcess;
            if (var10011 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("currentProcess");
                var10011 = null;
            }

            String var10012 = var10011.getSmartNumber();
            // Past the currentProcess check above, cartag has been set by the same callback. It
            // throws only if that callback never ran.
            String var10013 = this$0.cartag;
            if (var10013 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("cartag");
                var10013 = null;
            }

            VehicleInfo var10014 = this$0.currentProcess;
            if (var10014 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("currentProcess");
                var10014 = null;
            }

            String var10015 = var10014.getPlaqueSerial();
            // The field itself is passed along with any ids repeated by taps.
            ArrayList var14 = this$0.selectedIds;
            VehicleInfo var10016 = this$0.currentProcess;
            if (var10016 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("currentProcess");
                var10016 = null;
            }

            String var10017 = var10016.getCapacityId();
            VehicleInfo var15 = this$0.currentProcess;
            if (var15 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("currentProcess");
                var15 = null;
            }

            var10000.sendVehicleTechnicalComponents(var10001, var10007, var10003, var10005, var10009, var10012, var10013, var10015, var14, var15.getLoadType(), var10017);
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
     * The adapter starts with the given components and an empty second list. Rows arrive later
     * through setItems and addItems.
     */
    private final void setupRecyclerView(List<TechnicalComponent> components) {
        this.adapter = new ComponentAdapter(components,  CollectionsKt.emptyList(), (OnItemClickListener)(new OnItemClickListener() {
            @Override
            @SuppressLint("NotifyDataSetChanged")
            public void onItemClick(View view, int position) {
                Intrinsics.checkNotNullParameter(view, "view");
                ArrayList var4 = selectedIds;
                // The tapped position indexes checkList, so its order must match the adapter's
                // rows. It does because both receive the same list in the components observer.
                int var5 = checkList.get(position).getId();
                // a second tap unticks the component
                if (!var4.remove((Integer) var5)) {
                    var4.add(var5);
                }
            }
        }));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.requireContext());
        FragmentInspectionList2Binding var10000 = this.binding;
        if (var10000 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            var10000 = null;
        }

        var10000.componentsRecycler.setLayoutManager((RecyclerView.LayoutManager)layoutManager);
        var10000 = this.binding;
        if (var10000 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            var10000 = null;
        }

        var10000.componentsRecycler.setHasFixedSize(true);
        var10000 = this.binding;
        if (var10000 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            var10000 = null;
        }

        RecyclerView var10001 = var10000.componentsRecycler;
        ComponentAdapter var10002 = this.adapter;
        if (var10002 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            var10002 = null;
        }

        var10001.setAdapter((RecyclerView.Adapter)var10002);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The binding must be stored before setupRecyclerView and the click listener run, since
        // both read it.
        FragmentInspectionList2Binding var10000 = FragmentInspectionList2Binding.inflate(inflater);
        Intrinsics.checkNotNullExpressionValue(var10000, "inflate(...)");
        this.binding = var10000;
        // Loads are requested before the observers are attached. LiveData hands the latest value
        // to an observer once it is active, so early results still arrive.
        this.loadInitialState();
        this.setupRecyclerView(CollectionsKt.emptyList());
        this.getInspectionListViewModel().getTechnicalComponents();

        final class ComponentsObserver extends Lambda implements Function1 {
            ComponentsObserver() {
                super(1);
            }

            public final void handleComponents(List<TechnicalComponent> components) {
                InspectionList var10000 = InspectionList.this;
                // A null list throws here instead of clearing the adapter.
                Intrinsics.checkNotNull(components);
                var10000.checkList = components;
                ComponentAdapter var10001 = InspectionList.this.adapter;
                if (var10001 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    var10001 = null;
                }

                var10001.setItems(components);
            }

            @Override
            public Object invoke(Object var1) {
                this.handleComponents((List)var1);
                return Unit.INSTANCE;
            }
        }
        // Observers are bound to the view lifecycle. They stop with the view and are attached
        // again when it is recreated.
        this.getInspectionListViewModel().getComponentsLiveData().observe(this.getViewLifecycleOwner(), new InspectionList$FunctionObserver(new ComponentsObserver()));

         var10000 = this.binding;
        if (var10000 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            var10000 = null;
        }

         var10000.submitButton.setOnClickListener((new View.OnClickListener() {
            public final void onClick(View it) {
                onSubmitClicked(InspectionList.this, it);
            }
        }));

        final class ProcessObserver extends Lambda implements Function1 {
            ProcessObserver() {
                super(1);
            }

            public final void handleProcess(VehicleInfo process) {
                // A null process throws here.
                Intrinsics.checkNotNull(process);
                boolean firstDelivery = InspectionList.this.currentProcess == null
                        || InspectionList.this.currentProcess.getId() != process.getId();
                InspectionList.this.currentProcess = process;
                java.util.Collection var10001 = (java.util.Collection)process.getInspectionChecks();
                // Components already recorded on the process count as selected without a tap, once
                // per process: a process delivered again keeps the ticks as they are.
                if (firstDelivery) {
                    InspectionList.this.selectedIds.addAll(var10001);
                }

                InspectionList obj = InspectionList.this;
                String var10000 = obj.currentProcess.getPlaqueFirst();
                String p1 = InspectionList.this.currentProcess.getPlaqueAlphabet();
                String p2 = InspectionList.this.currentProcess.getPlaqueSecond();

                // The parts are joined with no separator. A null part shows up as the text "null".
                obj.cartag = var10000 + p1 + p2  ;
                InspectionList.this.adapter.addItems(process.getInspectionChecks());
            }

            @Override
            public Object invoke(Object var1) {
                this.handleProcess((VehicleInfo)var1);
                return Unit.INSTANCE;
            }
        }
        this.getInspectionListViewModel().getInspectionLiveData().observe(this.getViewLifecycleOwner(), new InspectionList$FunctionObserver(new ProcessObserver()));

        final class ProcessIdObserver extends Lambda implements Function1 {
            ProcessIdObserver() {
                super(1);
            }

            public final void handleProcessId(Integer processId) {
                // Each new process id on this live data opens the picture screen for that id.
                NavDirections action = InspectionListActions.FACTORY.create(processId);
                androidx.navigation.fragment.NavHostFragment.findNavController(InspectionList.this).navigate(action);
            }

            @Override
            public Object invoke(Object var1) {
                if (var1 != null) {
                    this.handleProcessId((Integer)var1);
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
                Status status = response.getStatus();
                switch (status) {
                    case SUCCESS:
                        InspectionList.this.dismissResult((VehicleTechnicalComponentResponse)response.getData());
                        VehicleTechnicalComponentResponse var11 = (VehicleTechnicalComponentResponse)response.getData();
                        if (var11 != null) {
                            var11.getData();
                        }
                        break;
                    case ERROR:
                        // Errors and loading use long toasts (duration 1 is LENGTH_LONG). Success
                        // shows nothing.
                        Toast.makeText(InspectionList.this.requireContext(), (CharSequence)response.getMessage(), 1).show();
                        break;
                    case LOADING:
                        Toast.makeText(InspectionList.this.requireContext(), (CharSequence)"Loading", 1).show();
                }
            }

            @Override
            public Object invoke(Object var1) {
                this.handleResponse((NetworkResource)var1);
                return Unit.INSTANCE;
            }
        }

        this.getInspectionListViewModel().getVehicleResponseLiveData().observe(this.getViewLifecycleOwner(), new InspectionList$FunctionObserver(new VehicleResponseObserver()));

        final androidx.databinding.ViewDataBinding var10001 = this.binding;
        if (var10001 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        return var10001.getRoot();
    }
}
