/*
 * Creates NotificationViewModel instances from the Application and the DAO. The factory keeps one
 * provider for each, and on get() it resolves both and passes them to the constructor, so every
 * call builds a separate view model. create and newNotificationViewModel are the static
 * alternatives for wiring with providers or with resolved objects.
 */
package pl.belnozo.viewmodel;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.belnozo.db.MyDao;

public final class NotificationViewModel_Factory implements Factory<NotificationViewModel> {
  private final Provider<Application> appProvider;

  private final Provider<MyDao> myDaoProvider;

  public NotificationViewModel_Factory(Provider<Application> appProvider,
      Provider<MyDao> myDaoProvider) {
    this.appProvider = appProvider;
    this.myDaoProvider = myDaoProvider;
  }

  @Override
  public NotificationViewModel get() {
    return provideInstance(appProvider, myDaoProvider);
  }

  public static NotificationViewModel provideInstance(Provider<Application> appProvider,
      Provider<MyDao> myDaoProvider) {
    // The Application comes first and the DAO second, as the constructor expects.
    return new NotificationViewModel(appProvider.get(), myDaoProvider.get());
  }

  public static NotificationViewModel_Factory create(Provider<Application> appProvider,
      Provider<MyDao> myDaoProvider) {
    return new NotificationViewModel_Factory(appProvider, myDaoProvider);
  }

  public static NotificationViewModel newNotificationViewModel(Application app, MyDao myDao) {
    return new NotificationViewModel(app, myDao);
  }
}
