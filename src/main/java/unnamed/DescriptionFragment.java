/*
 * Maps the RequestInfo description to a single text field: fillForm shows it, and saveForm stores
 * the field's text and always reports the form as valid.
 */
package unnamed;

import android.widget.EditText;

import ir.vallavia.driver.R;

/**
 * Sub-form for the request's free description. An empty description is allowed.
 */
public class DescriptionFragment extends BillPartFragment {

    private EditText edtDescription;

    @Override
    protected int getLayoutId() {
        return R.layout.frg_bill_description;
    }

    @Override
    protected void bindViews() {
        edtDescription = rootView.findViewById(R.id.edt_description);
    }

    @Override
    protected void fillForm(RequestInfo bill) {
        show(edtDescription, bill.getDescription());
    }

    @Override
    protected boolean saveForm(RequestInfo bill) {
        bill.setDescription(text(edtDescription));
        return true;
    }
}
