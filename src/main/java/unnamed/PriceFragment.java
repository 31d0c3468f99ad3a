package unnamed;

import android.widget.EditText;

import ir.vallavia.driver.R;

/**
 * Sub-form for the fare of the request in toman. The summary shows it with the currency word,
 * and submit sends its digits only.
 */
public class PriceFragment extends BillPartFragment {

    private EditText edtPrice;

    @Override
    protected int getLayoutId() {
        return R.layout.frg_bill_price;
    }

    @Override
    protected void bindViews() {
        edtPrice = rootView.findViewById(R.id.edt_price);
    }

    @Override
    protected void fillForm(RequestInfo bill) {
        show(edtPrice, bill.getPrice());
    }

    @Override
    protected boolean saveForm(RequestInfo bill) {
        bill.setPrice(text(edtPrice));
        return required(edtPrice);
    }
}
