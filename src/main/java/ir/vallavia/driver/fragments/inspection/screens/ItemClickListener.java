package ir.vallavia.driver.fragments.inspection.screens;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import java.util.List;

import unnamed.ListingStep;
import unnamed.NavDirections;
import unnamed.OnItemClickListener;
import unnamed.VehicleInfo;

/**
 * Splits taps by view type. A text view opens the screen for the item's current status, and a
 * button deletes the item.
 */
public final class ItemClickListener implements OnItemClickListener {
    final List<VehicleInfo> items;
    final InspectionListFragment fragment;

    ItemClickListener(List<VehicleInfo> items, InspectionListFragment fragment) {
        this.items = items;
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        // position indexes the list given at construction, so that list must share the adapter's
        // row order.
        if (view instanceof AppCompatTextView) {
            ListingStep status = items.get(position).getStatus();
            switch (status) {
                case BASIC_INFO: {
                    NavDirections action = InspectionListFragmentDirections.Companion
                            .fillInformationListFragmentAction(items.get(position).getAxleCount());
                    androidx.navigation.fragment.a.a(fragment).Q(action);
                    break;
                }
                case CHECK_LIST: {
                    NavDirections action = InspectionListFragmentDirections.Companion
                            .checkListAction(items.get(position).getAxleCount());
                    androidx.navigation.fragment.a.a(fragment).Q(action);
                    break;
                }
                case IMAGES: {
                    NavDirections action = InspectionListFragmentDirections.Companion
                            .actionMakeImages(items.get(position).getAxleCount());
                    androidx.navigation.fragment.a.a(fragment).Q(action);
                    break;
                }
                case PAYMENT: {
                    // Uses the default value of the action's argument
                    NavDirections action = InspectionListFragmentDirections.Companion
                            .actionPayment$default(InspectionListFragmentDirections.Companion, 0, 1, null);
                    androidx.navigation.fragment.a.a(fragment).Q(action);
                    break;
                }
                // Any other status ignores the tap.
                default:
                    break;
            }
        } else if (view instanceof AppCompatButton) {
            // Deletion in the view model is keyed by axle count, not by position.
            fragment.getInspectionViewModel().deleteItem(items.get(position).getAxleCount());
            fragment.getAdapter().removeItem(position);
            // Taken after removal so it counts the remaining rows. For example, 3 rows with one
            // deleted gives 2.
            fragment.getInspectionViewModel().getStep().o(fragment.getAdapter().itemCount());
        }
    }
}
