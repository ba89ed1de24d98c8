/*
 * Background job that builds a support email filled with device details and sends a chooser Intent
 * back to the caller through a ResultReceiver. Callers enqueue an Intent with ACTION_MAIL_INTENT
 * and put a ResultReceiver under RECEIVER. The reply comes with code SHOW_RESULT and carries the
 * chooser under RESULT_DATA.
 */
package pl.belnozo.service

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.ResultReceiver
import android.provider.Settings
import android.util.Log

import androidx.core.app.JobIntentService

import com.google.android.gms.ads.identifier.AdvertisingIdClient

import pl.belnozo.R
import pl.belnozo.utils.Helper

class BackgroundIntentService : JobIntentService() {

    private var resultReceiver: ResultReceiver? = null

    companion object {
        const val TAG = "BackgroundIntentService"

        const val ACTION_MAIL_INTENT       = "action.CREATE_MAIL_INTENT"
        const val RECEIVER                 = "receiver"
        const val RESULT_DATA              = "result_data"
        const val SHOW_RESULT              = 105

        private const val MAIL_INTENT_JOB  = 1358

        /**
         * Every enqueued intent uses the same job id, MAIL_INTENT_JOB, since JobIntentService
         * expects one id per service class.
         */
        fun enqueueWork(context: Context, intent: Intent) {
            JobIntentService.enqueueWork(context, BackgroundIntentService::class.java, MAIL_INTENT_JOB, intent)
        }
    }


    override fun onHandleWork(intent: Intent) {
        // Intents without an action are dropped here, and any action other than ACTION_MAIL_INTENT
        // falls through the when and does nothing.
        if (intent.action == null) {
            return
        }

        when (intent.action) {
            ACTION_MAIL_INTENT -> {
                // Any Throwable while reading the advertising ID falls back to an empty string, so
                // the email is still built.
                val adId = try {
                    val adIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(this)
                    adIdInfo?.id ?: ""
                } catch (t: Throwable) {
                    Log.w(TAG, "check AID existed exception", t)
                    ""
                }

                // The format string takes five values in this order: OS release, device model, the
                // IMEI from Helper, ANDROID_ID and the advertising ID.
                val content = String.format(getString(R.string.send_mail_support_content),
                    Build.VERSION.RELEASE,
                    Build.MODEL,
                    Helper.getDeviceImei(this),
                    Settings.Secure.getString(applicationContext.contentResolver, Settings.Secure.ANDROID_ID),
                    adId)

                val email = Intent(Intent.ACTION_SEND)
                email.type = "message/rfc822"
                email.putExtra(Intent.EXTRA_EMAIL, arrayOf(getString(R.string.email)))
                email.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.send_mail_support_title, ""))
                email.putExtra(Intent.EXTRA_TEXT, content)
                // The caller starts the chooser: a service may not start an activity of its own.
                resultReceiver = intent.getParcelableExtra(RECEIVER)
                // If the caller passed no receiver, nothing is sent and the built email is
                // dropped.
                resultReceiver?.send(SHOW_RESULT, Bundle().apply {
                    putParcelable(RESULT_DATA, Intent.createChooser(email, getString(R.string.mail)))
                })
            }
        }
    }

}
