/*
 * Adds AccelerometerService to dagger.android's injector map by binding
 * AccelerometerServiceSubcomponent.Builder under the service's class key. @Binds exposes the
 * builder as an AndroidInjector.Factory, so lookups by that class reach this builder. The
 * subcomponent has no modules, so it draws only on parent bindings.
 */
package pl.belnozo.di;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import pl.belnozo.service.AccelerometerService;

@Module(subcomponents = ServiceBuilder_ContributeAccelerometerService$app_mobienceRelease.AccelerometerServiceSubcomponent.class)
public abstract class ServiceBuilder_ContributeAccelerometerService$app_mobienceRelease {
  private ServiceBuilder_ContributeAccelerometerService$app_mobienceRelease() {}

  @Binds
  @IntoMap
  @ClassKey(AccelerometerService.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(AccelerometerServiceSubcomponent.Builder builder);

  @Subcomponent
  public interface AccelerometerServiceSubcomponent extends AndroidInjector<AccelerometerService> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<AccelerometerService> {}
  }
}
