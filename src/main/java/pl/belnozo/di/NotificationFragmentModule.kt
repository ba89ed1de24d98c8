/*
 * Creates a new NotificationsListAdapter on each request, since the method has no scope annotation
 * and no inputs.
 */
package pl.belnozo.di

import dagger.Module
import dagger.Provides
import pl.belnozo.adapters.NotificationsListAdapter

@Module
class NotificationFragmentModule {
    @Provides
    fun provideNotificationAdapter(): NotificationsListAdapter = NotificationsListAdapter()
}
