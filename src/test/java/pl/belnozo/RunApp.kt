package pl.belnozo

import android.accessibilityservice.IAccessibilityServiceClient
import android.accessibilityservice.IAccessibilityServiceConnection
import android.app.Activity
import android.app.Dialog
import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.app.job.IJobCallback
import android.app.job.IJobService
import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobWorkItem
import android.content.ComponentName
import android.content.ContentProvider
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Binder
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.finsky.externalreferrer.IGetInstallReferrerService
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer
import com.google.android.gms.location.ActivityRecognitionResult
import com.google.android.gms.location.ActivityTransition
import com.google.android.gms.location.ActivityTransitionEvent
import com.google.android.gms.location.ActivityTransitionResult
import com.google.android.gms.location.DetectedActivity
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.gson.JsonParser
import java.io.File
import java.lang.reflect.Proxy
import java.net.URL
import java.nio.file.Paths
import org.junit.AfterClass
import org.junit.BeforeClass
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import pl.belnozo.firebase.MyMessagingService
import pl.belnozo.mobience.sdk.datacollectors.accessibilityservice.BrowserAccessibilityService
import stub.PanelServer

/**
 * The start command (see README): starts App and MainActivity as a device would, prints the visible
 * screen (each shown view's id and text) and saves it as target/screens/NN.png, then runs the user
 * steps of -Dsteps="step;step;...", printing the screen after each:
 *   tap:<id or text>   type:<id>=<text>   back   run (let background work and the main looper run)
 *   grant / deny (answer the system's permission request)
 *   allow-usage / allow-accessibility (what the user switches on in the system settings)
 *   wait:<minutes> (the device's clock moves on)   activity:<type> (activity recognition detects it)
 *   window:<package> (that app's window comes to the front)   network:<wifi|mobile|none> (the device's connection)
 * Activities the app starts are started here too, and their results go back to their caller.
 * It starts the servers' stand-in (stub.PanelServer, data from -Dstub.data, default stubs/server/data)
 * and points the app at it; as the push service, it gives the app a token and delivers the messages
 * the stand-in has for it. As the system, it installs the app at the run's start, creates the manifest's
 * content providers, announces the connection, runs the work enqueued for job services, fires alarms
 * and lists the notifications; as the Play Store it answers with -Dreferrer, and it is the device model
 * -Dmodel. At the end it prints what the stand-in received.
 */
