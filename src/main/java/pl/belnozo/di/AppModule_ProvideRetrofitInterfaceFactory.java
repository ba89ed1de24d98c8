/*
 * Builds a Retrofit through AppModule.provideRetrofitInterface from a Gson supplied by
 * gsonProvider. The Logs variant of this factory also produces a Retrofit, but this one takes only
 * Gson while that one also takes an OkHttpClient. Each get() resolves Gson again and calls the
 * module.
 */
package pl.belnozo.di;

import com.google.gson.Gson;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

import javax.inject.Provider;

public final class AppModule_ProvideRetrofitInterfaceFactory implements Factory<Retrofit> {
  private final AppModule module;
  private final Provider<Gson> gsonProvider;

  public AppModule_ProvideRetrofitInterfaceFactory(AppModule module, Provider<Gson> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Retrofit get() {
    return provideInstance(module, gsonProvider);
  }

  public static Retrofit provideInstance(AppModule module, Provider<Gson> gsonProvider) {
    return proxyProvideRetrofitInterface(module, gsonProvider.get());
  }

  public static AppModule_ProvideRetrofitInterfaceFactory create(AppModule module, Provider<Gson> gsonProvider) {
    return new AppModule_ProvideRetrofitInterfaceFactory(module, gsonProvider);
  }

  /**
   * If the module returns a null Retrofit, a NullPointerException with the message below is
   * thrown.
   */
  public static Retrofit proxyProvideRetrofitInterface(AppModule instance, Gson gson) {
    return Preconditions.checkNotNull(
        instance.provideRetrofitInterface(gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
