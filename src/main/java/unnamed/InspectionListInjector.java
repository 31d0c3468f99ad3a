package unnamed;

import ir.vallavia.driver.fragments.inspection.screens.InspectionList;

/**
 * What Hilt generates for InspectionList: the fragment component injects it (it has no injected
 * fields; its view model comes from the component's view model factory).
 */
public interface InspectionListInjector {
    void inject(InspectionList fragment);
}
