package pl.belnozo.utils

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import pl.belnozo.R

/**
 * Creates the "FCM_CHANNEL" notification channel that pushed messages and reminders are posted on.
 */
class ChannelCreator(app: Application) {

    val notificationManager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                NotificationChannel(FCM_CHANNEL, app.getString(R.string.fcm_channel_name), NotificationManager.IMPORTANCE_DEFAULT))
        }
    }

    companion object {
        const val FCM_CHANNEL = "FCM_CHANNEL"
    }
}
