/*
 * Builds AppUpdateCheckerWorker.Factory objects for Dagger's object graph from a single
 * LogsRepository provider. The graph calls create once to wrap the provider, then get each time it
 * needs a factory; newFactory skips the provider for callers that already hold a repository.
 */
package pl.belnozo.service;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.belnozo.api.LogsRepository;

public final class AppUpdateCheckerWorker_Factory_Factory implements Factory<AppUpdateCheckerWorker.Factory> {
  /**
   * Kept unresolved, so the repository is fetched on each get call rather than when this factory
   * is constructed.
   */
  private final Provider<LogsRepository> repositoryProvider;

  public AppUpdateCheckerWorker_Factory_Factory(Provider<LogsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AppUpdateCheckerWorker.Factory get() {
    return provideInstance(repositoryProvider);
  }

  public static AppUpdateCheckerWorker.Factory provideInstance(
      Provider<LogsRepository> repositoryProvider) {
    return new AppUpdateCheckerWorker.Factory(repositoryProvider.get());
  }

  public static AppUpdateCheckerWorker_Factory_Factory create(
      Provider<LogsRepository> repositoryProvider) {
    return new AppUpdateCheckerWorker_Factory_Factory(repositoryProvider);
  }

  public static AppUpdateCheckerWorker.Factory newFactory(LogsRepository repository) {
    return new AppUpdateCheckerWorker.Factory(repository);
  }
}
