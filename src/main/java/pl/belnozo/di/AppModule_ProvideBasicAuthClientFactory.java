/*
 * Builds an OkHttpClient by fetching an HttpLoggingInterceptor from its provider and passing it to
 * AppModule.provideBasicAuthClient. The static provideInstance holds the shared path, so get() and
 * any caller that already has the providers build the client the same way. Nothing is cached here,
 * and each get() builds through the module again.
 */
package pl.belnozo.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import javax.inject.Provider;

public final class AppModule_ProvideBasicAuthClientFactory implements Factory<OkHttpClient> {
  private final AppModule module;
  private final Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;

  public AppModule_ProvideBasicAuthClientFactory(AppModule module, Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider) {
    this.module = module;
    this.httpLoggingInterceptorProvider = httpLoggingInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideInstance(module, httpLoggingInterceptorProvider);
  }

  public static OkHttpClient provideInstance(AppModule module, Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider) {
    return proxyProvideBasicAuthClient(module, httpLoggingInterceptorProvider.get());
  }

  /**
   * create and the public constructor work the same way. Both only store the module and the
   * interceptor provider without calling them, so no client is built until get().
   */
  public static AppModule_ProvideBasicAuthClientFactory create(AppModule module, Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider) {
    return new AppModule_ProvideBasicAuthClientFactory(module, httpLoggingInterceptorProvider);
  }

  /**
   * Throws a NullPointerException with the message below if provideBasicAuthClient returns null.
   */
  public static OkHttpClient proxyProvideBasicAuthClient(AppModule instance, HttpLoggingInterceptor httpLoggingInterceptor) {
    return Preconditions.checkNotNull(
        instance.provideBasicAuthClient(httpLoggingInterceptor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
