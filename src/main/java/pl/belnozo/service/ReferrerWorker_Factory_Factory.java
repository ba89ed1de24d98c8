/*
 * Hands Dagger ReferrerWorker.Factory instances whose only dependency is a LogsRepository. The
 * provider is stored unchanged and asked for a repository only inside provideInstance, so a null
 * provider passes the constructor and fails with NullPointerException on the first get.
 */
package pl.belnozo.service;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.belnozo.api.LogsRepository;

public final class ReferrerWorker_Factory_Factory implements Factory<ReferrerWorker.Factory> {
  private final Provider<LogsRepository> repositoryProvider;

  public ReferrerWorker_Factory_Factory(Provider<LogsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ReferrerWorker.Factory get() {
    return provideInstance(repositoryProvider);
  }

  public static ReferrerWorker.Factory provideInstance(Provider<LogsRepository> repositoryProvider) {
    return new ReferrerWorker.Factory(repositoryProvider.get());
  }

  public static ReferrerWorker_Factory_Factory create(Provider<LogsRepository> repositoryProvider) {
    return new ReferrerWorker_Factory_Factory(repositoryProvider);
  }

  /**
   * Direct constructor path with no provider involved.
   */
  public static ReferrerWorker.Factory newFactory(LogsRepository repository) {
    return new ReferrerWorker.Factory(repository);
  }
}
