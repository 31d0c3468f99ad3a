/*
 * Shows the driver's inspection processes as a list and reacts when they change. On view creation
 * it gives the current driver to the inspection view model and asks the shared document view model
 * to load. It then observes two LiveData values with the view lifecycle: the step count, which
 * toggles the empty-state layout, and the process list, which rebuilds the adapter and writes its
 * size back into the step. A floating button navigates to the user-info screen.
 */
package ir.vallavia.driver.fragments.inspection.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import ir.vallavia.driver.R;
import ir.vallavia.driver.fragments.inspection.viewmodel.InspectionViewModel;

import java.util.Collection;
import java.util.List;

import unnamed.ChecklistAdapter;
import kotlin.collections.CollectionsKt;
import unnamed.AllocationPresenterFactory;
import unnamed.DocumentViewModel;
import unnamed.DriverInfo;
import kotlin.jvm.functions.Function1;
import unnamed.InspectionListBinding;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import androidx.lifecycle.LifecycleOwner;
import kotlin.jvm.internal.Reflection;
import unnamed.VehicleInfo;
import androidx.fragment.app.FragmentViewModelLazyKt;
import kotlin.Unit;

public final class InspectionListFragment extends Fragment {

    /**
     * Replaced with a new instance on every list emission; the click listener reads it back to
     * remove rows.
     */
    public ChecklistAdapter adapter;
    /**
     * Starts empty so getItems never returns null before the first emission.
     */
    private List<VehicleInfo> items = CollectionsKt.emptyList();
    // Both view models are scoped to the hosting activity
    private final Lazy inspectionViewModel = FragmentViewModelLazyKt.createViewModelLazy(this,
            Reflection.getOrCreateKotlinClass(InspectionViewModel.class),
            new InspectionViewModelStoreSupplier(this),
            new InspectionCreationExtrasSupplier(null, this),
            new InspectionFactorySupplier(this));
    private final Lazy sharedViewModel = FragmentViewModelLazyKt.createViewModelLazy(this,
            Reflection.getOrCreateKotlinClass(DocumentViewModel.class),
            new SharedViewModelStoreSupplier(this),
            new SharedCreationExtrasSupplier(null, this),
            new SharedFactorySupplier(this));

    public final ChecklistAdapter getAdapter() {
        return adapter;
    }

    public final DocumentViewModel getSharedViewModel() {
        return (DocumentViewModel) sharedViewModel.getValue();
    }

    public final List<VehicleInfo> getItems() {
        return items;
    }

    public final InspectionViewModel getInspectionViewModel() {
        return (InspectionViewModel) inspectionViewModel.getValue();
    }

    public final void setAdapter(ChecklistAdapter adapter) {
        this.adapter = adapter;
    }

    public final void setItems(List<VehicleInfo> items) {
        this.items = items;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        InspectionListBinding binding = InspectionListBinding.inflate(inflater);
        DriverInfo driverUser = new AllocationPresenterFactory().getUserInfo();
        InspectionViewModel viewModel = getInspectionViewModel();
        // Throws NullPointerException when no driver info is available, before the view model sees
        // it.
        Intrinsics.checkNotNull(driverUser);
        viewModel.setUser(driverUser);
        // Load is requested on every view creation, not only the first.
        getSharedViewModel().load();

        androidx.lifecycle.MutableLiveData<Integer> step = getInspectionViewModel().getStep();
        // Observing with the view lifecycle owner drops these observers when the view is
        // destroyed, so a recreated view does not keep updating old bindings.
        LifecycleOwner stepOwner = getViewLifecycleOwner();
        step.observe(stepOwner, new LiveDataObserverAdapter(new EmptyStateObserver(binding)));

        androidx.lifecycle.LiveData<List<VehicleInfo>> sharedItems = getSharedViewModel().getProcesses();
        LifecycleOwner itemsOwner = getViewLifecycleOwner();

        final class ItemsObserver extends Lambda implements Function1 {
            ItemsObserver() {
                super(1);
            }

            public final void onItems(List<VehicleInfo> items) {
                Intrinsics.checkNotNull(items);
                InspectionListFragment.this.setItems(items);
                // Writing the size also fires the step observer; for example, an empty list gives
                // 0 and shows the empty layout.
                InspectionListFragment.this.getInspectionViewModel().getStep().setValue(items.size());
                // A fresh adapter and listener are built for each emission, so the listener's
                // positions index this very list.
                InspectionListFragment.this.setAdapter(
                        new ChecklistAdapter(new ItemClickListener(items, InspectionListFragment.this)));
                // The adapter gets its own mutable copy, which it can shrink on delete while items
                // keeps the emitted list.
                InspectionListFragment.this.getAdapter().setItems(CollectionsKt.toMutableList((Collection) items));
                binding.listView.setHasFixedSize(true);
                binding.listView.setLayoutManager(new LinearLayoutManager(InspectionListFragment.this.requireContext()));
                binding.listView.setAdapter(InspectionListFragment.this.getAdapter());
                // Repeats the step observer's rule directly from the new list: empty shows the
                // layout and non-empty hides it.
                if (InspectionListFragment.this.getItems().isEmpty()) {
                    binding.contentLayout.setVisibility(View.VISIBLE);
                } else {
                    binding.contentLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public Object invoke(Object o) {
                onItems((List<VehicleInfo>) o);
                return Unit.INSTANCE;
            }
        }

        sharedItems.observe(itemsOwner, new LiveDataObserverAdapter(new ItemsObserver()));

        // Navigates by action id with no arguments, unlike row taps, which pass a process id.
        binding.fab.setOnClickListener(view ->
                androidx.navigation.fragment.NavHostFragment.findNavController(this).navigate(R.id.action_inspectionListFragment_to_getUserInfo));

        return binding.getRoot();
    }
}
