/*
 * Holds the views of the photos screen as final fields that the generated subclass passes to the
 * constructor, plus the GetPics variable. setVariable routes the BR.pics id to the abstract
 * setPics and returns false for any other id, telling the data binding framework whether it took
 * the variable.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ir.vallavia.driver.BR;
import ir.vallavia.driver.fragments.inspection.screens.GetPics;

/**
 * Binding of fragment_get_pics (the vehicle photos of an inspection); its implementation is
 * GetPicsFragmentBinding.
 */
public abstract class GetPicsBinding extends ViewDataBinding {
    public final Button nextButton;
    public final LinearLayout addPictureButton;
    public final RecyclerView picturesRecyclerView;
    public final ImageView pictureIcon;
    public final LinearLayout emptyLayout;
    public final TextView emptyText;

    /**
     * pics is protected so the generated subclass can keep and read the value given to setPics.
     */
    protected GetPics pics;

    protected GetPicsBinding(DataBindingComponent component, View root, int localFieldCount, Button nextButton,
            LinearLayout addPictureButton, RecyclerView picturesRecyclerView, ImageView pictureIcon,
            LinearLayout emptyLayout, TextView emptyText) {
        super(component, root, localFieldCount);
        this.nextButton = nextButton;
        this.addPictureButton = addPictureButton;
        this.picturesRecyclerView = picturesRecyclerView;
        this.pictureIcon = pictureIcon;
        this.emptyLayout = emptyLayout;
        this.emptyText = emptyText;
    }

    public abstract void setPics(GetPics pics);

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == BR.pics) {
            // The cast throws ClassCastException if a value under BR.pics is not a GetPics.
            setPics((GetPics) variable);
            return true;
        }
        return false;
    }
}
