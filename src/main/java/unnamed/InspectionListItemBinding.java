/*
 * Gives typed access to the views of one inspection list item. inflate loads the layout and hands
 * it to bind, which looks up each required child by id and builds the holder, or fails by naming
 * the first missing id. The root must be a ConstraintLayout, and it is exposed both through
 * getRoot and as itemView.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import ir.vallavia.driver.R;

public final class InspectionListItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button deleteItem;

  @NonNull
  public final TextView itemNumber;

  /**
   * Holds the same object as rootView, since bind casts the root itself rather than looking up a
   * child.
   */
  @NonNull
  public final ConstraintLayout itemView;

  @NonNull
  public final TextView processStatus;

  @NonNull
  public final TextView vehicleName;

  private InspectionListItemBinding(@NonNull ConstraintLayout rootView, @NonNull Button deleteItem,
      @NonNull TextView itemNumber, @NonNull ConstraintLayout itemView,
      @NonNull TextView processStatus, @NonNull TextView vehicleName) {
    this.rootView = rootView;
    this.deleteItem = deleteItem;
    this.itemNumber = itemNumber;
    this.itemView = itemView;
    this.processStatus = processStatus;
    this.vehicleName = vehicleName;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InspectionListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only supplies layout params. When attachToParent is
    // true, parent must be non-null because the view is then added to it by hand.
    View root = inflater.inflate(R.layout.fragment_inspection_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InspectionListItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of the labeled block with id still naming that view. Control
    // reaches the throw below only on a miss, because success returns inside the block.
    missingId: {
      id = R.id.delete_item;
      Button deleteItem = (Button) ViewBindings.findChildViewById(rootView, id);
      if (deleteItem == null) {
        break missingId;
      }

      id = R.id.item_number;
      TextView itemNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemNumber == null) {
        break missingId;
      }

      ConstraintLayout itemView = (ConstraintLayout) rootView;

      id = R.id.process_status;
      TextView processStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (processStatus == null) {
        break missingId;
      }

      id = R.id.vehicle_name;
      TextView vehicleName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vehicleName == null) {
        break missingId;
      }

      return new InspectionListItemBinding((ConstraintLayout) rootView, deleteItem, itemNumber,
          itemView, processStatus, vehicleName);
    }
    // getResourceName turns the id into its full package:type/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
