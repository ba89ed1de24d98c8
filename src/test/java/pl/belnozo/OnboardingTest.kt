/*
 * Drives the app's screens under Robolectric with the clicks a user would make, then checks what
 * each step leaves behind. The flows covered are accepting the regulations up to a permission
 * request, the email dialog's validation and its hand-off to the tutorial, the tutorial's hold on
 * the usage-access slide, the main menu's rows and the withdrawal form that queues a
 * FormSenderWorker, and a survey loaded by id from the database. Every test runs after newDevice.
 * Preferences, permissions or database rows are set before the activity is built, because the
 * activity reads them as it starts. Results that arrive later are polled with waitFor.
 */
package pl.belnozo

import android.app.Activity
import android.content.Intent
import android.preference.PreferenceManager
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import pl.belnozo.db.MyDatabase
import pl.belnozo.db.survey
import pl.belnozo.fragments.MainFragment
import pl.belnozo.fragments.NotificationFragment
import pl.belnozo.fragments.RegulationsFragment
import pl.belnozo.fragments.Slide3Fragment
import pl.belnozo.fragments.Slide6Fragment
import pl.belnozo.fragments.SurveysFragment
import pl.belnozo.fragments.WithdrawFormFragment
import pl.belnozo.pojo.survey.DatePickerQuestion
import pl.belnozo.pojo.survey.Option
import pl.belnozo.pojo.survey.SingleChoiceQuestion
import pl.belnozo.service.FormSenderWorker
import pl.belnozo.utils.PermissionHelper
import pl.belnozo.viewmodel.MainFragmentViewModel

