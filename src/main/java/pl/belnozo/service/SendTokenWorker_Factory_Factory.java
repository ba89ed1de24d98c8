/*
 * Gives Dagger SendTokenWorker.Factory instances built around a LogsRepository. get differs from
 * provideInstance only in using the stored provider; newFactory takes a ready repository for
 * callers outside the provider path.
 */
package pl.belnozo.service;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.belnozo.api.LogsRepository;

public final class SendTokenWorker_Factory_Factory implements Factory<SendTokenWorker.Factory> {
  private final Provider<LogsRepository> repositoryProvider;

  public SendTokenWorker_Factory_Factory(Provider<LogsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SendTokenWorker.Factory get() {
    return provideInstance(repositoryProvider);
  }

  public static SendTokenWorker.Factory provideInstance(Provider<LogsRepository> repositoryProvider) {
    // One new factory per call; nothing here caches the result.
    return new SendTokenWorker.Factory(repositoryProvider.get());
  }

  public static SendTokenWorker_Factory_Factory create(Provider<LogsRepository> repositoryProvider) {
    return new SendTokenWorker_Factory_Factory(repositoryProvider);
  }

  public static SendTokenWorker.Factory newFactory(LogsRepository repository) {
    return new SendTokenWorker.Factory(repository);
  }
}
