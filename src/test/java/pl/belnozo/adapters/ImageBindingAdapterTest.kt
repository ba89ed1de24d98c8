/*
 * Exercises the static binding adapters of ImageBindingAdapter under Robolectric. Some tests call
 * them directly on plain views, and others go through generated bindings that use them. Views come
 * from the package-level themed context and bind helper, and idle runs after every binding change
 * so the adapters have applied before anything is asserted. Expected values come from the
 * framework where it can supply them: DateFormat for times, ContextCompat for colours, and the
 * shadow's createdFromResId for which drawable resource was set.
 */
package pl.belnozo.adapters

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import com.squareup.picasso.PicassoProvider
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystem
import pl.belnozo.R
import pl.belnozo.clicklisteners.SignUpClickListener
import pl.belnozo.databinding.FragmentSingleChoiceBinding
import pl.belnozo.databinding.SignupButtonBarBinding
import pl.belnozo.databinding.SurveyViewpagerBinding
import pl.belnozo.pojo.survey.SingleChoiceQuestion

@RunWith(RobolectricTestRunner::class)
class ImageBindingAdapterTest {

    @Test
    fun timestampShowsTheTimeTodayAndTheDayBefore() {
        val view = AppCompatTextView(themed)
        val now = ShadowSystem.currentTimeMillis() // the clock the framework sees
        // A timestamp equal to now counts as today, so the text is hours and minutes in the tab
        // indicator colour.
        ImageBindingAdapter.setHumanDate(view, now)
        assertEquals(android.text.format.DateFormat.format("HH:mm", now).toString(), view.text.toString())
        assertEquals(ContextCompat.getColor(themed, android.R.color.tab_indicator_text), view.currentTextColor)

        // An older date is shown as day.month in the primary dark colour. set leaves the seconds
        // and milliseconds at the current time's values, which does not move the day.
        val march5 = Calendar.getInstance().apply { set(2020, Calendar.MARCH, 5, 12, 0) }.timeInMillis
        ImageBindingAdapter.setHumanDate(view, march5)
        assertEquals("05.03", view.text.toString())
        assertEquals(ContextCompat.getColor(themed, R.color.colorPrimaryDark), view.currentTextColor)
    }

    @Test
    fun bubbleFallsBackByActionAndLoadsAnImagePath() {
        val view = ImageView(themed)
        // a layout that sets neither attribute binds nulls: the web circle
        ImageBindingAdapter.setBubbleImage(view, null, null)
        // createdFromResId is the resource id the shadow recorded when the drawable was made, so
        // the check compares the chosen resource, not pixels.
        assertEquals(R.drawable.circle_www_bg, shadowOf(view.drawable).createdFromResId)
        // With an empty path the action alone picks the circle. VIEW gives the message circle and
        // DIAL the phone circle, and any other string, here a URL, gives the web circle.
        for ((action, circle) in listOf(Intent.ACTION_VIEW to R.drawable.circle_msg_bg, Intent.ACTION_DIAL to R.drawable.circle_phone_bg,
                "http://panel" to R.drawable.circle_www_bg)) {
            ImageBindingAdapter.setBubbleImage(view, "", action)
            assertEquals(circle, shadowOf(view.drawable).createdFromResId)
        }

        // a path goes to Picasso (its provider is what the manifest registers); the host points at this machine
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        // The property is set only for this call and cleared in finally, so later tests in the
        // same JVM never see it.
        System.setProperty("mobience.server.host", "http://127.0.0.1:9/")
        try {
            ImageBindingAdapter.setBubbleImage(view, "img/1.png", Intent.ACTION_VIEW)
            // A null drawable shows that a path sets no fallback circle and that no image is in
            // place at the time of the check.
            assertNull(view.drawable)
        } finally {
            System.clearProperty("mobience.server.host")
        }
    }

    @Test
    fun questionTextAddsTheAdditionalTextInParentheses() {
        val binding = bind<FragmentSingleChoiceBinding>(R.layout.fragment_single_choice)
        // The question text is found by position as the root's first child, so reordering the
        // layout breaks this lookup.
        val text = (binding.root as android.view.ViewGroup).getChildAt(0) as TextView
        binding.question = SingleChoiceQuestion(1, text = "Age", additionalText = "years", required = true, randomOrder = false,
            neutralCHoice = 0, alternativeFormText = "", hideBox = false, options = arrayListOf())
        idle()
        assertEquals("Age (years)", text.text.toString())

        // An empty additional text drops the parentheses entirely instead of showing empty ones.
        binding.question = binding.question!!.copy(additionalText = "")
        idle()
        assertEquals("Age", text.text.toString())

        // a question the server sends without the additional text
        binding.question = Gson().fromJson("""{"id":2,"text":"Height"}""", SingleChoiceQuestion::class.java)
        idle()
        assertEquals("Height", text.text.toString())
    }

    @Test
    fun visibilityFollowsTheBoundFlagsAndTheWelcomeText() {
        val bar = bind<SignupButtonBarBinding>(R.layout.signup_button_bar)
        var fbClicks = 0
        bar.click = object : SignUpClickListener {
            override fun onFBLoginButtonCLicked() { fbClicks++ }
            override fun onSurveyButtonClicked() {}
        }
        // loading hides the bar; the survey button shows only when there is a start-up survey
        bar.setBarVis(true)
        idle()
        // While loading, the survey button stays hidden as well, and its own flag has not been set
        // yet.
        assertEquals(View.GONE, bar.root.visibility)
        assertEquals(View.GONE, bar.surveryButton.visibility)
        bar.setBarVis(false)
        // The button shows only with both settings: the bar not loading and a start-up survey
        // present.
        bar.setSurveyBtnVis(true)
        idle()
        assertEquals(View.VISIBLE, bar.root.visibility)
        assertEquals(View.VISIBLE, bar.surveryButton.visibility)
        // performClick goes through the listener bound in the layout, so the count shows the
        // facebook button is wired to onFBLoginButtonCLicked.
        bar.facebookButton.performClick()
        assertEquals(1, fbClicks)

        // the welcome screen and the pager take turns: an empty welcome text shows the pager
        val pager = bind<SurveyViewpagerBinding>(R.layout.survey_viewpager)
        val welcome = View(themed)
        // Each triple holds the welcome text, the expected welcome visibility and the expected
        // pager visibility. The hidden state is INVISIBLE, not GONE, and null acts like the empty
        // string.
        for ((text, welcomeVis, pagerVis) in listOf(Triple("Hello", View.VISIBLE, View.INVISIBLE), Triple("", View.INVISIBLE, View.VISIBLE),
                Triple(null, View.INVISIBLE, View.VISIBLE))) {
            // The pager side goes through its generated binding, while the welcome view is set by
            // calling the adapter directly, so both sides of the swap are checked in every round.
            pager.setShowWelcome(text)
            idle()
            ImageBindingAdapter.setWelcomeVisibility(welcome, text)
            assertEquals(welcomeVis, welcome.visibility)
            assertEquals(pagerVis, pager.root.visibility)
        }
    }
}
