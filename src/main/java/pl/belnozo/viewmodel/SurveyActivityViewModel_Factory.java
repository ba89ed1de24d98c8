/*
 * Builds SurveyActivityViewModel objects from three dependencies: the preferences wrapper, the
 * Application and the DAO. The providers are captured by the constructor or by create, then
 * resolved together inside provideInstance whenever get() runs, which gives a new view model per
 * call. newSurveyActivityViewModel covers the case where the three objects are already available.
 */
package pl.belnozo.viewmodel;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.belnozo.db.MyDao;
import pl.belnozo.utils.MySharedPrefs;

public final class SurveyActivityViewModel_Factory implements Factory<SurveyActivityViewModel> {
  private final Provider<MySharedPrefs> prefsProvider;

  private final Provider<Application> appProvider;

  private final Provider<MyDao> myDaoProvider;

  /**
   * Only the providers are stored, so a misconfigured provider goes unnoticed until the first
   * get().
   */
  public SurveyActivityViewModel_Factory(Provider<MySharedPrefs> prefsProvider,
      Provider<Application> appProvider, Provider<MyDao> myDaoProvider) {
    this.prefsProvider = prefsProvider;
    this.appProvider = appProvider;
    this.myDaoProvider = myDaoProvider;
  }

  @Override
  public SurveyActivityViewModel get() {
    return provideInstance(prefsProvider, appProvider, myDaoProvider);
  }

  public static SurveyActivityViewModel provideInstance(Provider<MySharedPrefs> prefsProvider,
      Provider<Application> appProvider, Provider<MyDao> myDaoProvider) {
    // The order is prefs, app, DAO, to line up with the constructor.
    return new SurveyActivityViewModel(prefsProvider.get(), appProvider.get(), myDaoProvider.get());
  }

  public static SurveyActivityViewModel_Factory create(Provider<MySharedPrefs> prefsProvider,
      Provider<Application> appProvider, Provider<MyDao> myDaoProvider) {
    return new SurveyActivityViewModel_Factory(prefsProvider, appProvider, myDaoProvider);
  }

  public static SurveyActivityViewModel newSurveyActivityViewModel(MySharedPrefs prefs,
      Application app, MyDao myDao) {
    return new SurveyActivityViewModel(prefs, app, myDao);
  }
}
