/*
 * Builds SendImmobilityWorker.Factory objects for Dagger from two dependencies, a LogsRepository
 * and a MyDao. Both arrive as providers through create and are resolved together on every get, so
 * neither is requested until a factory is actually needed.
 */
package pl.belnozo.service;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.belnozo.api.LogsRepository;
import pl.belnozo.db.MyDao;

public final class SendImmobilityWorker_Factory_Factory implements Factory<SendImmobilityWorker.Factory> {
  private final Provider<LogsRepository> repositoryProvider;

  private final Provider<MyDao> myDaoProvider;

  public SendImmobilityWorker_Factory_Factory(Provider<LogsRepository> repositoryProvider,
      Provider<MyDao> myDaoProvider) {
    this.repositoryProvider = repositoryProvider;
    this.myDaoProvider = myDaoProvider;
  }

  @Override
  public SendImmobilityWorker.Factory get() {
    return provideInstance(repositoryProvider, myDaoProvider);
  }

  public static SendImmobilityWorker.Factory provideInstance(
      Provider<LogsRepository> repositoryProvider, Provider<MyDao> myDaoProvider) {
    // Java evaluates arguments left to right, so the repository provider is queried before the
    // MyDao provider; if the first throws, the second is never asked and no factory is built.
    return new SendImmobilityWorker.Factory(repositoryProvider.get(), myDaoProvider.get());
  }

  public static SendImmobilityWorker_Factory_Factory create(
      Provider<LogsRepository> repositoryProvider, Provider<MyDao> myDaoProvider) {
    return new SendImmobilityWorker_Factory_Factory(repositoryProvider, myDaoProvider);
  }

  public static SendImmobilityWorker.Factory newFactory(LogsRepository repository, MyDao dao) {
    return new SendImmobilityWorker.Factory(repository, dao);
  }
}
