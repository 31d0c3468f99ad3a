package unnamed;

/**
 * The "being issued" tab: requests whose bill of lading is in progress (status 1).
 */
public class InProgressBillsFragment extends BillListFragment {

    public InProgressBillsFragment() {
        super("1");
    }
}
