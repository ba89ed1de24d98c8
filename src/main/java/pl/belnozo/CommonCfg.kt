package pl.belnozo

import android.Manifest

/**
 * App-wide settings. The server host is read from the system property "mobience.server.host" on
 * every access, so a run can point the app at another server; the default is the panel's host.
 */
object CommonCfg {
    private const val DEFAULT_SERVER_HOST = "https://panel.belnozo.example/"

    val SERVER_HOST: String
        get() = System.getProperty("mobience.server.host", DEFAULT_SERVER_HOST)

    const val user_agent = "Mobience/" + BuildConfig.VERSION_NAME + " (Android)"

    const val PARTNER_ID = 1

    const val random_UUID_pref_key = "random_UUID"

    val REQUIRED_PERMISSIONS = arrayOf(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACTIVITY_RECOGNITION)
}
