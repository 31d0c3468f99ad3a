package unnamed;

import android.widget.BaseAdapter;

/**
 * A view that displays a view model and takes the adapter for its list.
 */
public interface ResidualGoodsView extends ViewSurface {
    void bindData(ViewData viewModel);

    void setAdapter(BaseAdapter adapter);
}
