/*
 * Shows a process's price and the wallet balance, and lets the user pay for that process from the
 * wallet. The process id comes from the navigation arguments through getProcessState.
 * ProcessViewModel, scoped to this fragment, supplies the wallet and the process list. Its
 * observers fill currentProcess and walletObject, which the pay button reads. InspectionViewModel
 * is shared with the host activity and only gives the first price shown. onCreateView must keep
 * its order: binding first, then the fetch requests, then the observers and the click listener,
 * which all use the binding.
 */
package ir.vallavia.driver.fragments.inspection.screens;

import ir.vallavia.driver.R;
import androidx.navigation.fragment.NavHostFragment;
import java.math.BigDecimal;
import android.widget.Toast;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import ir.vallavia.driver.fragments.inspection.viewmodel.InspectionViewModel;

import java.util.Iterator;
import java.util.List;

import unnamed.AppPreferences;
import unnamed.AppUtils;
import kotlin.jvm.functions.Function1;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import unnamed.PaymentBinding;
import unnamed.ProcessState;
import unnamed.ProcessViewModel;
import kotlin.jvm.internal.Reflection;
import unnamed.NetworkResource;
import unnamed.RetrofitClient;
import unnamed.TransportApi;
import unnamed.VehicleInfo;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.navigation.NavArgsLazy;
import kotlin.Unit;
import unnamed.WalletResponse;

public final class Payment extends Fragment {
    /**
     * Store, extras and factory all come from the host activity, so this is the activity's
     * instance, shared with the activity's other fragments.
     */
    private final Lazy inspectionViewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(
            this,
            Reflection.getOrCreateKotlinClass(InspectionViewModel.class),
            new ViewModelStoreProvider(this),
            new CreationExtrasProvider(null, this),
            new ViewModelFactoryProvider(this)
    );

    /**
     * Assigned in the constructor because its providers share one ownerLazy built there.
     */
    private final Lazy processViewModelLazy;
    /**
     * Arguments are parsed on the first getProcessState call; without arguments
     * FragmentArgumentsProvider throws IllegalStateException.
     */
    private final NavArgsLazy<ProcessState> processStateLazy = new NavArgsLazy<>(
            Reflection.getOrCreateKotlinClass(ProcessState.class),
            new FragmentArgumentsProvider(this)
    );
    private PaymentBinding binding;
    /**
     * Null until the process list observer finds a process whose id matches the arguments.
     */
    private VehicleInfo currentProcess;
    /**
     * Set by the first wallet observer; it stays null until wallet data arrives, which the pay
     * check treats as too little balance.
     */
    private WalletResponse walletObject;

