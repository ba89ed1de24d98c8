package pl.belnozo

import android.app.ActivityManager
import android.app.Notification
import android.app.NotificationManager
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Looper
import android.os.SystemClock
import android.preference.PreferenceManager
import android.view.View
import androidx.core.app.JobIntentService
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import androidx.work.Configuration
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkInfo.State.ENQUEUED
import androidx.work.WorkInfo.State.SUCCEEDED
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import androidx.work.workDataOf
import app.transition.TransitionUtils
import com.google.android.gms.location.ActivityRecognitionResult
import com.google.android.gms.location.DetectedActivity
import com.google.firebase.messaging.FirebaseMessagingService.ACTION_MESSAGING_EVENT
import com.google.firebase.messaging.FirebaseMessagingService.ACTION_NEW_TOKEN
import java.nio.file.Files
import java.util.UUID
import kotlin.concurrent.thread
import org.junit.AfterClass
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.ClassRule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import pl.belnozo.db.Converter
import pl.belnozo.db.MyDatabase
import pl.belnozo.db.survey
import pl.belnozo.firebase.MyMessagingService
import pl.belnozo.fragments.MainFragment
import pl.belnozo.install.InstallReceiver
import pl.belnozo.mobience.sdk.log.LogSenderWorker
import pl.belnozo.pojo.Immobility
import pl.belnozo.service.AccelerometerService
import pl.belnozo.service.AppUpdateCheckerWorker
import pl.belnozo.service.BackgroundIntentService
import pl.belnozo.service.FormSenderWorker
import pl.belnozo.service.ReferrerWorker
import pl.belnozo.service.RegisterTokenWorker
import pl.belnozo.service.ReminderWorker
import pl.belnozo.service.SendImmobilityWorker
import pl.belnozo.service.SendTokenWorker
import pl.belnozo.service.SendTransitionWorker
import pl.belnozo.service.SurveySenderWorker
import pl.belnozo.service.TransitionJobIntentService
import pl.belnozo.sigmashit.SurveyDownloaderRepeaterWorker
import pl.belnozo.sigmashit.SurveyReminderWorker
import stub.PanelServer

