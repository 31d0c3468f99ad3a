/*
 * Handles taps on rows of the inspection list. A tap on a row's text view opens the screen for
 * that process's current status, and a tap on its button deletes the process. Navigation and
 * deletion both take the process id from the item list the listener was built with, while the
 * visible row is removed from the adapter by position. After a deletion, the adapter's new size is
 * written to the step value, which the empty-state observer reacts to.
 */
package ir.vallavia.driver.fragments.inspection.screens;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import java.util.List;

import unnamed.ListingStep;
import androidx.navigation.NavDirections;
import unnamed.OnItemClickListener;
import unnamed.VehicleInfo;

public final class ItemClickListener implements OnItemClickListener {
    final List<VehicleInfo> items;
    final InspectionListFragment fragment;

    ItemClickListener(List<VehicleInfo> items, InspectionListFragment fragment) {
        this.items = items;
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        if (view instanceof AppCompatTextView) {
            // The status picks the destination, and each branch passes the same process id; for
            // example, status IMAGES goes through toGetPics with that id.
            ListingStep status = items.get(position).getStatus();
            switch (status) {
                case BASIC_INFO: {
                    NavDirections action = InspectionListFragmentDirections.Companion
                            .toGetUserInfo(items.get(position).getId());
                    androidx.navigation.fragment.NavHostFragment.findNavController(fragment).navigate(action);
                    break;
                }
                case CHECK_LIST: {
                    NavDirections action = InspectionListFragmentDirections.Companion
                            .toInspectionList(items.get(position).getId());
                    androidx.navigation.fragment.NavHostFragment.findNavController(fragment).navigate(action);
                    break;
                }
                case IMAGES: {
                    NavDirections action = InspectionListFragmentDirections.Companion
                            .toGetPics(items.get(position).getId());
                    androidx.navigation.fragment.NavHostFragment.findNavController(fragment).navigate(action);
                    break;
                }
                case PAYMENT: {
                    NavDirections action = InspectionListFragmentDirections.Companion
                            .toPayment(items.get(position).getId());
                    androidx.navigation.fragment.NavHostFragment.findNavController(fragment).navigate(action);
                    break;
                }
                // Any other status leaves the tap without effect.
                default:
                    break;
            }
        } else if (view instanceof AppCompatButton) {
            // Deletion in the view model is keyed by process id, not by position.
            fragment.getInspectionViewModel().deleteProcessById(items.get(position).getId());
            fragment.getAdapter().removeItem(position);
            // With three rows, deleting one leaves two, so step becomes 2; deleting the last row
            // sets it to 0 and shows the empty layout.
            fragment.getInspectionViewModel().getStep().setValue(fragment.getAdapter().getItemCount());
        }
    }
}
