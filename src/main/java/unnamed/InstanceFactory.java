package unnamed;

/**
 * Marks a generated provider class of the inspection view models (InspectionListViewModelFactory).
 */
public interface InstanceFactory {
}
