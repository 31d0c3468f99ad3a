/*
 * Builds the inspection list view model through InspectionModule.INSTANCE.provideViewModel.
 * Dagger's checkNotNullFromProvides throws a NullPointerException if that returns null and
 * otherwise passes the value through.
 */
package unnamed;

import android.app.Application;

import ir.vallavia.driver.fragments.inspection.viewmodel.InspectionListViewModel;

public final class InspectionListViewModelFactory implements InstanceFactory {
  public static InspectionListViewModel create(
          Application application, InspectionRepository repository
  ) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(InspectionModule.INSTANCE.provideViewModel(application, repository));
  }
}
