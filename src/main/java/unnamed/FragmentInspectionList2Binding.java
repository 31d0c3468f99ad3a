/*
 * Maps fragment_inspection_list2 onto a binding object that exposes componentsRecycler and
 * submitButton. The public constructor asks mapBindings for a three-slot array, and the private
 * constructor casts slots 1 and 2 into the final fields while slot 0 holds the root LinearLayout.
 * The only state kept is a single dirty flag.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ir.vallavia.driver.R;

/**
 * Binding of fragment_inspection_list2: the technical check list of an inspection and its submit
 * button. Nothing is bound from a variable.
 */
public class FragmentInspectionList2Binding extends ViewDataBinding {

    /**
     * Each view id is mapped to its slot in the bindings array. The count 3 passed to mapBindings
     * is one past the highest slot, leaving slot 0 for the root.
     */
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.componentsRecycler, 1);
        VIEW_IDS.put(R.id.submitButton, 2);
    }

    public final RecyclerView componentsRecycler;
    public final Button submitButton;

    private long dirtyFlags = -1;

    public FragmentInspectionList2Binding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, VIEW_IDS));
    }

    private FragmentInspectionList2Binding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.componentsRecycler = (RecyclerView) bindings[1];
        this.submitButton = (Button) bindings[2];
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Passes a null parent and false for attach, so the caller must add the binding's root view to
     * a container itself.
     */
    public static FragmentInspectionList2Binding inflate(LayoutInflater inflater) {
        return (FragmentInspectionList2Binding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_inspection_list2,
                null, false, DataBindingUtil.getDefaultComponent());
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

    /**
     * Nothing is bound, and clearing the flag makes hasPendingBindings false after the first pass.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
