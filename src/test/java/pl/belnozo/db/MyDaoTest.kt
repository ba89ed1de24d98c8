/*
 * Holds two helpers used across the test sources, awaitValue and survey, and Room tests of MyDao
 * against an in-memory MyDatabase. awaitValue observes a LiveData and idles the Robolectric main
 * looper until a value arrives, so LiveData queries can be read synchronously. The tests cover
 * survey storage with questions of several subtypes and replacement by id, deletion, message ids
 * and ordering, and deleting only the immobility and transition rows read earlier. The last test
 * checks the JSON keys of a serialised answer.
 */
package pl.belnozo.db

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pl.belnozo.pojo.Immobility
import pl.belnozo.pojo.NotificationMsg
import pl.belnozo.pojo.Transition
import pl.belnozo.pojo.survey.DatePickerQuestion
import pl.belnozo.pojo.survey.Identifier
import pl.belnozo.pojo.survey.Option
import pl.belnozo.pojo.survey.Question
import pl.belnozo.pojo.survey.SingleChoiceAnswer
import pl.belnozo.pojo.survey.SingleChoiceQuestion
import pl.belnozo.pojo.survey.Survey
import pl.belnozo.pojo.survey.SurveyAnswer
import pl.belnozo.pojo.survey.YearPickerAnswer
import pl.belnozo.pojo.survey.YearPickerQuestion

/** Waits on the main looper for the LiveData's first value, as an observing screen gets it. */
fun <T> LiveData<T>.awaitValue(): T {
    // Null stands for "no value yet", so a LiveData whose first value is null waits the full 5 s
    // and then fails on the !! below.
    var value: T? = null
    val observer = Observer<T> { value = it }
    observeForever(observer)
    val deadline = System.currentTimeMillis() + 5000
    while (value == null && System.currentTimeMillis() < deadline) {
        // Idling runs the main looper's pending tasks, where the observer is called; the sleep
        // gives background threads time to produce the value.
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
    // Removed so the LiveData does not stay observed after the read.
    removeObserver(observer)
    return value!!
}

/**
 * The question count is taken from the list's size; the remaining Survey fields are fixed values.
 */
fun survey(id: Long, name: String = "survey $id", questions: ArrayList<Question> = arrayListOf()) =
    Survey(id, 1, name, 0, questions.size, "", questions)

@RunWith(RobolectricTestRunner::class)
class MyDaoTest {
    private lateinit var db: MyDatabase
    private lateinit var dao: MyDao

    @Before
    fun setUp() {
        // A fresh in-memory database per test, so no rows carry over.
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), MyDatabase::class.java)
            .allowMainThreadQueries().build()
        dao = db.myDao()
    }

    @After
    fun tearDown() = db.close()

    @Test
    fun surveyKeepsItsQuestionsByTypeAndIsReplacedById() {
        // One question of each of three subtypes, to check each comes back as its own class.
        val questions = arrayListOf<Question>(
            SingleChoiceQuestion(1, "singleChoice", "Job?", "", true, false, 0, "", false, arrayListOf(Option(7, "yes", false, false))),
            YearPickerQuestion(2, "yearPicker", "Born?", "", true),
            DatePickerQuestion(3, "datePicker", "When?", "", false, 0, 10, ""))
        dao.insertSurvey(survey(5, "first", questions))
        // The same id 5 is inserted twice; the second insert replaces the first.
        dao.insertSurvey(survey(5, "second", questions))

        val stored = dao.loadSurveyById(5)!!
        assertEquals("second", stored.name)
        assertEquals(listOf(SingleChoiceQuestion::class, YearPickerQuestion::class, DatePickerQuestion::class),
            stored.questions.map { it::class })
        assertEquals(7L, (stored.questions[0] as SingleChoiceQuestion).options[0].id)
        // Only one row exists for id 5 after both inserts.
        assertEquals(1, dao.getAllSurveys().awaitValue().size)
        assertEquals("second", dao.findSurveyById(5).blockingGet().name)
    }

    @Test
    fun deletingSurveysLeavesNothingToFind() {
        dao.insertSurveys(listOf(survey(1), survey(2)))
        // deleteSurvey returns the number of rows removed, 1 here.
        assertEquals(1, dao.deleteSurvey(1))
        assertNull(dao.loadSurveyById(1))
        // blockingGet yields null for the deleted id.
        assertNull(dao.findSurveyById(1).blockingGet())
        dao.deleteSurveys()
        assertTrue(dao.getAllSurveys().awaitValue().isEmpty())
    }

    @Test
    fun messagesGetTheirOwnIdsNewestFirst() {
        // No id is given, so the database assigns one to each message.
        dao.insertLap(NotificationMsg(title = "a"))
        dao.insertLap(NotificationMsg(title = "b"))
        val laps = dao.allLaps.awaitValue()
        // Newest first: "b" was inserted last, is listed first and has the larger id.
        assertEquals(listOf("b", "a"), laps.map { it.title })
        assertTrue(laps[0].id > laps[1].id)
    }

    @Test
    fun sentRecordsAreDeletedAndLaterOnesKept() {
        dao.insertImmobility(Immobility(1, 2, 1))
        dao.insertTransition(Transition("Walking", 5, 80))
        // These lists are read before the second pair of inserts, so deleting them removes only
        // the first rows.
        val immobility = dao.getSavedImmobility()
        val transitions = dao.getSavedTransitions()
        dao.insertImmobility(Immobility(3, 4, 1))
        dao.insertTransition(Transition("Still", 6, 90))

        dao.deleteImmobility(immobility)
        dao.deleteTransition(transitions)

        assertEquals(listOf(3L), dao.getSavedImmobility().map { it.start })
        assertEquals(listOf("Still"), dao.getSavedTransitions().map { it.type })
    }

    @Test
    fun answersAreSentWithTheirOwnFields() {
        val json = Converter.fromAnswerToString(SurveyAnswer(Identifier("aid", "pl.belnozo.mobience", "a@b.pl"), 5, 1,
            setOf(SingleChoiceAnswer(1, answeredOptionId = 7, ownReplyText = "x"), YearPickerAnswer(2, answeredYear = 1980))))
        // The identifier's second value is serialised under the key package.
        assertTrue(json, json.contains("\"package\":\"pl.belnozo.mobience\""))
        // Each answer subtype keeps its own fields in the JSON, such as answeredOptionId and
        // ownReplyText.
        assertTrue(json, json.contains("\"answeredOptionId\":7") && json.contains("\"ownReplyText\":\"x\""))
        assertTrue(json, json.contains("\"answeredYear\":1980"))
    }
}
