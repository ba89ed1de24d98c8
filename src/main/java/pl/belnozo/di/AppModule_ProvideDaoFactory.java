/*
 * Supplies a MyDao by asking myDatabaseProvider for a MyDatabase and passing it to
 * AppModule.provideDao. provideInstance calls the database provider before the module method, so
 * if obtaining the database fails, no DAO is produced.
 */
package pl.belnozo.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.belnozo.db.MyDao;
import pl.belnozo.db.MyDatabase;

public final class AppModule_ProvideDaoFactory implements Factory<MyDao> {
  private final AppModule module;
  private final Provider<MyDatabase> myDatabaseProvider;

  public AppModule_ProvideDaoFactory(AppModule module, Provider<MyDatabase> myDatabaseProvider) {
    this.module = module;
    this.myDatabaseProvider = myDatabaseProvider;
  }

  @Override
  public MyDao get() {
    return provideInstance(module, myDatabaseProvider);
  }

  public static MyDao provideInstance(AppModule module, Provider<MyDatabase> myDatabaseProvider) {
    return proxyProvideDao(module, myDatabaseProvider.get());
  }

  public static AppModule_ProvideDaoFactory create(AppModule module, Provider<MyDatabase> myDatabaseProvider) {
    return new AppModule_ProvideDaoFactory(module, myDatabaseProvider);
  }

  /**
   * If the module returns a null DAO, a NullPointerException with the message below is thrown.
   */
  public static MyDao proxyProvideDao(AppModule instance, MyDatabase myDatabase) {
    return Preconditions.checkNotNull(
        instance.provideDao(myDatabase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
