/*
 * Runs each SDK job against one JDK HttpServer on a free local port: the workers, intent services,
 * crash handler and provider, and the activity transition intent. setUp points every
 * mobience.sdk.* system property at a path on that server and empties the hit database. The
 * server's single handler queues each request in requests, answers with the body set in replies
 * for its path or "{}", and adds an X-server-ts header from serverTs. A test runs a job, takes the
 * next recorded request with next(), decrypts or unpacks its payload with Utils.decrypt,
 * HitEncoder and optional gzip, then checks it and the preferences the job wrote. offMain runs
 * blocking work such as dao calls and worker bodies on a separate thread and rethrows any failure
 * on the test thread.
 */
package pl.belnozo.mobience.sdk

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Looper
import android.util.Base64
import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.ListenableWorker.Result
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import androidx.work.workDataOf
import app.crash.CrashContentProvider
import app.crash.CrashHandler
import app.monitor.HitRepository
import app.monitor.model.FutureHit
import app.transition.TransitionUtils
import app.util.reflect.HitEncoder
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer
import com.google.android.gms.location.ActivityTransitionEvent
import com.google.android.gms.location.ActivityTransitionResult
import com.google.android.gms.location.DetectedActivity
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.io.ObjectInputStream
import java.net.HttpURLConnection
import java.net.InetSocketAddress
import java.net.URL
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.zip.GZIPInputStream
import kotlin.concurrent.thread
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import pl.belnozo.mobience.sdk.crash.CrashProvider
import pl.belnozo.mobience.sdk.email.ChangeEmailWorker
import pl.belnozo.mobience.sdk.hitemitter.GemiusHitEmitterIntentService
import pl.belnozo.mobience.sdk.hitemitter.RealtimeHitEmitterWorker
import pl.belnozo.mobience.sdk.installation.CampaignClientManagerWorker
import pl.belnozo.mobience.sdk.installation.CampaignPostbackWorker
import pl.belnozo.mobience.sdk.log.LogAddingIntentService
import pl.belnozo.mobience.sdk.log.LogClearIntentService
import pl.belnozo.mobience.sdk.log.LogSenderWorker
import pl.belnozo.mobience.sdk.remoteads.RemoteAdsWorker
import pl.belnozo.mobience.sdk.remoteconfig.RemoteConfigWorker
import pl.belnozo.mobience.sdk.room.HitRoomDatabase
import pl.belnozo.mobience.sdk.room.pojo.MyLog
import pl.belnozo.mobience.sdk.user.CreateUserWorker
import pl.belnozo.mobience.sdk.utils.Utils
import pl.belnozo.utils.Helper

/**
 * Each job of the SDK against servers on this machine (one HttpServer, pointed at by the
 * mobience.sdk.* settings), the payloads decrypted as a server would.
 */
@RunWith(RobolectricTestRunner::class)
class SdkJobsTest {
    /**
     * One recorded exchange: only the first value of each header is kept, and the URL is rebuilt
     * from base plus the request URI.
     */
    private class Request(val method: String, val uri: URL, val headers: Map<String, String>, val body: ByteArray) {
        /**
         * Value of the first name= pair in the query, not URL-decoded; throws if the name is
         * absent.
         */
        fun query(name: String) = uri.query.split("&").first { it.startsWith("$name=") }.substringAfter("=")
    }

    private val app = RuntimeEnvironment.getApplication()
    private val main = app.getSharedPreferences("JRASharedPrefsMain", 0)
    private val remote = app.getSharedPreferences("JRASharedPrefsRemote", 0)
    private lateinit var server: HttpServer
    private lateinit var base: String
    /**
     * A blocking queue because the server's thread adds requests while the test thread polls them.
     */
    private val requests = LinkedBlockingQueue<Request>()
    /**
     * Keyed on the path without its query, so "/hit?c=0" is looked up as "/hit".
     */
    private val replies = HashMap<String, String>()
    /**
     * Sent in every reply's X-server-ts header; the time sync test changes it between requests.
     */
    private var serverTs = "1767225600"
    /**
     * Saved so tearDown can restore it after a test leaves a CrashHandler as the default handler.
     */
    private val handler = Thread.getDefaultUncaughtExceptionHandler()