/**
 * The background jobs as the app starts them: its workers through WorkManager with App's worker
 * factory, pushed messages, its services and the install receiver, against the servers' stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class BackgroundJobsTest {
    companion object {
        @get:ClassRule @JvmStatic val data = TemporaryFolder()
        private lateinit var server: PanelServer
        private lateinit var restore: Runnable

        // applied before any App is created: its Retrofit clients read the settings when first used
        @BeforeClass @JvmStatic
        fun startServer() {
            server = PanelServer.start(0, data.root.toPath())
            restore = server.applySettings()
        }

        @AfterClass @JvmStatic
        fun stopServer() {
            restore.run()
            server.stop()
        }
    }

    private val app = RuntimeEnvironment.getApplication()
    private val wm get() = WorkManager.getInstance(app)
    private val notificationManager get() = app.getSystemService(NotificationManager::class.java)
    private val db by lazy { Room.databaseBuilder(app, MyDatabase::class.java, MyDatabase.NAME).allowMainThreadQueries().build() }
    private val dao by lazy { db.myDao() }

    @Before
    fun setUp() {
        newDevice()
        data.root.listFiles()!!.forEach { it.delete() }
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder()
            .setWorkerFactory((app as App).workerFactory).setExecutor(SynchronousExecutor()).build())
    }

    private fun write(file: String, json: String) = Files.writeString(data.root.toPath().resolve(file), json)

    private fun last(kind: String) = server.received(kind).last().asJsonObject

    /** Off the main thread, where WorkManager runs work and Room allows queries. */
    private fun offMain(block: () -> Unit) {
        var error: Throwable? = null
        thread { try { block() } catch (t: Throwable) { error = t } }.join()
        error?.let { throw it }
    }

    private fun info(id: UUID): WorkInfo = wm.getWorkInfoById(id).get()!!

    /** Enqueues a one-time run of the worker; without constraints it runs at once. */
    private fun run(worker: Class<out ListenableWorker>, input: Data = Data.EMPTY): WorkInfo {
        val request = OneTimeWorkRequest.Builder(worker).setInputData(input).build()
        offMain { wm.enqueue(request).result.get() }
        return info(request.id)
    }

    /** Runs work the app enqueued, its network there (or its next period due). */
    private fun runEnqueued(id: UUID, nextPeriod: Boolean = false): WorkInfo {
        offMain { WorkManagerTestInitHelper.getTestDriver(app)!!.run { if (nextPeriod) setPeriodDelayMet(id); setAllConstraintsMet(id) } }
        return info(id)
    }

    private fun unique(name: String) = wm.getWorkInfosForUniqueWork(name).get().single().id

    private fun tagged(worker: Class<*>) = wm.getWorkInfosByTag(worker.name).get().singleOrNull()?.id

    private fun push(intent: Intent) {
        Robolectric.buildService(MyMessagingService::class.java, intent.setClass(app, MyMessagingService::class.java)).create().startCommand(0, 1)
    }

    /** Does what the job scheduler would do with an enqueued intent: the service handles it off the main thread. */
    private fun handle(service: Class<out JobIntentService>, intent: Intent) {
        val created = Robolectric.buildService(service).create().get()
        offMain { service.getDeclaredMethod("onHandleWork", Intent::class.java).apply { isAccessible = true }.invoke(created, intent) }
    }

    private fun shown(id: Int) = shadowOf(notificationManager).getNotification(id)?.also { assertEquals("FCM_CHANNEL", it.channelId) } != null

    private fun startMain() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun MainActivity.tapMenuRow(row: Int) {
        val rows = findViewById<RecyclerView>(R.id.laps_list)
        assertTrue(waitFor { rows.childCount == 5 })
        rows.getChildAt(row).findViewById<View>(R.id.item).performClick()
    }

    @Test
    fun theInstallLogReachesTheLogsServer() {
        val input = workDataOf(ReferrerWorker.PACKAGE_NAME to "pl.belnozo.mobience", ReferrerWorker.FROM_SOURCE to "InstallReceiver",
            ReferrerWorker.REFERRER to "utm_source=panel", ReferrerWorker.INSTALL_TS to 1700000000000L)
        assertEquals(SUCCEEDED, run(ReferrerWorker::class.java, input).state)
        val log = last("installLog")
        assertEquals(listOf("5e1f0c0ffee0d00d", "utm_source=panel", "InstallReceiver", "pl.belnozo.mobience"),
            listOf("androidID", "installReferrer", "class", "package").map { log[it].asString })
        assertEquals(1700000000000L, log["appInstallTs"].asLong)
    }

    /** Runs [block] with the settings changed, then gives them the stand-in's values again. */
    private fun withSettings(vararg settings: Pair<String, String>, block: () -> Unit) {
        settings.forEach { (key, value) -> System.setProperty(key, value) }
        try {
            block()
        } finally {
            settings.forEach { (key, _) -> System.setProperty(key, server.settings()[key]!!) }
        }
    }

    @Test
    fun aLogOrFormTheServerRefusesIsRetried() {
        withSettings("mobience.logs.password" to "wrong") {
            for ((worker, kind) in listOf(ReferrerWorker::class.java to "installLog", FormSenderWorker::class.java to "form")) {
                val before = server.received(kind).size
                val refused = run(worker)
                assertEquals(worker.simpleName, ENQUEUED, refused.state)
                assertEquals(1, refused.runAttemptCount)
                assertEquals(before, server.received(kind).size)
            }
        }
    }

    @Test
    fun whatCannotReachItsServerIsRetried() {
        // nothing listens on port 1 of this machine, so each connection fails as with no network
        withSettings("mobience.logs.host" to "http://localhost:1/", "mobience.server.host" to "http://localhost:1/") {
            for (worker in listOf(ReferrerWorker::class.java, FormSenderWorker::class.java, SendTokenWorker::class.java,
                    RegisterTokenWorker::class.java, SurveySenderWorker::class.java)) {
                assertEquals(worker.simpleName, ENQUEUED, run(worker, workDataOf(SurveySenderWorker.ANSWER to "{}")).state)
            }
        }
    }

    @Test
    fun anAdvertisingIdServiceThatCannotBeReachedLeavesTheIdEmpty() {
        // the Play Store is there but not Play services, so the client's connection to its id service fails
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.android.vending" })
        for ((worker, kind) in listOf(SendTokenWorker::class.java to "sendToken", ReferrerWorker::class.java to "installLog")) {
            assertEquals(worker.simpleName, SUCCEEDED, run(worker).state)
            assertEquals("", last(kind)["advertisingID"].asString)
        }
    }

    @Test
    fun aNewTokenReachesBothServers() {
        push(Intent(ACTION_NEW_TOKEN).putExtra("token", "token-7"))
        val workers = listOf(RegisterTokenWorker::class.java, SendTokenWorker::class.java)
        assertTrue(waitFor { workers.all { tagged(it) != null } })
        // The push thread's own scheduling may start a worker first; wait for the run to finish.
        workers.forEach { val id = tagged(it)!!; runEnqueued(id); assertTrue(it.simpleName, waitFor { info(id).state == SUCCEEDED }) }
        assertEquals("token-7", last("token")["token"].asString)
        assertEquals(listOf("token-7", "5e1f0c0ffee0d00d"), listOf("token", "androidID").map { last("sendToken")[it].asString })
    }

    @Test
    fun theWithdrawFormReachesTheLogsServer() {
        val input = workDataOf(FormSenderWorker.EXTRA_FIRST_NAME to "Jan", FormSenderWorker.EXTRA_LAST_NAME to "Kowalski",
            FormSenderWorker.EXTRA_PHONE to 600700800, FormSenderWorker.EXTRA_EMAIL to "jan@example.com")
        assertEquals(SUCCEEDED, run(FormSenderWorker::class.java, input).state)
        assertEquals(listOf("Kowalski", "600700800", "jan@example.com", "5e1f0c0ffee0d00d"),
            listOf("lastName", "phone", "email", "androidId").map { last("form")[it].asString })
    }

    @Test
    fun theAccelerometerServiceSendsStoredImmobilityAndDeletesIt() {
        dao.insertImmobility(Immobility(1000L, 1_001_000L, 1_000_000L))
        Robolectric.buildService(AccelerometerService::class.java).create()
        runEnqueued(unique(SendImmobilityWorker.WORK_NAME))
        assertEquals(1_000_000L, last("immobility")["data"].asJsonArray.single().asJsonObject["period"].asLong)
        assertEquals(0, dao.getSavedImmobility().size)
    }

    @Test
    fun theReminderStartsTheAccelerometerServiceOnlyWhenItIsNotRunning() {
        val activityManager = shadowOf(app.getSystemService(ActivityManager::class.java))
        val accelerometer = ComponentName(app, AccelerometerService::class.java)
        fun remind(): Int {
            assertEquals(SUCCEEDED, run(ReminderWorker::class.java).state)
            return generateSequence { shadowOf(app).nextStartedService }.count { it.component == accelerometer }
        }
        activityManager.setServices(listOf(ActivityManager.RunningServiceInfo().apply { service = accelerometer }))
        assertEquals(0, remind())
        activityManager.setServices(emptyList())
        assertEquals(1, remind())
    }

    @Test
    fun aDetectedActivityIsStoredAndSent() {
        shadowOf(app).grantPermissions(*CommonCfg.REQUIRED_PERMISSIONS)
        startMain()
        val detected = Intent().putExtra("com.google.android.location.internal.EXTRA_ACTIVITY_RESULT",
            ActivityRecognitionResult(listOf(DetectedActivity(DetectedActivity.WALKING, 80)), System.currentTimeMillis(), SystemClock.elapsedRealtime()))
        TransitionUtils.getTransitionPendingIntent(app).send(app, 0, detected)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(app.getSystemService(JobScheduler::class.java).allPendingJobs.any { it.service.className == TransitionJobIntentService::class.java.name })

        handle(TransitionJobIntentService::class.java, detected)
        assertEquals(listOf("Walking" to 80), dao.getSavedTransitions().map { it.type to it.confidence })
        runEnqueued(unique(SendTransitionWorker.WORK_NAME))
        assertEquals("Walking", last("transition")["data"].asJsonArray.single().asJsonObject["type"].asString)
        assertEquals(0, dao.getSavedTransitions().size)
    }

    @Test
    fun theUpdateCheckNotifiesOfANewerVersionOlderThan21DaysOnly() {
        startMain()
        val id = unique(AppUpdateCheckerWorker.WORK_NAME)
        val now = System.currentTimeMillis() // the app's clock (its code is not instrumented)
        val day = 86_400_000L
        listOf(Triple(179, now - 22 * day, true), Triple(179, now - 20 * day, false), Triple(178, now - 22 * day, false))
            .forEachIndexed { i, (version, date, notified) ->
                write("versions.json", """[{"packageName":"pl.belnozo.mobience","versionCode":$version,"updateDateInMillis":$date}]""")
                notificationManager.cancelAll()
                runEnqueued(id, nextPeriod = i > 0)
                assertEquals("$version, $date", notified, shown(54322))
            }
    }

    @Test
    fun theStartupSurveyIsStoredOnceTheServerAnswers() {
        write("startup.json", "{")
        val failed = run(SurveyDownloaderRepeaterWorker::class.java)
        assertEquals(ENQUEUED, failed.state)
        assertEquals(1, failed.runAttemptCount)
        write("startup.json", Converter.GSON.toJson(survey(6666, "Start")))
        offMain { WorkManagerTestInitHelper.getTestDriver(app)!!.setInitialDelayMet(failed.id) }
        assertEquals(SUCCEEDED, info(failed.id).state)
        assertEquals("Start", dao.loadSurveyById(6666)?.name)
    }

    @Test
    fun theSurveyReminderIsPostedOnlyWhileTheStartupSurveyWaitsUnsent() {
        fun remind(): Boolean {
            notificationManager.cancelAll()
            assertEquals(SUCCEEDED, run(SurveyReminderWorker::class.java).state)
            return shown(54321)
        }
        assertFalse(remind())
        dao.insertSurvey(survey(6666, "Start"))
        assertTrue(remind())
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("sigma_debug_key", true).commit()
        assertFalse(remind())
    }

    @Test
    fun aPushedMessageIsStoredShownAndListedAndALogRequestSendsTheSdkLogs() {
        val before = System.currentTimeMillis()
        push(Intent(ACTION_MESSAGING_EVENT).putExtra("title", "New survey").putExtra("message", "Tap to answer").putExtra("url", "https://panel.example/"))
        assertTrue(waitFor { shadowOf(notificationManager).size() == 1 })
        val stored = db.openHelper.readableDatabase.query("SELECT timestamp FROM notifications").use { it.moveToFirst(); it.getLong(0) }
        assertTrue(stored in before..System.currentTimeMillis())
        assertTrue(shown(2))
        assertEquals("New survey", shadowOf(notificationManager).getNotification(2).extras.getString(Notification.EXTRA_TITLE))
        assertNotNull(notificationManager.getNotificationChannel("FCM_CHANNEL"))

        allStepsDone()
        val main = startMain()
        main.tapMenuRow(1)
        val titles = ArrayList<View>()
        assertTrue(waitFor { main.findViewById<RecyclerView>(R.id.notification_list)?.findViewsWithText(titles, "New survey", View.FIND_VIEWS_WITH_TEXT); titles.isNotEmpty() })

        val logs = server.received("sdkLog").size
        push(Intent(ACTION_MESSAGING_EVENT).putExtra("msgType", "log"))
        assertTrue(waitFor { tagged(LogSenderWorker::class.java) != null })
        val logSender = tagged(LogSenderWorker::class.java)!!
        runEnqueued(logSender)
        assertTrue(waitFor { info(logSender).state == SUCCEEDED })
        assertTrue(server.received("sdkLog").size > logs)
        assertEquals(1, shadowOf(notificationManager).size())
    }

    @Test
    fun theMailRowHandsTheMailChooserBackToMainFragment() {
        allStepsDone()
        val main = startMain()
        main.tapMenuRow(2)
        assertTrue(app.getSystemService(JobScheduler::class.java).allPendingJobs.any { it.service.className == BackgroundIntentService::class.java.name })

        // what MainFragment enqueued: Robolectric's job scheduler keeps no work items
        val fragment = main.supportFragmentManager.findFragmentByTag(MainFragment.TAG) as MainFragment
        handle(BackgroundIntentService::class.java,
            Intent(BackgroundIntentService.ACTION_MAIL_INTENT).putExtra(BackgroundIntentService.RECEIVER, fragment.workerResultReceiver))
        shadowOf(Looper.getMainLooper()).idle()
        val chooser = generateSequence { shadowOf(main).nextStartedActivity }.last()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, mail.action)
        assertArrayEquals(arrayOf(app.getString(R.string.email)), mail.getStringArrayExtra(Intent.EXTRA_EMAIL))
    }

    @Test
    fun theInstallReceiverIsRegisteredAndInjectedOnReceive() {
        val referrer = Intent("com.android.vending.INSTALL_REFERRER").setPackage(app.packageName)
        assertEquals(listOf(InstallReceiver::class.java.name), app.packageManager.queryBroadcastReceivers(referrer, 0).map { it.activityInfo.name })
        val receiver = InstallReceiver()
        receiver.onReceive(app, referrer)
        assertNotNull(receiver.prefs)
    }
}
