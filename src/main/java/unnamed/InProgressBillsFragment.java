package unnamed;

/**
 * The "being issued" tab: requests whose bill of lading is in progress (status 1).
 */
public class InProgressBillsFragment extends BillListFragment {

    @Override
    protected String getStatus() {
        return "1";
    }

    @Override
    protected BillRequestAdapter.ClickListener getClickListener() {
        return null;
    }
}
