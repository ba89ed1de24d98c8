/*
 * Exposes NotificationFragmentModule.provideNotificationAdapter through Dagger's Factory
 * interface, with the module as the only stored state because the method has no parameters. get(),
 * provideInstance and the static proxy form a straight chain that ends in a null check. The module
 * constructs a new adapter on each call, so every get() returns a distinct instance.
 */
package pl.belnozo.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import pl.belnozo.adapters.NotificationsListAdapter;

public final class NotificationFragmentModule_ProvideNotificationAdapterFactory implements Factory<NotificationsListAdapter> {
  private final NotificationFragmentModule module;

  public NotificationFragmentModule_ProvideNotificationAdapterFactory(NotificationFragmentModule module) {
    this.module = module;
  }

  @Override
  public NotificationsListAdapter get() {
    return provideInstance(module);
  }

  public static NotificationsListAdapter provideInstance(NotificationFragmentModule module) {
    return proxyProvideNotificationAdapter(module);
  }

  public static NotificationFragmentModule_ProvideNotificationAdapterFactory create(NotificationFragmentModule module) {
    return new NotificationFragmentModule_ProvideNotificationAdapterFactory(module);
  }

  public static NotificationsListAdapter proxyProvideNotificationAdapter(NotificationFragmentModule instance) {
    return Preconditions.checkNotNull(
        instance.provideNotificationAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
