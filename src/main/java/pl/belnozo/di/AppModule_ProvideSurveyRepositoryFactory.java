/*
 * Supplies a SurveyRepository on demand by calling AppModule's provideSurveyRepository with a
 * WebApi and a MyDao taken from their providers at the moment of each request. get hands off to
 * the static provideInstance, which resolves both providers and passes the results to
 * proxyProvideSurveyRepository. That method throws a NullPointerException with a fixed message if
 * the module returns null. Nothing is cached here, so every get call reaches the module again.
 */
package pl.belnozo.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.belnozo.api.SurveyRepository;
import pl.belnozo.api.WebApi;
import pl.belnozo.db.MyDao;

public final class AppModule_ProvideSurveyRepositoryFactory implements Factory<SurveyRepository> {
  private final AppModule module;
  private final Provider<WebApi> webApiProvider;
  private final Provider<MyDao> myDaoProvider;

  public AppModule_ProvideSurveyRepositoryFactory(
      AppModule module, Provider<WebApi> webApiProvider, Provider<MyDao> myDaoProvider) {
    this.module = module;
    this.webApiProvider = webApiProvider;
    this.myDaoProvider = myDaoProvider;
  }

  @Override
  public SurveyRepository get() {
    return provideInstance(module, webApiProvider, myDaoProvider);
  }

  public static SurveyRepository provideInstance(
      AppModule module, Provider<WebApi> webApiProvider, Provider<MyDao> myDaoProvider) {
    // WebApi is resolved before MyDao, because Java evaluates arguments from left to right.
    return proxyProvideSurveyRepository(module, webApiProvider.get(), myDaoProvider.get());
  }

  public static AppModule_ProvideSurveyRepositoryFactory create(
      AppModule module, Provider<WebApi> webApiProvider, Provider<MyDao> myDaoProvider) {
    return new AppModule_ProvideSurveyRepositoryFactory(module, webApiProvider, myDaoProvider);
  }

  public static SurveyRepository proxyProvideSurveyRepository(AppModule instance, WebApi webApi, MyDao myDao) {
    return Preconditions.checkNotNull(
        instance.provideSurveyRepository(webApi, myDao),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