    @Before
    fun setUp() {
        server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
        base = "http://localhost:${server.address.port}"
        // The "/" context catches every path, so one handler serves all jobs.
        server.createContext("/") { exchange ->
            requests.add(Request(exchange.requestMethod, URL(base + exchange.requestURI),
                exchange.requestHeaders.mapValues { it.value.first() }, exchange.requestBody.readBytes()))
            val body = (replies[exchange.requestURI.path] ?: "{}").toByteArray()
            exchange.responseHeaders.add("X-server-ts", serverTs)
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        // api.https and api.http both go to /api; the campaign URL keeps the {%CHANNEL%} marker,
        // which the campaign test sees filled in as ch1.
        for ((name, path) in mapOf("api.https" to "api", "api.http" to "api", "config.url" to "config/", "log.url" to "logs",
                "campaign.url" to "campaign/{%CHANNEL%}", "ads.url" to "keywords", "hitlog.url" to "hitlog")) {
            System.setProperty("mobience.sdk.$name", "$base/$path")
        }
        // Cleared on another thread, as all dao access in these tests is.
        offMain { HitRoomDatabase.getDatabase(app).clearAllTables() }
    }

    @After
    fun tearDown() {
        Thread.setDefaultUncaughtExceptionHandler(handler)
        server.stop(0)
    }

    private fun <T> offMain(block: () -> T): T {
        var result: kotlin.Result<T>? = null
        // runCatching carries any exception across the thread, and join waits for the block to
        // finish.
        thread { result = runCatching(block) }.join()
        return result!!.getOrThrow()
    }

    /**
     * Waits up to 5 s for the server to record a request; the !! fails the test if none arrived.
     */
    private fun next() = requests.poll(5, TimeUnit.SECONDS)!!

    private inline fun <reified W : ListenableWorker> run(vararg input: Pair<String, Any?>) =
        offMain { (TestListenableWorkerBuilder.from(app, W::class.java).setInputData(workDataOf(*input)).build() as androidx.work.Worker).doWork() }

    /** A hit batch as the emitters send it: hex of the encrypted, maybe gzipped, JSON. */
    private fun batch(hex: String, gzip: Boolean) = unpack(HitEncoder.fromRadixString(hex, 16), gzip)

    /** A stored hit's data as the collector gave it: decoded, decrypted and deserialised. */
    private fun stored(hit: FutureHit) = ObjectInputStream(Utils.decrypt(HitEncoder.decode(hit.data)).inputStream()).readObject()

    /**
     * Decrypts first, then gunzips when the caller says the payload is gzipped.
     */
    private fun unpack(encrypted: ByteArray, gzip: Boolean): JSONObject {
        val plain = Utils.decrypt(encrypted)
        return JSONObject(String(if (gzip) GZIPInputStream(plain.inputStream()).readBytes() else plain))
    }

    @Test
    fun remoteConfigIsDownloadedAndLandsWhereTheWorkersReadIt() {
        replies["/config/"] = """{"partnerID":7,"hitCollector":{"gemiusUrl":"$base/hit?c=0","audienceUrl":"$base/aud",
            |"realtimeGemiusUrls":["$base/rt?c=1"]},"exception":{"url":"$base/exc?c=2"}}""".trimMargin()
        assertEquals(Result.success(), run<RemoteConfigWorker>("user" to """{"uai":"u1"}""", "apikey" to "key"))
        // The request body is encrypted JSON carrying the uai and apikey given as input.
        val sent = JSONObject(String(Utils.decrypt(next().body)))
        assertEquals("u1 key", sent.getString("uai") + " " + sent.getString("api_key"))
        assertEquals("$base/rt?c=1", main.getString("realtimeGemiusUrls", null))
        assertEquals(7, main.getInt("mobience_partner_id", 0))
        // The remote-preference values are checked only after the main looper has run its pending
        // tasks.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("$base/hit?c=0", "$base/aud", "$base/exc?c=2"),
            listOf("gemiusUrl", "audienceUrl", "exceptionsUrl").map { remote.getString(it, null) })
    }

