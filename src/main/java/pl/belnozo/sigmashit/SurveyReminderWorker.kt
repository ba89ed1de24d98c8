/*
 * Worker that posts a reminder notification opening the survey screen when a survey with id 6666
 * is in the local database and the debug flag is off. doWork checks preferences and the DAO.
 * showNotification then builds a back-stack pending intent and a notification on the shared
 * channel. The nested Factory supplies the injected preferences and DAO.
 */
package pl.belnozo.sigmashit

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import androidx.core.app.NotificationCompat
import androidx.core.app.TaskStackBuilder
import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters
import javax.inject.Inject
import pl.belnozo.R
import pl.belnozo.SurveyActivity
import pl.belnozo.db.MyDao
import pl.belnozo.fragments.SurveysFragment
import pl.belnozo.service.DaggerWorkerFactory
import pl.belnozo.utils.ChannelCreator
import pl.belnozo.utils.MySharedPrefs

class SurveyReminderWorker(
    val prefs: MySharedPrefs,
    val myDao: MyDao,
    val context: Context,
    workerParams: WorkerParameters
) : Worker(context, workerParams) {
    override fun doWork(): Result {
        // With the debug flag on, no database lookup or notification happens, but the run still
        // reports success.
        if(!prefs.getBooleanData("sigma_debug_key", false)) {

            val startupSurvey = myDao.loadSurveyById(6666L)
            if(startupSurvey != null )
                showNotification(6666)
        }

        // Success is returned on every path, so a missing survey never causes a retry.
        return Result.success()
    }

    private fun showNotification(surveyId: Long){
        val intent = Intent(context, SurveyActivity::class.java)
        intent.putExtra(SurveysFragment.SURVEY_EXTRA, surveyId)


        val stackBuilder = TaskStackBuilder.create(context)
        // Adding the parent stack means pressing back from SurveyActivity goes to its
        // manifest-declared parent instead of leaving the app.
        stackBuilder.addNextIntentWithParentStack(intent)
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent and refreshes its
        // survey extra each time.
        val resultPendingIntent = stackBuilder.getPendingIntent(
            0,
            PendingIntent.FLAG_UPDATE_CURRENT
        )

        val notification = NotificationCompat.Builder(context, ChannelCreator.FCM_CHANNEL)
            .setSmallIcon(R.drawable.noti_icon)
            .setContentIntent(resultPendingIntent)
            .setTicker(context.getString(R.string.survey_reminder_ticker))
            .setAutoCancel(true)
            .setContentTitle(context.getString(R.string.survey_reminder_title))
            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            .setStyle(NotificationCompat.BigTextStyle().bigText(context.getString(R.string.survey_reminder_message)))
            .setWhen(System.currentTimeMillis())
            .build()

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // The fixed id 54321 makes a new reminder replace one still on screen instead of stacking
        // a second notification.
        notificationManager.notify(54321, notification)

    }


    class Factory @Inject constructor(
        private val myPrefs: MySharedPrefs,
        private val myDao: MyDao
    ) : DaggerWorkerFactory.ChildWorkerFactory {
        override fun create(appContext: Context, params: WorkerParameters): ListenableWorker {
            return SurveyReminderWorker(myPrefs, myDao, appContext, params)
        }

    }

    companion object {
        val WORK_NAME: String = "survey_reminder_worker"
    }


}
