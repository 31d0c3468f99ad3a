/*
 * Binds the receiver's part of a RequestInfo to the sender layout. bindViews finds the fields,
 * hides the state picker and loads states and cities. fillForm copies the bill into the fields,
 * and saveForm copies them back before checking them. Whenever the city text changes, the first
 * two characters of the city's tag are matched against the state ids. The matching state is
 * written into the hidden state picker, and saveForm stores it as the receiver's province.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import ir.vallavia.driver.R;
import ir.vallavia.driver.customviews.CustomSpinner;

import java.util.ArrayList;
import java.util.List;

/**
 * Sub-form for the receiver, on the sender form's layout and with the sender form's checks. The
 * state is not picked: it follows from the first two digits of the chosen city's id.
 */
public class DeliveryFragment extends BillPartFragment {

    private EditText edtNationalCode, edtName, edtMobile, edtPost, edtAddress;
    private CustomSpinner spnState, spnCity;
    /**
     * Filled in bindViews with the states sorted by name; the city watcher searches this list to
     * find the state.
     */
    private List<GoodsSortItem> states = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_sender;
    }

    @Override
    protected void bindViews() {
        ((TextView) rootView.findViewById(R.id.txv_title)).setText(R.string.receiver_info);
        edtNationalCode = rootView.findViewById(R.id.edt_national_code);
        edtName = rootView.findViewById(R.id.edt_name);
        edtMobile = rootView.findViewById(R.id.edt_mobile);
        edtPost = rootView.findViewById(R.id.edt_post);
        edtAddress = rootView.findViewById(R.id.edt_address);
        spnCity = rootView.findViewById(R.id.spn_city);
        spnState = rootView.findViewById(R.id.spn_state);
        // The state picker is hidden but still used: the city watcher fills its tag and text, and
        // saveForm reads them.
        spnState.setVisibility(View.GONE);
        ReferenceDataDao referenceDataDao = new ReferenceDataDao();
        states = referenceDataDao.getStatesSortedBy("StateName");
        ArrayList<ItemInfo> cityItems = new ArrayList<>();
        for (GoodsSortItem item : referenceDataDao.getAllCities()) {
            cityItems.add(new ItemInfo(item.getId(), item.getName()));
        }
        spnCity.setItems(getContext(), cityItems, 2);
        spnCity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The tag is null until a city is chosen, and a tag shorter than two characters
                // has no state prefix to read.
                if (spnCity.getTag() == null || spnCity.getTag().toString().length() < 2)
                    return;
                // A city tag "1105" gives "11"; only a state whose id prints as exactly those two
                // characters matches.
                String stateId = spnCity.getTag().toString().substring(0, 2);
                for (GoodsSortItem state : states) {
                    if (stateId.equals(String.valueOf(state.getId()))) {
                        // The numeric id goes into the tag; saveForm turns it back with
                        // Integer.valueOf on its string form.
                        spnState.setTag(state.getId());
                        spnState.setText(state.getName());
                        break;
                    }
                }
            }
        });
    }

    @Override
    protected void fillForm(RequestInfo bill) {
        show(edtNationalCode, bill.getReceiverNationalCode());
        show(edtName, bill.getReceiverName());
        show(edtMobile, bill.getReceiverMobile());
        show(edtPost, bill.getReceiverPostalCode());
        show(edtAddress, bill.getReceiverAddress());
        // The city is filled only when the bill has one, so a new bill leaves the picker empty.
        // The province is then taken from the bill as it stands, not derived from the city.
        if (bill.getReceiverCityId() != null) {
            spnCity.setTag(bill.getReceiverCityId());
            spnCity.setText(bill.getReceiverCityName());
        }
        if (bill.getReceiverProvinceId() != null) {
            spnState.setTag(bill.getReceiverProvinceId());
            spnState.setText(bill.getReceiverProvinceName());
        }
    }

    @Override
    protected boolean saveForm(RequestInfo bill) {
        bill.setReceiverNationalCode(text(edtNationalCode));
        bill.setReceiverName(text(edtName));
        bill.setReceiverMobile(text(edtMobile));
        bill.setReceiverPostalCode(text(edtPost));
        bill.setReceiverAddress(text(edtAddress));
        // Values are copied into the bill before validation, so the bill keeps what was typed even
        // when this method returns false.
        if (spnCity.getTag() != null) {
            bill.setReceiverCityId(Integer.valueOf(spnCity.getTag().toString()));
            bill.setReceiverCityName(spnCity.getText().toString());
        }
        if (spnState.getTag() != null) {
            bill.setReceiverProvinceId(Integer.valueOf(spnState.getTag().toString()));
            bill.setReceiverProvinceName(spnState.getText().toString());
        }
        // The non-short-circuit & runs every check, so each invalid field shows its error at once.
        boolean valid = required(edtName) & required(edtAddress) & required(edtPost) & mobile(edtMobile);
        // A national code shorter than 10 characters is rejected; a longer one is accepted.
        if (text(edtNationalCode).length() < 10) {
            edtNationalCode.setError(REQUIRED);
            valid = false;
        }
        // A missing city id and an id of 0 both count as no city chosen.
        if (bill.getReceiverCityId() == null || bill.getReceiverCityId() == 0) {
            spnCity.setError(REQUIRED);
            valid = false;
        }
        return valid;
    }
}
