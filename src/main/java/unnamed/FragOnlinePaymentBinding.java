/*
 * A ViewDataBinding for a layout with no mapped views or variables. The constructor clears the
 * root's tag, stores the binding on the root and schedules a first pass. executeBindings only
 * clears the dirty flag, so a rebind changes nothing on screen.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of frag_online_payment. No screen of the app inflates this layout; its binding has no
 * views of its own and binds nothing.
 */
public class FragOnlinePaymentBinding extends ViewDataBinding {

    /**
     * Starts at -1, with all bits set, and invalidateAll in the constructor resets it to 1.
     * hasPendingBindings stays true until executeBindings zeroes it.
     */
    private long dirtyFlags = -1;

    public FragOnlinePaymentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        root.setTag(null);
        setRootTag(root);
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
