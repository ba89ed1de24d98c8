/*
 * Background worker that asks LogsRepository for the latest published app version. When that
 * version is newer than a fixed version code and has been out for more than three weeks, it posts
 * a notification that opens the store listing. The nested Factory lets DaggerWorkerFactory build
 * it with the injected repository.
 */
package pl.belnozo.service

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri

import androidx.core.app.NotificationCompat
import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters

import io.reactivex.functions.Consumer

import javax.inject.Inject

import pl.belnozo.R
import pl.belnozo.api.LogsRepository
import pl.belnozo.pojo.AppVersionResult
import pl.belnozo.utils.ChannelCreator

class AppUpdateCheckerWorker(
    private val repository: LogsRepository,
    context: Context,
    workerParams: WorkerParameters
) : Worker(context, workerParams) {

    /**
     * Errors reach the empty second consumer and are ignored, and success is returned in every
     * case, so a failed check is never retried by WorkManager.
     */
    override fun doWork(): Result {
        repository.getResearchAppLatestVersion()
            .subscribe(Consumer<AppVersionResult> {
                if (showUpdateNotification(it.versionCode, it.updateDateInMillis)) {
                    showReminderNotification()
                }
            }, Consumer {

            })
        return Result.success()
    }

    private fun showReminderNotification() {
        // The view intent is limited to the store app package so the listing opens there;
        // FLAG_ONE_SHOT lets the pending intent fire only once.
        val updateIntent = Intent(Intent.ACTION_VIEW).apply {
            data =
                Uri.parse("https://play.google.com/store/apps/details?id=pl.belnozo.mobience")
            setPackage("com.android.vending")
        }
        val pendingIntent =
            PendingIntent.getActivity(applicationContext, 0, updateIntent, PendingIntent.FLAG_ONE_SHOT)

        @Suppress("DEPRECATION")
        val notification = NotificationCompat.Builder(applicationContext, ChannelCreator.FCM_CHANNEL)
            .setSmallIcon(R.drawable.noti_icon)
            .setContentIntent(pendingIntent)
            .setTicker(applicationContext.getString(R.string.update_reminder_ticker))
            .setAutoCancel(true)
            .setContentTitle(applicationContext.getString(R.string.update_reminder_title))
            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            .setStyle(
                NotificationCompat.BigTextStyle()
                    .bigText(applicationContext.getString(R.string.update_reminder_message))
            )
            .setWhen(System.currentTimeMillis())
            .build()
        val notificationManager =
            applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // With the fixed id 54322, a later reminder replaces an earlier one that is still shown.
        notificationManager.notify(54322, notification)
    }

    /**
     * True only when the remote code is above 178 and the release is more than 21 days old;
     * 86400000 ms is one day, giving 1,814,400,000 ms, which fits in an Int. Version 180 released
     * 22 days ago gives true, and 20 days ago gives false.
     */
    private fun showUpdateNotification(remoteVersionCode: Int, updateDateinMillis: Long): Boolean {
        return remoteVersionCode > 178
                && ((System.currentTimeMillis() - updateDateinMillis) > (86400000 * 21))
    }

    /**
     * Dagger builds this with the repository, and DaggerWorkerFactory calls create for each run of
     * the worker.
     */
    class Factory @Inject constructor(private val repository: LogsRepository) :
        DaggerWorkerFactory.ChildWorkerFactory {

        override fun create(
            appContext: Context,
            params: WorkerParameters
        ): ListenableWorker {
            return AppUpdateCheckerWorker(repository, appContext, params)
        }
    }

    companion object{
        const val WORK_NAME: String = "pl.belnozo.mobienceapp_update_checker"
    }
}
