package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import ir.vallavia.driver.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * First step of the bidding, residual-goods and allocation flows: the states (provinces) of the
 * State table. The "RunType" argument tells what a tap opens:
 * <ul>
 * <li>0 (NewBiddingStateActivity), the bidding wizard: state, then its cities (CityListFragment,
 * the activity's submit button continues), then the loading day, then the vehicle type
 * (VehicleAdapter), which opens BiddingListFragment. Each step adds one to AppUtils.selectedId,
 * which the activity's back button walks down.</li>
 * <li>4 (ShowAllocationActivity): state, then the salons of that state from the server, then the
 * salon's allocations (AllocationListFragment).</li>
 * <li>1 (NewTurnFragment's facilities tile): as 4, and AllocationListFragment, given RunType 1,
 * titles the list as residual goods.</li>
 * <li>3 (ResidualGoodsActivity): state, then its salons, then the salon's residual loads
 * (ResidualGoodsFragment).</li>
 * </ul>
 * For RunType 5 (NewTurnFragment's expiration tile) the states are listed without a next step:
 * no screen of the app reads that RunType.
 * The same class shows the day, vehicle-type and salon lists; the arguments tell the step.
 */
public class NewBiddingStateFragment extends Fragment {
    private static final int DAY_COUNT = 7;

    private CityListFragment cityFragment;
    private FragmentManager.OnBackStackChangedListener backStackListener;
    private int containerId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments().getInt("RunType") == 0 && !getArguments().containsKey("city")) {
            if (savedInstanceState == null) {
                AppUtils.selectedId = 1;
            }
            // The cities step has no listener of its own on the activity's submit button: it is
            // set again whenever the wizard is back on that step (selectedId 2), since the later
            // steps point the button at closing the activity.
            backStackListener = new FragmentManager.OnBackStackChangedListener() {
                @Override
                public void onBackStackChanged() {
                    if (AppUtils.selectedId == 2 && cityFragment != null) {
                        Button submitButton = getActivity().findViewById(R.id.btnSubmit);
                        submitButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                continueWithCities();
                            }
                        });
                    }
                }
            };
            getParentFragmentManager().addOnBackStackChangedListener(backStackListener);
        }
    }

    @Override
    public void onDestroy() {
        if (backStackListener != null) {
            getParentFragmentManager().removeOnBackStackChangedListener(backStackListener);
        }
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_newbiddingstate, container, false);
        containerId = container.getId();
        RecyclerView list = view.findViewById(R.id.lstStates);
        TextView emptyText = view.findViewById(R.id.lblNoItems);
        TextView subtitle = getActivity().findViewById(R.id.subtitle_right);
        list.setHasFixedSize(true);
        list.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));

        Bundle args = getArguments();
        int runType = args.getInt("RunType");
        if (runType == 0 && args.containsKey("date")) {
            subtitle.setText(getString(R.string.lblChoosevehicle));
            showVehicleTypes(list, emptyText);
        } else if (runType == 0 && args.containsKey("city")) {
            subtitle.setText(getString(R.string.lblChooseday));
            showDays(list);
        } else if (args.containsKey("StateXID")) {
            subtitle.setText(getString(R.string.lblChoosesalon));
            loadSalons(list, emptyText);
        } else {
            subtitle.setText(getString(R.string.lblChoosestate));
            showStates(list, emptyText);
        }
        return view;
    }

    private void showStates(RecyclerView list, TextView emptyText) {
        final List<GoodsSortItem> states = new ReferenceDataDao().getAllStates();
        List<String> titles = new ArrayList<>();
        if (states != null) {
            for (GoodsSortItem state : states)
                titles.add(state.getName());
        }
        emptyText.setVisibility(titles.isEmpty() ? View.VISIBLE : View.GONE);
        int runType = getArguments().getInt("RunType");
        if (runType != 0 && runType != 1 && runType != 3 && runType != 4) {
            list.setAdapter(new ChoiceAdapter(titles, null));
            return;
        }
        list.setAdapter(new ChoiceAdapter(titles, new ChoiceListener() {
            @Override
            public void onChoice(int position) {
                onStateChosen(states.get(position));
            }
        }));
    }

    private void onStateChosen(GoodsSortItem state) {
        Bundle b = new Bundle();
        int runType = getArguments().getInt("RunType");
        b.putInt("RunType", runType);
        b.putInt("StateXID", state.getId());
        b.putString("State", String.valueOf(state.getId()));
        b.putString("StateName", state.getName());
        if (runType == 0) {
            AppUtils.selectedId++;
            cityFragment = new CityListFragment();
            cityFragment.setArguments(b);
            open(cityFragment);
        } else {
            AppUtils.selectedId++;
            NewBiddingStateFragment salonStep = new NewBiddingStateFragment();
            salonStep.setArguments(b);
            open(salonStep);
        }
    }

    /**
     * Continue on the cities step: the ticked cities go on to the loading-day step.
     */
    private void continueWithCities() {
        RecyclerView cities = cityFragment.getView().findViewById(R.id.lstCities);
        String cityIds = ((StateSelectionAdapter) cities.getAdapter()).getCheckedIds();
        if (cityIds.isEmpty())
            return;
        AppUtils.selectedId++;
        Bundle b = new Bundle();
        b.putInt("RunType", 0);
        b.putString("State", cityFragment.getArguments().getString("State"));
        b.putString("city", cityIds);
        NewBiddingStateFragment dayStep = new NewBiddingStateFragment();
        dayStep.setArguments(b);
        open(dayStep);
    }

    /**
     * The loading days from today on, as Jalali dates ("yyyy/MM/dd"). From this step on the
     * activity's submit button takes the driver back home, as the activity sets it when stepping
     * back to these steps.
     */
    private void showDays(RecyclerView list) {
        showBackHome();
        final List<String> dates = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        JalaliDate day = new JalaliDate();
        for (int i = 0; i < DAY_COUNT; i++) {
            dates.add(day.getDate());
            titles.add(day.getDayName() + " " + day.getDate());
            day.nextDay();
        }
        list.setAdapter(new ChoiceAdapter(titles, new ChoiceListener() {
            @Override
            public void onChoice(int position) {
                AppUtils.selectedId++;
                Bundle b = new Bundle(getArguments());
                b.putString("date", dates.get(position));
                NewBiddingStateFragment vehicleStep = new NewBiddingStateFragment();
                vehicleStep.setArguments(b);
                open(vehicleStep);
            }
        }));
    }

    /**
     * The vehicle types of the VehicleTransformation table; VehicleAdapter opens the tenders of
     * the chosen type with this step's city, date and State.
     */
    private void showVehicleTypes(RecyclerView list, TextView emptyText) {
        showBackHome();
        List<ItemInfo> vehicleTypes = new ArrayList<>();
        List<GoodsSortItem> types = new ReferenceDataDao().getVehicleTypes();
        if (types != null) {
            for (GoodsSortItem type : types)
                vehicleTypes.add(new ItemInfo(String.valueOf(type.getId()), type.getName(), -1));
        }
        emptyText.setVisibility(vehicleTypes.isEmpty() ? View.VISIBLE : View.GONE);
        list.setAdapter(new VehicleAdapter(getActivity(), vehicleTypes, getArguments()));
    }

    private void showBackHome() {
        Button submitButton = getActivity().findViewById(R.id.btnSubmit);
        submitButton.setVisibility(View.VISIBLE);
        submitButton.setEnabled(true);
        submitButton.setBackgroundResource(R.drawable.btn_primary);
        submitButton.setText(R.string.back_home);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }

    /**
     * GET getStateSalons: the salons of the chosen state, {Status, Response: [{SalonID, SalonName,
     * TerminalID}]}, the three values the salon's screens read; only Status 200 carries a list.
     */
    private void loadSalons(final RecyclerView list, final TextView emptyText) {
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET,
                AppConfig.baseUrl + "getStateSalons?username=android_client&token=YOUR_API_TOKEN"
                        + "&StateCode=" + getArguments().getInt("StateXID")
                        + "&Mobile=" + AppUtils.getMobile() + "&DeviceToken=" + AppUtils.getToken(),
                null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        if (!isAdded())
                            return;
                        final List<JSONObject> salons = new ArrayList<>();
                        List<String> titles = new ArrayList<>();
                        try {
                            if (response.getInt("Status") == 200) {
                                JSONArray data = response.getJSONArray("Response");
                                for (int i = 0; i < data.length(); i++) {
                                    salons.add(data.getJSONObject(i));
                                    titles.add(data.getJSONObject(i).getString("SalonName"));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        emptyText.setVisibility(titles.isEmpty() ? View.VISIBLE : View.GONE);
                        list.setAdapter(new ChoiceAdapter(titles, new ChoiceListener() {
                            @Override
                            public void onChoice(int position) {
                                try {
                                    onSalonChosen(salons.get(position));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }));
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (!isAdded())
                    return;
                Toast.makeText(getActivity(), getString(R.string.ConnectionError), Toast.LENGTH_SHORT).show();
            }
        });
        VolleyQueue.getInstance(getActivity()).addToRequestQueue(request);
    }

    private void onSalonChosen(JSONObject salon) throws JSONException {
        Bundle b = new Bundle();
        b.putString("SalonID", salon.getString("SalonID"));
        b.putString("SalonName", salon.getString("SalonName"));
        b.putString("TerminalID", salon.getString("TerminalID"));
        b.putInt("RunType", getArguments().getInt("RunType"));
        Fragment next = getArguments().getInt("RunType") == 3 ? new ResidualGoodsFragment() : new AllocationListFragment();
        next.setArguments(b);
        AppUtils.selectedId++;
        open(next);
    }

    private void open(Fragment fragment) {
        getParentFragmentManager().beginTransaction().addToBackStack(null).setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, android.R.anim.slide_in_left, android.R.anim.slide_out_right).replace(containerId, fragment).commit();
    }

    interface ChoiceListener {
        void onChoice(int position);
    }

    /**
     * One row per title (the adapter_vehicles row), tappable when a listener is given.
     */
    static class ChoiceAdapter extends RecyclerView.Adapter<ChoiceAdapter.ChoiceViewHolder> {
        private final List<String> titles;
        private final ChoiceListener listener;

        ChoiceAdapter(List<String> titles, ChoiceListener listener) {
            this.titles = titles;
            this.listener = listener;
        }

        @Override
        public int getItemCount() {
            return titles.size();
        }

        @Override
        public ChoiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ChoiceViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_vehicles, parent, false));
        }

        @Override
        public void onBindViewHolder(final ChoiceViewHolder holder, int position) {
            holder.title.setText(titles.get(position));
            if (listener == null)
                return;
            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = holder.getAdapterPosition();
                    if (index != RecyclerView.NO_POSITION)
                        listener.onChoice(index);
                }
            });
        }

        static class ChoiceViewHolder extends RecyclerView.ViewHolder {
            ConstraintLayout container;
            TextView title;

            ChoiceViewHolder(View itemView) {
                super(itemView);
                title = itemView.findViewById(R.id.txtTitle);
                container = itemView.findViewById(R.id.clParent);
            }
        }
    }
}