    @Test
    fun timeIsSynchronisedFromTheResponseHeader() {
        val prefs = app.getSharedPreferences("t", 0)
        // Sets the header value, makes a real request so the connection carries it, then feeds
        // that connection to syncTimeFromHeader and builds the pair from the stored delta.
        fun sync(ts: String): android.util.Pair<Long, Boolean> {
            serverTs = ts
            val connection = URL("$base/ts").openConnection() as HttpURLConnection
            // Reading responseCode makes the request happen before the header is read.
            connection.responseCode
            TransitionUtils.syncTimeFromHeader(connection, prefs)
            return TransitionUtils.buildTimestampPair(prefs.getLong("timestamp_synchronizer_delta_t", 0))
        }
        val synced = sync("1767225600")
        // Equals the header value times 1000, within 1000: 1767225600 gives 1767225600000.
        assertEquals(1767225600000.0, synced.first.toDouble(), 1000.0)
        assertFalse(synced.second)
        // A header that is not a number leaves the result as it was.
        assertEquals(synced.first, sync("soon").first)
        assertTrue(sync("99").second)
    }

    @Test
    fun trackedEventIsStoredThenSentAndDeleted() {
        // A synchronous executor, so work that MobienceSDK.init enqueues runs in place.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        MobienceSDK.init(app)
        Helper.sendTrackEvent("Slide1", app)
        val dao = HitRepository.getInstance(app).hitDao
        // Polls for up to about 5 s until the tracked event is stored as a type 2 hit.
        for (i in 0..50) if (offMain { dao.getHits(2) }.isEmpty()) Thread.sleep(100)
        val service = Robolectric.buildService(GemiusHitEmitterIntentService::class.java).create().get()
        // without the identifiers no batch can be built: nothing is sent and the hits stay
        val identifiers = remote.getString("hit_identificators", null)
        remote.edit().putString("hit_identificators", "").commit()
        offMain { service.onHandleWork(Intent().putExtra("hitType", 0).putExtra("serverUrl", "$base/hit?c=0")) }
        assertTrue(requests.isEmpty() && offMain { dao.getHits(0) }.isNotEmpty())
        // The identifiers are put back, so the next run can build and send the batch.
        remote.edit().putString("hit_identificators", identifiers).commit()
        offMain { service.onHandleWork(Intent().putExtra("hitType", 0).putExtra("serverUrl", "$base/hit?c=0")) }
        val get = next()
        // A query arg of "3" marks a gzipped payload here.
        val hits = batch(get.query("extra"), get.query("arg") == "3")
        assertEquals("GET /hit", get.method + " " + get.uri.path)
        assertEquals(MobienceSDK.get().sdkUniqueIdentifier, hits.getString("uai"))
        assertEquals("Slide1", hits.getJSONArray("hits").getJSONObject(0).getJSONObject("event").getString("category"))
        // After the send no type 0 hits remain, and one type 2 hit stays for the hitlog.
        assertEquals(listOf(0, 1), listOf(0, 2).map { offMain { dao.getHits(it) }.size })
        // hitType 2 with no serverUrl goes to the hitlog endpoint as a POST.
        offMain { service.onHandleWork(Intent().putExtra("hitType", 2)) }
        val post = next()
        assertEquals("POST /hitlog", post.method + " " + post.uri.path)
        // Whether this body is gzipped is read from its Content-type header.
        val logged = unpack(post.body, post.headers["Content-type"] == "application/x-aes-cbc")
        assertEquals("Slide1", logged.getJSONArray("hits").getJSONObject(0).getJSONObject("event").getString("category"))
        // Once posted to the hitlog, the type 2 hit is deleted.
        assertTrue(offMain { dao.getHits(2) }.isEmpty())
    }

