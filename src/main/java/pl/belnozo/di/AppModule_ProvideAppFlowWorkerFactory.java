/*
 * Builds an AppFlowWorker by taking a MySharedPrefs, a PermissionHelper and an Application from
 * their providers and passing them to AppModule.provideAppFlowWorker. Both get() and the static
 * provideInstance follow the same path: they resolve the providers, then make the null-checked
 * module call in proxyProvideAppFlowWorker. The factory stores no built object, so every get()
 * asks each provider again and calls the module method again.
 */
package pl.belnozo.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.belnozo.repository.AppFlowWorker;
import pl.belnozo.utils.MySharedPrefs;
import pl.belnozo.utils.PermissionHelper;

public final class AppModule_ProvideAppFlowWorkerFactory implements Factory<AppFlowWorker> {
  private final AppModule module;
  private final Provider<MySharedPrefs> prefsProvider;
  private final Provider<PermissionHelper> permissionHelperProvider;
  private final Provider<Application> appProvider;

  public AppModule_ProvideAppFlowWorkerFactory(AppModule module, Provider<MySharedPrefs> prefsProvider, Provider<PermissionHelper> permissionHelperProvider, Provider<Application> appProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
    this.permissionHelperProvider = permissionHelperProvider;
    this.appProvider = appProvider;
  }

  @Override
  public AppFlowWorker get() {
    return provideInstance(module, prefsProvider, permissionHelperProvider, appProvider);
  }

  public static AppFlowWorker provideInstance(AppModule module, Provider<MySharedPrefs> prefsProvider, Provider<PermissionHelper> permissionHelperProvider, Provider<Application> appProvider) {
    // Java evaluates arguments left to right, so the prefs provider is queried first, then the
    // permission helper, then the application. If one provider throws, the later ones never run.
    return proxyProvideAppFlowWorker(module, prefsProvider.get(), permissionHelperProvider.get(), appProvider.get());
  }

  public static AppModule_ProvideAppFlowWorkerFactory create(AppModule module, Provider<MySharedPrefs> prefsProvider, Provider<PermissionHelper> permissionHelperProvider, Provider<Application> appProvider) {
    return new AppModule_ProvideAppFlowWorkerFactory(module, prefsProvider, permissionHelperProvider, appProvider);
  }

  public static AppFlowWorker proxyProvideAppFlowWorker(AppModule instance, MySharedPrefs prefs, PermissionHelper permissionHelper, Application app) {
    // If the module method returns null, checkNotNull throws a NullPointerException carrying the
    // message below, so callers of get() never receive null.
    return Preconditions.checkNotNull(
        instance.provideAppFlowWorker(prefs, permissionHelper, app), "Cannot return null from a non-@Nullable @Provides method");
  }
}
