/*
 * Receives Firebase Cloud Messaging events, which are refreshed tokens and incoming data messages.
 * When the token changes, it passes the token to AppsFlyer, queues two network-bound background
 * jobs that register and send it, and records it in shared preferences. A data message without a
 * msgType key becomes a NotificationMsg, which is stored through the DAO and shown as a system
 * notification, with a downloaded picture when an image path is given. A message that carries
 * msgType only triggers a Mobience log upload. Shared preferences also hold a running counter that
 * supplies each notification's ID.
 */
package pl.belnozo.firebase

import android.app.Notification
import android.app.PendingIntent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.RingtoneManager

import androidx.core.app.NotificationCompat
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager

import com.appsflyer.AppsFlyerLib
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import dagger.android.AndroidInjection

import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

import javax.inject.Inject

import pl.belnozo.CommonCfg
import pl.belnozo.R
import pl.belnozo.db.MyDao
import pl.belnozo.fragments.NotificationFragment
import pl.belnozo.mobience.sdk.MobienceSDK
import pl.belnozo.pojo.NotificationMsg
import pl.belnozo.service.RegisterTokenWorker
import pl.belnozo.service.SendTokenWorker
import pl.belnozo.utils.ChannelCreator
import pl.belnozo.utils.MySharedPrefs
import pl.belnozo.utils.PrefsKeys

class MyMessagingService : FirebaseMessagingService() {

    /**
     * Filled in onCreate; holds the UUID, current-token and notification-counter entries used
     * below.
     */
    @Inject
    lateinit var prefs: MySharedPrefs

    @Inject
    lateinit var dao: MyDao

    @Inject
    lateinit var channelCreator: ChannelCreator


    override fun onCreate() {
        // Injection runs before super.onCreate so the lateinit fields are set before onNewToken or
        // onMessageReceived read them; reading them first would throw
        // UninitializedPropertyAccessException.
        AndroidInjection.inject(this)
        super.onCreate()
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        AppsFlyerLib.getInstance().updateServerUninstallToken(applicationContext, token)
        val sdk = MobienceSDK.get()
        val uuid = sdk.sdkUniqueIdentifier
        // When the Mobience SDK already has its own identifier, the stored random UUID entry is
        // blanked. The SDK identifier is passed to the worker in either case, even when it is
        // empty.
        if (uuid.isNotEmpty()){
            prefs.putStringData(CommonCfg.random_UUID_pref_key, "")
        }
        val data = Data.Builder()
                                    .putString(RegisterTokenWorker.TOKEN, token)
                                    .putString(RegisterTokenWorker.UUID, uuid)
                                    .build()
        // This job runs only once a network is connected, and WorkManager keeps the request after
        // this service stops.
        val request = OneTimeWorkRequestBuilder<RegisterTokenWorker>()
                                    .setConstraints(Constraints.Builder()
                                                        .setRequiredNetworkType(NetworkType.CONNECTED).build()
                                    )
                                    .setInputData(data)
                                    .build()
        //register new token in a background worker
        WorkManager.getInstance(this).enqueue(request)
        // A second, independent job is queued for the same token, and nothing orders the two jobs
        // relative to each other.
        startTokenWorker(prefs, token)

    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Messages with an empty data map are ignored here.
        if (remoteMessage.data.isNotEmpty()) {
            val fcmMsg = remoteMessage.data
            val msg = NotificationMsg()
            // Only the presence of msgType decides the branch; its value is never read.
            if (fcmMsg["msgType"] == null) {
                //ta wiadomość jest z naszego kanału
                msg.title = fcmMsg["title"] ?: ""
                // Missing keys become empty strings, so later length checks never see null. For
                // example, a payload with only title and message gets a blank url, image_path and
                // url_param.
                msg.message = fcmMsg["message"] ?: ""
                msg.url = fcmMsg["url"] ?: ""
                msg.imagePath = fcmMsg["image_path"] ?: ""
                msg.urlParam = fcmMsg["url_param"] ?: ""
                // url_for is parsed as a decimal integer, so "3" gives 3; when the key is absent
                // it defaults to 0.
                msg.urlFor = if (fcmMsg["url_for"] != null) Integer.parseInt(fcmMsg["url_for"]!!) else 0
                // The timestamp is the time of receipt on the device, not a value from the
                // payload.
                msg.timestamp = System.currentTimeMillis()
                // The message is stored before the notification is built, so the row exists even
                // if the picture download fails.
                dao.insertLap(msg)
                buildNotification(msg)
            } else {
                //ta wiadomość jest z kanału Mobience -> jako wiadomość zdalnego logowania
                val mobienceSDK = MobienceSDK.get()
                mobienceSDK.sendLogsToServer()
            }

        }
    }


