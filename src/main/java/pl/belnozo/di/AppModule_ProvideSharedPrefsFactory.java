/*
 * Provides SharedPreferences by passing the Application from appProvider to
 * AppModule.provideSharedPrefs and rejecting a null result. Each get() queries the provider and
 * calls the module method once, with no stored instance in between.
 */
package pl.belnozo.di;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideSharedPrefsFactory implements Factory<SharedPreferences> {
  private final AppModule module;
  private final Provider<Application> appProvider;

  public AppModule_ProvideSharedPrefsFactory(AppModule module, Provider<Application> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideInstance(module, appProvider);
  }

  public static SharedPreferences provideInstance(AppModule module, Provider<Application> appProvider) {
    return proxyProvideSharedPrefs(module, appProvider.get());
  }

  public static AppModule_ProvideSharedPrefsFactory create(AppModule module, Provider<Application> appProvider) {
    return new AppModule_ProvideSharedPrefsFactory(module, appProvider);
  }

  /**
   * Can be called directly when an Application is already held. The null check throws a
   * NullPointerException with the message below.
   */
  public static SharedPreferences proxyProvideSharedPrefs(AppModule instance, Application app) {
    return Preconditions.checkNotNull(
        instance.provideSharedPrefs(app), "Cannot return null from a non-@Nullable @Provides method");
  }
}
