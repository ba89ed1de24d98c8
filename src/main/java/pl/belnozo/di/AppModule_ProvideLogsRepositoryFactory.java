/*
 * Builds a LogsRepository from two inputs, a LogsWebApi from logsWebApiProvider and a MyDao from
 * myDaoProvider, passed to AppModule.provideLogsRepository. get() calls provideInstance, which
 * resolves both providers and then calls the null-checked proxy. Nothing is cached, so each get()
 * resolves both providers again.
 */
package pl.belnozo.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.belnozo.api.LogsRepository;
import pl.belnozo.api.LogsWebApi;
import pl.belnozo.db.MyDao;

public final class AppModule_ProvideLogsRepositoryFactory implements Factory<LogsRepository> {
  private final AppModule module;
  private final Provider<LogsWebApi> logsWebApiProvider;
  private final Provider<MyDao> myDaoProvider;

  public AppModule_ProvideLogsRepositoryFactory(AppModule module, Provider<LogsWebApi> logsWebApiProvider, Provider<MyDao> myDaoProvider) {
    this.module = module;
    this.logsWebApiProvider = logsWebApiProvider;
    this.myDaoProvider = myDaoProvider;
  }

  @Override
  public LogsRepository get() {
    return provideInstance(module, logsWebApiProvider, myDaoProvider);
  }

  public static LogsRepository provideInstance(AppModule module, Provider<LogsWebApi> logsWebApiProvider, Provider<MyDao> myDaoProvider) {
    // Arguments are evaluated left to right, so the web API is resolved before the DAO. If the web
    // API provider throws, the DAO provider is never asked.
    return proxyProvideLogsRepository(module, logsWebApiProvider.get(), myDaoProvider.get());
  }

  public static AppModule_ProvideLogsRepositoryFactory create(AppModule module, Provider<LogsWebApi> logsWebApiProvider, Provider<MyDao> myDaoProvider) {
    return new AppModule_ProvideLogsRepositoryFactory(module, logsWebApiProvider, myDaoProvider);
  }

  /**
   * Throws a NullPointerException with the message below if the repository is null.
   */
  public static LogsRepository proxyProvideLogsRepository(AppModule instance, LogsWebApi logsWebApi, MyDao myDao) {
    return Preconditions.checkNotNull(
        instance.provideLogsRepository(logsWebApi, myDao), "Cannot return null from a non-@Nullable @Provides method");
  }
}