@RunWith(RobolectricTestRunner::class)
// WorkManager is instrumented so that its clock is the device's, which wait:<minutes> moves on
@Config(application = App::class, shadows = [DeviceJobScheduler::class, DeviceActivityRecognition::class, DeviceAdvertisingId::class],
    instrumentedPackages = ["androidx.work."])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RunApp {
    private val app = RuntimeEnvironment.getApplication()
    private val controllers = ArrayList<ActivityController<out Activity>>()
    private val stack get() = controllers.map { it.get() }
    private var shot = 0
    private var permissionRequest: Pair<ActivityController<out Activity>, Intent>? = null
    private val jobs = LinkedHashMap<ComponentName, Job>()
    private var accessibility: IAccessibilityServiceClient? = null
    private var detectedActivity: Int? = null

    companion object {
        private const val TOKEN = "device-push-token-5e1f"
        private lateinit var server: PanelServer
        private var installed = 0L

        @JvmStatic
        @BeforeClass
        fun startServer() {
            // the device before the app starts: its model, and alarms that go off when they fall due
            System.getProperty("model")?.let { ShadowBuild.setModel(it) }
            installed = System.currentTimeMillis()
            ShadowAlarmManager.setAutoSchedule(true)
            server = PanelServer.start(0, Paths.get(System.getProperty("stub.data", "stubs/server/data")))
            server.applySettings()
            println("RunApp: the servers' stand-in answers at ${server.url()}")
        }

        @JvmStatic
        @AfterClass
        fun stopServer() = server.stop()
    }

    @Test
    fun run() {
        // a new device: its id set, usage access and accessibility off
        newDevice()
        // the package manager: the app was installed at the run's start
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).firstInstallTime = installed
        announceConnection()
        for (provider in app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers.orEmpty()) {
            Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(ContentProvider::class.java), provider.authority)
        }
        System.getProperty("referrer")?.let { playStore(it) }
        push(Intent(FirebaseMessagingService.ACTION_NEW_TOKEN).putExtra("token", TOKEN))
        controllers.add(Robolectric.buildActivity(MainActivity::class.java).setup())
        settle()
        show("start")
        for (step in System.getProperty("steps", "").split(";").map { it.trim() }.filter { it.isNotEmpty() }) {
            perform(step)
            settle()
            show(step)
        }
        for ((kind, items) in server.received()) {
            println("RunApp: the servers' stand-in received $kind:")
            items.forEach { println("    $it") }
        }
    }

    private fun perform(step: String) {
        val (verb, arg) = step.split(":", limit = 2).let { it[0] to it.getOrElse(1) { "" } }
        when (verb) {
            "tap" -> find(arg)?.let { tap(it) } ?: println("RunApp: nothing to tap called \"$arg\"")
            "type" -> (find(arg.substringBefore("=")) as? EditText)?.setText(arg.substringAfter("="))
            "back" -> top()?.dismiss() ?: stack.last().onBackPressed()
            "run" -> repeat(10) { settle() }
            "wait" -> repeat(arg.toInt()) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1))
                Thread.sleep(20)
                runJobs()
            }
            "grant", "deny" -> answerPermissions(verb == "grant")
            "allow-usage", "allow-accessibility" -> {
                // the user leaves the app for the system settings, switches the access on and comes back
                controllers.last().pause()
                if (verb == "allow-usage") usageAccess(true) else { accessibilityOn(); connectAccessibility() }
                controllers.last().resume().postResume()
            }
            "activity" -> detect(DetectedActivity::class.java.getField(arg.uppercase()).getInt(null))
            "window" -> accessibility?.onAccessibilityEvent(AccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED)
                .apply { packageName = arg }, true) ?: println("RunApp: the accessibility service is not switched on")
            "network" -> network(arg)
            else -> println("RunApp: unknown step \"$step\"")
        }
    }

    /** A touch reaches the view, or the nearest one around it that takes clicks; one that is not enabled does nothing. */
    private fun tap(view: View) {
        var target = view
        while (!target.isClickable && target.parent is View) target = target.parent as View
        if (target.isEnabled) target.performClick() else println("RunApp: ${idName(target) ?: target.javaClass.simpleName} is not enabled, the touch does nothing")
    }

    /** The system's permission dialog answers the request the activity started, which then resumes. */
    private fun answerPermissions(granted: Boolean) {
        val (controller, request) = permissionRequest ?: return println("RunApp: the system asks for no permission")
        permissionRequest = null
        val asked = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES).orEmpty()
        if (granted) shadowOf(app).grantPermissions(*asked)
        val answer = Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked)
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, IntArray(asked.size) { app.checkSelfPermission(asked[it]) })
        shadowOf(controller.get()).receiveResult(request, Activity.RESULT_OK, answer)
        controller.resume().postResume()
    }

    /** The Play Store, whose install-referrer service answers with the referrer. */
    private fun playStore(referrer: String) {
        val service = ComponentName("com.android.vending", "com.google.android.finsky.externalreferrer.GetInstallReferrerService")
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = service.packageName; longVersionCode = 83_730_000 })
        shadowOf(app.packageManager).addServiceIfNotPresent(service)
        shadowOf(app.packageManager).addIntentFilterForService(service, IntentFilter("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE"))
        shadowOf(app).setComponentNameAndServiceForBindService(service, object : IGetInstallReferrerService.Stub() {
            override fun c(request: Bundle) = Bundle().apply { putString("install_referrer", referrer) }
        })
    }

    /** Activity recognition detects the activity: updates and transitions go to the app's PendingIntents. */
    private fun detect(type: Int) {
        val now = SystemClock.elapsedRealtimeNanos()
        val detected = Intent().putExtra("com.google.android.location.internal.EXTRA_ACTIVITY_RESULT",
            ActivityRecognitionResult(DetectedActivity(type, 100), System.currentTimeMillis(), now / 1_000_000))
        DeviceActivityRecognition.activityUpdates.forEach { it.send(app, 0, detected) }
        val events = listOfNotNull(detectedActivity?.let { ActivityTransitionEvent(it, ActivityTransition.ACTIVITY_TRANSITION_EXIT, now) },
            ActivityTransitionEvent(type, ActivityTransition.ACTIVITY_TRANSITION_ENTER, now))
        detectedActivity = type
        for ((intent, transitions) in DeviceActivityRecognition.transitionUpdates) {
            val asked = events.filter { e -> transitions.any { it.activityType == e.activityType && it.transitionType == e.transitionType } }
            if (asked.isEmpty()) continue
            intent.send(app, 0, Intent().also { SafeParcelableSerializer.serializeToIntentExtra(ActivityTransitionResult(asked), it,
                "com.google.android.location.internal.EXTRA_ACTIVITY_TRANSITION_RESULT") })
        }
    }

    /** The system binds the accessibility service the user switched on and connects it. */
    private fun connectAccessibility() {
        val service = Robolectric.buildService(BrowserAccessibilityService::class.java).create().get()
        // the system's end of the connection: every call answers nothing
        val connection = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IAccessibilityServiceConnection::class.java)) { _, method, _ ->
            if (method.returnType.isPrimitive && method.returnType != Void.TYPE) java.lang.reflect.Array.get(java.lang.reflect.Array.newInstance(method.returnType, 1), 0) else null
        } as IAccessibilityServiceConnection
        accessibility = IAccessibilityServiceClient.Stub.asInterface(service.onBind(Intent(app, BrowserAccessibilityService::class.java)))
            .apply { init(connection, 1, Binder()) }
    }

    /**
     * The job scheduler: the work enqueued for a job service is handed to it, one job a service at
     * a time, through the service's job engine; the service is let go once it has asked for all.
     */
    private fun runJobs() {
        jobs.values.removeAll { job -> job.done.also { if (it) job.service.destroy() } }
        synchronized(DeviceJobScheduler.enqueued) { DeviceJobScheduler.enqueued.map { it.first }.distinctBy { it.service } }
            .filter { it.service !in jobs }
            .forEach { info -> jobs[info.service] = Job(info).apply { start() } }
    }

    private inner class Job(private val info: JobInfo) : IJobCallback.Stub() {
        @Suppress("UNCHECKED_CAST")
        val service: ServiceController<Service> = Robolectric.buildService(Class.forName(info.service.className) as Class<Service>).create()
        @Volatile var done = false

        fun start() = IJobService.Stub.asInterface(service.get().onBind(Intent().setComponent(info.service)))
            .startJob(JobParameters(this, null, info.id, info.extras, null, null, 0, false, false, false, null, null, null))

        override fun dequeueWork(jobId: Int): JobWorkItem? = synchronized(DeviceJobScheduler.enqueued) {
            val next = DeviceJobScheduler.enqueued.firstOrNull { !done && it.first.service == info.service }
            DeviceJobScheduler.enqueued.remove(next)
            next?.second.also { if (it == null) done = true }
        }

        override fun completeWork(jobId: Int, workId: Int) = true
        override fun jobFinished(jobId: Int, reschedule: Boolean) { done = true }
        override fun acknowledgeStartMessage(jobId: Int, ongoing: Boolean) { if (!ongoing) done = true }
        override fun acknowledgeStopMessage(jobId: Int, reschedule: Boolean) {}
        override fun acknowledgeGetTransferredDownloadBytesMessage(jobId: Int, workId: Int, bytes: Long) {}
        override fun acknowledgeGetTransferredUploadBytesMessage(jobId: Int, workId: Int, bytes: Long) {}
        override fun updateEstimatedNetworkBytes(jobId: Int, work: JobWorkItem?, download: Long, upload: Long) {}
        override fun updateTransferredNetworkBytes(jobId: Int, work: JobWorkItem?, download: Long, upload: Long) {}
        override fun setNotification(jobId: Int, id: Int, notification: Notification?, policy: Int) {}
    }

    /** Runs the main looper and background work for a while, drawing frames as a screen would. */
    private fun settle() {
        repeat(5) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            render()
            Thread.sleep(100)
            runJobs()
        }
        shadowOf(Looper.getMainLooper()).idle()
        networkUp()
        deliverMessages()
        followActivities()
    }

    /** The connectivity service's part: whoever waits for a network hears that it is there. */
    private fun networkUp() {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val network = connectivity.activeNetwork ?: return
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(network, capabilities)
        for (callback in shadowOf(connectivity).networkCallbacks) {
            callback.onAvailable(network)
            callback.onCapabilitiesChanged(network, capabilities)
        }
    }

    /** The device's active connection becomes wifi, mobile or none, and the connectivity service announces it. */
    private fun network(type: String) {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val kind = mapOf("wifi" to ConnectivityManager.TYPE_WIFI, "mobile" to ConnectivityManager.TYPE_MOBILE)[type]
        if (kind == null && type != "none") return println("RunApp: no connection called \"$type\" (wifi, mobile or none)")
        val lost = connectivity.activeNetwork
        shadowOf(connectivity).setActiveNetworkInfo(kind?.let { ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, it, 0, true, NetworkInfo.State.CONNECTED) })
        if (kind == null && lost != null) shadowOf(connectivity).networkCallbacks.forEach { it.onLost(lost) }
        announceConnection()
    }

    /** The connectivity service's sticky broadcast of the active connection: receivers hear it now and when they register. */
    @Suppress("DEPRECATION")
    private fun announceConnection() {
        val active = app.getSystemService(ConnectivityManager::class.java).activeNetworkInfo
        val intent = Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, active == null)
        active?.let { intent.putExtra(ConnectivityManager.EXTRA_NETWORK_TYPE, it.type) }
        app.sendStickyBroadcast(intent)
    }

    private fun push(intent: Intent) {
        Robolectric.buildService(MyMessagingService::class.java, intent.setClass(app, MyMessagingService::class.java))
            .create().startCommand(0, 1).destroy()
    }

    /** The push service's part: the stand-in's messages for this device's token reach the app. */
    private fun deliverMessages() {
        val pending = runCatching { URL(server.url() + "fcm/pending?token=$TOKEN").readText() }.getOrNull() ?: return
        for (message in JsonParser.parseString(pending).asJsonArray) {
            val intent = Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT)
            message.asJsonObject.entrySet().forEach { (key, value) -> intent.putExtra(key, value.asString) }
            push(intent)
            println("RunApp: a pushed message arrived: ${message.asJsonObject["title"]?.asString}")
        }
    }

    /** Starts the activities the top one asked for, and hands finished ones' results back. */
    private fun followActivities() {
        while (true) {
            val current = stack.last()
            val next = shadowOf(current).nextStartedActivityForResult
            if (next != null && next.intent.action == PackageManager.ACTION_REQUEST_PERMISSIONS) {
                // the system's permission dialog comes over the activity
                permissionRequest = controllers.last().pause() to next.intent
                continue
            } else if (next != null && next.intent.component?.packageName == app.packageName) {
                val cls = Class.forName(next.intent.component!!.className).asSubclass(Activity::class.java)
                controllers.last().pause().stop()
                controllers.add(Robolectric.buildActivity(cls, next.intent).setup())
                shadowOf(Looper.getMainLooper()).idle()
                continue
            } else if (next != null) {
                println("RunApp: the app opens ${next.intent.action ?: next.intent.component} (outside the app)")
            }
            if (current.isFinishing && stack.size > 1) {
                controllers.removeAt(controllers.size - 1).pause().stop().destroy()
                val caller = controllers.last()
                shadowOf(caller.get()).receiveResult(Intent(app, current.javaClass), shadowOf(current).resultCode, shadowOf(current).resultIntent)
                caller.restart().resume().postResume()
                shadowOf(Looper.getMainLooper()).idle()
                continue
            }
            return
        }
    }

    private fun top(): Dialog? = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }

    private fun root(): View = top()?.window?.decorView ?: stack.last().window.decorView

    private fun find(key: String): View? {
        val views = ArrayList<View>()
        collect(root(), views)
        return views.firstOrNull { idName(it) == key } ?: views.firstOrNull { (it as? TextView)?.text?.toString() == key }
    }

    private fun collect(view: View, into: MutableList<View>) {
        if (!view.isShown || !view.getGlobalVisibleRect(Rect())) return
        into.add(view)
        if (view !is ViewGroup) return
        // children stacked in a frame: one with its own background covers those under it
        val children = (0 until view.childCount).map { view.getChildAt(it) }.filter { it.isShown }
        val cover = if (view is FrameLayout) children.indexOfLast { it.background != null && it.width == view.width && it.height == view.height } else -1
        children.drop(cover.coerceAtLeast(0)).forEach { collect(it, into) }
    }

    private fun idName(view: View): String? =
        if (view.id > 0) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null

    private fun render(): Bitmap {
        val root = root()
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        return bitmap
    }

    private fun show(step: String) {
        val root = root()
        println("RunApp: after \"$step\": ${stack.last().javaClass.simpleName}${top()?.let { " with a dialog" } ?: ""}")
        val views = ArrayList<View>()
        collect(root, views)
        for (view in views) {
            val text = (view as? TextView)?.let { if (it is EditText && it.text.isEmpty()) "hint: ${it.hint}" else it.text.toString() }
                ?.plus((view as? EditText)?.error?.let { " (error: $it)" } ?: "")
            val id = idName(view)
            if (id != null || !text.isNullOrBlank()) {
                println("    ${view.javaClass.simpleName}${id?.let { " #$it" } ?: ""}${text?.let { " \"${it.replace("\n", " ").take(80)}\"" } ?: ""}")
            }
        }
        permissionRequest?.let { (_, request) ->
            println("    the system asks for: ${request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)?.joinToString()} (steps: grant / deny)")
        }
        for (notification in shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications) {
            val lines = listOf(Notification.EXTRA_TITLE, Notification.EXTRA_TEXT).mapNotNull { notification.extras.getCharSequence(it) }
            println("    notification: ${lines.joinToString(" ") { "\"$it\"" }}")
        }
        val dir = File("target/screens").apply { mkdirs() }
        val bitmap = render()
        val file = File(dir, String.format("%02d.png", shot++))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("    (saved ${file.path})")
    }
}
