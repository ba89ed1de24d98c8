/*
 * Runs MainActivity under Robolectric against a PanelServer that the companion starts once for the
 * whole class over a temporary data directory, and checks the survey button once sign-up has
 * loaded. The shared helper writes preferences, grants permissions and sets other device state. It
 * then builds the activity and waits for the facebook button, so both tests read the survey button
 * at the same point. Whether startup.json sits in the data directory decides the expected outcome,
 * and the copying test deletes it in finally so the other test finds the directory without it.
 */
package pl.belnozo

import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.Paths
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stub.PanelServer

/**
 * A new user who has done the steps before the sign-up sees the start-up survey's button exactly
 * when the servers' stand-in has a start-up survey.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class SignUpScreenTest {
    companion object {
        /**
         * Shared by both tests. Files the tests place here are what the server was given as its
         * data.
         */
        private val data: Path = Files.createTempDirectory("stub-data")
        private lateinit var server: PanelServer
        private lateinit var restore: Runnable

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = PanelServer.start(0, data)
            // The returned Runnable is kept so stopServer can run it before the server stops.
            restore = server.applySettings()
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            restore.run()
            server.stop()
        }
    }

    private fun surveyButtonAfterSignUpLoads(): View {
        val app = RuntimeEnvironment.getApplication()
        newDevice()
        // commit writes synchronously, so the values are stored before the activity is built
        // below.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("regulation_granted", true)
            .putString("picked_email", "jan@example.com").commit()
        shadowOf(app).grantPermissions(*CommonCfg.REQUIRED_PERMISSIONS)
        usageAccess(true)
        accessibilityOn()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Failing this wait fails the test here, before the survey button is read.
        assertTrue(waitFor { main.findViewById<View>(R.id.facebook_button)?.isShown == true })
        return main.findViewById(R.id.survery_button)
    }

    @Test
    fun theStartupSurveysButtonShowsWhenTheServerHasOne() {
        // Files.copy without REPLACE_EXISTING throws if the target exists, so a file left over
        // from an earlier run fails the test before the try.
        Files.copy(Paths.get("stubs/server/data/startup.json"), data.resolve("startup.json"))
        try {
            val button = surveyButtonAfterSignUpLoads()
            assertTrue(waitFor { button.visibility == View.VISIBLE })
        } finally {
            Files.delete(data.resolve("startup.json"))
        }
    }

    @Test
    fun theStartupSurveysButtonStaysHiddenWithoutOne() {
        val button = surveyButtonAfterSignUpLoads()
        // Idling runs any posted work, so a late switch to VISIBLE would show up before the GONE
        // check.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, button.visibility)
    }
}
