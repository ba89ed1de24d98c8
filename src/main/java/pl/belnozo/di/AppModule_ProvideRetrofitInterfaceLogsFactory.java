/*
 * Builds a second Retrofit from a Gson and an OkHttpClient, fetched from their providers and
 * passed to AppModule.provideRetrofitInterfaceLogs. get() delegates to provideInstance, which
 * resolves both providers and calls the null-checked proxy. The factory keeps no result, so each
 * get() builds through the module again.
 */
package pl.belnozo.di;

import com.google.gson.Gson;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import javax.inject.Provider;

public final class AppModule_ProvideRetrofitInterfaceLogsFactory implements Factory<Retrofit> {
  private final AppModule module;
  private final Provider<Gson> gsonProvider;
  private final Provider<OkHttpClient> okHttpClientProvider;

  public AppModule_ProvideRetrofitInterfaceLogsFactory(AppModule module, Provider<Gson> gsonProvider, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    return provideInstance(module, gsonProvider, okHttpClientProvider);
  }

  public static Retrofit provideInstance(AppModule module, Provider<Gson> gsonProvider, Provider<OkHttpClient> okHttpClientProvider) {
    // Arguments are evaluated left to right, so Gson is resolved before the OkHttpClient. If the
    // Gson provider throws, the client provider is never called.
    return proxyProvideRetrofitInterfaceLogs(module, gsonProvider.get(), okHttpClientProvider.get());
  }

  public static AppModule_ProvideRetrofitInterfaceLogsFactory create(AppModule module, Provider<Gson> gsonProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new AppModule_ProvideRetrofitInterfaceLogsFactory(module, gsonProvider, okHttpClientProvider);
  }

  /**
   * Throws a NullPointerException with the message below if the module returns null.
   */
  public static Retrofit proxyProvideRetrofitInterfaceLogs(AppModule instance, Gson gson, OkHttpClient okHttpClient) {
    return Preconditions.checkNotNull(
        instance.provideRetrofitInterfaceLogs(gson, okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
