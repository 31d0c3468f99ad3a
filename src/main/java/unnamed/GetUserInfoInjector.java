package unnamed;

import ir.vallavia.driver.fragments.inspection.screens.GetUserInfo;

/**
 * What Hilt generates for GetUserInfo: the fragment component injects it (it has no injected
 * fields; its view model comes from the component's view model factory).
 */
public interface GetUserInfoInjector {
    void inject(GetUserInfo fragment);
}
