package unnamed;

/**
 * The "requests" tab: the driver's open shipment requests (status 0).
 */
public class RequestBillsFragment extends BillListFragment {

    public RequestBillsFragment() {
        super("0");
    }
}