/** The app as it joins itself: App → MainActivity → its screens, the tutorial, a survey. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class OnboardingTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Tests write flags here before startMain so MainActivity sees them as it starts, and read
     * back what the email dialog stored.
     */
    private val prefs = PreferenceManager.getDefaultSharedPreferences(app)

    @Before
    fun setUp() = newDevice()

    /**
     * setup() takes the activity through create, start, resume and visible, so its first fragment
     * is attached by the time get() returns.
     */
    private fun startMain() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /**
     * The caller picks T at the call site; the cast is unchecked, so a wrong type fails only where
     * the result is used.
     */
    private fun <T : View> Activity.view(id: Int): T = findViewById(id)

    @Test
    fun acceptingTheRegulationsAsksForThePermissions() {
        val main = startMain()
        assertNotNull(main.supportFragmentManager.findFragmentByTag("RegulationsFragment"))
        main.view<View>(R.id.regulations_button).performClick()
        (ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        // The permission request comes after the dialog's click rather than during it, so the
        // shadow is polled until it records one.
        waitFor { shadowOf(main).lastRequestedPermission != null }
        assertEquals(PermissionHelper.PERMISSION_REQUEST_CODE, shadowOf(main).lastRequestedPermission.requestCode)
    }

    @Test
    fun theEmailPickerTakesOnlyAValidAddress() {
        prefs.edit().putBoolean("regulation_granted", true).commit()
        // With the regulations accepted and every required permission granted, the latest dialog
        // shown at start is the email picker.
        shadowOf(app).grantPermissions(*CommonCfg.REQUIRED_PERMISSIONS)
        val main = startMain()
        val dialog = ShadowDialog.getLatestDialog()
        val field = dialog.findViewById<EditText>(R.id.email_edit_text)
        // Both an empty string and an address with nothing after the @ must keep the dialog open
        // with the invalid_email error.
        for (typed in listOf("", "jan@")) {
            field.setText(typed)
            dialog.findViewById<Button>(R.id.ok_button).performClick()
            assertTrue(dialog.isShowing)
            assertEquals(app.getString(R.string.invalid_email), field.error)
        }
        field.setText("jan@example.com")
        dialog.findViewById<Button>(R.id.ok_button).performClick()
        assertFalse(dialog.isShowing)
        assertEquals("jan@example.com", prefs.getString("picked_email", ""))
        // The tutorial is started after the dialog closes, not within the click, hence the poll.
        waitFor { shadowOf(main).peekNextStartedActivity() != null }
        assertEquals(TutorialActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun theTutorialHoldsTheUsageAccessSlideUntilAccessIsGranted() {
        val tutorial = Robolectric.buildActivity(TutorialActivity::class.java).setup().get()
        val pager = tutorial.view<androidx.viewpager.widget.ViewPager>(R.id.mis_pager)
        val next = tutorial.view<View>(R.id.button_next)
        // Two clicks move the pager from slide 0 to slide 2; the third stays on 2 with the error
        // toast because usage access is still off.
        repeat(2) { next.performClick() }
        assertEquals(2, pager.currentItem)
        next.performClick()
        assertEquals(2, pager.currentItem)
        assertEquals(app.getString(R.string.showcase_error_text), ShadowToast.getTextOfLatestToast())
        // a device with no such settings screen: the slide's button explains instead
        shadowOf(app).checkActivities(true)
        fun openSettings(slide: Class<*>, explanation: Int) {
            val page = tutorial.supportFragmentManager.fragments.single { slide.isInstance(it) }.view!!
            shadowOf(Looper.getMainLooper()).idle()
            // single() requires exactly one open_settings view on the page.
            ArrayList<View>().also { page.findViewsWithText(it, app.getString(R.string.open_settings), View.FIND_VIEWS_WITH_TEXT) }.single().performClick()
            val dialog = ShadowDialog.getLatestDialog()
            // The explanation is formatted with the app's name, so the expected text is built the
            // same way.
            assertEquals(app.getString(explanation, app.getString(R.string.app_name)), dialog.findViewById<TextView>(android.R.id.message).text.toString())
            dialog.dismiss()
        }
        openSettings(Slide3Fragment::class.java, R.string.no_history_useage_possibility)
        // Once usage access is on, the same click moves to slide 3; two more reach the
        // accessibility slide.
        usageAccess(true)
        next.performClick()
        assertEquals(3, pager.currentItem)
        repeat(2) { next.performClick() }
        openSettings(Slide6Fragment::class.java, R.string.no_accessibility_possibility)
    }

    @Test
    fun theMainMenuOpensItsScreensAndTheFormChecksThePhone() {
        allStepsDone()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        val rows = main.view<RecyclerView>(R.id.laps_list)
        // The menu has five rows; below, row 0 opens the withdrawal form, 1 the notifications, 3
        // the regulations and 4 the surveys.
        waitFor { rows.childCount == 5 }
        // left and opened again twice: the menu's list still reaches its adapter once
        repeat(2) { controller.pause().resume() }
        val menu = main.supportFragmentManager.fragments.filterIsInstance<MainFragment>().single()
        var updates = 0
        // Registered after the pause and resume cycles, so it counts only the update that follows.
        menu.adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() { override fun onChanged() { updates++ } })
        val list = ViewModelProviders.of(menu, menu.factory).get(MainFragmentViewModel::class.java).recyclerRowList as MutableLiveData
        // Setting the value to itself still notifies the active observers; one extra observer left
        // by a resume would raise the count above 1.
        list.value = list.value
        assertEquals(1, updates)
        waitFor { rows.childCount == 5 }
        fun open(row: Int, screen: Class<*>) {
            rows.getChildAt(row).findViewById<View>(R.id.item).performClick()
            waitFor { main.supportFragmentManager.fragments.any { screen.isInstance(it) } }
            assertTrue(screen.simpleName, main.supportFragmentManager.fragments.any { screen.isInstance(it) })
            // The menu comes back on top before the next row is clicked.
            main.supportFragmentManager.popBackStackImmediate()
        }
        open(1, NotificationFragment::class.java)
        open(3, RegulationsFragment::class.java)
        open(4, SurveysFragment::class.java)

        rows.getChildAt(0).findViewById<View>(R.id.item).performClick()
        waitFor { main.supportFragmentManager.findFragmentByTag("WithdrawFormFragment") != null }
        main.view<EditText>(R.id.first_name_edit_text).setText("Jan")
        main.view<EditText>(R.id.last_name_edit_text).setText("Kowalski")
        val phone = main.view<EditText>(R.id.phone_edit_text)
        val send = main.view<View>(R.id.send_button)
        // An empty phone and a five-digit number are each refused with their own error on the
        // phone layout, and nothing is queued.
        for ((typed, error) in listOf("" to R.string.cannot_be_empty_text, "12345" to R.string.phone_number_digits_mismatch_error)) {
            phone.setText(typed)
            send.performClick()
            assertEquals(app.getString(error), main.view<TextInputLayout>(R.id.phone).error)
        }
        phone.setText("600700800")
        send.performClick()
        // get() blocks until the query finishes; single() requires exactly one queued
        // FormSenderWorker.
        val work = WorkManager.getInstance(app).getWorkInfosByTag(FormSenderWorker::class.java.name).get().single()
        var input = androidx.work.Data.EMPTY
        // Run on another thread and joined before the asserts, because Room by default refuses
        // queries on the main thread.
        kotlin.concurrent.thread { input = (WorkManager.getInstance(app) as WorkManagerImpl).workDatabase.workSpecDao().getWorkSpec(work.id.toString())!!.input }.join()
        assertEquals(listOf("Jan", "Kowalski", "jan@example.com"), listOf("firstName", "lastName", "email").map { input.getString(it) })
        // The phone typed as "600700800" reaches the worker as the int 600700800.
        assertEquals(600700800, input.getInt("phone", 0))
    }

    @Test
    fun aSurveyOpenedByIdWalksThroughItsQuestionsAndFinishesOk() {
        // allowMainThreadQueries lets the test insert directly. The database is closed before
        // SurveyActivity starts, which then opens the same file by name.
        val db = Room.databaseBuilder(app, MyDatabase::class.java, MyDatabase.NAME).allowMainThreadQueries().build()
        db.myDao().insertSurvey(survey(77, "Work", arrayListOf(
            SingleChoiceQuestion(1, "singleChoice", "Do you work?", "", true, false, 0, "", false,
                arrayListOf(Option(1, "yes", false, false), Option(2, "no", false, false))),
            DatePickerQuestion(2, "datePicker", "Since when?", "", false, 0, 0, ""))).copy(welcomeText = "Hello"))
        db.close()
        val controller = Robolectric.buildActivity(SurveyActivity::class.java,
            Intent(app, SurveyActivity::class.java).putExtra("surveyId", 77L)).setup()
        val survey = controller.get()
        val next = survey.view<Button>(R.id.next_button)
        // A lambda, because the Start view may not exist yet and has to be looked up again on each
        // poll.
        val start = { ArrayList<View>().also { survey.window.decorView.findViewsWithText(it, "Start", View.FIND_VIEWS_WITH_TEXT) }.firstOrNull() }
        assertTrue(waitFor { start()?.isShown == true })
        start()!!.performClick()
        assertTrue(waitFor { survey.view<RecyclerView>(R.id.options_list)?.childCount == 2 })
        // Next stays disabled until an option of the single-choice question is picked.
        assertFalse(next.isEnabled)
        survey.view<RecyclerView>(R.id.options_list).getChildAt(0).findViewById<View>(R.id.item).performClick()
        assertTrue(waitFor { next.isEnabled })
        next.performClick()
        // The second click passes the date question unanswered, which finishes the survey with
        // RESULT_OK.
        next.performClick()
        assertTrue(waitFor { survey.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(survey).resultCode)
    }

    @Test
    fun startBeforeTheSurveyHasLoadedIsIgnored() {
        // No survey 78 is inserted, so Start is on screen before any survey has loaded.
        val survey = Robolectric.buildActivity(SurveyActivity::class.java,
            Intent(app, SurveyActivity::class.java).putExtra("surveyId", 78L)).setup().get()
        val start = ArrayList<View>().also { survey.window.decorView.findViewsWithText(it, "Start", View.FIND_VIEWS_WITH_TEXT) }.single()
        start.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Once the looper has run, Start is still shown and the activity is not finishing, so the
        // click changed nothing.
        assertTrue(start.isShown && !survey.isFinishing)
    }
}
