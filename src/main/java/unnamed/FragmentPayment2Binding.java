/*
 * Supplies PaymentBinding's pay button, price text and wallet text from fragment_payment2.
 * mapBindings returns a four-slot array with the root LinearLayout at slot 0, and the private
 * constructor hands slots 1 to 3 to the superclass. There are no variables, so setVariable returns
 * false for every id.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.vallavia.driver.R;

/**
 * Implementation of PaymentBinding (fragment_payment2). Nothing is bound from a variable.
 */
public class FragmentPayment2Binding extends PaymentBinding {

    /**
     * Slots 1 to 3 must equal the indices cast in the private constructor. The 4 given to
     * mapBindings is one past the highest slot.
     */
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.payButton, 1);
        VIEW_IDS.put(R.id.priceText, 2);
        VIEW_IDS.put(R.id.walletText, 3);
    }

    private long dirtyFlags = -1;

    public FragmentPayment2Binding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, VIEW_IDS));
    }

    private FragmentPayment2Binding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Button) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets the dirty flag to 1 and requests the first pass, which only clears it again.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
