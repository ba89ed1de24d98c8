/*
 * Supplies RegulationsViewModel objects built from the preferences wrapper and the Application.
 * get() defers to provideInstance, which asks both providers for their values only at that point
 * and constructs a fresh view model. newRegulationsViewModel skips the providers for callers that
 * already hold both objects.
 */
package pl.belnozo.viewmodel;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.belnozo.utils.MySharedPrefs;

public final class RegulationsViewModel_Factory implements Factory<RegulationsViewModel> {
  private final Provider<MySharedPrefs> prefsProvider;

  private final Provider<Application> appProvider;

  public RegulationsViewModel_Factory(Provider<MySharedPrefs> prefsProvider,
      Provider<Application> appProvider) {
    this.prefsProvider = prefsProvider;
    this.appProvider = appProvider;
  }

  @Override
  public RegulationsViewModel get() {
    return provideInstance(prefsProvider, appProvider);
  }

  public static RegulationsViewModel provideInstance(Provider<MySharedPrefs> prefsProvider,
      Provider<Application> appProvider) {
    // Resolution follows the constructor's order, preferences then Application, and nothing here
    // checks either result for null.
    return new RegulationsViewModel(prefsProvider.get(), appProvider.get());
  }

  public static RegulationsViewModel_Factory create(Provider<MySharedPrefs> prefsProvider,
      Provider<Application> appProvider) {
    return new RegulationsViewModel_Factory(prefsProvider, appProvider);
  }

  public static RegulationsViewModel newRegulationsViewModel(MySharedPrefs prefs, Application app) {
    return new RegulationsViewModel(prefs, app);
  }
}
