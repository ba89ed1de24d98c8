/*
 * Supplies the Context binding: get() takes the Application from appProvider, passes it to
 * AppModule.provideApplication, and returns the result as a Context after a null check. No
 * instance is kept, so each get() repeats both the provider lookup and the module call.
 */
package pl.belnozo.di;

import android.app.Application;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideApplicationFactory implements Factory<Context> {
  private final AppModule module;
  private final Provider<Application> appProvider;

  public AppModule_ProvideApplicationFactory(AppModule module, Provider<Application> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public Context get() {
    return provideInstance(module, appProvider);
  }

  public static Context provideInstance(AppModule module, Provider<Application> appProvider) {
    return proxyProvideApplication(module, appProvider.get());
  }

  public static AppModule_ProvideApplicationFactory create(AppModule module, Provider<Application> appProvider) {
    return new AppModule_ProvideApplicationFactory(module, appProvider);
  }

  /**
   * A null result from provideApplication raises a NullPointerException with the message below
   * instead of being injected.
   */
  public static Context proxyProvideApplication(AppModule instance, Application app) {
    return Preconditions.checkNotNull(
        instance.provideApplication(app), "Cannot return null from a non-@Nullable @Provides method");
  }
}
