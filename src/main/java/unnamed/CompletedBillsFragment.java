package unnamed;

/**
 * The "finished" tab: requests whose bill of lading is issued (status 2).
 */
public class CompletedBillsFragment extends BillListFragment {

    public CompletedBillsFragment() {
        super("2");
    }
}
