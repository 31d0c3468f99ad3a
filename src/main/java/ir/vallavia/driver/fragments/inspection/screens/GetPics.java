/*
 * Collects vehicle photos for an inspection process and moves the process on once at least one
 * photo exists. The add button opens the image picker; its result comes back through
 * onActivityResult, which uploads the file with a bearer token, records a PictureItem in the
 * fragment-scoped DocumentViewModel and appends it to the grid adapter. Observers set up in
 * onCreateView pick the current process from the loaded list by the navigation argument's process
 * id, and push the view model's picture list back into the adapter. The next button saves the
 * process at the IMAGES step and navigates onward; it needs both a picture and a matched process.
 */
package ir.vallavia.driver.fragments.inspection.screens;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.navigation.fragment.FragmentKt;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.vallavia.driver.R;
import ir.vallavia.driver.fragments.inspection.viewmodel.InspectionViewModel;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import unnamed.AppPreferences;
import kotlin.collections.CollectionsKt;
import unnamed.DocumentViewModel;
import kotlin.jvm.functions.Function1;
import unnamed.FileUtils;
import unnamed.GetPicsBinding;
import androidx.fragment.app.FragmentViewModelLazyKt;
import com.github.dhaval2404.imagepicker.ImagePicker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import androidx.lifecycle.LifecycleOwner;
import unnamed.ListingStep;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import androidx.navigation.NavArgsLazy;
import androidx.navigation.NavDirections;
import unnamed.OnItemClickListener;
import okhttp3.RequestBody;
import unnamed.PictureAdapter;
import unnamed.PictureItem;
import kotlin.jvm.internal.Reflection;
import unnamed.SelectedItemArgs;
import unnamed.VehicleInfo;
import kotlin.Unit;

public final class GetPics extends Fragment implements OnItemClickListener {
    /**
     * Assigned only by the processes observer when an id matches the navigation argument; until
     * then uploads are skipped and the next button throws.
     */
    private VehicleInfo currentProcess;
    /**
     * Built in setupRecyclerView; every reader checks it and throws
     * UninitializedPropertyAccessException while it is null.
     */
    private PictureAdapter adapter;
    /**
     * Set through setBinding in onCreateView; read through getBinding, which throws while this is
     * null.
     */
    public GetPicsBinding binding;
    private int pageIndex;
    private final String defaultText = "";
    private final Lazy inspectionViewModelLazy;
    private final Lazy processViewModelLazy;
    private List<String> pictureNames;
    private final NavArgsLazy navArgsLazy;

    public GetPics() {
        super();
        // Store, extras and factory all come from the host activity, so InspectionViewModel is
        // shared with the activity's other fragments that request it.
        inspectionViewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(
                this,
                Reflection.getOrCreateKotlinClass(InspectionViewModel.class),
                new ActivityStoreProvider(this),
                new ActivityExtrasProvider(null, this),
                new ActivityFactoryProvider(this));
        FragmentProvider ownerProducer = new FragmentProvider(this);
        // The owner is produced once, on first use, without synchronization, so view-model access
        // has to stay on one thread.
        Lazy owner = LazyKt.lazy(LazyThreadSafetyMode.NONE, new OwnerProvider(ownerProducer));
        // The owner is this fragment, so DocumentViewModel lives in the fragment's own store; the
        // factory comes from the fragment when the owner gives none.
        processViewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(
                this,
                Reflection.getOrCreateKotlinClass(DocumentViewModel.class),
                new OwnerStoreProvider(owner),
                new OwnerExtrasProvider(null, owner),
                new OwnerFactoryProvider(this, owner));
        pictureNames = CollectionsKt.emptyList();
        // Arguments are read on the first call to getNavArgs. If the fragment has no
        // arguments bundle, that call throws IllegalStateException.
        navArgsLazy = new NavArgsLazy<>(Reflection.getOrCreateKotlinClass(SelectedItemArgs.class), new ArgumentsProvider(this));
    }

    /**
     * Static reader the anonymous item listener uses to reach the private adapter field.
     */
    public static final PictureAdapter getAdapter(GetPics fragment) {
        return fragment.adapter;
    }

    /**
     * Lets the nested process finder store its match in the private field.
     */
    public static final void setCurrentProcess(GetPics fragment, VehicleInfo process) {
        fragment.currentProcess = process;
    }

    /**
     * Returns false, uploading nothing, if FileUtils cannot turn the URI into a file. The photo
     * goes against the service's record of the process's check list (kept as its technical
     * component id).
     */
    private final boolean handleImageUri(Uri uri) {
        File fromUri;
        try {
            fromUri = FileUtils.fromUri(requireContext(), uri);
        } catch (IOException e) {
            return false;
        }
        // A null file or an unmatched process skips the upload but still returns true, so
        // addPicture still shows the picture.
        if (fromUri != null && currentProcess != null) {
            // The component id comes from the current process, not from the picture.
            uploadImage(fromUri, currentProcess.getTechnicalComponentId());
        }
        return true;
    }

