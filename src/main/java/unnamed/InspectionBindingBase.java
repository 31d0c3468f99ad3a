/*
 * Declares the views of the inspection form and the InspectionViewModel they show, for a concrete
 * subclass that looks the views up and writes the view model's values into them. The static
 * inflate builds that subclass from the layout through the default binding component. Data binding
 * hands the view model in by id through setVariable. setViewModel stores it and marks every
 * binding dirty, so the values appear on the next binding pass and not at once.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.textfield.TextInputEditText;

import ir.vallavia.driver.BR;
import ir.vallavia.driver.R;
import ir.vallavia.driver.customviews.CustomSpinner;
import ir.vallavia.driver.fragments.inspection.viewmodel.InspectionViewModel;

/**
 * Binding of fragment_get_user_info (the driver and vehicle form of a new inspection); its
 * implementation is InspectionBinding, which fills the texts from the view model.
 */
public abstract class InspectionBindingBase extends ViewDataBinding {
    public final Button submitButton;
    public final TextInputEditText lastNameText;
    public final TextInputEditText nameText;
    public final TextInputEditText nationalCodeText;
    public final TextInputEditText phoneText;
    public final TextInputEditText smartNumberInput;
    public final FragmentContainerView fragmentContainerView;
    public final ImageView imageView;
    public final NestedScrollView scrollView;
    public final CustomSpinner vehicleCapacitySpinner;
    public final CustomSpinner loaderTypeSpinner;
    public final TextView titleView;
    /**
     * The vehicle plate is entered in four parts (alphabet, first, second, serial), matching the
     * four plate fields that InspectionRepository stores for a process.
     */
    public final TextInputEditText plaqueAlphabetInput;
    public final TextInputEditText plaqueFirstInput;
    public final TextInputEditText plaqueSecondInput;
    public final TextInputEditText plaqueSerialInput;
    public final View divider;
    public final View divider2;
    public final View divider3;

    /**
     * Protected so the subclass can read it when it fills the views; it is null until setViewModel
     * or setVariable is called.
     */
    protected InspectionViewModel viewModel;

    /**
     * The subclass finds each view in the inflated root and passes it here. localFieldCount goes
     * unchanged to ViewDataBinding as the number of observable fields the binding tracks.
     */
    protected InspectionBindingBase(DataBindingComponent component, View root, int localFieldCount, Button submitButton,
            TextInputEditText lastNameText, TextInputEditText nameText, TextInputEditText nationalCodeText,
            TextInputEditText phoneText, TextInputEditText smartNumberInput, FragmentContainerView fragmentContainerView,
            ImageView imageView, NestedScrollView scrollView, CustomSpinner vehicleCapacitySpinner,
            CustomSpinner loaderTypeSpinner, TextView titleView, TextInputEditText plaqueAlphabetInput,
            TextInputEditText plaqueFirstInput, TextInputEditText plaqueSecondInput, TextInputEditText plaqueSerialInput,
            View divider, View divider2, View divider3) {
        super(component, root, localFieldCount);
        this.submitButton = submitButton;
        this.lastNameText = lastNameText;
        this.nameText = nameText;
        this.nationalCodeText = nationalCodeText;
        this.phoneText = phoneText;
        this.smartNumberInput = smartNumberInput;
        this.fragmentContainerView = fragmentContainerView;
        this.imageView = imageView;
        this.scrollView = scrollView;
        this.vehicleCapacitySpinner = vehicleCapacitySpinner;
        this.loaderTypeSpinner = loaderTypeSpinner;
        this.titleView = titleView;
        this.plaqueAlphabetInput = plaqueAlphabetInput;
        this.plaqueFirstInput = plaqueFirstInput;
        this.plaqueSecondInput = plaqueSecondInput;
        this.plaqueSerialInput = plaqueSerialInput;
        this.divider = divider;
        this.divider2 = divider2;
        this.divider3 = divider3;
    }

    public InspectionViewModel getViewModel() {
        return viewModel;
    }

    /**
     * The form shows the view model's values from the next binding pass on.
     */
    public void setViewModel(InspectionViewModel viewModel) {
        this.viewModel = viewModel;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Generic data-binding code sets variables by their BR id; for any other id the method
        // returns false, which tells the caller the layout has no such variable.
        if (variableId == BR.viewModel) {
            setViewModel((InspectionViewModel) variable);
            return true;
        }
        return false;
    }

    public static InspectionBindingBase inflate(LayoutInflater inflater) {
        // The null parent and false attach flag leave the root unattached, so the caller adds
        // binding.getRoot() to its own container; the cast holds because this layout's binding
        // class extends this base.
        return (InspectionBindingBase) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_get_user_info, null, false,
                DataBindingUtil.getDefaultComponent());
    }
}
