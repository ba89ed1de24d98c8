/*
 * Static utilities for permission and settings checks, device facts, analytics events,
 * notification channel setup and email validation. Most methods query Android system services or
 * secure settings on each call and keep no state. isShowTutorialSetting combines the usage-access
 * and accessibility-service checks. isMiUi relies on a private reader that runs the getprop
 * command.
 */
package pl.belnozo.utils

import android.Manifest
import android.app.AppOpsManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Process
import android.preference.PreferenceManager
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Patterns
import androidx.core.content.ContextCompat
import com.appsflyer.AppsFlyerLib
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import pl.belnozo.R
import pl.belnozo.mobience.sdk.Category
import pl.belnozo.mobience.sdk.MobienceSDK
import pl.belnozo.mobience.sdk.datacollectors.accessibilityservice.BrowserAccessibilityService
import pl.belnozo.pojo.survey.Identifier

class Helper {

    companion object {
        const val TAG = "Helper"

        fun usageAccessGranted(context: Context): Boolean {
            val appOps = context
                .getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
            // Only MODE_ALLOWED counts for this app's uid. Default, ignored or errored modes all
            // report false.
            val mode = appOps.checkOpNoThrow(
                AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(), context.packageName
            )
            return mode == AppOpsManager.MODE_ALLOWED
        }

        /**
         * Reads only the global accessibility switch, and throws when the setting is absent
         * instead of treating it as off.
         */
        @Throws(Settings.SettingNotFoundException::class)
        fun accessibilityAccessGranted(c: Context): Boolean {
            return Settings.Secure.getInt(
                c.contentResolver,
                Settings.Secure.ACCESSIBILITY_ENABLED
            ) == 1

        }

        /**
         * allows to track if user turned on BrowserAccessibilityService
         */
        fun isAccessibilitySettingsOn(c: Context): Boolean {
            // The value stays 0 when the setting is missing, so the method then returns false.
            var accessibilityEnabled = 0
            // Each entry in the list has the form package name, slash, fully qualified class name,
            // and this string is compared against those entries.
            val service =
                c.packageName + "/" + BrowserAccessibilityService::class.java.canonicalName
            try {
                accessibilityEnabled = Settings.Secure.getInt(
                    c.applicationContext.contentResolver,
                    Settings.Secure.ACCESSIBILITY_ENABLED
                )
            } catch (e: Settings.SettingNotFoundException) {
            }

            val mStringColonSplitter = TextUtils.SimpleStringSplitter(':')

            if (accessibilityEnabled == 1) {
                val settingValue = Settings.Secure.getString(
                    c.applicationContext.contentResolver,
                    Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES
                )
                if (settingValue != null) {
                    mStringColonSplitter.setString(settingValue)
                    while (mStringColonSplitter.hasNext()) {
                        val accessibilityService = mStringColonSplitter.next()
                        // The comparison ignores case, so letter-case differences in the stored
                        // list still match.
                        if (accessibilityService.equals(service, ignoreCase = true)) {
                            return true
                        }
                    }
                }
            }
            return false
        }

        /**
         * These are model prefixes. isGalaxyDevice checks Build.MODEL with startsWith, so
         * "SM-G960F" matches through "SM-G960".
         */
        val galaxyDevicesList: ArrayList<String> = arrayListOf(
            "SM-G935", "SM-G930", "SM-G950", "SM-G955", "SM-G960",
            "SM-G965", "SM-G973", "SM-G975", "SM-G970", "SM-G977"
        )


        /**
         * checks if tutorial is necessary, "true", if not, "false"
         */
        fun isShowTutorialSetting(c: Context): Boolean {
                // The result is true when either check fails on a version that supports it: usage
                // access from API 22, and the accessibility service from API 21. Because && binds
                // tighter than ||, each version check pairs only with its own test.
                return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1 && !usageAccessGranted(
                    c
                )
                        || Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && !isAccessibilitySettingsOn(
                    c
                ))
        }

