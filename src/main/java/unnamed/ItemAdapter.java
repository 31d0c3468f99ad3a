package unnamed;

/**
 * The adapter kept in AppUtils.adapterRef.
 */
public class ItemAdapter {
}
