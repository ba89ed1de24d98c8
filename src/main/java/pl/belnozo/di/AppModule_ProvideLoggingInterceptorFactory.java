/*
 * Provides an HttpLoggingInterceptor from AppModule.provideLoggingInterceptor, which has no
 * dependencies, so the module is the only stored state. Each get() returns whatever that call
 * produces, after a null check.
 */
package pl.belnozo.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.logging.HttpLoggingInterceptor;

public final class AppModule_ProvideLoggingInterceptorFactory implements Factory<HttpLoggingInterceptor> {
  private final AppModule module;

  public AppModule_ProvideLoggingInterceptorFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public HttpLoggingInterceptor get() {
    return provideInstance(module);
  }

  public static HttpLoggingInterceptor provideInstance(AppModule module) {
    return proxyProvideLoggingInterceptor(module);
  }

  public static AppModule_ProvideLoggingInterceptorFactory create(AppModule module) {
    return new AppModule_ProvideLoggingInterceptorFactory(module);
  }

  /**
   * Throws a NullPointerException with the message below if the module returns null. Otherwise the
   * interceptor is returned unchanged.
   */
  public static HttpLoggingInterceptor proxyProvideLoggingInterceptor(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.provideLoggingInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
