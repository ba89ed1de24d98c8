/*
 * Tests SurveyRepository.getUserSurveys against a JDK HttpServer on a free local port, which
 * serves serverSurveys at /api/v1/surveys and records the request body and User-Agent. RxJava's io
 * scheduler is redirected to a one-thread executor. Counting that executor's completed tasks tells
 * the test when the request and the handling of its answer are both done, before it reads the
 * in-memory Room database. The three tests cover an empty store, a non-empty server list replacing
 * the stored surveys, and an empty server list leaving them in place.
 */
package pl.belnozo.api

import androidx.room.Room
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import pl.belnozo.db.Converter
import pl.belnozo.db.MyDao
import pl.belnozo.db.MyDatabase
import pl.belnozo.db.awaitValue
import pl.belnozo.db.survey
import pl.belnozo.pojo.survey.Identifier
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * getUserSurveys against a survey server on this machine that answers at once, before anything reads
 * the stored list, as the servers' stand-in does.
 */
@RunWith(RobolectricTestRunner::class)
class SurveyRepositoryTest {
    private lateinit var db: MyDatabase
    private lateinit var dao: MyDao
    private lateinit var server: HttpServer
    /**
     * JSON the handler returns; set by namesAfterServerAnswers before each request.
     */
    private var serverSurveys = "[]"
    /**
     * Written by the handler on the server's thread and read by the test only after the io tasks
     * have completed.
     */
    private var requestBody = ""
    private var userAgent = ""
    /**
     * One thread with an unbounded queue runs tasks one at a time in submission order, so
     * completedTaskCount counts finished steps.
     */
    private val io = ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, LinkedBlockingQueue())

    @Before
    fun setUp() {
        // allowMainThreadQueries lets the test thread call the dao directly.
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), MyDatabase::class.java).allowMainThreadQueries().build()
        dao = db.myDao()
        server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
        // The body is read in full before the response is sent.
        server.createContext("/api/v1/surveys") { exchange ->
            requestBody = exchange.requestBody.readBytes().decodeToString()
            userAgent = exchange.requestHeaders.getFirst("User-Agent")
            val body = serverSurveys.toByteArray()
            // The length is given up front: for "[]" it is 2 bytes.
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        // Every Schedulers.io() use inside the repository now runs on the io executor.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.from(io) }
    }

    @After
    fun tearDown() {
        RxJavaPlugins.reset()
        io.shutdown()
        server.stop(0)
        db.close()
    }

    private fun repository(): SurveyRepository {
        // Retrofit needs the base URL to end with "/"; the port is the one the server bound.
        val retrofit = Retrofit.Builder().baseUrl("http://localhost:${server.address.port}/")
            .addConverterFactory(GsonConverterFactory.create(Converter.GSON))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build()
        return SurveyRepository(retrofit.create(WebApi::class.java), dao)
    }

    private fun namesAfterServerAnswers(serverList: String): List<String> {
        serverSurveys = serverList
        // The returned value is not used; the test only looks at what ends up in the database.
        repository().getUserSurveys(Identifier("aid", "pl.belnozo.mobience", "a@b.pl"))
        // the request, then the handling of its answer: two tasks on the io scheduler
        while (io.completedTaskCount < 2) Thread.sleep(10)
        // Sorted, so the order rows come back in does not matter.
        return dao.getAllSurveys().awaitValue().map { it.name }.sorted()
    }

    private fun serverList(vararg ids: Long) =
        Converter.GSON.toJson(ids.map { survey(it, "server $it") })

    @Test
    fun emptyStoreTakesTheServersSurveys() {
        assertEquals(listOf("server 7", "server 8"), namesAfterServerAnswers(serverList(7, 8)))
        // The identifier is posted as a JSON body under the keys androidId, package and email.
        assertEquals("{\"androidId\":\"aid\",\"package\":\"pl.belnozo.mobience\",\"email\":\"a@b.pl\"}", requestBody)
        assertEquals("User-Agent: Mobience/1.7.8 (Android)", userAgent)
    }

    @Test
    fun nonEmptyServerListReplacesTheStoredOne() {
        dao.insertSurveys(listOf(survey(1, "stored 1"), survey(2, "stored 2")))
        // Stored surveys 1 and 2 give way to the server's single survey 2: the lists are replaced,
        // not merged.
        assertEquals(listOf("server 2"), namesAfterServerAnswers(serverList(2)))
    }

    @Test
    fun emptyServerListKeepsTheStoredOne() {
        dao.insertSurveys(listOf(survey(1, "stored 1")))
        // An empty server list leaves the stored survey untouched.
        assertEquals(listOf("stored 1"), namesAfterServerAnswers("[]"))
    }
}
