package pl.belnozo

import android.Manifest

/**
 * App-wide settings. The servers' addresses and the logs server's account are read from system
 * properties ("mobience.server.host", "mobience.logs.host", "mobience.logs.user",
 * "mobience.logs.password") on every access, so a run can point the app at other servers; the
 * defaults are the panel's.
 */
object CommonCfg {
    private const val DEFAULT_SERVER_HOST = "https://panel.belnozo.example/"

    val SERVER_HOST: String
        get() = System.getProperty("mobience.server.host", DEFAULT_SERVER_HOST)

    val LOGS_SERVER_HOST: String
        get() = System.getProperty("mobience.logs.host", "https://logs.belnozo.example/")

    val LOGS_USER: String
        get() = System.getProperty("mobience.logs.user", "panel-app")

    val LOGS_PASSWORD: String
        get() = System.getProperty("mobience.logs.password", "")

    const val user_agent = "Mobience/" + BuildConfig.VERSION_NAME + " (Android)"

    const val PARTNER_ID = 1

    const val random_UUID_pref_key = "random_UUID"

    val REQUIRED_PERMISSIONS = arrayOf(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACTIVITY_RECOGNITION)
}
