/*
 * Drives each RecyclerView adapter by hand: insertData, then onCreateViewHolder with a throwaway
 * FrameLayout parent, then onBindViewHolder, then idle so data binding has applied before views
 * are read. Clicks go through performClick on the bound views and reach the listener given to
 * setOnItemClickListener, which records what the row passed. The file also holds package-level
 * helpers that the other adapter tests share: a context with the app theme, an
 * inflate-into-binding function and a main-looper drain.
 */
package pl.belnozo.adapters

import android.os.Looper
import android.text.format.DateFormat
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystem
import pl.belnozo.R
import pl.belnozo.db.survey
import pl.belnozo.pojo.NotificationMsg
import pl.belnozo.pojo.RecyclerRow
import pl.belnozo.pojo.survey.Option
import pl.belnozo.pojo.survey.Survey

/**
 * A new wrapper is made on every read, so theme attributes in the inflated layouts resolve against
 * AppTheme.
 */
val themed get() = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

/** Inflates a layout through DataBindingUtil into its generated binding; [idle] runs the posted bindings. */
fun <B : ViewDataBinding> bind(layout: Int): B = DataBindingUtil.inflate(LayoutInflater.from(themed), layout, FrameLayout(themed), false)

/**
 * Work posted to the main looper stays queued until this runs, so a test that reads views without
 * it can see stale values.
 */
fun idle() = shadowOf(Looper.getMainLooper()).idle()

@RunWith(RobolectricTestRunner::class)
class ListAdaptersTest {

    @Test
    fun mainMenuRowShowsItsTextAndIconAndReportsItsClick() {
        val adapter = MainFragmentAdapter()
        val row = RecyclerRow(R.drawable.row_mail, "Send e-mail")
        var clicked: RecyclerRow? = null
        adapter.setOnItemClickListener(object : MainFragmentAdapter.OnItemClickListener {
            override fun onClick(view: View, data: RecyclerRow) { clicked = data }
        })
        adapter.insertData(mutableListOf(row))
        val holder = adapter.onCreateViewHolder(FrameLayout(themed), 0)
        adapter.onBindViewHolder(holder, 0)
        idle()

        // item is the row's root. Child 0 is the icon and child 1 the text, both found by their
        // position in the layout.
        val item = holder.binding.item
        assertEquals("Send e-mail", (item.getChildAt(1) as TextView).text.toString())
        assertEquals(R.drawable.row_mail, shadowOf((item.getChildAt(0) as ImageView).drawable).createdFromResId)
        item.performClick()
        // assertSame checks that the listener got the very object that was inserted, not an equal
        // copy.
        assertSame(row, clicked)
    }

    @Test
    fun notificationRowShowsTitleAndTimeOfToday() {
        val adapter = NotificationsListAdapter()
        val now = ShadowSystem.currentTimeMillis() // the clock the framework sees
        adapter.insertData(mutableListOf(NotificationMsg(title = "New survey", message = "Tap to open", url = "http://x", timestamp = now)))
        val holder = adapter.onCreateViewHolder(FrameLayout(themed), 0)
        adapter.onBindViewHolder(holder, 0)
        idle()

        // Child 1 is the group holding the title and message, and child 2 is the time text.
        val texts = holder.binding.item.getChildAt(1) as android.view.ViewGroup
        assertEquals("New survey", (texts.getChildAt(0) as TextView).text.toString())
        assertEquals(DateFormat.format("HH:mm", now).toString(), (holder.binding.item.getChildAt(2) as TextView).text.toString())
    }

    @Test
    fun surveyRowShowsTheSurveyNameAndReportsItsClick() {
        val adapter = SurveysListAdapter()
        val survey = survey(7, "Media habits")
        var clicked: Survey? = null
        adapter.setOnItemClickListener(object : SurveysListAdapter.OnItemClickListener {
            override fun onClick(view: View, data: Survey) { clicked = data }
        })
        adapter.insertData(mutableListOf(survey))
        val holder = adapter.onCreateViewHolder(FrameLayout(themed), 0)
        adapter.onBindViewHolder(holder, 0)
        idle()

        // In this row layout the item itself is the TextView.
        assertEquals("Media habits", holder.binding.item.text.toString())
        holder.binding.item.performClick()
        assertSame(survey, clicked)
    }

    @Test
    fun singleChoiceChecksTheSelectedOptionAndShowsItsOwnReplyField() {
        val adapter = SingleChoiceListAdapter()
        val replies = mutableListOf<Pair<Long, String>>()
        adapter.setOnItemClickListener(object : SingleChoiceListAdapter.OnItemClickListener {
            override fun onClick(data: Option, additionalText: String) { replies += data.id to additionalText }
        })
        // Option 2 is built with its third argument true. The checks below show its reply field
        // while it is selected and hide it once option 1 is selected.
        adapter.insertData(arrayListOf(Option(1, "Yes", false, false), Option(2, "Other", true, false)))
        // One holder per option. bindAll binds by position, so rows[i] shows option i until the
        // last step rebinds one.
        val rows = List(2) { adapter.onCreateViewHolder(FrameLayout(themed), 0) }
        fun bindAll() { rows.forEachIndexed { i, holder -> adapter.onBindViewHolder(holder, i) }; idle() }

        // The argument is an option id, not a position: 2 matches the second option, so rows[1] is
        // the checked row.
        adapter.setSelectedItem(2)
        bindAll()
        assertEquals("Other", rows[1].binding.radioButton.text.toString())
        assertFalse(rows[0].binding.radioButton.isChecked)
        assertTrue(rows[1].binding.radioButton.isChecked)
        assertEquals(View.GONE, rows[0].binding.additionalText.visibility)
        assertEquals(View.VISIBLE, rows[1].binding.additionalText.visibility)
        // Typing reports at once, which puts 2 to "A bike" into replies before any click.
        rows[1].binding.additionalText.setText("A bike")

        // Clicking row 0 reports option 1 with an empty reply and moves the selection. After
        // rebinding, row 0 is checked and row 1's field is hidden.
        rows[0].binding.item.performClick()
        bindAll()
        assertTrue(rows[0].binding.radioButton.isChecked)
        assertFalse(rows[1].binding.radioButton.isChecked)
        assertEquals(View.GONE, rows[1].binding.additionalText.visibility)
        assertEquals(listOf(2L to "A bike", 1L to ""), replies)

        // a row recycled for the other option reports only that option
        replies.clear()
        // Rebinding rows[0] to position 1 must replace what its field reports to. The only entry
        // names option 2, with nothing left over for option 1 from the earlier binding.
        adapter.onBindViewHolder(rows[0], 1)
        rows[0].binding.additionalText.setText("A car")
        assertEquals(listOf(2L to "A car"), replies)
    }

    @Test
    fun sampleRowsAreCreatedWithTheirRadioButton() {
        val holder = SampleAdapter(arrayOf("Yes", "No")).onCreateViewHolder(FrameLayout(themed), 0)
        // performClick returns true only when a click listener is attached, so this shows the
        // holder wires one to its radio button, and the !! fails if the holder has no button.
        assertTrue(holder.radioButton!!.performClick())
    }
}
