/*
 * Dagger Android module that makes MainActivity injectable. It declares a subcomponent for the
 * activity and binds that subcomponent's builder into the map of injector factories keyed by
 * MainActivity.class. dagger.android looks up that map by the activity's class.
 */
package pl.belnozo.di;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import pl.belnozo.MainActivity;

@Module(subcomponents = ActivityBuilder_BuildMainActivityBinding.MainActivitySubcomponent.class)
public abstract class ActivityBuilder_BuildMainActivityBinding {
  /**
   * The private constructor means the class is never instantiated; Dagger reads only its
   * annotations.
   */
  private ActivityBuilder_BuildMainActivityBinding() {}

  @Binds
  @IntoMap
  @ClassKey(MainActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MainActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface MainActivitySubcomponent extends AndroidInjector<MainActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<MainActivity> {}
  }
}
