/*
 * Checks, under Robolectric, how RemoteConfigParserNew stores a config JSON in SharedPreferences
 * and schedules the ads worker, what TimedInvoker returns from a reflective call, and how the
 * Base64 streams compare with Android's own Base64. The parser steps share one preferences file,
 * so each parse starts from what the earlier ones left.
 */
package pl.belnozo.mobience.sdk

import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.util.reflect.Base64
import app.util.reflect.Base64InputStream
import app.util.reflect.Base64OutputStream
import app.util.reflect.TimedInvoker
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import kotlin.random.Random
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import pl.belnozo.mobience.sdk.remoteconfig.RemoteConfigParserNew
import pl.belnozo.mobience.sdk.utils.MyBase64DataException

/** The rules the SDK's jobs rest on: how the remote config is read, the Base64 streams, timed calls. */
@RunWith(RobolectricTestRunner::class)
class SdkRulesTest {

    @Test
    fun parserKeepsWhatAMissingKeyDoesNotGiveAndStopsAtABrokenStep() {
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("t", 0)
        // Seeded so that a later parse without a hitCollector gemiusUrl can be seen to leave this
        // value in place.
        prefs.edit().putString("gemiusUrl", "old").commit()
        RemoteConfigParserNew.parseFromMain(prefs, """{"partnerID":3}""")
        assertEquals(3, prefs.getInt("mobience_partner_id", 0))
        assertEquals("old", prefs.getString("gemiusUrl", null))
        // A JSON with no config block writes no download frequency at all.
        assertFalse(prefs.contains("config_download_frequency"))
        RemoteConfigParserNew.parseFromMain(prefs, """{"config":{"freq":"often"},"hitCollector":{"audienceUrl":"a"}}""")
        // A freq that is not a number still leaves a stored frequency of 86400000.
        assertEquals(86400000, prefs.getInt("config_download_frequency", 0))
        // Only the collector key present is written: audienceUrl becomes a, while gemiusUrl keeps
        // old.
        assertEquals("old a", prefs.getString("gemiusUrl", null) + " " + prefs.getString("audienceUrl", null))
        // with ads allowed, an "ads" without "keywords" ends the parse before the collectors
        prefs.edit().putBoolean("ids_profiles_status", true).commit()
        RemoteConfigParserNew.parseFromMain(prefs, """{"partnerID":4,"ads":{},"hitCollector":{"gemiusUrl":"new"}}""")
        assertEquals("4 old", "${prefs.getInt("mobience_partner_id", 0)} ${prefs.getString("gemiusUrl", null)}")
        // The raw JSON is still stored in config_remote, even though the parse stopped before it
        // reached gemiusUrl.
        assertTrue(prefs.getString("config_remote", "")!!.contains("new"))
        // the ads keywords' freq is in seconds: the ads worker is rescheduled at that interval
        val app = RuntimeEnvironment.getApplication()
        // Set up before the ads parse, so the periodic work that the parse schedules lands in the
        // test WorkManager read back below.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        RemoteConfigParserNew.parseFromMain(prefs, """{"ads":{"keywords":{"freq":3600,"url":"u"}}}""")
        val ads = WorkManager.getInstance(app).getWorkInfosForUniqueWork("pl.belnozo.mobience.sdk.remote.ads.id").get().single()
        // 3600 s times 1000 gives the 3600000 ms repeat interval, and the stored ads frequency
        // uses the same milliseconds.
        assertEquals(3600000L, ads.periodicityInfo!!.repeatIntervalMillis)
        assertEquals("3600000 u", "${prefs.getInt("ads_download_frequency", 0)} ${prefs.getString("ads_download_url", null)}")
        // validateConfig turns down an empty hitCollector and a negative partnerID, yet accepts a
        // partnerID that is not a number.
        assertFalse(RemoteConfigParserNew.validateConfig("""{"hitCollector":{}}"""))
        assertFalse(RemoteConfigParserNew.validateConfig("""{"partnerID":-1}"""))
        assertTrue(RemoteConfigParserNew.validateConfig("""{"partnerID":"x"}"""))
    }

    @Test
    fun timedInvokerReturnsTheValueOrTheCallsError() {
        val invoker = TimedInvoker()
        assertEquals("ab", invoker.invoke("a", "concat", "b").value)
        // a null argument: no method is found, and the result says so
        val failed = invoker.invoke("a", "concat", null)
        assertTrue(failed.error is NoSuchMethodException)
        // A failed lookup is reported as the error, not as a timeout.
        assertFalse(failed.timedOut)
    }

    @Test
    fun base64StreamsRoundTripAndRejectBadInput() {
        for (flags in intArrayOf(Base64.DEFAULT, Base64.NO_WRAP or Base64.URL_SAFE, Base64.CRLF or Base64.NO_PADDING)) {
            // Sizes 0, 1 and 2 cover the empty input and both short last groups; 57 bytes make 76
            // characters, one full default line, and 58 starts a second.
            for (size in intArrayOf(0, 1, 2, 57, 58, 5000)) {
                // Seeding with the size gives the same bytes on every run.
                val data = Random(size).nextBytes(size)
                val out = ByteArrayOutputStream()
                Base64OutputStream(out, flags).use { stream ->
                    stream.write(data, 0, size / 2)
                    // Half goes through the array write and the rest byte by byte, so both write
                    // paths and their hand-over are exercised.
                    data.drop(size / 2).forEach { stream.write(it.toInt()) }
                }
                assertArrayEquals(data, android.util.Base64.decode(out.toByteArray(), flags))
                // The input stream is read back only for padded output.
                if (flags and Base64.NO_PADDING == 0) {
                    assertArrayEquals(data, Base64InputStream(ByteArrayInputStream(out.toByteArray()), flags).readBytes())
                }
            }
        }
        assertThrows(MyBase64DataException::class.java) {
            // Data after the padding character must make the input stream throw.
            Base64InputStream(ByteArrayInputStream("QUJD=A".toByteArray()), Base64.DEFAULT).readBytes()
        }
    }
}
