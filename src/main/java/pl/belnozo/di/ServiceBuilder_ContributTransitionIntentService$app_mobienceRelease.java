/*
 * Registers TransitionJobIntentService with dagger.android by binding its subcomponent builder
 * into the multibound map of AndroidInjector factories, keyed by the service class. The
 * subcomponent declares no modules, so the service can receive only bindings reachable from the
 * parent component.
 */
package pl.belnozo.di;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import pl.belnozo.service.TransitionJobIntentService;

@Module(subcomponents = ServiceBuilder_ContributTransitionIntentService$app_mobienceRelease.TransitionJobIntentServiceSubcomponent.class)
public abstract class ServiceBuilder_ContributTransitionIntentService$app_mobienceRelease {
  private ServiceBuilder_ContributTransitionIntentService$app_mobienceRelease() {}

  @Binds
  @IntoMap
  @ClassKey(TransitionJobIntentService.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(TransitionJobIntentServiceSubcomponent.Builder builder);

  @Subcomponent
  public interface TransitionJobIntentServiceSubcomponent extends AndroidInjector<TransitionJobIntentService> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<TransitionJobIntentService> {}
  }
}
