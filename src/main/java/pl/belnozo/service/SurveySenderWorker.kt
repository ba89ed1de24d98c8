/*
 * Posts a survey answer, taken from the work input, to SurveyRepository as a JSON body.
 * WorkManager retries the work until the server gives a 2xx response.
 */
package pl.belnozo.service

import android.content.Context

import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters

import java.io.IOException

import javax.inject.Inject

import okhttp3.MediaType
import okhttp3.RequestBody

import pl.belnozo.api.SurveyRepository
import pl.belnozo.utils.MySharedPrefs

class SurveySenderWorker(private val prefs: MySharedPrefs,
                         private val repository: SurveyRepository,
                         context: Context,
                         params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): ListenableWorker.Result {
        // This flag is written on every run, before the input is checked, so it is set even when
        // no answer is present.
        prefs.putBooleanData("sigma_debug_key", true)
        // If there is no ANSWER string, nothing is sent and the work is retried. The answer is
        // posted unchanged as a JSON body, and any non-2xx response or I/O failure also retries.
        inputData.getString(ANSWER)?.let { answer ->
            val body: RequestBody =
                RequestBody.create(MediaType.parse("application/json"), answer)
            // The return inside the catch leaves doWork itself, not only the let block, so an I/O
            // failure ends the run with retry.
            val response = try {
                repository.pushSurvey(body).execute()
            } catch (e: IOException) {
                return ListenableWorker.Result.retry()
            }
            if (response.isSuccessful && response.code() in 200..299)
                return ListenableWorker.Result.success()
        }
        return ListenableWorker.Result.retry()
    }

    /**
     * Dagger supplies the prefs and the repository, and create builds a worker from them for each
     * run.
     */
    class Factory @Inject constructor(private val myPrefs: MySharedPrefs,
                                      private val repository: SurveyRepository
    ) : DaggerWorkerFactory.ChildWorkerFactory {
        override fun create(
            appContext: Context,
            params: WorkerParameters
        ): ListenableWorker {
            return SurveySenderWorker(myPrefs, repository, appContext, params)
        }
    }

    companion object {
        const val ANSWER = "answer"
        const val TAG = "SurveySenderWorker"
    }
}
