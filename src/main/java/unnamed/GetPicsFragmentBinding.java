/*
 * Data binding for a layout whose constructor resolves the views into a seven-slot array, passes
 * six of them to the base class and keeps the root scroll view. A dirty-flag word, guarded by the
 * instance lock, tracks pending work: invalidateAll sets it and requests a rebind, executeBindings
 * clears it, and hasPendingBindings reports it. setPics only stores the value, and onFieldChange
 * reports no change for any field.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import ir.vallavia.driver.R;
import ir.vallavia.driver.fragments.inspection.screens.GetPics;

public class GetPicsFragmentBinding extends GetPicsBinding {
	
	/**
	 * Maps layout view ids to their slot in the array built by mapBindings; slot 0 is left for the
	 * root view.
	 */
	private static final SparseIntArray VIEW_IDS = new SparseIntArray();
	
	static {
		VIEW_IDS.put(R.id.frameLayout, 1);
		VIEW_IDS.put(R.id.layout_empty_images, 2);
		VIEW_IDS.put(R.id.img_melliCard, 3);
		VIEW_IDS.put(R.id.textView120, 4);
		VIEW_IDS.put(R.id.image_list, 5);
		VIEW_IDS.put(R.id.btnNext, 6);
	}
	
	private final NestedScrollView rootScrollView;
	
	
	/**
	 * Starts at -1, with every bit set, so the binding counts as pending until the first
	 * executeBindings.
	 */
	private long dirtyFlags = -1;
	
	public GetPicsFragmentBinding(DataBindingComponent bindingComponent, View root) {
		// 7 is the array size: the root plus the six ids in VIEW_IDS.
		this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 7, null, VIEW_IDS));
	}
	
	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}
	
	@Override
	public void setPics(GetPics newVal) {
		this.pics = newVal;
	}
	
	
	public void invalidateAll() {
		synchronized (this) {
			// Sets the one flag this binding uses; hasPendingBindings then returns true until
			// executeBindings resets it to 0.
			dirtyFlags = 0x4L;
		}
		requestRebind();
	}
	
	@Override
	protected void executeBindings() {
		synchronized (this) {
			dirtyFlags = 0;
		}
	}
	
	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}
	
	private GetPicsFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The cast indexes must match VIEW_IDS, for example btnNext was put at 6 and frameLayout
		// at 1, or the casts fail or pass the wrong view.
		super(bindingComponent, root, 0
				, (Button) bindings[6]
				, (LinearLayout) bindings[1]
				, (RecyclerView) bindings[5]
				, (ImageView) bindings[3]
				, (LinearLayout) bindings[2]
				, (TextView) bindings[4]
		);
		this.rootScrollView = (NestedScrollView) bindings[0];
		this.rootScrollView.setTag(null);
		setRootTag(root);
		
		// Marks everything dirty so the first binding pass runs after construction.
		invalidateAll();
	}
}
