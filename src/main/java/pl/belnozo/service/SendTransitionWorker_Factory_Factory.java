/*
 * Supplies SendTransitionWorker.Factory objects to Dagger, combining a LogsRepository and a MyDao.
 * create captures the two providers in fields; each get resolves both and passes them to the
 * factory constructor in a fixed order that matches its parameter list.
 */
package pl.belnozo.service;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.belnozo.api.LogsRepository;
import pl.belnozo.db.MyDao;

public final class SendTransitionWorker_Factory_Factory implements Factory<SendTransitionWorker.Factory> {
  private final Provider<LogsRepository> repositoryProvider;

  /**
   * Like the repository provider, it is never checked for null; a null provider shows up as a
   * NullPointerException only when get runs.
   */
  private final Provider<MyDao> myDaoProvider;

  public SendTransitionWorker_Factory_Factory(Provider<LogsRepository> repositoryProvider,
      Provider<MyDao> myDaoProvider) {
    this.repositoryProvider = repositoryProvider;
    this.myDaoProvider = myDaoProvider;
  }

  @Override
  public SendTransitionWorker.Factory get() {
    return provideInstance(repositoryProvider, myDaoProvider);
  }

  public static SendTransitionWorker.Factory provideInstance(
      Provider<LogsRepository> repositoryProvider, Provider<MyDao> myDaoProvider) {
    return new SendTransitionWorker.Factory(repositoryProvider.get(), myDaoProvider.get());
  }

  public static SendTransitionWorker_Factory_Factory create(
      Provider<LogsRepository> repositoryProvider, Provider<MyDao> myDaoProvider) {
    return new SendTransitionWorker_Factory_Factory(repositoryProvider, myDaoProvider);
  }

  public static SendTransitionWorker.Factory newFactory(LogsRepository repository, MyDao dao) {
    return new SendTransitionWorker.Factory(repository, dao);
  }
}
