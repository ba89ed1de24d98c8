/*
 * Produces FormSenderWorker.Factory objects for Dagger, resolving one LogsRepository provider at
 * request time. get delegates to the static provideInstance, which any code holding the same
 * provider can also call; create wraps the provider once.
 */
package pl.belnozo.service;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.belnozo.api.LogsRepository;

public final class FormSenderWorker_Factory_Factory implements Factory<FormSenderWorker.Factory> {
  private final Provider<LogsRepository> repositoryProvider;

  public FormSenderWorker_Factory_Factory(Provider<LogsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public FormSenderWorker.Factory get() {
    return provideInstance(repositoryProvider);
  }

  public static FormSenderWorker.Factory provideInstance(
      Provider<LogsRepository> repositoryProvider) {
    // A new factory is built on every call, so whether factories share a repository depends on how
    // that provider is bound.
    return new FormSenderWorker.Factory(repositoryProvider.get());
  }

  public static FormSenderWorker_Factory_Factory create(
      Provider<LogsRepository> repositoryProvider) {
    return new FormSenderWorker_Factory_Factory(repositoryProvider);
  }

  public static FormSenderWorker.Factory newFactory(LogsRepository repository) {
    return new FormSenderWorker.Factory(repository);
  }
}
