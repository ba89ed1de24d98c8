/*
 * Root Dagger graph for AppModule's singletons, where the Application must be bound through create
 * before build, and inject(App) then fills App's fields.
 */
package pl.belnozo.di;

import android.app.Application;

import dagger.BindsInstance;
import dagger.Component;

import javax.inject.Singleton;

import pl.belnozo.App;

@Singleton
@Component(modules = AppModule.class)
public interface AppComponent {
  void inject(App app);

  @Component.Builder
  interface Builder {
    @BindsInstance
    Builder create(Application application);

    AppComponent build();
  }
}
