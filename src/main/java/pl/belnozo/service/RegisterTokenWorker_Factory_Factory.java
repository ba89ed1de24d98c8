/*
 * Creates RegisterTokenWorker.Factory instances for Dagger from a SurveyRepository provider.
 * create wraps the provider, and get defers to provideInstance, which resolves the repository and
 * constructs the factory, so each get call yields a separate object.
 */
package pl.belnozo.service;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.belnozo.api.SurveyRepository;

public final class RegisterTokenWorker_Factory_Factory implements Factory<RegisterTokenWorker.Factory> {
  private final Provider<SurveyRepository> repositoryProvider;

  public RegisterTokenWorker_Factory_Factory(Provider<SurveyRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RegisterTokenWorker.Factory get() {
    return provideInstance(repositoryProvider);
  }

  public static RegisterTokenWorker.Factory provideInstance(
      Provider<SurveyRepository> repositoryProvider) {
    // The repository is fetched here at request time, so any failure while obtaining it surfaces
    // from get.
    return new RegisterTokenWorker.Factory(repositoryProvider.get());
  }

  public static RegisterTokenWorker_Factory_Factory create(
      Provider<SurveyRepository> repositoryProvider) {
    return new RegisterTokenWorker_Factory_Factory(repositoryProvider);
  }

  public static RegisterTokenWorker.Factory newFactory(SurveyRepository repository) {
    return new RegisterTokenWorker.Factory(repository);
  }
}