        fun getDeviceImei(context: Context): String {
            // Without READ_PHONE_STATE the method returns an empty string rather than throwing.
            val permission = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)

            return if(permission == PackageManager.PERMISSION_GRANTED) {
                val manager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                // API 26 and later use imei, and older versions use deviceId. A null from either
                // becomes an empty string.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                    manager.imei ?: ""
                else
                    manager.deviceId ?: ""
            }
            else
                ""
        }

        /**
         * Sends the same event name to both tracking SDKs. The optional map goes only to the first
         * SDK; the second gets just a category built from the name.
         */
        fun sendTrackEvent(data: String, activity: Context, map: Map<String, Any>? = null ) {
            AppsFlyerLib.getInstance().trackEvent(activity, data, map)

            MobienceSDK.get().trackEvent(
                Category
                    .Builder(data)
                    .build()
            )
        }

        /**
         * Bundles ANDROID_ID, the package name and the picked email from default shared
         * preferences, using an empty string when no email is stored.
         * SurveyDownloaderRepeaterWorker sends this with its startup survey request.
         */
        fun composeIdentifier(context: Context): Identifier {
            val deviceId = Settings.Secure.getString(
                context.contentResolver,
                Settings.Secure.ANDROID_ID
            )
            val packageName = context.packageName
            val pref = PreferenceManager.getDefaultSharedPreferences(context)
            val pickedEmail = pref.getString(PrefsKeys.PICKED_EMAIL, "") ?: ""
            return Identifier(deviceId, packageName, pickedEmail)
        }

        fun isGooglePlayServicesAvailable(context: Context): Boolean {
            val googleAPI = GoogleApiAvailability.getInstance()
            val result = googleAPI.isGooglePlayServicesAvailable(context)
            // Any status other than SUCCESS yields false, including services that need an update
            // or are disabled.
            return if (result != ConnectionResult.SUCCESS) {
                false
            } else {
                true
            }
        }

        fun isValidEmail(target: CharSequence?): Boolean {
            // Null gives false. Otherwise the whole text must match the platform email pattern,
            // not just part of it.
            return if (target == null) false else Patterns.EMAIL_ADDRESS.matcher(target).matches()
        }

        fun createChannel(context: Context) {
            // Notification channels exist only from API 26, so older versions skip this. Creating
            // an existing channel id again only updates its name and description.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val notificationChannelName = context.getString(R.string.accelerometer_channel_name)
                val notificationChannelDescription = context.getString(R.string.accelerometer_channel_desc)
                val importance: Int = NotificationManager.IMPORTANCE_LOW

                val notificationChannel = NotificationChannel(
                        context.getString(R.string.accelerometer_channel_id),
                        notificationChannelName,
                        importance)
                notificationChannel.description = notificationChannelDescription

                val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                notificationManager.createNotificationChannel(notificationChannel)
            }
        }

        fun isGalaxyDevice(): Boolean {
            val model = Build.MODEL
            for (m in galaxyDevicesList) {
                if (model.startsWith(m)) return true
            }
            return false
        }
        fun isMiUi(): Boolean {
            // Any non-empty value of the property counts. An empty result, or null from a failed
            // read, gives false.
            return !TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name"))
        }

        // reads a system property through the getprop command, null on read failure
        private fun getSystemProperty(propName: String?): String? {
            val line: String?
            var input: BufferedReader? = null
            try {
                // Only the first output line is kept. An unset property gives an empty or null
                // line, and isMiUi treats both as absent.
                val p = Runtime.getRuntime().exec("getprop $propName")
                input =
                    BufferedReader(InputStreamReader(p.inputStream), 1024)
                line = input.readLine()
                input.close()
            } catch (ex: IOException) {
                return null
            } finally {
                // This close runs on every path, including the IOException return. Closing a
                // reader that is already closed has no effect.
                if (input != null) {
                    try {
                        input.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }
            return line
        }

    }
}