    /**
     * Builds and shows one notification for a message. An empty title falls back to the app name,
     * and a non-empty imagePath switches to the big-picture style.
     */
    private fun buildNotification(msg: NotificationMsg){
        val builder =
                NotificationCompat.Builder(this, ChannelCreator.FCM_CHANNEL)
                        .setSmallIcon(R.drawable.noti_icon)
                        .setContentIntent(PendingIntent.getActivity(applicationContext , 0,
                                NotificationFragment.createImplicitIntent(msg), 0 ))
                        .setTicker(msg.message)
                        .setAutoCancel(true)
                        .setContentTitle(if (msg.title.length == 0) applicationContext.getString(R.string.app_name) else msg.title)
                        .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                        .setWhen(System.currentTimeMillis())

        if (msg.imagePath.length > 0){
            val style = NotificationCompat.BigPictureStyle()
            style.setSummaryText(msg.message)
            // The image path is appended to the server host unchanged. The download blocks the
            // current thread until it yields a bitmap, or null after an IOException.
            style.bigPicture(getBitmapFromURL(CommonCfg.SERVER_HOST + msg.imagePath))
            val notification = builder.setStyle(style).build()
            // The notification ID comes from the stored counter, which starts at 2 when nothing
            // has been saved yet.
            showNotification(notification, prefs.getIntData(PrefsKeys.NOTIFICATION_COUNTER, 2))

        } else {
            val notification = builder.build()
            showNotification(notification, prefs.getIntData(PrefsKeys.NOTIFICATION_COUNTER, 2))
        }
    }

    /**
     * Fetches and decodes an image synchronously and returns null on an IOException; BitmapFactory
     * also returns null for data it cannot decode.
     */
    private fun getBitmapFromURL(src: String): Bitmap? {
        return try {
            val url = URL(src)
            val connection = url.openConnection() as HttpURLConnection
            connection.doInput = true
            connection.connect()
            val input = connection.inputStream
            // use closes the stream whether or not decoding succeeds, and the connection is then
            // disconnected.
            input.use { BitmapFactory.decodeStream(it) }.also { connection.disconnect() }

        } catch (e: IOException) {
            e.printStackTrace()
            null

        }
    }

    private fun showNotification(notification: Notification, notificationID: Int){
        // Assigning the field replaces any flags the builder set with FLAG_AUTO_CANCEL alone.
        notification.flags = Notification.FLAG_AUTO_CANCEL
        val notificationManager = channelCreator.notificationManager
        notificationManager.notify(notificationID, notification)
        // Saving ID + 1 gives the next notification a new ID, so it does not replace this one.
        // With no saved counter, the first notification uses 2 and saves 3, and the next uses 3
        // and saves 4.
        prefs.putIntData(PrefsKeys.NOTIFICATION_COUNTER, notificationID + 1)
    }


    /**
     * Queues the send job with the token, the current time and an empty message. It then saves the
     * token as the current one right away, without waiting for the job to run or succeed.
     */
    private fun startTokenWorker(prefs: MySharedPrefs, token: String) {
        val inputData = Data.Builder()
                .putString(SendTokenWorker.TOKEN, token)
                .putLong(SendTokenWorker.TIMESTAMP, System.currentTimeMillis())
                .putString(SendTokenWorker.MESSAGE, "")
                .build()
        val constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
        val builder = OneTimeWorkRequest.Builder(SendTokenWorker::class.java)
        WorkManager.getInstance().enqueue(builder.setInputData(inputData).setConstraints(constraints).build())
        prefs.putStringData(PrefsKeys.CURRENT_FCM_TOKEN, token)
    }

}
