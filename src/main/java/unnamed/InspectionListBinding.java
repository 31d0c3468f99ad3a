/*
 * Data binding for the fragment_inspection_list_list layout, exposing its button, icon, list,
 * root, content and title views as final fields. inflate passes the default binding component to
 * inflateWithBindingComponent, which inflates the layout with no parent and without attaching it,
 * so the caller places the returned root view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ir.vallavia.driver.R;

public abstract class InspectionListBinding  extends ViewDataBinding {
    public final FloatingActionButton fab;
    public final ImageView iconView;
    public final LinearLayout contentLayout;
    public final RecyclerView listView;
    public final ConstraintLayout rootLayout;
    public final TextView titleView;

    @Deprecated
    public static InspectionListBinding inflateWithBindingComponent(LayoutInflater layoutInflater, Object bindingComponent) {
        return (InspectionListBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_inspection_list_list, null, false, bindingComponent);
    }

    /**
     * Views arrive in the order fab, icon, list, root layout, content layout, title, not in field
     * declaration order.
     */
    protected InspectionListBinding(Object obj, View view, int localFieldCount, FloatingActionButton floatingActionButton, ImageView imageView, RecyclerView recyclerView, ConstraintLayout constraintLayout, LinearLayout linearLayout, TextView textView) {
        super(obj, view, localFieldCount);
        this.fab = floatingActionButton;
        this.iconView = imageView;
        this.listView = recyclerView;
        this.rootLayout = constraintLayout;
        this.contentLayout = linearLayout;
        this.titleView = textView;
    }

    public static InspectionListBinding inflate(LayoutInflater layoutInflater) {
        return inflateWithBindingComponent(layoutInflater, DataBindingUtil.getDefaultComponent());
    }
}
