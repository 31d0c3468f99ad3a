/*
 * Attaches a ViewModelStoreOwner to a view by storing it as a tag under
 * R.id.view_tree_view_model_store_owner.
 */
package unnamed;

import android.view.View;

import ir.vallavia.driver.R;
import androidx.lifecycle.ViewModelStoreOwner;

public final class ViewTreeOwnerKt {
   public static final void setViewModelStoreOwner(View $this$setViewModelStoreOwner, ViewModelStoreOwner viewModelStoreOwner) {
      $this$setViewModelStoreOwner.setTag(R.id.view_tree_view_model_store_owner, viewModelStoreOwner);
   }
}
