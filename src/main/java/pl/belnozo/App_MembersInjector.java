/*
 * Sets six fields of an App instance from Dagger providers: the dispatching injectors for
 * broadcast receivers, activities, services and fragments, plus the channel creator and the worker
 * factory. create wraps the providers in an injector. injectMembers then asks each provider for a
 * value at call time and hands it to the matching static setter, which assigns the App field
 * directly. The static setters can also be called alone to set a single field.
 */
package pl.belnozo;

import android.app.Activity;
import android.app.Service;
import android.content.BroadcastReceiver;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import pl.belnozo.service.DaggerWorkerFactory;
import pl.belnozo.utils.ChannelCreator;

public final class App_MembersInjector implements MembersInjector<App> {
  /**
   * There is one provider per App field, and each is read only inside injectMembers.
   */
  private final Provider<DispatchingAndroidInjector<BroadcastReceiver>> dispatchBroadcastInjectorProvider;

  private final Provider<DispatchingAndroidInjector<Activity>> dispatchingAndroidInjectorProvider;

  private final Provider<DispatchingAndroidInjector<Service>> dispatchingServiceInjectorProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingFragmentInjectorProvider;

  private final Provider<ChannelCreator> channelCreatorProvider;

  private final Provider<DaggerWorkerFactory> workerFactoryProvider;

  /**
   * Providers are kept unresolved, so no dependency is built until injectMembers runs.
   */
  public App_MembersInjector(
      Provider<DispatchingAndroidInjector<BroadcastReceiver>> dispatchBroadcastInjectorProvider,
      Provider<DispatchingAndroidInjector<Activity>> dispatchingAndroidInjectorProvider,
      Provider<DispatchingAndroidInjector<Service>> dispatchingServiceInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingFragmentInjectorProvider,
      Provider<ChannelCreator> channelCreatorProvider,
      Provider<DaggerWorkerFactory> workerFactoryProvider) {
    this.dispatchBroadcastInjectorProvider = dispatchBroadcastInjectorProvider;
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
    this.dispatchingServiceInjectorProvider = dispatchingServiceInjectorProvider;
    this.dispatchingFragmentInjectorProvider = dispatchingFragmentInjectorProvider;
    this.channelCreatorProvider = channelCreatorProvider;
    this.workerFactoryProvider = workerFactoryProvider;
  }

  /**
   * Forwards the six providers unchanged to the constructor and returns the result typed as the
   * MembersInjector interface.
   */
  public static MembersInjector<App> create(
      Provider<DispatchingAndroidInjector<BroadcastReceiver>> dispatchBroadcastInjectorProvider,
      Provider<DispatchingAndroidInjector<Activity>> dispatchingAndroidInjectorProvider,
      Provider<DispatchingAndroidInjector<Service>> dispatchingServiceInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingFragmentInjectorProvider,
      Provider<ChannelCreator> channelCreatorProvider,
      Provider<DaggerWorkerFactory> workerFactoryProvider) {
    return new App_MembersInjector(
      dispatchBroadcastInjectorProvider,
    dispatchingAndroidInjectorProvider,
    dispatchingServiceInjectorProvider,
    dispatchingFragmentInjectorProvider,
    channelCreatorProvider,
    workerFactoryProvider);
  }

  @Override
  public void injectMembers(App instance) {
    injectDispatchBroadcastInjector(instance, dispatchBroadcastInjectorProvider.get());
    injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
    injectDispatchingServiceInjector(instance, dispatchingServiceInjectorProvider.get());
    injectDispatchingFragmentInjector(instance, dispatchingFragmentInjectorProvider.get());
    injectChannelCreator(instance, channelCreatorProvider.get());
    injectWorkerFactory(instance, workerFactoryProvider.get());
  }

  /**
   * Stores the value without checks, so a null argument leaves the field null; the other five
   * setters behave the same way.
   */
  public static void injectDispatchBroadcastInjector(App instance,
      DispatchingAndroidInjector<BroadcastReceiver> dispatchBroadcastInjector) {
    instance.dispatchBroadcastInjector = dispatchBroadcastInjector;
  }

  public static void injectDispatchingAndroidInjector(App instance,
      DispatchingAndroidInjector<Activity> dispatchingAndroidInjector) {
    instance.dispatchingAndroidInjector = dispatchingAndroidInjector;
  }

  public static void injectDispatchingServiceInjector(App instance,
      DispatchingAndroidInjector<Service> dispatchingServiceInjector) {
    instance.dispatchingServiceInjector = dispatchingServiceInjector;
  }

  public static void injectDispatchingFragmentInjector(App instance,
      DispatchingAndroidInjector<Fragment> dispatchingFragmentInjector) {
    instance.dispatchingFragmentInjector = dispatchingFragmentInjector;
  }

  public static void injectChannelCreator(App instance, ChannelCreator channelCreator) {
    instance.channelCreator = channelCreator;
  }

  public static void injectWorkerFactory(App instance, DaggerWorkerFactory workerFactory) {
    instance.workerFactory = workerFactory;
  }
}