    /**
     * The steps run in this order: start the upload, record the item in the view model, append to
     * the adapter. A picture that cannot be read is not added. The adapter must already exist, so
     * onCreateView must have run. pageIndex is never assigned in this class, so every item
     * carries 0.
     */
    private void addPicture(Uri uri) {
        if (!handleImageUri(uri)) {
            // Reached only on the IOException path; the view model and the adapter stay untouched.
            Toast.makeText(requireActivity(), "Could not read the picture", Toast.LENGTH_SHORT).show();
            return;
        }
        PictureItem pictureItem = new PictureItem(uri, pageIndex);
        getProcessViewModel().addPictureItem(pictureItem);
        PictureAdapter pictureAdapter = adapter;
        // Throws if the adapter is not built yet, after the view model already holds the new item.
        if (pictureAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            pictureAdapter = null;
        }
        pictureAdapter.addItem(pictureItem);
    }

    /**
     * Sends one multipart request: the file under "image" and the component id under
     * "vehicle_technical_component_id".
     */
    private void uploadImage(File file, int componentId) {
        // The file is sent with the generic image media type, whatever its actual format.
        RequestBody create = RequestBody.Companion.create(file, MediaType.Companion.get("image/*"));
        MultipartBody.Part.Companion partCompanion = MultipartBody.Part.Companion;
        MultipartBody.Part filePart = partCompanion.createFormData("image", file.getName(), create);
        MultipartBody.Part formData2 = partCompanion.createFormData("vehicle_technical_component_id", String.valueOf(componentId));
        DocumentViewModel processViewModel = getProcessViewModel();
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Bearer ");
        // The token is read from preferences on every upload, so a newly stored token applies to
        // the next picture.
        stringBuilder.append(AppPreferences.getInstance().getString("inspection_token", ""));
        // The result arrives through the upload state that observeViewModels logs.
        processViewModel.uploadPicture(stringBuilder.toString(), formData2, filePart);
    }

    private final void setupClickListeners() {
        final GetPics fragment = this;
        // Both listeners capture this fragment and delegate to static handlers.
        getBinding().addPictureButton.setOnClickListener(view -> onAddPictureClicked(fragment, view));
        getBinding().nextButton.setOnClickListener(view -> onNextClicked(fragment, view));
    }

    private static final void onAddPictureClicked(GetPics fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // Opens the picker with cropping, a compression cap of 1024 and a 1080 by 1080 size limit;
        // start() returns the result to this fragment's onActivityResult under
        // ImagePicker.REQUEST_CODE.
        ImagePicker.Companion.with(fragment).crop().compress(1024).maxResultSize(1080, 1080).start();
    }

