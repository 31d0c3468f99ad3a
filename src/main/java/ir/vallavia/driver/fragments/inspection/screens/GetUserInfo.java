/*
 * Shows the basic-info step of a vehicle inspection: it loads the driver's profile from the server
 * into text fields, lets the user pick a capacity and loader types from two spinners, and on
 * submit maps those picks to codes. Entered values go into an activity-scoped InspectionViewModel
 * and into a fragment-scoped UserInfoViewModel, which either adds a new process or updates the one
 * named by the navigation argument. The fragment observes that view model's process id and
 * navigates on once a non-null id arrives. onCreateView must run first, since every other method
 * reads the binding field it sets.
 */
package ir.vallavia.driver.fragments.inspection.screens;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.FragmentActivity;

import ir.vallavia.driver.customviews.CustomSpinner;
import ir.vallavia.driver.fragments.inspection.viewmodel.InspectionViewModel;
import ir.vallavia.driver.fragments.inspection.viewmodel.UserInfoViewModel;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.AppUtils;
import unnamed.CityItem;
import unnamed.CityRepository;
import kotlin.collections.CollectionsKt;
import unnamed.InspectionBindingBase;
import unnamed.DriverInfoResponse;
import kotlin.jvm.functions.Function1;
import androidx.fragment.app.FragmentViewModelLazyKt;
import unnamed.InspectionNavArgs;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ItemInfo;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import unnamed.ListingStep;
import unnamed.MessageDialog;
import androidx.navigation.NavArgsLazy;
import androidx.navigation.NavDirections;
import kotlin.jvm.internal.Reflection;
import unnamed.RetrofitClient;
import kotlin.text.Regex;
import unnamed.TransportApi;
import kotlin.Unit;

public final class GetUserInfo extends GetUserInfoHiltBase {

    /**
     * Created afresh in each fetchUserInfo call; the callbacks read this field when they run, not
     * when the request is enqueued.
     */
    private ProgressDialog progressDialog;
    /**
     * Null until setupSpinners fills it with one ItemInfo per loader type from the repository.
     */
    private ArrayList<ItemInfo> loaderTypeValues;
    /**
     * Holds the comma-joined loader codes. applyUsageTags clears and rebuilds it on each submit
     * and submitInspection reads it right after, so the same builder object is reused for every
     * submit.
     */
    private final StringBuilder sb = new StringBuilder();
    /**
     * Capacity code picked from the spinner tag; stays empty when the tag is null or not one of
     * the known values.
     */
    private String vehicleCode = "";
    /**
     * Raw loader spinner text as of the last applyUsageTags call.
     */
    private String loaderTypeText = "";
    /**
     * Starts empty; setupSpinners swaps in a fresh list on each call.
     */
    private ArrayList<ItemInfo> vehicleCapacityValues = new ArrayList<>();
    /**
     * Source of the capacity and loader type lists shown in the two spinners.
     */
    private final CityRepository repository = new CityRepository();
    /**
     * Set in onCreateView to the same spinner object as binding.loaderTypeSpinner.
     */
    private CustomSpinner loaderSpinner;
    /**
     * Assigned in onCreateView through setBinding. The methods in this class read the field
     * directly, so none of them may run before onCreateView.
     */
    public InspectionBindingBase binding;

