package unnamed;

/**
 * Told which saved free-goods filter the driver picked in HistoryFilterDialog.
 */
public interface FilterClickListener {
    void onFilterSelected(RecordBean record);
}
