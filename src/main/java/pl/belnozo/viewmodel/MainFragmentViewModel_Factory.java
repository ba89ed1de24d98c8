/*
 * Creates MainFragmentViewModel instances from a MySharedPrefs and the Application. They come
 * either from the stored providers through get and provideInstance, or from ready objects through
 * newMainFragmentViewModel. The providers are resolved on every get(), so each call yields a new
 * view model.
 */
package pl.belnozo.viewmodel;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.belnozo.utils.MySharedPrefs;

public final class MainFragmentViewModel_Factory implements Factory<MainFragmentViewModel> {
  private final Provider<MySharedPrefs> prefsProvider;

  private final Provider<Application> appProvider;

  /**
   * Holding providers instead of values defers the lookup until a view model is requested.
   */
  public MainFragmentViewModel_Factory(Provider<MySharedPrefs> prefsProvider,
      Provider<Application> appProvider) {
    this.prefsProvider = prefsProvider;
    this.appProvider = appProvider;
  }

  @Override
  public MainFragmentViewModel get() {
    return provideInstance(prefsProvider, appProvider);
  }

  public static MainFragmentViewModel provideInstance(Provider<MySharedPrefs> prefsProvider,
      Provider<Application> appProvider) {
    // Preferences are resolved before the Application, matching the constructor's parameter order.
    return new MainFragmentViewModel(prefsProvider.get(), appProvider.get());
  }

  public static MainFragmentViewModel_Factory create(Provider<MySharedPrefs> prefsProvider,
      Provider<Application> appProvider) {
    return new MainFragmentViewModel_Factory(prefsProvider, appProvider);
  }

  public static MainFragmentViewModel newMainFragmentViewModel(MySharedPrefs prefs,
      Application app) {
    return new MainFragmentViewModel(prefs, app);
  }
}
