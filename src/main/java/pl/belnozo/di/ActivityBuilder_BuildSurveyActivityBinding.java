/*
 * Dagger Android module that makes SurveyActivity injectable. It declares a subcomponent for the
 * activity and binds that subcomponent's builder into the map of injector factories keyed by
 * SurveyActivity.class. dagger.android looks up that map by the activity's class.
 */
package pl.belnozo.di;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import pl.belnozo.SurveyActivity;

@Module(subcomponents = ActivityBuilder_BuildSurveyActivityBinding.SurveyActivitySubcomponent.class)
public abstract class ActivityBuilder_BuildSurveyActivityBinding {
  /**
   * The private constructor means the class is never instantiated; Dagger reads only its
   * annotations.
   */
  private ActivityBuilder_BuildSurveyActivityBinding() {}

  @Binds
  @IntoMap
  @ClassKey(SurveyActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SurveyActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface SurveyActivitySubcomponent extends AndroidInjector<SurveyActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<SurveyActivity> {}
  }
}