    @Test
    fun realtimeHitIsSentAtOnce() {
        main.edit().putString("realtimeGemiusUrls", "$base/rt?c=1").putString("hit_identificators", """{"uai":"u1"}""").commit()
        // The hit JSON ends up nested under the collector name "c".
        assertEquals(Result.success(), run<RealtimeHitEmitterWorker>("hit" to """{"a":5}""", "collector_name" to "c"))
        val get = next()
        val hits = batch(get.query("extra"), get.query("arg") == "3")
        assertEquals("u1", hits.getString("uai"))
        assertEquals(5, hits.getJSONArray("hits").getJSONObject(0).getJSONObject("c").getInt("a"))
    }

    @Test
    fun userIsCreatedAndEmailChangeIsSent() {
        assertEquals(Result.success(), run<CreateUserWorker>("user" to """{"uai":"u1"}"""))
        val created = next()
        assertEquals("/api/createuser/", created.uri.path)
        assertTrue(JSONObject(String(Utils.decrypt(created.body))).has("advertisingID"))
        assertTrue(main.getBoolean("reg_mail_pref_key_success", false))
        // Main prefs are cleared so that the success flag must be set again by ChangeEmailWorker.
        main.edit().clear().commit()
        assertEquals(Result.success(), run<ChangeEmailWorker>("user" to """{"uai":"u1","email":"a@b.pl"}"""))
        val changed = next()
        assertEquals("/api/changeemail/", changed.uri.path)
        assertEquals("a@b.pl", JSONObject(String(Utils.decrypt(changed.body))).getString("email"))
        assertTrue(main.getBoolean("reg_mail_pref_key_success", false))
    }

    @Test
    fun logsAreAddedClearedAndSent() {
        val adding = Robolectric.buildService(LogAddingIntentService::class.java).create().get()
        val clearing = Robolectric.buildService(LogClearIntentService::class.java).create().get()
        val now = System.currentTimeMillis()
        offMain {
            // 31 days old (31 × 86400000 ms); after the clearing service runs, only "hello" is
            // left, so one log is sent.
            adding.onHandleWork(Intent().putExtra("logObject", MyLog(now - 31 * 86400000L, 4, "old", "T")))
            adding.onHandleWork(Intent().putExtra("logObject", MyLog(now, 6, "hello", "T")))
            clearing.onHandleWork(Intent())
        }
        assertEquals(Result.success(), run<LogSenderWorker>())
        val sent = next()
        // Basic auth built from the literal credentials, encoded without line breaks.
        assertEquals("Basic " + Base64.encodeToString("API_USER:API_PASSWORD".toByteArray(), Base64.NO_WRAP), sent.headers["Authorization"])
        val logs = JSONArray(String(sent.body))
        assertEquals("1 hello", "${logs.length()} " + logs.getJSONObject(0).getString("message"))
    }

    @Test
    fun crashIsRecordedByTheHandlerAndServedByTheProvider() {
        // The provider is reached through its authority and must be this SDK's CrashProvider.
        val client = app.contentResolver.acquireContentProviderClient(CrashContentProvider.getAuthority(app))!!
        assertTrue(client.localContentProvider is CrashProvider)
        val crashHandler = Thread.getDefaultUncaughtExceptionHandler()
        assertTrue(crashHandler is CrashHandler)
        // The handler is called directly, so no real thread has to crash.
        crashHandler!!.uncaughtException(Thread.currentThread(), IllegalStateException("boom"))
        app.contentResolver.query(Uri.parse(CrashContentProvider.getCrashUri(app)), null, null, null, null)!!.use {
            assertTrue(it.moveToFirst())
            assertTrue(it.getString(it.getColumnIndexOrThrow("stacktrace")).contains("IllegalStateException: boom"))
        }
    }

