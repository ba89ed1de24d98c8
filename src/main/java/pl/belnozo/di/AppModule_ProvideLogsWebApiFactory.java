/*
 * Supplies a LogsWebApi by taking a Retrofit from retrofitProvider, handing it to
 * AppModule.provideLogsWebApi, and rejecting null. The provider is only stored here, so the caller
 * of create decides which Retrofit arrives.
 */
package pl.belnozo.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

import javax.inject.Provider;

import pl.belnozo.api.LogsWebApi;

public final class AppModule_ProvideLogsWebApiFactory implements Factory<LogsWebApi> {
  private final AppModule module;
  private final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvideLogsWebApiFactory(AppModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LogsWebApi get() {
    return provideInstance(module, retrofitProvider);
  }

  public static LogsWebApi provideInstance(AppModule module, Provider<Retrofit> retrofitProvider) {
    return proxyProvideLogsWebApi(module, retrofitProvider.get());
  }

  public static AppModule_ProvideLogsWebApiFactory create(AppModule module, Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvideLogsWebApiFactory(module, retrofitProvider);
  }

  /**
   * Callers that already hold a Retrofit can use this directly and skip the provider. It throws a
   * NullPointerException if the module returns null.
   */
  public static LogsWebApi proxyProvideLogsWebApi(AppModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideLogsWebApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
