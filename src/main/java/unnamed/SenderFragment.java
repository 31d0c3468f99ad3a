/*
 * Edits a sender's name, mobile, national code, postal code, address and city, backed by one
 * RequestInfo shared through an activity-scoped SenderViewModel. onCreateView inflates and binds
 * the views, loads cities into the city picker and states for lookup, hides the state picker, and
 * observes the view model so that fillForm copies each non-blank stored value and id into the
 * fields and picker tags. Changing the city text derives the state from the first two digits of
 * the city tag. Submit copies the fields back, runs every check, publishes the object whether or
 * not the checks pass, and pops the back stack only when all of them pass.
 */
package unnamed;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import ir.vallavia.driver.R;
import ir.vallavia.driver.customviews.CustomSpinner;

import java.util.ArrayList;
import java.util.List;

public class SenderFragment extends Fragment {
    private Button backButton;
    private View rootView;
    private EditText edtNationalCode;
    private EditText edtName;
    private EditText edtMobile;
    private EditText edtPost;
    private EditText edtAddress;
    /**
     * Pickers keep the selected id in their view tag and the shown name as their text; Submit and
     * the city watcher read both back.
     */
    CustomSpinner spnState;
    CustomSpinner spnCity;
    List<GoodsSortItem> states;
    List<GoodsSortItem> cities;
    ReferenceDataDao locationRepository;
    AllocationPresenterFactory dataProvider;
    private Button Submit;
    /**
     * Set only by fillForm from the view model; Submit and the city watcher write into this same
     * object, so both rely on the view model having emitted first.
     */
    private RequestInfo senderData;
    /**
     * Rebuilt from the city table on every onCreateView.
     */
    ArrayList<ItemInfo> cityItems;
    DriverInfo sourceData;
    private SenderViewModel viewModel;

    public SenderFragment() {
        this.states = new ArrayList<GoodsSortItem>();
        this.cities = new ArrayList<GoodsSortItem>();
        this.locationRepository = new ReferenceDataDao();
        this.dataProvider = new AllocationPresenterFactory();
        this.cityItems = new ArrayList<ItemInfo>();
    }

    /**
     * Keeps the given object itself, so later edits land in it; only non-blank text overwrites a
     * field, so text already shown survives a null or whitespace-only stored value, while ids go
     * into picker tags whenever they are non-null.
     */
    private void fillForm(final RequestInfo senderData) {
        this.senderData = senderData;
        if (this.senderData.getName() != null && !this.senderData.getName().trim().equals("")) {
            this.edtName.setText(this.senderData.getName());
        }
        if (this.senderData.getMobile() != null && !this.senderData.getMobile().trim().equals("")) {
            this.edtMobile.setText(this.senderData.getMobile());
        }
        if (this.senderData.getNationalCode() != null && !this.senderData.getNationalCode().trim().equals("")) {
            this.edtNationalCode.setText(this.senderData.getNationalCode());
        }
        if (this.senderData.getAddress() != null && !this.senderData.getAddress().trim().equals("")) {
            this.edtAddress.setText(this.senderData.getAddress());
        }
        if (this.senderData.getPostalCode() != null && !this.senderData.getPostalCode().trim().equals("")) {
            this.edtPost.setText(this.senderData.getPostalCode());
        }
        if (this.senderData.getCityName() != null && !this.senderData.getCityName().trim().equals("")) {
            this.spnCity.setText(this.senderData.getCityName());
        }
        // Submit later parses this tag back through Integer.valueOf on its string form.
        if (this.senderData.getCityId() != null) {
            this.spnCity.setTag(this.senderData.getCityId());
        }
        if (this.senderData.getStateId() != null) {
            this.spnState.setTag(this.senderData.getStateId());
        }
        if (this.senderData.getStateName() != null && !this.senderData.getStateName().trim().equals("")) {
            this.spnState.setText(this.senderData.getStateName());
        }
    }

