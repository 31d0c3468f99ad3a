/*
 * Fills an InspectionListBinding from fragment_inspection_list_list. The public constructor
 * collects the root ConstraintLayout and five views into a six-slot array. The private constructor
 * passes them, cast to their widget types, to the superclass in its parameter order. Apart from
 * that it keeps one dirty flag, which invalidateAll sets and executeBindings clears.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ir.vallavia.driver.R;

/**
 * Implementation of InspectionListBinding (fragment_inspection_list_list): the list of saved
 * inspections. Nothing is bound from a variable.
 */
public class FragmentInspectionListListBinding extends InspectionListBinding {

    /**
     * These slot numbers must match the indices read in the private constructor. Slot 0 is the
     * root ConstraintLayout, which the superclass call takes between listView and contentLayout.
     */
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.fab, 1);
        VIEW_IDS.put(R.id.iconView, 2);
        VIEW_IDS.put(R.id.listView, 3);
        VIEW_IDS.put(R.id.contentLayout, 4);
        VIEW_IDS.put(R.id.titleView, 5);
    }

    private long dirtyFlags = -1;

    public FragmentInspectionListListBinding(DataBindingComponent bindingComponent, View root) {
        // The 6 is the array size: the root plus the five mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, VIEW_IDS));
    }

    private FragmentInspectionListListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (FloatingActionButton) bindings[1], (ImageView) bindings[2],
                (RecyclerView) bindings[3], (ConstraintLayout) bindings[0], (LinearLayout) bindings[4],
                (TextView) bindings[5]);
        ((ConstraintLayout) bindings[0]).setTag(null);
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