    private static final void onNextClicked(GetPics fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        PictureAdapter pictureAdapter = fragment.adapter;
        VehicleInfo selectedProcess = null;
        if (pictureAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            pictureAdapter = null;
        }
        // Counts what the grid currently holds, so a picture deleted there no longer counts.
        if (pictureAdapter.getItemCount() > 0) {
            DocumentViewModel processViewModel = fragment.getProcessViewModel();
            VehicleInfo process = fragment.currentProcess;
            // Each field read checks currentProcess again; if no process has matched the
            // navigation argument, the first check throws and nothing is saved.
            if (process == null) {
                Intrinsics.throwUninitializedPropertyAccessException("currentProcess");
                process = null;
            }
            int processId = process.getId();
            // The step is sent as the enum constant's name string.
            String step = ListingStep.IMAGES.name();
            process = fragment.currentProcess;
            if (process == null) {
                Intrinsics.throwUninitializedPropertyAccessException("currentProcess");
                process = null;
            }
            String vehicleName = process.getVehicleName();
            process = fragment.currentProcess;
            if (process == null) {
                Intrinsics.throwUninitializedPropertyAccessException("currentProcess");
                process = null;
            }
            String smartNumber = process.getSmartNumber();
            process = fragment.currentProcess;
            if (process == null) {
                Intrinsics.throwUninitializedPropertyAccessException("currentProcess");
                process = null;
            }
            String plaqueFirst = process.getPlaqueFirst();
            process = fragment.currentProcess;
            if (process == null) {
                Intrinsics.throwUninitializedPropertyAccessException("currentProcess");
                process = null;
            }
            String plaqueAlphabet = process.getPlaqueAlphabet();
            process = fragment.currentProcess;
            if (process == null) {
                Intrinsics.throwUninitializedPropertyAccessException("currentProcess");
                process = null;
            }
            String plaqueSecond = process.getPlaqueSecond();
            process = fragment.currentProcess;
            if (process == null) {
                Intrinsics.throwUninitializedPropertyAccessException("currentProcess");
                process = null;
            }
            String plaqueSerial = process.getPlaqueSerial();
            process = fragment.currentProcess;
            if (process == null) {
                Intrinsics.throwUninitializedPropertyAccessException("currentProcess");
                process = null;
            }
            String capacityId = process.getCapacityId();
            process = fragment.currentProcess;
            if (process == null) {
                Intrinsics.throwUninitializedPropertyAccessException("currentProcess");
                process = null;
            }
            String loadType = process.getLoadType();
            process = fragment.currentProcess;
            if (process == null) {
                Intrinsics.throwUninitializedPropertyAccessException("currentProcess");
                process = null;
            }
            int technicalComponentId = process.getTechnicalComponentId();
            process = fragment.currentProcess;
            if (process == null) {
                Intrinsics.throwUninitializedPropertyAccessException("currentProcess");
                process = null;
            }
            // the check list goes empty: the process has moved past it
            processViewModel.saveProcess(processId, step,
                    vehicleName, CollectionsKt.emptyList(),
                    smartNumber,
                    plaqueFirst,
                    plaqueAlphabet,
                    plaqueSecond,
                    plaqueSerial,
                    capacityId,
                    loadType,
                    technicalComponentId,
                    process.getPrice());
            GetPicsActions.ActionsFactory actionFactory = GetPicsActions.FACTORY;
            VehicleInfo lastProcess = fragment.currentProcess;
            if (lastProcess == null) {
                Intrinsics.throwUninitializedPropertyAccessException("currentProcess");
            } else {
                selectedProcess = lastProcess;
            }
            // The next destination receives the process id, the same value used to match the
            // process against the selected item.
            NavDirections imagesToCameraAction = actionFactory.create(selectedProcess.getId());
            // findNavController throws if the fragment is not hosted by a navigation host.
            FragmentKt.findNavController(fragment).navigate(imagesToCameraAction);
        } else {
            // Shown when the adapter is empty; nothing is saved and no navigation happens.
            Toast.makeText(fragment.requireActivity(), "لطفا تصاویر ماشین خود را اضافه کنید", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Upload results are observed against the view lifecycle and only logged. Processes and
     * picture items are observed against the view lifecycle too.
     */
    private void observeViewModels() {
        LiveData uploadState = getProcessViewModel().getUploadState();
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        ObserverLogger logger = ObserverLogger.instance;
        // Because FunctionObserver wrappers of the same logger are equal, LiveData treats a repeat
        // registration on the same owner as the existing observer.
        uploadState.observe(viewLifecycleOwner, new FunctionObserver(logger));
        LiveData processes = getProcessViewModel().getProcesses();
        // Picks the process matching the selected item from the navigation arguments
        final class CurrentProcessFinder extends Lambda implements Function1 {
            /**
             * Linear search for the first process whose id equals the argument's processId: ids
             * [3, 7, 9] with processId 7 stop at the second element. No match leaves
             * currentProcess unchanged, so an earlier match survives a later list that lacks it.
             */
            public final void findCurrentProcess(List<VehicleInfo> list) {
                // A null emission throws here instead of being treated as empty.
                Intrinsics.checkNotNull(list);
                Iterable<VehicleInfo> iterable = list;
                GetPics fragment = GetPics.this;
                Iterator<VehicleInfo> iterator = iterable.iterator();
                VehicleInfo found;
                do {
                    if (!iterator.hasNext()) {
                        found = null;
                        break;
                    }
                    found = iterator.next();
                } while (found.getId() != fragment.getNavArgs().getProcessId());
                GetPics owner = GetPics.this;
                VehicleInfo listedProcess = found;
                if (listedProcess != null) {
                    GetPics.setCurrentProcess(owner, listedProcess);
                }
            }

            @Override
            public Object invoke(Object value) {
                findCurrentProcess((List) value);
                return Unit.INSTANCE;
            }

            CurrentProcessFinder() {
                super(1);
            }
        }
        CurrentProcessFinder finder = new CurrentProcessFinder();
        // Tied to the view lifecycle, so a recreated view gets the latest list and runs the search
        // again.
        processes.observe(viewLifecycleOwner, new FunctionObserver(finder));
        final GetPics fragment = this;
        // Attached before setupRecyclerView builds the adapter; LiveData delivers only once the
        // view lifecycle is at least started, after onCreateView has returned.
        getProcessViewModel().getPictureItems().observe(viewLifecycleOwner, list -> onPictureItemsChanged(fragment, (List) list));
    }

    private static final void onPictureItemsChanged(GetPics fragment, List list) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        PictureAdapter pictureAdapter = fragment.adapter;
        if (pictureAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            pictureAdapter = null;
        }
        // A null list throws rather than clearing the grid.
        Intrinsics.checkNotNull(list);
        pictureAdapter.submitList(list);
    }

    private void setupRecyclerView() {
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        // This listener, not the fragment's own onItemClick, is what the picture adapter receives:
        // a click deletes the picture at that position.
        OnItemClickListener pictureClickListener = new OnItemClickListener() {
            @Override
            @SuppressLint("NotifyDataSetChanged")
            public void onItemClick(View view, int position) {
                Intrinsics.checkNotNullParameter(view, "view");
                PictureAdapter pictureAdapter = GetPics.getAdapter(GetPics.this);
                RecyclerView.Adapter recyclerAdapter = null;
                if (pictureAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    pictureAdapter = null;
                }
                // The view model's picture list loses the picture too, so the next emission does
                // not bring it back.
                getProcessViewModel().removePictureItem(position);
                pictureAdapter.removeItem(position);
                RecyclerView.Adapter currentAdapter = GetPics.getAdapter(GetPics.this);
                if (currentAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                } else {
                    recyclerAdapter = currentAdapter;
                }
                // Rebinds everything so later pictures show at their new positions: removing
                // position 1 of four moves the pictures at 2 and 3 to 1 and 2.
                recyclerAdapter.notifyDataSetChanged();
            }
        };
        // Has to exist before any click or picker result, since those paths read the adapter.
        adapter = new PictureAdapter(context, pictureClickListener);
        FragmentActivity activity = requireActivity();
        // Four columns in the grid.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 4);
        getBinding().picturesRecyclerView.setLayoutManager(gridLayoutManager);
        RecyclerView recyclerView = getBinding().picturesRecyclerView;
        PictureAdapter pictureAdapter = adapter;
        if (pictureAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            pictureAdapter = null;
        }
        recyclerView.setAdapter(pictureAdapter);
    }

    @Override
    public void onItemClick(View view, int position) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Moves the inspection view model's vehicle-type index one step, stopping at the last
        // title: with four titles, 2 becomes 3, while 3 stays 3 because 4 is not below the size.
        int currentPosition = getInspectionViewModel().getVehicleType().get() + 1;
        if (currentPosition < getInspectionViewModel().getTitlesMap().size()) {
            getInspectionViewModel().getVehicleType().set(currentPosition);
        }
    }

    public final SelectedItemArgs getNavArgs() {
        // Parsed from the arguments on the first call and cached for later ones.
        return (SelectedItemArgs) this.navArgsLazy.getValue();
    }

    public final GetPicsBinding getBinding() {
        GetPicsBinding currentBinding = binding;
        if (currentBinding != null) {
            return currentBinding;
        }
        // Throws UninitializedPropertyAccessException when called before onCreateView has set the
        // binding.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    public final InspectionViewModel getInspectionViewModel() {
        // The first call creates or fetches the activity-scoped instance; it needs the fragment
        // attached.
        return (InspectionViewModel) this.inspectionViewModelLazy.getValue();
    }

    public final DocumentViewModel getProcessViewModel() {
        // The first call resolves the owner lazy and reads the fragment's store, which requires
        // the fragment to be attached.
        return (DocumentViewModel) this.processViewModelLazy.getValue();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picture is added only when the request code is the picker's, the result is RESULT_OK
        // and data is present. The picker's RESULT_ERROR shows its error text. Every other outcome
        // shows "Task Cancelled", including success with another request code.
        if (requestCode == ImagePicker.REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            // getData may be null even on success; then nothing is added and no toast appears.
            Uri uri = data.getData();
            if (uri != null) {
                addPicture(uri);
            }
        } else if (resultCode == ImagePicker.RESULT_ERROR) {
            // getError takes the picker's error text from the result intent.
            Toast.makeText(requireActivity(), ImagePicker.Companion.getError(data), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(requireActivity(), "Task Cancelled", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View inflate = inflater.inflate(R.layout.fragment_get_pics, container, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        ViewDataBinding viewDataBinding = DataBindingUtil.bind(inflate);
        Intrinsics.checkNotNull(viewDataBinding);
        setBinding((GetPicsBinding) viewDataBinding);
        // Binding expressions follow the fragment's lifecycle rather than the view's.
        getBinding().setLifecycleOwner(this);
        // Loading starts before the observers attach; LiveData still gives them the latest value
        // once they become active.
        getProcessViewModel().load();
        observeViewModels();
        // Has to run before setupClickListeners and before any picker result, which both read the
        // adapter.
        setupRecyclerView();
        setupClickListeners();
        return getBinding().getRoot();
    }

    public final void setBinding(GetPicsBinding getPicsBinding) {
        // Rejects null, so getBinding never returns null after this call.
        Intrinsics.checkNotNullParameter(getPicsBinding, "<set-?>");
        binding = getPicsBinding;
    }
}
