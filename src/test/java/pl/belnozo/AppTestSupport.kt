package pl.belnozo

import android.app.AppOpsManager
import android.os.Looper
import android.preference.PreferenceManager
import android.provider.Settings
import java.time.Duration
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pl.belnozo.mobience.sdk.datacollectors.accessibilityservice.BrowserAccessibilityService

/** What a device has that Robolectric leaves unset: its id; usage access and accessibility off. */
fun newDevice() {
    val app = RuntimeEnvironment.getApplication()
    Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5e1f0c0ffee0d00d")
    usageAccess(false)
}

/** Regulations accepted, permissions granted, an e-mail picked, the tutorial and sign-up done. */
fun allStepsDone() {
    val app = RuntimeEnvironment.getApplication()
    PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("regulation_granted", true)
        .putString("picked_email", "jan@example.com").putBoolean("sign_up_fragment", true).commit()
    shadowOf(app).grantPermissions(*CommonCfg.REQUIRED_PERMISSIONS)
    usageAccess(true)
    accessibilityOn()
}

fun usageAccess(allowed: Boolean) {
    val app = RuntimeEnvironment.getApplication()
    shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
        android.os.Process.myUid(), app.packageName, if (allowed) AppOpsManager.MODE_ALLOWED else AppOpsManager.MODE_IGNORED)
}

fun accessibilityOn() {
    val app = RuntimeEnvironment.getApplication()
    Settings.Secure.putInt(app.contentResolver, Settings.Secure.ACCESSIBILITY_ENABLED, 1)
    Settings.Secure.putString(app.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
        app.packageName + "/" + BrowserAccessibilityService::class.java.canonicalName)
}

/** Runs the main looper (its clock too) and lets background threads work until [done] or 5 s. */
fun waitFor(done: () -> Boolean): Boolean {
    val deadline = System.currentTimeMillis() + 5000
    while (System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        if (done()) return true
        Thread.sleep(20)
    }
    return done()
}
