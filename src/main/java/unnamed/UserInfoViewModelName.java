/*
 * Returns one fixed, fully qualified view-model class name as a string.
 */
package unnamed;

public final class UserInfoViewModelName {
    public static String getViewModelClassName() {
        return "ir.vallavia.driver.fragments.inspection.viewmodel.UserInfoViewModel";
    }
}
