/*
 * Checks the app's network calls end to end against a PanelServer started on a free port over a
 * temporary data folder seeded with two surveys and one version entry. Each test builds its
 * Retrofit APIs, repository and worker factory through the AppModule provider chain, then checks
 * both what the call returns and what the server recorded, read back through received with a kind
 * name. setUp writes the JSON files before starting the server over that folder. tearDown undoes,
 * in this order, the Rx scheduler hook, whatever applySettings changed, and the server.
 */
package pl.belnozo.api

import androidx.work.ListenableWorker
import androidx.work.ListenableWorker.Result
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.workDataOf
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import java.nio.file.Files
import javax.inject.Provider
import kotlin.concurrent.thread
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import pl.belnozo.db.Converter
import pl.belnozo.db.awaitValue
import pl.belnozo.db.survey
import pl.belnozo.di.AppModule
import pl.belnozo.pojo.AppVersionResult
import pl.belnozo.pojo.form.Form
import pl.belnozo.pojo.survey.Identifier
import pl.belnozo.pojo.survey.SingleChoiceAnswer
import pl.belnozo.pojo.survey.SurveyAnswer
import pl.belnozo.service.DaggerWorkerFactory
import pl.belnozo.service.SurveySenderWorker
import stub.PanelServer

/** The app's calls to its servers, built as AppModule builds them, against the stand-in (stubs/server). */
@RunWith(RobolectricTestRunner::class)
class PanelServerCallsTest {
    /**
     * A fresh directory per test, so the seeded JSON files never carry over from one test to the
     * next.
     */
    @get:Rule val folder = TemporaryFolder()
    private val app = RuntimeEnvironment.getApplication()
    private val module = AppModule()
    /**
     * Lazy, so the database is only built when a test first reaches the dao.
     */
    private val dao by lazy { module.provideDao(module.provideDatabase(app)) }
    private val identifier = Identifier("aid", "pl.belnozo.mobience", "a@b.pl")
    private lateinit var server: PanelServer
    private lateinit var restoreSettings: Runnable

    @Before
    fun setUp() {
        val data = folder.root.toPath()
        // Survey 101 is the one answered in the answer test, after which the server lists only
        // 102.
        Files.writeString(data.resolve("surveys.json"), Converter.GSON.toJson(listOf(survey(101, "media"), survey(102, "shopping"))))
        Files.writeString(data.resolve("versions.json"), """[{"packageName":"pl.belnozo.mobience","versionCode":190,"updateDateInMillis":5}]""")
        // Port 0 lets the system pick a free port.
        server = PanelServer.start(0, data)
        // The returned Runnable is kept so tearDown can undo whatever applySettings changed.
        restoreSettings = server.applySettings()
    }

    @After
    fun tearDown() {
        RxJavaPlugins.reset()
        restoreSettings.run()
        server.stop()
    }

    /**
     * Goes through the provider chain afresh on each call; only the dao is shared between
     * repositories.
     */
    private fun surveyRepository() =
        module.provideSurveyRepository(module.providePostApi(module.provideRetrofitInterface(module.provideGson())), dao)

    @Test
    fun userSurveysAreFilledFromTheServer() {
        // With a TestScheduler as io, work subscribed on io is queued and only runs when
        // triggerActions is called.
        val io = TestScheduler()
        RxJavaPlugins.setIoSchedulerHandler { io }
        // Nothing queued on io has run yet, so the stored list read here is still empty.
        assertEquals(0, surveyRepository().getUserSurveys(identifier).awaitValue().size)
        // Runs the queued io work on a separate thread and waits for it to finish before the store
        // is read again.
        thread { io.triggerActions() }.join()
        // The names arrive in the order the server lists the surveys.
        assertEquals(listOf("media", "shopping"), dao.getAllSurveys().awaitValue().map { it.name })
    }

    @Test
    fun finishedSurveysAnswersReachTheServerAndABadOneIsRetried() {
        val repository = surveyRepository()
        val prefs = module.provideMyPrefs(module.provideSharedPrefs(app))
        // Maps SurveySenderWorker to a Factory holding these prefs and this repository, so workers
        // built from it send through the same repository the test then queries.
        val factory = DaggerWorkerFactory(mapOf<Class<out ListenableWorker>, Provider<DaggerWorkerFactory.ChildWorkerFactory>>(
            SurveySenderWorker::class.java to Provider { SurveySenderWorker.Factory(prefs, repository) }))
        // Builds a fresh worker for each call and runs doWork on the test thread, returning its
        // Result.
        fun send(answer: String) = TestListenableWorkerBuilder.from(app, SurveySenderWorker::class.java)
            .setInputData(workDataOf(SurveySenderWorker.ANSWER to answer)).setWorkerFactory(factory).build().doWork()
        val answer = Converter.fromAnswerToString(SurveyAnswer(identifier, 101, 1, setOf(SingleChoiceAnswer(1, answeredOptionId = 11))))

        assertEquals(Result.success(), send(answer))
        // The server recorded exactly the JSON string that was sent, once.
        assertEquals(listOf(answer), server.received("answer").map { it.toString() })
        // Once answered, survey 101 is no longer offered: only 102 is left.
        assertEquals(listOf(102L), repository.webApi.getSurveys("", identifier).blockingGet().map { it.surveyId })
        // With its last character cut off, the answer gets a retry and the server's count of
        // answers stays at 1.
        assertEquals(Result.retry(), send(answer.dropLast(1)))
        assertEquals(1, server.received("answer").size)
    }

    @Test
    fun logsCallsCarryTheBasicAuthAndAWrongPasswordIsRefused() {
        // Built anew on each call, so the request after System.setProperty goes through a freshly
        // built client.
        fun logsApi() = module.provideLogsWebApi(module.provideRetrofitInterfaceLogs(module.provideGson(),
            module.provideBasicAuthClient(module.provideLoggingInterceptor())))
        val form = Form("Jan", "Nowak", "600", "a@b.pl", 1, androidId = "aid", advertisingId = "")

        // Matches the single entry written to versions.json.
        assertEquals(AppVersionResult("pl.belnozo.mobience", 190, 5), logsApi().getResearchAppLatestVersion().blockingGet())
        assertEquals(200, logsApi().sendForm(form).execute().code())
        System.setProperty("mobience.logs.password", "wrong")
        assertEquals(401, logsApi().sendForm(form).execute().code())
        // Only the accepted form was recorded; the refused one is absent.
        assertEquals(listOf("a@b.pl"), server.received("form").map { it.asJsonObject["email"].asString })
    }
}
