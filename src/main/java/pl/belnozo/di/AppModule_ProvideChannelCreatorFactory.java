/*
 * Provides a ChannelCreator by taking the Application from appProvider, handing it to
 * AppModule.provideChannelCreator, and rejecting a null result. The factory stores only the module
 * and the provider, so each get() repeats the lookup and the module call.
 */
package pl.belnozo.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.belnozo.utils.ChannelCreator;

public final class AppModule_ProvideChannelCreatorFactory implements Factory<ChannelCreator> {
  private final AppModule module;
  private final Provider<Application> appProvider;

  public AppModule_ProvideChannelCreatorFactory(AppModule module, Provider<Application> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public ChannelCreator get() {
    return provideInstance(module, appProvider);
  }

  public static ChannelCreator provideInstance(AppModule module, Provider<Application> appProvider) {
    return proxyProvideChannelCreator(module, appProvider.get());
  }

  public static AppModule_ProvideChannelCreatorFactory create(AppModule module, Provider<Application> appProvider) {
    return new AppModule_ProvideChannelCreatorFactory(module, appProvider);
  }

  /**
   * Code that already holds the module and an Application can call this directly and skip the
   * providers. It still throws a NullPointerException if the module returns null.
   */
  public static ChannelCreator proxyProvideChannelCreator(AppModule instance, Application app) {
    return Preconditions.checkNotNull(
        instance.provideChannelCreator(app), "Cannot return null from a non-@Nullable @Provides method");
  }
}
