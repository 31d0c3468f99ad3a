/*
 * Binds the eight text fields of frg_bill_driver, four per driver, to a RequestInfo. fillForm
 * copies the bill's values into the fields, and saveForm writes the fields back into the bill and
 * then validates them. Both read the views that bindViews looks up from the inherited rootView, so
 * bindViews has to run first.
 */
package unnamed;

import android.widget.EditText;

import ir.vallavia.driver.R;

/**
 * Sub-form for the drivers: the first driver is required, the second is optional but, once any
 * of its fields is given, needs a name and a valid mobile number too.
 */
public class DriverFragment extends BillPartFragment {

    private EditText edtNationalCode, edtFirstName, edtLastName, edtMobile;
    private EditText edtNationalCode2, edtFirstName2, edtLastName2, edtMobile2;

    @Override
    protected int getLayoutId() {
        return R.layout.frg_bill_driver;
    }

    @Override
    protected void bindViews() {
        edtNationalCode = rootView.findViewById(R.id.edt_national_code);
        edtFirstName = rootView.findViewById(R.id.edt_first_name);
        edtLastName = rootView.findViewById(R.id.edt_last_name);
        edtMobile = rootView.findViewById(R.id.edt_mobile);
        edtNationalCode2 = rootView.findViewById(R.id.edt_national_code2);
        edtFirstName2 = rootView.findViewById(R.id.edt_first_name2);
        edtLastName2 = rootView.findViewById(R.id.edt_last_name2);
        edtMobile2 = rootView.findViewById(R.id.edt_mobile2);
    }

    @Override
    protected void fillForm(RequestInfo bill) {
        show(edtNationalCode, bill.getDriverNationalCode());
        show(edtFirstName, bill.getDriverFirstName());
        show(edtLastName, bill.getDriverLastName());
        show(edtMobile, bill.getDriverMobile());
        show(edtNationalCode2, bill.getSecondDriverNationalCode());
        show(edtFirstName2, bill.getSecondDriverFirstName());
        show(edtLastName2, bill.getSecondDriverLastName());
        show(edtMobile2, bill.getSecondDriverMobile());
    }

    /**
     * Every field is written into the bill before validation, so the bill holds what was typed
     * even when this returns false.
     */
    @Override
    protected boolean saveForm(RequestInfo bill) {
        bill.setDriverNationalCode(text(edtNationalCode));
        bill.setDriverFirstName(text(edtFirstName));
        bill.setDriverLastName(text(edtLastName));
        bill.setDriverMobile(text(edtMobile));
        bill.setSecondDriverNationalCode(text(edtNationalCode2));
        bill.setSecondDriverFirstName(text(edtFirstName2));
        bill.setSecondDriverLastName(text(edtLastName2));
        bill.setSecondDriverMobile(text(edtMobile2));
        // & and not &&, so every field gets its mark in one pass.
        boolean valid = required(edtNationalCode) & required(edtFirstName) & required(edtLastName) & mobile(edtMobile);
        // The four second-driver texts are joined and compared with the empty string, so the
        // second driver is skipped only when all four are empty. Example: a national code typed
        // alone makes the joined text non-empty, so first name, last name and mobile are then
        // checked. The second national code itself is never required.
        if (!(text(edtNationalCode2) + text(edtFirstName2) + text(edtLastName2) + text(edtMobile2)).equals(""))
            valid &= required(edtFirstName2) & required(edtLastName2) & mobile(edtMobile2);
        return valid;
    }
}
