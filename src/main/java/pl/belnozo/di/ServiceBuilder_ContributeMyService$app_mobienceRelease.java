/*
 * Registers MyMessagingService with dagger.android by binding its subcomponent builder into the
 * AndroidInjector factory map under the MyMessagingService class key. A map allows only one entry
 * per key, so registering the same class in a second module would fail when the graph is built.
 */
package pl.belnozo.di;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import pl.belnozo.firebase.MyMessagingService;

@Module(subcomponents = ServiceBuilder_ContributeMyService$app_mobienceRelease.MyMessagingServiceSubcomponent.class)
public abstract class ServiceBuilder_ContributeMyService$app_mobienceRelease {
  private ServiceBuilder_ContributeMyService$app_mobienceRelease() {}

  @Binds
  @IntoMap
  @ClassKey(MyMessagingService.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MyMessagingServiceSubcomponent.Builder builder);

  @Subcomponent
  public interface MyMessagingServiceSubcomponent extends AndroidInjector<MyMessagingService> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<MyMessagingService> {}
  }
}
