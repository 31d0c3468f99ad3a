package unnamed;

import ir.vallavia.driver.R;

/**
 * The "requests" tab: open shipment requests (status 0). Tapping one opens the bill-of-lading
 * form filled from it, as BillRequestDialog does.
 */
public class RequestBillsFragment extends BillListFragment {

    @Override
    protected String getStatus() {
        return "0";
    }

    @Override
    protected BillRequestAdapter.ClickListener getClickListener() {
        return new BillRequestAdapter.ClickListener() {
            @Override
            public void onClick(RequestInfo requestInfo) {
                getParentFragment().getParentFragmentManager().beginTransaction()
                        .add(R.id.mainContainer, new RequestBillOfLadingFragment(requestInfo))
                        .addToBackStack(null).commit();
            }
        };
    }
}
