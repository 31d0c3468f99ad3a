package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.vallavia.driver.R;

/**
 * Second page of SalonAllocationActivity: the goods picked so far (AppUtils.allItems), shown
 * through the shared AppUtils.selectedFilter that the goods page creates and refreshes.
 */
public class SelectedGoodsFragment extends Fragment {

    private RecyclerView selectedGoodsList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_selectedgoods, container, false);
        selectedGoodsList = rootView.findViewById(R.id.rvSelectedGoods);
        selectedGoodsList.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        selectedGoodsList.setAdapter(AppUtils.selectedFilter);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The goods page builds a new selectedFilter each time its view is created.
        if (selectedGoodsList.getAdapter() != AppUtils.selectedFilter)
            selectedGoodsList.setAdapter(AppUtils.selectedFilter);
    }
}
