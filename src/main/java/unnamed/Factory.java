package unnamed;

/**
 * Marks a generated provider class of the inspection view models (UserInfoViewModelFactory).
 */
public interface Factory {
}
