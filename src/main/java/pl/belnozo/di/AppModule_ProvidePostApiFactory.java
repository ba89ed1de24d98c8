/*
 * Provides a WebApi by taking a Retrofit from retrofitProvider and passing it to
 * AppModule.providePostApi. The provider is typed only as Provider<Retrofit>, so which Retrofit
 * binding feeds it is decided when create is called, not here. Each get() repeats the lookup and
 * the module call.
 */
package pl.belnozo.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

import javax.inject.Provider;

import pl.belnozo.api.WebApi;

public final class AppModule_ProvidePostApiFactory implements Factory<WebApi> {
  private final AppModule module;
  private final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvidePostApiFactory(AppModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public WebApi get() {
    return provideInstance(module, retrofitProvider);
  }

  public static WebApi provideInstance(AppModule module, Provider<Retrofit> retrofitProvider) {
    return proxyProvidePostApi(module, retrofitProvider.get());
  }

  public static AppModule_ProvidePostApiFactory create(AppModule module, Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvidePostApiFactory(module, retrofitProvider);
  }

  /**
   * Throws a NullPointerException with the message below if providePostApi returns null.
   */
  public static WebApi proxyProvidePostApi(AppModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.providePostApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
