/*
 * Builds a MyDatabase by passing the Application from appProvider to AppModule.provideDatabase and
 * null-checking the result. The factory holds no database, so each get() calls the module method
 * again. Whether callers share one database is not decided in this class.
 */
package pl.belnozo.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.belnozo.db.MyDatabase;

public final class AppModule_ProvideDatabaseFactory implements Factory<MyDatabase> {
  private final AppModule module;
  private final Provider<Application> appProvider;

  public AppModule_ProvideDatabaseFactory(AppModule module, Provider<Application> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public MyDatabase get() {
    return provideInstance(module, appProvider);
  }

  public static MyDatabase provideInstance(AppModule module, Provider<Application> appProvider) {
    return proxyProvideDatabase(module, appProvider.get());
  }

  public static AppModule_ProvideDatabaseFactory create(AppModule module, Provider<Application> appProvider) {
    return new AppModule_ProvideDatabaseFactory(module, appProvider);
  }

  /**
   * Returns the module's database unchanged, or throws a NullPointerException with the message
   * below if it is null.
   */
  public static MyDatabase proxyProvideDatabase(AppModule instance, Application app) {
    return Preconditions.checkNotNull(
        instance.provideDatabase(app), "Cannot return null from a non-@Nullable @Provides method");
  }
}
