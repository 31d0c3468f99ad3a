package unnamed;

/**
 * The "finished" tab: requests whose bill of lading is issued (status 2).
 */
public class CompletedBillsFragment extends BillListFragment {

    @Override
    protected String getStatus() {
        return "2";
    }

    @Override
    protected BillRequestAdapter.ClickListener getClickListener() {
        return null;
    }
}
