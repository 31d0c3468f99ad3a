/*
 * Holds typed references to the price text, wallet text and pay button of fragment_payment2, so
 * screens reach them without findViewById. inflate builds the concrete binding through the
 * data-binding runtime.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ir.vallavia.driver.R;

/**
 * Binding of fragment_payment2 (an inspection's price, the wallet balance and the pay button);
 * its implementation is FragmentPayment2Binding.
 */
public abstract class PaymentBinding extends ViewDataBinding {
    public final TextView priceText;
    public final TextView walletText;
    public final Button payButton;

    /**
     * The concrete binding passes the views in this order: button, then price, then wallet.
     */
    protected PaymentBinding(DataBindingComponent component, View root, int localFieldCount, Button payButton,
            TextView priceText, TextView walletText) {
        super(component, root, localFieldCount);
        this.payButton = payButton;
        this.priceText = priceText;
        this.walletText = walletText;
    }

    public static PaymentBinding inflate(LayoutInflater inflater) {
        // With a null parent and false for attaching, the caller adds the root view itself. The
        // cast holds because the layout's binding class implements this one.
        return (PaymentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_payment2, null, false,
                DataBindingUtil.getDefaultComponent());
    }
}
