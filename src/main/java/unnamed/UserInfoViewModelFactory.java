/*
 * Builds a UserInfoViewModel by passing the application and repository to
 * RepositoryFactory.INSTANCE.createRepository and casting the result with CastHelper.cast.
 */
package unnamed;

import android.app.Application;

import ir.vallavia.driver.fragments.inspection.viewmodel.UserInfoViewModel;

public final class UserInfoViewModelFactory implements Factory {
  public static UserInfoViewModel create(Application application,
      InspectionRepository repository) {
    return CastHelper.cast(RepositoryFactory.INSTANCE.createRepository(application, repository));
  }
}
