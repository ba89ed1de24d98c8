package pl.belnozo

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.gson.JsonParser
import java.io.File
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import pl.belnozo.firebase.MyMessagingService
import stub.PanelServer
import pl.belnozo.utils.PermissionHelper

/**
 * The start command (see README): starts App and MainActivity as a device would, prints the visible
 * screen (each shown view's id and text) and saves it as target/screens/NN.png, then runs the user
 * steps of -Dsteps="step;step;...", printing the screen after each:
 *   tap:<id or text>   type:<id>=<text>   back   run (let background work and the main looper run)
 *   grant / deny (answer the system's permission request)
 *   allow-usage / allow-accessibility (what the user switches on in the system settings)
 * Activities the app starts are started here too, and their results go back to their caller.
 * It starts the servers' stand-in (stub.PanelServer, data from -Dstub.data, default stubs/server/data)
 * and points the app at it; as the push service, it gives the app a token and delivers the messages
 * the stand-in has for it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RunApp {
    private val app = RuntimeEnvironment.getApplication()
    private val controllers = ArrayList<ActivityController<out Activity>>()
    private val stack get() = controllers.map { it.get() }
    private var shot = 0

    companion object {
        private const val TOKEN = "device-push-token-5e1f"
        private lateinit var server: PanelServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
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
        push(Intent(FirebaseMessagingService.ACTION_NEW_TOKEN).putExtra("token", TOKEN))
        controllers.add(Robolectric.buildActivity(MainActivity::class.java).setup())
        settle()
        show("start")
        for (step in System.getProperty("steps", "").split(";").map { it.trim() }.filter { it.isNotEmpty() }) {
            perform(step)
            settle()
            show(step)
        }
    }

    private fun perform(step: String) {
        val (verb, arg) = step.split(":", limit = 2).let { it[0] to it.getOrElse(1) { "" } }
        when (verb) {
            "tap" -> find(arg)?.let { tap(it) } ?: println("RunApp: nothing to tap called \"$arg\"")
            "type" -> (find(arg.substringBefore("=")) as? EditText)?.setText(arg.substringAfter("="))
            "back" -> top()?.dismiss() ?: stack.last().onBackPressed()
            "run" -> repeat(10) { settle() }
            "grant", "deny" -> answerPermissions(verb == "grant")
            "allow-usage", "allow-accessibility" -> {
                // the user leaves the app for the system settings, switches the access on and comes back
                controllers.last().pause()
                if (verb == "allow-usage") usageAccess(true) else accessibilityOn()
                controllers.last().resume().postResume()
            }
            else -> println("RunApp: unknown step \"$step\"")
        }
    }

    /** A touch reaches the view, or the nearest one around it that takes clicks. */
    private fun tap(view: View) {
        var target = view
        while (!target.isClickable && target.parent is View) target = target.parent as View
        target.performClick()
    }

    private fun answerPermissions(granted: Boolean) {
        val main = stack.first() as MainActivity
        val asked = shadowOf(main).lastRequestedPermission ?: return
        if (granted) shadowOf(app).grantPermissions(*asked.requestedPermissions)
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            IntArray(asked.requestedPermissions.size) { if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED })
    }

    /** Runs the main looper and background work for a while, drawing frames as a screen would. */
    private fun settle() {
        repeat(5) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            render()
            Thread.sleep(100)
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
            if (next != null && next.intent.component?.packageName == app.packageName) {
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
        shadowOf(stack.first()).lastRequestedPermission?.takeIf { asked ->
            asked.requestedPermissions.any { app.checkSelfPermission(it) != PackageManager.PERMISSION_GRANTED }
        }?.let { println("    the system asks for: ${it.requestedPermissions.joinToString()} (steps: grant / deny)") }
        val dir = File("target/screens").apply { mkdirs() }
        val bitmap = render()
        val file = File(dir, String.format("%02d.png", shot++))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("    (saved ${file.path})")
    }
}
