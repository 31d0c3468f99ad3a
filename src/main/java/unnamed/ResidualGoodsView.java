/*
 * Extends ViewSurface with calls to bind a holder listener and to set a list adapter.
 */
package unnamed;

import android.widget.BaseAdapter;

import com.orhanobut.dialogplus.OnHolderListener;

public interface ResidualGoodsView extends ViewSurface {
    void bindData(OnHolderListener viewModel);

    void setAdapter(BaseAdapter adapter);
}