    public Payment() {
        FragmentProvider fragmentProvider = new FragmentProvider(this);
        // NONE resolves the owner on first use without locking. FragmentProvider yields this
        // fragment, so ProcessViewModel lives in this fragment's own store.
        Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new OwnerProvider(fragmentProvider));
        processViewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(
                this,
                Reflection.getOrCreateKotlinClass(ProcessViewModel.class),
                new StoreOwnerProvider(ownerLazy),
                new CreationExtrasOwnerProvider(null, ownerLazy),
                new FactoryOwnerProvider(this, ownerLazy));
    }

    /**
     * These static accessors let the anonymous observer classes below reach the private fields.
     */
    public static final PaymentBinding getBinding(Payment payment) {
        return payment.binding;
    }

    public static final VehicleInfo getCurrentProcess(Payment payment) {
        return payment.currentProcess;
    }

    public static final void setCurrentProcess(Payment payment, VehicleInfo process) {
        payment.currentProcess = process;
    }

    /**
     * Pays the process's price from the wallet: a balance short of the price (or not yet known) is
     * refused with a toast; a paid process is saved as done and the list of inspections shows again.
     */
    private static void onPayClicked(Payment payment, View v) {
        // The wallet amount is a string, parsed with BigDecimal and compared with the price. For
        // example, amount "50000" against price 60000 gives compareTo -1 and the toast, while
        // equal values pass. A null amount also gets the toast, and a non-numeric amount makes the
        // BigDecimal constructor throw NumberFormatException.
        if (payment.currentProcess == null || payment.walletObject == null || payment.walletObject.getAmount() == null
                || new BigDecimal(payment.walletObject.getAmount()).compareTo(payment.currentProcess.getPrice()) < 0) {
            Toast.makeText(payment.requireContext(), "موجودی کیف پول کافی نیست", Toast.LENGTH_LONG).show();
            return;
        }
        payment.getProcessViewModel().pay(payment.currentProcess);
        // Pops every destination above the inspection list without removing the list itself; if
        // that destination is not on the back stack, nothing is popped.
        NavHostFragment.findNavController(payment).popBackStack(R.id.inspectionListFragment, false);
    }

    /**
     * Must run after onCreateView sets binding, since it reads payButton from it.
     */
    private void setupListeners() {
        // Get the "Pay" button from the binding
        this.binding.payButton.setOnClickListener(v -> Payment.onPayClicked(Payment.this, v));
    }

    /**
     * Registers three observers. The two wallet observers are tied to the view lifecycle, so they
     * stop when the view is destroyed. The process list observer is also tied to the view
     * lifecycle, so it is registered again with each new view.
     */
    private final void observeViewModels() {
        // Stores the wallet for the pay check, shows its amount and sets the button label; a
        // resource with no data clears both walletObject and the text.
        this.getProcessViewModel().getWalletLiveData().observe(
                this.getViewLifecycleOwner(), new PayObserverWrapper(new Function1() {

                    public final void update(NetworkResource<WalletResponse> resource) {
                        TextView walletText = Payment.getBinding(Payment.this).walletText;
                        WalletResponse wallet = resource.getData();
                        Payment.this.walletObject = wallet;
                        walletText.setText(wallet != null ? wallet.getAmount() : null);
                        Payment.getBinding(Payment.this).payButton.setText("پرداخت با کیف پول");
                    }

                    @Override
                    public Object invoke(Object value) {
                        this.update((NetworkResource<WalletResponse>) value);
                        return Unit.INSTANCE;
                    }
                })
        );
        this.getProcessViewModel().getProcessList().observe(
                this.getViewLifecycleOwner(),
                new PayObserverWrapper(new Function1() {
                    // Takes the first process whose id equals the id from getProcessState.
                    // With no match, or an empty list, currentProcess keeps its previous value and
                    // is not cleared.
                    public final void update(List<VehicleInfo> processList) {
                        Payment payment = Payment.this;
                        Iterator<VehicleInfo> iterator = processList.iterator();

                        VehicleInfo match;
                        while(true) {
                            if (iterator.hasNext()) {
                                VehicleInfo process = iterator.next();
                                // The negated inequality keeps a process whose id equals the id
                                // from the navigation arguments.
                                if (!(process.getId() != Payment.this.getProcessState().getId())) {
                                    match = process;
                                    break;
                                }

                                continue;
                            }

                            match = null;
                            break;
                        }

                        if (match != null) {
                            Payment.setCurrentProcess(payment, match);
                        }

                    }

                    @Override
                    public Object invoke(Object value) {
                        this.update((List<VehicleInfo>) value);
                        return Unit.INSTANCE;
                    }
                })
        );
        // Shows the matched process's price only once currentProcess is set; before that, the
        // price text keeps the value from onCreateView. toPlainString writes a BigDecimal such as
        // 1.5E+5 as 150000.
        this.getProcessViewModel().getWalletLiveData().observe(
                this.getViewLifecycleOwner(), new PayObserverWrapper(new Function1() {

                    public final void update(NetworkResource<WalletResponse> resource) {
                        if (Payment.getCurrentProcess(Payment.this) != null) {
                            TextView priceText = Payment.getBinding(Payment.this).priceText;
                            priceText.setText(Payment.getCurrentProcess(Payment.this).getPrice().toPlainString());
                        }

                        TextView walletText = Payment.getBinding(Payment.this).walletText;
                        WalletResponse wallet = resource.getData();
                        walletText.setText(wallet != null ? wallet.getAmount() : null);
                        WalletResponse latestWallet = resource.getData();
                        if (latestWallet != null) {
                            latestWallet.getAmount();
                        }
                    }

                    @Override
                    public Object invoke(Object value) {
                        this.update((NetworkResource<WalletResponse>) value);
                        return Unit.INSTANCE;
                    }
                })
        );
    }

    public final ProcessState getProcessState() {
        return processStateLazy.getValue();
    }

    /**
     * Resolving this needs the fragment attached, since its providers call requireActivity.
     */
    public final InspectionViewModel getInspectionViewModel() {
        return (InspectionViewModel) inspectionViewModelLazy.getValue();
    }

    public final ProcessViewModel getProcessViewModel() {
        return (ProcessViewModel) processViewModelLazy.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; a new binding replaces the old one with each new view.
        binding = PaymentBinding.inflate(inflater);
        // Shows the shared view model's price first, until the second wallet observer overwrites
        // it with the matched process's price.
        binding.priceText.setText(String.valueOf(getInspectionViewModel().getPrice().getValue()));
        TransportApi apiService = RetrofitClient.getClient().create(TransportApi.class);
        // The mobile number and token come from app preferences, with an empty string when a key
        // is missing.
        this.getProcessViewModel().fetchWallet("YOUR_API_USER", "YOUR_API_SECRET", 1, AppUtils.SERVICE_TYPE, AppPreferences.getInstance().getString("mobile", ""), AppPreferences.getInstance().getString("token", ""));
        // Requests start before the observers are attached; LiveData hands a newly active observer
        // its latest value, so a result that arrives first is not lost.
        this.getProcessViewModel().refresh();
        observeViewModels();
        setupListeners();
        return binding.getRoot();
    }
}
