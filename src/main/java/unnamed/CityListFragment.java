/*
 * Shows the cities of one state as a checkable list inside an activity that owns the toolbar,
 * title and submit button. The state id comes from the StateXID argument. Cities load through
 * ReferenceDataDao, are copied into RegionItem rows, and go to StateSelectionAdapter along with
 * the submit button, which starts disabled. A select-all row sets the checked flag on all rows at
 * once. The inflated view is kept, so later onCreateView calls reuse the same list and selections.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.vallavia.driver.R;

import java.util.ArrayList;
import java.util.List;

public class CityListFragment extends Fragment {
    /**
     * Static, so the activity's submit button can be reached without a fragment instance; it is
     * fetched again from the activity on each onCreateView.
     */
    public static Button submitButton;
    private StateSelectionAdapter adapter;
    private List<RegionItem> cityItems = new ArrayList();
    private List<GoodsSortItem> cities = new ArrayList();
    private final ArrayList<Integer> selectedCityIds = new ArrayList<>();
    private View rootView = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This runs before the cached-view check, so the shared button is relabelled each time the
        // view is requested, including on back navigation.
        submitButton = (Button) getActivity().findViewById(R.id.btnSubmit);
        submitButton.setText(R.string.Continue);
        StateSelectionAdapter stateSelectionAdapter = this.adapter;
        // The adapter is null on the first call and is refreshed on later calls, when it already
        // exists.
        if (stateSelectionAdapter != null) {
            stateSelectionAdapter.notifyDataSetChanged();
        }
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_cities, container, false);
            Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar_header2);
            TextView title = (TextView) getActivity().findViewById(R.id.title);
            TextView subtitle = (TextView) getActivity().findViewById(R.id.subtitle_right);
            ImageView icon = (ImageView) getActivity().findViewById(R.id.img_header_1);
            title.setText(getString(R.string.bidding));
            subtitle.setText(getString(R.string.please_select_city));
            icon.setImageResource(R.drawable.ic_bidding);
            submitButton.setVisibility(View.VISIBLE);
            submitButton.setEnabled(false);
            submitButton.setBackgroundResource(R.drawable.btn_disabled);
            Button back = (Button) this.rootView.findViewById(R.id.btnBack);
            RecyclerView list = (RecyclerView) this.rootView.findViewById(R.id.lstCities);
            this.cityItems = new ArrayList();
            // getInt returns 0 when StateXID is absent; the id goes to the DAO as a string.
            int mStateXID = getArguments().getInt("StateXID");
            this.cities = new ReferenceDataDao().getCitiesByState(String.valueOf(mStateXID));
            for (int k = 0; k < this.cities.size(); k++) {
                RegionItem item = new RegionItem();
                item.setId(this.cities.get(k).getId());
                item.setName(this.cities.get(k).getName());
                this.cityItems.add(item);
            }
            ViewGroup allCities = (ViewGroup) this.rootView.findViewById(R.id.chkAll);
            final AppCompatCheckBox allcheckbox = (AppCompatCheckBox) this.rootView.findViewById(R.id.chkAllCheckbox);
            this.adapter = new StateSelectionAdapter(getActivity(), this.cityItems, 0, null, submitButton);
            list.setHasFixedSize(true);
            list.setLayoutManager(new LinearLayoutManager(getActivity(), 1, false));
            list.setAdapter(this.adapter);
            allCities.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The checkbox is toggled first and its new state is then copied to each row.
                    // For example, unchecked becomes checked, all rows are set checked, and the
                    // adapter redraws.
                    allcheckbox.setChecked(!allcheckbox.isChecked());
                    boolean val = allcheckbox.isChecked();
                    CityListFragment.this.rootView.findViewById(R.id.lstCities);
                    for (int i = 0; i < CityListFragment.this.cityItems.size(); i++) {
                        ((RegionItem) CityListFragment.this.cityItems.get(i)).setChecked(val);
                    }
                    CityListFragment.this.adapter.notifyDataSetChanged();
                }
            });
        }
        return this.rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Adds a fixed key/value pair to the saved state before the superclass saves its own.
        outState.putString("WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE");
        super.onSaveInstanceState(outState);
    }
}