    @Test
    fun adsKeywordsAreDownloadedAndSaved() {
        replies["/keywords"] = """{"keywords":[{"name":"k1"}]}"""
        assertEquals(Result.success(), run<RemoteAdsWorker>("user" to """{"uai":"u1"}"""))
        assertEquals("u1", JSONObject(String(Utils.decrypt(next().body))).getString("uai"))
        // The reply body is saved to the file IDsProfiles exactly as received.
        assertEquals(replies["/keywords"], File(app.filesDir, "IDsProfiles").readText())
    }

    @Test
    fun campaignOfTheReferrerIsFetchedAndItsPostbackCalled() {
        replies["/campaign/ch1"] = """{"event":"http://localhost/post?a=1&b=2"}"""
        // The channel ch1 comes from jra_channel_id and selects /campaign/ch1; the referrer's a=9
        // then replaces a=1 in the postback, while b=2 is kept.
        val result = run<CampaignClientManagerWorker>("referrer" to "jra_channel_id=ch1&a=9")
        assertEquals("Basic QVBJX1VTRVI6QVBJX1BBU1NXT1JE", next().headers["Authorization"])
        assertEquals(Result.success(workDataOf("postback" to "http://localhost/post?a=9&b=2")), result)
        // The postback URL is then called with a GET, keeping its query.
        assertEquals(Result.success(), run<CampaignPostbackWorker>("postback" to "$base/post?a=9"))
        assertEquals("GET a=9", next().let { it.method + " " + it.uri.query })
    }

    @Test
    fun aConnectionChangeIsStoredOnceAsAHit() {
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        MobienceSDK.init(app)
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        // Reports a connected Wi-Fi network as active, so the broadcast yields a "wifi" hit.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        val dao = HitRepository.getInstance(app).hitDao
        // Only hits stored by the networkConnection collector are counted.
        fun hits() = offMain { dao.getHits(0) }.filter { it.dataCollectorName == "networkConnection" }
        // the hit is stored on a thread of its own: wait for one more than there were, or 1 s
        fun broadcast(): List<Any?> {
            val before = hits().size
            @Suppress("DEPRECATION") app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
            shadowOf(Looper.getMainLooper()).idle()
            for (i in 0..10) if (hits().size == before) Thread.sleep(100)
            // Each stored hit is decoded to a map whose connection list holds one entry; its type
            // is returned.
            return hits().map { hit -> (((stored(hit) as Map<*, *>)["connection"] as List<*>).single() as Map<*, *>)["type"] }
        }
        assertEquals(listOf("wifi"), broadcast())
        // A second broadcast with the same network adds no hit, so the list is still one "wifi".
        assertEquals(listOf("wifi"), broadcast())
    }

    @Test
    fun activityTransitionsAreStoredAsAHit() {
        // One WALKING transition event with zeros for its other two values.
        val result = ActivityTransitionResult(listOf(ActivityTransitionEvent(DetectedActivity.WALKING, 0, 0)))
        val fill = Intent()
        // Serialised under the extra key the transition's receiver reads.
        SafeParcelableSerializer.serializeToIntentExtra(result, fill, "com.google.android.location.internal.EXTRA_ACTIVITY_TRANSITION_RESULT")
        // Sends the app's transition PendingIntent with the extra filled in, as the platform
        // would.
        TransitionUtils.getTransitionPendingIntent(app).send(app, 0, fill)
        shadowOf(Looper.getMainLooper()).idle()
        val dao = HitRepository.getInstance(app).hitDao
        // Polls for up to about 5 s until the transition hit has been stored.
        for (i in 0..50) if (offMain { dao.getHits(0) }.isEmpty()) Thread.sleep(100)
        val hit = offMain { dao.getHits(0) }.single()
        assertEquals("activityTransition ${DetectedActivity.WALKING}", hit.dataCollectorName + " " + ((stored(hit) as List<*>)[0] as Map<*, *>)["activityType"])
    }
}
