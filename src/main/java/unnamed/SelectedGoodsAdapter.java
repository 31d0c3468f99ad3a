package unnamed;

/**
 * The list of the goods the driver picked for a turn (AppUtils.selectedFilter).
 */
public class SelectedGoodsAdapter {
}