    /**
     * Throws Kotlin's UninitializedPropertyAccessException while binding is null; the return null
     * after that call is never reached because the call always throws.
     */
    public final InspectionBindingBase getBinding() {
        InspectionBindingBase current = binding;
        if (current != null) {
            return current;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    public final void setBinding(InspectionBindingBase binding) {
        this.binding = binding;
    }
    /**
     * Lazily reads InspectionNavArgs from the fragment's arguments on first getValue; if the
     * fragment has no arguments bundle, ArgumentsProvider throws IllegalStateException at that
     * point.
     */
    private final NavArgsLazy navArgs = new NavArgsLazy<>(
            Reflection.getOrCreateKotlinClass(InspectionNavArgs.class),
            new ArgumentsProvider(this)
    );

    /**
     * An inspection id of -1 marks a new inspection; any other value names an existing process to
     * update.
     */
    public final InspectionNavArgs getNavArgs() {
        return (InspectionNavArgs) navArgs.getValue();
    }
    /**
     * Store and factory come from the host activity, so this view model lives as long as the
     * activity and is the same instance any fragment gets when it asks that activity's store for
     * the same class. The extras provider has a null initializer, so the activity's default extras
     * are used.
     */
    private final Lazy inspectionViewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(
            this, Reflection.getOrCreateKotlinClass(InspectionViewModel.class), new ActivityStoreProvider(this),
            new CreationExtrasProvider(null, this), new ActivityFactoryProvider(this));

    /**
     * The first call creates or fetches the view model and needs the fragment attached; later
     * calls return the cached instance.
     */
    public final InspectionViewModel getInspectionViewModel() {
        return (InspectionViewModel) inspectionViewModelLazy.getValue();
    }

    /**
     * Assigned in the constructor because it needs the owner lazy built there.
     */
    private final Lazy userInfoViewModelLazy;

    /**
     * Builds the owner chain for UserInfoViewModel: FragmentProvider yields this fragment,
     * OwnerProvider wraps it in a lazy, and the store, extras and factory providers all read the
     * owner from that one lazy. The view model is therefore scoped to this fragment, not the
     * activity. Nothing is resolved here; the lazies run on first getValue.
     */
    public GetUserInfo() {
        FragmentProvider fragmentProvider = new FragmentProvider(this);
        // LazyThreadSafetyMode.NONE uses no locking, so the first access has to happen on a single
        // thread; the fragment's lifecycle callbacks that reach it run on the main thread.
        Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new OwnerProvider(fragmentProvider));
        userInfoViewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(
                this, Reflection.getOrCreateKotlinClass(UserInfoViewModel.class), new OwnerStoreProvider(ownerLazy),
                new OwnerExtrasProvider(null, ownerLazy), new OwnerFactoryProvider(this, ownerLazy));
    }

    /**
     * Creates the fragment-scoped view model on first use and returns the same instance afterwards
     * while the fragment's store holds it.
     */
    public final UserInfoViewModel getUserInfoViewModel() {
        return (UserInfoViewModel) userInfoViewModelLazy.getValue();
    }
    /**
     * Resets both spinners to the default title with a null tag, which clears any earlier capacity
     * pick: applyUsageTags treats a null tag as no capacity. The value lists are rebuilt from the
     * repository on every call.
     */
    public final void setupSpinners() {
        binding.vehicleCapacitySpinner.setTitle("انتخاب کنید");
        binding.vehicleCapacitySpinner.setTag(null);
        binding.loaderTypeSpinner.setTitle("انتخاب کنید");
        binding.loaderTypeSpinner.setTag(null);
        vehicleCapacityValues = new ArrayList<>();
        // Each CityItem becomes an ItemInfo with its id and name, in repository order; an empty
        // list gives a spinner with no items.
        List<CityItem> vehicleCapacity = repository.getCapacityTypes();
        for (int i = 0 ; i < vehicleCapacity.size() ; i++){
            vehicleCapacityValues.add(new ItemInfo(vehicleCapacity.get(i).getId(), vehicleCapacity.get(i).getName()));
        }
        binding.vehicleCapacitySpinner.setItems(requireContext(),vehicleCapacityValues,2);
        loaderTypeValues = new ArrayList<>();
        // Same conversion as the capacity list, for loader types.
        List<CityItem> loaderType = repository.getLoaderTypes();
        for (int i = 0 ; i < loaderType.size() ; i++){
            loaderTypeValues.add(new ItemInfo(loaderType.get(i).getId(), loaderType.get(i).getName()));
        }
        binding.loaderTypeSpinner.setItems(requireContext(),loaderTypeValues,2);
    }

    /**
     * Shows a blocking progress dialog, then requests the driver's info asynchronously. On success
     * the returned name, last name, phone, national code and smart number fill the form and the
     * first four are copied into InspectionViewModel; on failure an error dialog is shown. Either
     * way the dialog is dismissed first.
     */
    private final void fetchUserInfo() {
        progressDialog = new ProgressDialog(requireActivity(),ir.vallavia.driver.R.style.progressdialog);
        // The dialog's window is only resized when it exists; its width is stretched to the full
        // screen and its height wraps the content.
        Window window = progressDialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Not cancelable, so the user cannot close it; only the two callbacks dismiss it.
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(ir.vallavia.driver.R.string.waiting));
        progressDialog.show();
        // A new service instance is created from the shared client on each call.
        TransportApi api = RetrofitClient.getClient().create(TransportApi.class);
        // enqueue returns at once and the callbacks run later. By then the fragment may be
        // detached, so no error dialog is shown once it has no activity.
        Call<DriverInfoResponse> request = api.getInfoDriver("YOUR_APP_ID", "YOUR_LICENSE_KEY", AppUtils.getToken(), AppUtils.getMobile());
        if (request != null) {
            request.enqueue(new Callback<DriverInfoResponse>() {
                @Override
                public void onFailure(Call<DriverInfoResponse> call, Throwable th) {
                    Intrinsics.checkNotNullParameter(call, "call");
                    Intrinsics.checkNotNullParameter(th, "t");
                    Dialog dialog = GetUserInfo.this.progressDialog;
                    if (dialog == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mProgressDialog");
                    }
                    dialog.dismiss();
                    // A null activity means the fragment is detached; requireActivity would throw
                    // there, so the callback stops.
                    if (getActivity() == null) {
                        return;
                    }
                    MessageDialog messageDialog = new MessageDialog(requireActivity(), " خطا ", "خطا در برقراری ارتباط با سرور");
                    messageDialog.show();
                }

                @Override
                public void onResponse(Call<DriverInfoResponse> call, Response<DriverInfoResponse> response) {
                    Intrinsics.checkNotNullParameter(call, "call");
                    Intrinsics.checkNotNullParameter(response, "response");
                    Dialog dialog = GetUserInfo.this.progressDialog;
                    if (dialog == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mProgressDialog");
                    }
                    dialog.dismiss();
                    // The HTTP code must be exactly 200 and the response successful. Example: a
                    // 201 or 204 reply is successful but not 200, so it takes this error branch.
                    if (response.code() != 200 || !response.isSuccessful()) {
                        if (getActivity() == null) {
                            return;
                        }
                        try {
                            FragmentActivity requireActivity = requireActivity();
                            // The title carries the HTTP code and the message is the raw error
                            // body text. If errorBody is null or reading it throws, the catch
                            // shows the same title with an empty message and logs the exception.
                            MessageDialog messageDialog = new MessageDialog(requireActivity, " خطا " + response.code(), response.errorBody().string());
                            messageDialog.show();
                        } catch (Exception e) {
                            new MessageDialog(requireActivity(), " خطا " + response.code(), "").show();
                            e.printStackTrace();
                        }
                    } else {
                        response.body();
                        DriverInfoResponse driverInfoResponse = response.body();
                        if (driverInfoResponse != null) {
                            // The body has its own status field, which must also be 200. Example:
                            // HTTP 200 with a body status of 401 leaves the fields untouched and
                            // shows no dialog.
                            Integer status = driverInfoResponse.getStatus();
                            if (status != null && status.intValue() == 200) {
                                // If getData returns null or any setter throws, the exception is
                                // printed and swallowed; fields set before the failure keep their
                                // new text.
                                try {
                                    binding.lastNameText.setText(response.body().getData().getLastName());
                                    binding.nameText.setText(response.body().getData().getName());
                                    binding.phoneText.setText(response.body().getData().getPhone());
                                    binding.nationalCodeText.setText(response.body().getData().getNationalCode());
                                    binding.smartNumberInput.setText(response.body().getData().getSmartNumber());
                                    // The values are read back from the text fields rather than
                                    // the body, so the view model holds exactly what the form now
                                    // shows.
                                    getInspectionViewModel().setName(String.valueOf(binding.nameText.getText()));
                                    getInspectionViewModel().setLastName(String.valueOf(binding.lastNameText.getText()));
                                    getInspectionViewModel().setPhone(String.valueOf(binding.phoneText.getText()));
                                    getInspectionViewModel().setNationalCode(String.valueOf(binding.nationalCodeText.getText()));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Only the smart number is checked; plate parts and both spinners are not. An empty field sets
     * an error on it and blocks submit. Example: a single space has length 1 and passes.
     */
    private final boolean validateInput() {
        boolean isValid;
        CharSequence text = binding.smartNumberInput.getText();
        if (text != null && text.length() == 0) {
            binding.smartNumberInput.setError("لطفا شماره ی هوشمند وسیله نقلیه را وارد کنید");
            isValid = false;
        } else {
            isValid = true;
        }
        return isValid;
    }

    /**
     * Rebuilds vehicleCode and sb from the current spinner state; it must run before
     * submitInspection, which reads both. Both are reset first so codes from an earlier submit
     * never leak into this one.
     */
    private final void applyUsageTags() {
        vehicleCode = "";
        sb.setLength(0);
        InspectionBindingBase dataBindingBase = binding;
        // The tag is compared by its string form, so an Integer 3 and a String "3" both pick the
        // third code. Example: tag 3 gives "NohsadoYazdah,Khavar", a capacity code that itself
        // contains a comma.
        if (dataBindingBase.vehicleCapacitySpinner.getTag() != null) {
            switch (dataBindingBase.vehicleCapacitySpinner.getTag().toString()) {
                case "1":
                    vehicleCode = "FogheSangin";
                    break;
                case "2":
                    vehicleCode = "Kamyoonet";
                    break;
                case "3":
                    vehicleCode = "NohsadoYazdah,Khavar";
                    break;
                case "4":
                    vehicleCode = "Tak";
                    break;
                case "5":
                    vehicleCode = "Joft";
                    break;
                case "6":
                    vehicleCode = "Tereily";
                    break;
                // Tags "1" and "7" both map to FogheSangin.
                case "7":
                    vehicleCode = "FogheSangin";
                    break;
                case "8":
                    vehicleCode = "Vanet";
                    break;
            }
        }

        // The loader spinner's shown text is the input, for example "a,b,," for several picks.
        String the_string = binding.loaderTypeSpinner.getText().toString();
        loaderTypeText = the_string;
        // Splits on every comma; a limit of 0 means no limit for Kotlin's Regex.split. Spaces
        // around parts are kept. Example: "a,b,," splits to ["a", "b", "", ""].
        List<String> parts = new Regex(",").split(the_string, 0);
        List<String> keptParts = null;
        // drop trailing empty entries of the split result
        if (!parts.isEmpty()) {
            // Walks backwards from the end to find the last non-empty part.
            ListIterator<String> iterator = parts.listIterator(parts.size());
            while (iterator.hasPrevious()) {
                if (iterator.previous().length() != 0) {
                    // After previous returns index i, nextIndex is i, so i + 1 parts are kept.
                    // Trace for ["a", "b", "", ""]: indexes 3 and 2 are empty, index 1 holds "b",
                    // nextIndex is 1, take(2) keeps ["a", "b"].
                    keptParts = CollectionsKt.take(parts, iterator.nextIndex() + 1);
                    break;
                }
            }
        }
        // Still null when every part is empty, for example an empty spinner text that splits to
        // [""]; the empty list then adds no loader codes and sb stays empty.
        if (keptParts == null) {
            keptParts = CollectionsKt.emptyList();
        }
        String[] items = keptParts.toArray(new String[0]);
        // each loader type is appended to sb, with a comma unless the trimmed content is still empty
        for (String s : items) {
            // Dispatches on the string's hash, then each case confirms the label with equals. A
            // part that matches no label, including one with a leading or trailing space, is
            // skipped without a code.
            switch (s.hashCode()) {
                // Only an exact match of this label appends YakhchalDar.
                case -1600203622:
                    if (s.equals("یخچال دار")) {
                        String current = sb.toString();
                        Intrinsics.checkNotNullExpressionValue(current, "toString(...)");
                        // This loop trims sb's content: start moves past leading chars at or below
                        // code 32, then end moves back past trailing ones, and start..end is the
                        // kept range. Trace for sb "Kafi": charAt(0) is not blank, so leadingDone
                        // turns true; charAt(3) is not blank, so the loop breaks with range 0..3.
                        int end = current.length() - 1;
                        boolean leadingDone = false;
                        int start = 0;
                        // Trace for a blank sb of two spaces: start moves 0 to 1 to 2, the loop
                        // ends as 2 exceeds end 1, and subSequence(2, 2) is empty.
                        while (start <= end) {
                            boolean blank = Intrinsics.compare(current.charAt(leadingDone ? end : start), 32) <= 0;
                            if (leadingDone) {
                                if (!blank) {
                                    break;
                                }
                                end--;
                            } else if (blank) {
                                start++;
                            } else {
                                leadingDone = true;
                            }
                        }
                        // Within this method sb only ever receives codes and commas after its
                        // reset, so a trimmed empty content means sb is empty. The first code is
                        // then written without a comma and every later code with one, giving for
                        // example "YakhchalDar,Kafi".
                        if (Intrinsics.areEqual(current.subSequence(start, end + 1).toString(), "")) {
                            sb.append("YakhchalDar");
                            break;
                        } else {
                            sb.append(',');
                            sb.append("YakhchalDar");
                            break;
                        }
                    }
                    break;
                // The same trim-and-test decides whether BaghalDar needs a leading comma.
                case -1579458133:
                    if (s.equals("بغل دار")) {
                        String current = sb.toString();
                        Intrinsics.checkNotNullExpressionValue(current, "toString(...)");
                        int end = current.length() - 1;
                        boolean leadingDone = false;
                        int start = 0;
                        while (start <= end) {
                            boolean blank = Intrinsics.compare(current.charAt(leadingDone ? end : start), 32) <= 0;
                            if (leadingDone) {
                                if (!blank) {
                                    break;
                                }
                                end--;
                            } else if (blank) {
                                start++;
                            } else {
                                leadingDone = true;
                            }
                        }
                        if (Intrinsics.areEqual(current.subSequence(start, end + 1).toString(), "")) {
                            sb.append("BaghalDar");
                            break;
                        } else {
                            sb.append(',');
                            sb.append("BaghalDar");
                            break;
                        }
                    }
                    break;
                // Appends KamarShekan; with "Kafi" already in sb the result is "Kafi,KamarShekan".
                case -1195854628:
                    if (s.equals("کمرشکن")) {
                        String current = sb.toString();
                        Intrinsics.checkNotNullExpressionValue(current, "toString(...)");
                        int end = current.length() - 1;
                        boolean leadingDone = false;
                        int start = 0;
                        while (start <= end) {
                            boolean blank = Intrinsics.compare(current.charAt(leadingDone ? end : start), 32) <= 0;
                            if (leadingDone) {
                                if (!blank) {
                                    break;
                                }
                                end--;
                            } else if (blank) {
                                start++;
                            } else {
                                leadingDone = true;
                            }
                        }
                        if (Intrinsics.areEqual(current.subSequence(start, end + 1).toString(), "")) {
                            sb.append("KamarShekan");
                            break;
                        } else {
                            sb.append(',');
                            sb.append("KamarShekan");
                            break;
                        }
                    }
                    break;
                // Appends Compressi, comma-prefixed unless sb is still empty.
                case -1193567128:
                    if (s.equals("کمپرسی")) {
                        String current = sb.toString();
                        Intrinsics.checkNotNullExpressionValue(current, "toString(...)");
                        int end = current.length() - 1;
                        boolean leadingDone = false;
                        int start = 0;
                        while (start <= end) {
                            boolean blank = Intrinsics.compare(current.charAt(leadingDone ? end : start), 32) <= 0;
                            if (leadingDone) {
                                if (!blank) {
                                    break;
                                }
                                end--;
                            } else if (blank) {
                                start++;
                            } else {
                                leadingDone = true;
                            }
                        }
                        if (Intrinsics.areEqual(current.subSequence(start, end + 1).toString(), "")) {
                            sb.append("Compressi");
                            break;
                        } else {
                            sb.append(',');
                            sb.append("Compressi");
                            break;
                        }
                    }
                    break;
                // This one label yields two codes. OtaghDar is added first with the usual comma
                // rule, then sb is checked again before BaghalDar is added.
                case -861100493:
                    if (s.equals("اتاقدار/ بغلدار")) {
                        String current = sb.toString();
                        Intrinsics.checkNotNullExpressionValue(current, "toString(...)");
                        int end = current.length() - 1;
                        boolean leadingDone = false;
                        int start = 0;
                        while (start <= end) {
                            boolean blank = Intrinsics.compare(current.charAt(leadingDone ? end : start), 32) <= 0;
                            if (leadingDone) {
                                if (!blank) {
                                    break;
                                }
                                end--;
                            } else if (blank) {
                                start++;
                            } else {
                                leadingDone = true;
                            }
                        }
                        if (Intrinsics.areEqual(current.subSequence(start, end + 1).toString(), "")) {
                            sb.append("OtaghDar");
                        } else {
                            sb.append(',');
                            sb.append("OtaghDar");
                        }
                        // Re-reads sb after OtaghDar was appended, so the second trim sees the new
                        // content.
                        String updated = sb.toString();
                        Intrinsics.checkNotNullExpressionValue(updated, "toString(...)");
                        int updatedEnd = updated.length() - 1;
                        boolean updatedLeadingDone = false;
                        int updatedStart = 0;
                        while (updatedStart <= updatedEnd) {
                            boolean updatedBlank = Intrinsics.compare(updated.charAt(updatedLeadingDone ? updatedEnd : updatedStart), 32) <= 0;
                            if (updatedLeadingDone) {
                                if (!updatedBlank) {
                                    break;
                                }
                                updatedEnd--;
                            } else if (updatedBlank) {
                                updatedStart++;
                            } else {
                                updatedLeadingDone = true;
                            }
                        }
                        // updated always ends with OtaghDar at this point, so BaghalDar is always
                        // preceded by a comma. Example: empty sb becomes "OtaghDar,BaghalDar".
                        if (Intrinsics.areEqual(updated.subSequence(updatedStart, updatedEnd + 1).toString(), "")) {
                            sb.append("BaghalDar");
                            break;
                        } else {
                            sb.append(',');
                            sb.append("BaghalDar");
                            break;
                        }
                    }
                    break;
                // Codes are not de-duplicated; the same label twice in the text gives "Kafi,Kafi".
                case 1689876:
                    if (s.equals("کفی")) {
                        String current = sb.toString();
                        Intrinsics.checkNotNullExpressionValue(current, "toString(...)");
                        int end = current.length() - 1;
                        boolean leadingDone = false;
                        int start = 0;
                        while (start <= end) {
                            boolean blank = Intrinsics.compare(current.charAt(leadingDone ? end : start), 32) <= 0;
                            if (leadingDone) {
                                if (!blank) {
                                    break;
                                }
                                end--;
                            } else if (blank) {
                                start++;
                            } else {
                                leadingDone = true;
                            }
                        }
                        if (Intrinsics.areEqual(current.subSequence(start, end + 1).toString(), "")) {
                            sb.append("Kafi");
                            break;
                        } else {
                            sb.append(',');
                            sb.append("Kafi");
                            break;
                        }
                    }
                    break;
                // Appends Buzhi, comma-prefixed unless sb is still empty.
                case 48549972:
                    if (s.equals("بوژی")) {
                        String current = sb.toString();
                        Intrinsics.checkNotNullExpressionValue(current, "toString(...)");
                        int end = current.length() - 1;
                        boolean leadingDone = false;
                        int start = 0;
                        while (start <= end) {
                            boolean blank = Intrinsics.compare(current.charAt(leadingDone ? end : start), 32) <= 0;
                            if (leadingDone) {
                                if (!blank) {
                                    break;
                                }
                                end--;
                            } else if (blank) {
                                start++;
                            } else {
                                leadingDone = true;
                            }
                        }
                        if (Intrinsics.areEqual(current.subSequence(start, end + 1).toString(), "")) {
                            sb.append("Buzhi");
                            break;
                        } else {
                            sb.append(',');
                            sb.append("Buzhi");
                            break;
                        }
                    }
                    break;
                // Appends SavariKesh with the same comma rule.
                case 419814686:
                    if (s.equals("سواری کش")) {
                        String current = sb.toString();
                        Intrinsics.checkNotNullExpressionValue(current, "toString(...)");
                        int end = current.length() - 1;
                        boolean leadingDone = false;
                        int start = 0;
                        while (start <= end) {
                            boolean blank = Intrinsics.compare(current.charAt(leadingDone ? end : start), 32) <= 0;
                            if (leadingDone) {
                                if (!blank) {
                                    break;
                                }
                                end--;
                            } else if (blank) {
                                start++;
                            } else {
                                leadingDone = true;
                            }
                        }
                        if (Intrinsics.areEqual(current.subSequence(start, end + 1).toString(), "")) {
                            sb.append("SavariKesh");
                            break;
                        } else {
                            sb.append(',');
                            sb.append("SavariKesh");
                            break;
                        }
                    }
                    break;
                // Appends MotorSikletBar with the same comma rule.
                case 542810947:
                    if (s.equals("موتورسیکلت بر")) {
                        String current = sb.toString();
                        Intrinsics.checkNotNullExpressionValue(current, "toString(...)");
                        int end = current.length() - 1;
                        boolean leadingDone = false;
                        int start = 0;
                        while (start <= end) {
                            boolean blank = Intrinsics.compare(current.charAt(leadingDone ? end : start), 32) <= 0;
                            if (leadingDone) {
                                if (!blank) {
                                    break;
                                }
                                end--;
                            } else if (blank) {
                                start++;
                            } else {
                                leadingDone = true;
                            }
                        }
                        if (Intrinsics.areEqual(current.subSequence(start, end + 1).toString(), "")) {
                            sb.append("MotorSikletBar");
                            break;
                        } else {
                            sb.append(',');
                            sb.append("MotorSikletBar");
                            break;
                        }
                    }
                    break;
                // Appends MosaghafChadori with the same comma rule.
                case 755896470:
                    if (s.equals("مسقف چادری")) {
                        String current = sb.toString();
                        Intrinsics.checkNotNullExpressionValue(current, "toString(...)");
                        int end = current.length() - 1;
                        boolean leadingDone = false;
                        int start = 0;
                        while (start <= end) {
                            boolean blank = Intrinsics.compare(current.charAt(leadingDone ? end : start), 32) <= 0;
                            if (leadingDone) {
                                if (!blank) {
                                    break;
                                }
                                end--;
                            } else if (blank) {
                                start++;
                            } else {
                                leadingDone = true;
                            }
                        }
                        if (Intrinsics.areEqual(current.subSequence(start, end + 1).toString(), "")) {
                            sb.append("MosaghafChadori");
                            break;
                        } else {
                            sb.append(',');
                            sb.append("MosaghafChadori");
                            break;
                        }
                    }
                    break;
                // Appends MosaghafFelezi with the same comma rule.
                case 1130734896:
                    if (s.equals("مسقف فلزی")) {
                        String current = sb.toString();
                        Intrinsics.checkNotNullExpressionValue(current, "toString(...)");
                        int end = current.length() - 1;
                        boolean leadingDone = false;
                        int start = 0;
                        while (start <= end) {
                            boolean blank = Intrinsics.compare(current.charAt(leadingDone ? end : start), 32) <= 0;
                            if (leadingDone) {
                                if (!blank) {
                                    break;
                                }
                                end--;
                            } else if (blank) {
                                start++;
                            } else {
                                leadingDone = true;
                            }
                        }
                        if (Intrinsics.areEqual(current.subSequence(start, end + 1).toString(), "")) {
                            sb.append("MosaghafFelezi");
                            break;
                        } else {
                            sb.append(',');
                            sb.append("MosaghafFelezi");
                            break;
                        }
                    }
                    break;
                // A separate label from the one for Kafi; an exact match adds only KafiKeshoee,
                // never Kafi as well.
                case 1195086641:
                    if (s.equals("کفی کشویی")) {
                        String current = sb.toString();
                        Intrinsics.checkNotNullExpressionValue(current, "toString(...)");
                        int end = current.length() - 1;
                        boolean leadingDone = false;
                        int start = 0;
                        while (start <= end) {
                            boolean blank = Intrinsics.compare(current.charAt(leadingDone ? end : start), 32) <= 0;
                            if (leadingDone) {
                                if (!blank) {
                                    break;
                                }
                                end--;
                            } else if (blank) {
                                start++;
                            } else {
                                leadingDone = true;
                            }
                        }
                        if (Intrinsics.areEqual(current.subSequence(start, end + 1).toString(), "")) {
                            sb.append("KafiKeshoee");
                            break;
                        } else {
                            sb.append(',');
                            sb.append("KafiKeshoee");
                            break;
                        }
                    }
                    break;
                // Appends Bonker with the same comma rule.
                case 1504970830:
                    if (s.equals("بونکر")) {
                        String current = sb.toString();
                        Intrinsics.checkNotNullExpressionValue(current, "toString(...)");
                        int end = current.length() - 1;
                        boolean leadingDone = false;
                        int start = 0;
                        while (start <= end) {
                            boolean blank = Intrinsics.compare(current.charAt(leadingDone ? end : start), 32) <= 0;
                            if (leadingDone) {
                                if (!blank) {
                                    break;
                                }
                                end--;
                            } else if (blank) {
                                start++;
                            } else {
                                leadingDone = true;
                            }
                        }
                        if (Intrinsics.areEqual(current.subSequence(start, end + 1).toString(), "")) {
                            sb.append("Bonker");
                            break;
                        } else {
                            sb.append(',');
                            sb.append("Bonker");
                            break;
                        }
                    }
                    break;
                // Appends Tunker with the same comma rule.
                case 1505834769:
                    if (s.equals("تانکر")) {
                        String current = sb.toString();
                        Intrinsics.checkNotNullExpressionValue(current, "toString(...)");
                        int end = current.length() - 1;
                        boolean leadingDone = false;
                        int start = 0;
                        while (start <= end) {
                            boolean blank = Intrinsics.compare(current.charAt(leadingDone ? end : start), 32) <= 0;
                            if (leadingDone) {
                                if (!blank) {
                                    break;
                                }
                                end--;
                            } else if (blank) {
                                start++;
                            } else {
                                leadingDone = true;
                            }
                        }
                        if (Intrinsics.areEqual(current.subSequence(start, end + 1).toString(), "")) {
                            sb.append("Tunker");
                            break;
                        } else {
                            sb.append(',');
                            sb.append("Tunker");
                            break;
                        }
                    }
                    break;
                // Last case; after the loop sb holds the codes in the order their labels appeared,
                // for example "Kafi,Buzhi,Jambo".
                case 1507676874:
                    if (s.equals("جامبو")) {
                        String current = sb.toString();
                        Intrinsics.checkNotNullExpressionValue(current, "toString(...)");
                        int end = current.length() - 1;
                        boolean leadingDone = false;
                        int start = 0;
                        while (start <= end) {
                            boolean blank = Intrinsics.compare(current.charAt(leadingDone ? end : start), 32) <= 0;
                            if (leadingDone) {
                                if (!blank) {
                                    break;
                                }
                                end--;
                            } else if (blank) {
                                start++;
                            } else {
                                leadingDone = true;
                            }
                        }
                        if (Intrinsics.areEqual(current.subSequence(start, end + 1).toString(), "")) {
                            sb.append("Jambo");
                            break;
                        } else {
                            sb.append(',');
                            sb.append("Jambo");
                            break;
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Click handler for the submit button. Nothing is saved when validation fails; otherwise the
     * codes are rebuilt before they are saved, because submitInspection reads vehicleCode and sb.
     */
    private static final void onSubmitClick(GetUserInfo fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (fragment.validateInput()) {
            fragment.applyUsageTags();
            fragment.submitInspection();
        }
    }

    private final void submitInspection() {
        // Copies the smart number, the four plate parts and both codes into the activity-scoped
        // view model before the process is saved.
        getInspectionViewModel().setSmartNumber(String.valueOf(binding.smartNumberInput.getText()));
        getInspectionViewModel().setPlaqueFirst(String.valueOf(binding.plaqueFirstInput.getText()));
        getInspectionViewModel().setPlaqueAlphabet(String.valueOf(binding.plaqueAlphabetInput.getText()));
        getInspectionViewModel().setPlaqueSecond(String.valueOf(binding.plaqueSecondInput.getText()));
        getInspectionViewModel().setPlaqueSerial(String.valueOf(binding.plaqueSerialInput.getText()));
        // sb at this point holds only the codes built by applyUsageTags for this submit.
        getInspectionViewModel().setLoadType(String.valueOf(sb.toString()));
        getInspectionViewModel().setVehicleCapacity(vehicleCode);

        // the check list starts empty; InspectionList fills it
        if (getNavArgs().getInspectionId() == -1){
            // Argument order must match the view model's parameter list. Both branches pass the raw
            // loader text, the smart number, the four plate parts, the capacity code and the
            // loader codes in the same order.
            getUserInfoViewModel().addProcess(
                    ListingStep.BASIC_INFO.name(),
                    binding.loaderTypeSpinner.getText().toString(),
                    CollectionsKt.emptyList(),
                    String.valueOf(binding.smartNumberInput.getText()),
                    String.valueOf(binding.plaqueFirstInput.getText()),
                    String.valueOf(binding.plaqueAlphabetInput.getText()),
                    String.valueOf(binding.plaqueSecondInput.getText()),
                    String.valueOf(binding.plaqueSerialInput.getText()),
                    vehicleCode,
                    String.valueOf(sb.toString()),
                    0,
                    BigDecimal.ZERO
            );
        }
        else{
            // Same arguments as the add call, with the inspection id first; the id is then posted
            // as the process id, which navigates on.
            getUserInfoViewModel().updateProcessById(
                    getNavArgs().getInspectionId(),
                    ListingStep.BASIC_INFO.name(),
                    binding.loaderTypeSpinner.getText().toString(),
                    CollectionsKt.emptyList(),
                    String.valueOf(binding.smartNumberInput.getText()),
                    String.valueOf(binding.plaqueFirstInput.getText()),
                    String.valueOf(binding.plaqueAlphabetInput.getText()),
                    String.valueOf(binding.plaqueSecondInput.getText()),
                    String.valueOf(binding.plaqueSerialInput.getText()),
                    vehicleCode,
                    String.valueOf(sb.toString()),
                    0,
                    BigDecimal.ZERO
            );
        }
    }

    /**
     * Order matters: the binding must be set before setupSpinners, fetchUserInfo and the listener
     * read it, and observing starts last, once the view lifecycle owner exists.
     */
    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        InspectionBindingBase inflate = InspectionBindingBase.inflate(inflater);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        // From here on the binding field is non-null and getBinding stops throwing.
        setBinding(inflate);

        loaderSpinner = binding.loaderTypeSpinner;
        setupSpinners();
        // Only enqueues the request; the form is filled later in onResponse.
        fetchUserInfo();
        // Because the fetch has only been enqueued, these copy whatever the fields hold now;
        // onResponse copies them again after filling them.
        getInspectionViewModel().setName(String.valueOf(binding.nameText.getText()));
        getInspectionViewModel().setLastName(String.valueOf(binding.lastNameText.getText()));
        getInspectionViewModel().setPhone(String.valueOf(binding.phoneText.getText()));
        getInspectionViewModel().setNationalCode(String.valueOf(binding.nationalCodeText.getText()));
        // Each click goes through validation before anything is stored.
        binding.submitButton.setOnClickListener(view -> onSubmitClick(GetUserInfo.this, view));

        // Observer body for UserInfoViewModel's process id; it navigates to the inspection list once
        // a value arrives.
        final class ProcessIdHandler extends Lambda implements Function1 {
            /**
             * Arity one, matching Function1.
             */
            ProcessIdHandler() {
                super(1);
            }

            /**
             * For an existing inspection the id from the navigation args is used and the posted id
             * is ignored; for a new one the posted id is narrowed to int with intValue. All
             * observers for this view lifecycle owner are removed before navigating, so a value
             * posted afterwards does not trigger another navigation from this view.
             */
            public final void onProcessSaved(Long processId) {
                if (getNavArgs().getInspectionId() != -1) {
                    NavDirections action = GetUserInfoActions.FACTORY.create
                            (getNavArgs().getInspectionId());
                    // removeObservers drops every observer tied to this view lifecycle owner on
                    // the process id.
                    getUserInfoViewModel().getProcessId().removeObservers(getViewLifecycleOwner());
                    androidx.navigation.fragment.NavHostFragment.findNavController(GetUserInfo.this).navigate(action);
                }
                else {
                    NavDirections action = GetUserInfoActions.FACTORY.create(
                            processId.intValue());
                    getUserInfoViewModel().getProcessId().removeObservers(getViewLifecycleOwner());
                    androidx.navigation.fragment.NavHostFragment.findNavController(GetUserInfo.this).navigate(action);
                }
            }

            @Override
            public Object invoke(Object o) {
                // A null value arrives when a new view starts observing after the reset below; it
                // is ignored, so no navigation happens.
                if (o != null) {
                    onProcessSaved((Long) o);
                    // taken once: the back key comes back here without going on again
                    getUserInfoViewModel().getProcessId().setValue(null);
                }
                return Unit.INSTANCE;
            }
        }

        // Tied to the view lifecycle, so values are delivered only while the view is active and
        // the observer goes away when the view is destroyed.
        getUserInfoViewModel()
                .getProcessId()
                .observe(getViewLifecycleOwner(), new ObserverFunction(new ProcessIdHandler()));

        // The inflated root is the fragment's view.
        return binding.getRoot();
    }
}
