/*
 * Supplies a PermissionHelper by passing the Application from appProvider to
 * AppModule.providePermissionHelper and null-checking the result. The factory stores only the
 * module and the provider, so each get() asks the provider again and builds a new result through
 * the module.
 */
package pl.belnozo.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.belnozo.utils.PermissionHelper;

public final class AppModule_ProvidePermissionHelperFactory implements Factory<PermissionHelper> {
  private final AppModule module;
  private final Provider<Application> appProvider;

  public AppModule_ProvidePermissionHelperFactory(AppModule module, Provider<Application> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public PermissionHelper get() {
    return provideInstance(module, appProvider);
  }

  public static PermissionHelper provideInstance(AppModule module, Provider<Application> appProvider) {
    return proxyProvidePermissionHelper(module, appProvider.get());
  }

  public static AppModule_ProvidePermissionHelperFactory create(AppModule module, Provider<Application> appProvider) {
    return new AppModule_ProvidePermissionHelperFactory(module, appProvider);
  }

  /**
   * Can be called without providers when the Application is already at hand. Throws a
   * NullPointerException with the message below if the helper is null.
   */
  public static PermissionHelper proxyProvidePermissionHelper(AppModule instance, Application app) {
    return Preconditions.checkNotNull(
        instance.providePermissionHelper(app), "Cannot return null from a non-@Nullable @Provides method");
  }
}
