/*
 * Provides a MySharedPrefs by getting a SharedPreferences from its provider and passing it to
 * AppModule.provideMyPrefs. The chain runs from get() to provideInstance, which resolves the
 * provider, and then to the null-checked proxy. Each get() walks the whole chain again, so the
 * module method runs once per call.
 */
package pl.belnozo.di;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.belnozo.utils.MySharedPrefs;

public final class AppModule_ProvideMyPrefsFactory implements Factory<MySharedPrefs> {
  private final AppModule module;
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public AppModule_ProvideMyPrefsFactory(AppModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public MySharedPrefs get() {
    return provideInstance(module, sharedPreferencesProvider);
  }

  public static MySharedPrefs provideInstance(AppModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    return proxyProvideMyPrefs(module, sharedPreferencesProvider.get());
  }

  public static AppModule_ProvideMyPrefsFactory create(AppModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new AppModule_ProvideMyPrefsFactory(module, sharedPreferencesProvider);
  }

  /**
   * If the module returns a null MySharedPrefs, a NullPointerException with the message below is
   * thrown instead of the value being injected.
   */
  public static MySharedPrefs proxyProvideMyPrefs(AppModule instance, SharedPreferences sharedPreferences) {
    return Preconditions.checkNotNull(
        instance.provideMyPrefs(sharedPreferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