    private void loadStates() {
        try {
            // The state list loaded here is the one the city watcher later searches by id.
            this.cities = this.locationRepository.getStatesSortedBy("StateName");
            final ArrayList<ItemInfo> list = new ArrayList<ItemInfo>();
            for (int i = 0; i < this.states.size(); ++i) {
                list.add(new ItemInfo(this.states.get(i).getId(), this.states.get(i).getName()));
            }
            this.spnState.setItems(this.getActivity(), list, -1);
            this.spnState.setBackgroundResource(R.drawable.spinner_black_stroke);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Must run right after inflation, because every later step in onCreateView reads these fields.
     */
    private void bindViews() {
        this.backButton = (Button) this.rootView.findViewById(R.id.btn_back);
        this.Submit = (Button) this.rootView.findViewById(R.id.btn_submit);
        this.edtNationalCode = (EditText) this.rootView.findViewById(R.id.edt_national_code);
        this.edtName = (EditText) this.rootView.findViewById(R.id.edt_name);
        this.edtMobile = (EditText) this.rootView.findViewById(R.id.edt_mobile);
        this.edtPost = (EditText) this.rootView.findViewById(R.id.edt_post);
        this.edtAddress = (EditText) this.rootView.findViewById(R.id.edt_address);
        this.spnCity = (CustomSpinner) this.rootView.findViewById(R.id.spn_city);
        this.spnState = (CustomSpinner) this.rootView.findViewById(R.id.spn_state);
    }

    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        this.rootView = layoutInflater.inflate(R.layout.dialog_sender, viewGroup, false);
        this.bindViews();
        this.sourceData = this.dataProvider.getUserInfo();
        // The fragment instance and this list outlive its view, so clearing first keeps a
        // recreated view from listing each city twice.
        this.cityItems.clear();
        for (final GoodsSortItem goodsSortItem : this.locationRepository.getAllCities()) {
            this.cityItems.add(new ItemInfo(goodsSortItem.getId(), goodsSortItem.getName()));
        }
        this.spnCity.setItems(this.getContext(), this.cityItems, 2);
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                SenderFragment.this.getFragmentManager().popBackStack();
            }
        });
        // The state has no input of its own; it is filled from stored data or derived from the
        // chosen city.
        this.spnState.setVisibility(View.GONE);
        // Runs before the city watcher is registered, so the state list is already in place when
        // any city text change is handled.
        this.loadStates();
        (this.viewModel = new ViewModelProvider(this.requireActivity()).get(SenderViewModel.class)).getSenderData().observe(this.getViewLifecycleOwner(), data -> this.fillForm(data));
        // The field values are copied into senderData before validation, so the checks below read
        // the stored object rather than the views.
        this.Submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                SenderFragment.this.senderData.setNationalCode(SenderFragment.this.edtNationalCode.getText().toString());
                SenderFragment.this.senderData.setAddress(SenderFragment.this.edtAddress.getText().toString());
                SenderFragment.this.senderData.setName(SenderFragment.this.edtName.getText().toString());
                SenderFragment.this.senderData.setPostalCode(SenderFragment.this.edtPost.getText().toString());
                // A missing city tag leaves the previous city id in place; a non-numeric tag makes
                // Integer.valueOf throw.
                if (SenderFragment.this.spnCity.getTag() != null) {
                    SenderFragment.this.senderData.setCityId(Integer.valueOf(SenderFragment.this.spnCity.getTag().toString()));
                }
                if (SenderFragment.this.spnCity.getText() != null) {
                    SenderFragment.this.senderData.setCityName(SenderFragment.this.spnCity.getText().toString());
                }
                SenderFragment.this.senderData.setMobile(SenderFragment.this.edtMobile.getText().toString());
                // Every check runs even after one fails, so each invalid field shows its own error
                // at once; b records whether any check failed.
                boolean b = false;
                // The mobile must be exactly 11 characters and start with 09. An 11-character
                // entry with another prefix fails here, and any other length fails in the else
                // branch without the prefix being checked, which also keeps substring within
                // range.
                if (SenderFragment.this.edtMobile.getText().toString().length() == 11) {
                    if (!SenderFragment.this.edtMobile.getText().toString().substring(0, 2).equals("09")) {
                        SenderFragment.this.edtMobile.setError("شماره وارد شده صحیح نمی باشد.");
                        b = true;
                    }
                }
                else {
                    b = true;
                    SenderFragment.this.edtMobile.setError("شماره وارد شده صحیح نمی باشد.");
                }
                // The trimmed national code must have at least 10 characters; longer entries pass
                // this check.
                if (SenderFragment.this.senderData.getNationalCode() == null || SenderFragment.this.senderData.getNationalCode().trim().equals("") || SenderFragment.this.senderData.getNationalCode().trim().length() < 10) {
                    b = true;
                    SenderFragment.this.edtNationalCode.setError("این فیلد الزامی می باشد.");
                }
                if (SenderFragment.this.senderData.getName() == null || SenderFragment.this.senderData.getName().trim().equals("")) {
                    b = true;
                    SenderFragment.this.edtName.setError("این فیلد الزامی می باشد.");
                }
                if (SenderFragment.this.senderData.getAddress() == null || SenderFragment.this.senderData.getAddress().trim().equals("")) {
                    b = true;
                    SenderFragment.this.edtAddress.setError("این فیلد الزامی می باشد.");
                }
                if (SenderFragment.this.senderData.getPostalCode() == null || SenderFragment.this.senderData.getPostalCode().trim().equals("")) {
                    b = true;
                    SenderFragment.this.edtPost.setError("این فیلد الزامی می باشد.");
                }
                // A city id of 0 counts as missing, just like null.
                if (SenderFragment.this.senderData.getCityId() == null || SenderFragment.this.senderData.getCityId() == 0) {
                    b = true;
                    SenderFragment.this.spnCity.setError("این فیلد الزامی می باشد.");
                }
                // The state id can only come from fillForm or the city watcher, since its picker
                // is hidden.
                if (SenderFragment.this.senderData.getStateId() == null || SenderFragment.this.senderData.getStateId() == 0) {
                    b = true;
                    SenderFragment.this.spnState.setError("این فیلد الزامی می باشد.");
                }
                // Publishes the edited object to the activity-scoped view model whatever the
                // checks found, so other observers also see partial edits; only a fully valid form
                // closes the screen.
                SenderFragment.this.viewModel = new ViewModelProvider(SenderFragment.this.requireActivity()).get(SenderViewModel.class);
                SenderFragment.this.viewModel.setSenderData(SenderFragment.this.senderData);
                if (!b) {
                    SenderFragment.this.getFragmentManager().popBackStack();
                }
            }
        });
        // The root view must be focusable and focused to receive the key events handled below.
        this.rootView.setFocusableInTouchMode(true);
        this.rootView.requestFocus();
        this.rootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(final View view, final int n, final KeyEvent keyEvent) {
                // 4 is the back key
                if (n == 4) {
                    // Returning true consumes the back key; any other key returns false and is
                    // passed on.
                    SenderFragment.this.getFragmentManager().popBackStack();
                    return true;
                }
                return false;
            }
        });
        this.spnCity.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(final Editable editable) {
                try {
                    // With no city tag, the state is left as it was.
                    if (SenderFragment.this.spnCity.getTag() != null) {
                        // the first two digits of the city id give the state id
                        final String substring = SenderFragment.this.spnCity.getTag().toString().substring(0, 2);
                        // For example, a city tag of 2315 gives 23, which is compared with the
                        // decimal string of each id in the list loadStates filled, so state 23
                        // matches. The first match wins and updates both the hidden picker and
                        // senderData.
                        for (int i = 0; i < SenderFragment.this.cities.size(); ++i) {
                            if (substring.equals(String.valueOf(SenderFragment.this.cities.get(i).getId()))) {
                                SenderFragment.this.spnState.setText(SenderFragment.this.cities.get(i).getName());
                                SenderFragment.this.spnState.setTag(SenderFragment.this.cities.get(i).getId());
                                SenderFragment.this.senderData.setStateId(SenderFragment.this.cities.get(i).getId());
                                SenderFragment.this.senderData.setStateName(SenderFragment.this.cities.get(i).getName());
                                break;
                            }
                        }
                    }
                } catch (Exception ex) {
                    // A tag shorter than two characters makes substring throw; this and any other
                    // failure are printed and end the lookup, possibly after part of the state
                    // update has been applied.
                    ex.printStackTrace();
                }
            }

            @Override
            public void beforeTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
            }

            @Override
            public void onTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
            }
        });
        return this.rootView;
    }
}
