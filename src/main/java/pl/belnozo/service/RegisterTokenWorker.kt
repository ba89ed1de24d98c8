package pl.belnozo.service

import android.content.Context

import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters

import java.io.IOException

import javax.inject.Inject

import pl.belnozo.CommonCfg
import pl.belnozo.api.SurveyRepository
import pl.belnozo.pojo.TokenData2

class RegisterTokenWorker (
    private val surveyRepository: SurveyRepository,
    context: Context,
    params: WorkerParameters
): Worker(context, params)
{

    companion object {
        const val TAG = "RegisterTokenWorker"
        const val TOKEN = "token"
        const val UUID = "uuid"
    }

    /**
     * A missing token or uuid is sent as an empty string rather than skipping registration.
     */
    override fun doWork(): Result {
        val token = inputData.getString(TOKEN)
        val uuid = inputData.getString(UUID)

        val tokenData = TokenData2(
            uuid ?: "", token ?: "", CommonCfg.PARTNER_ID
        )

        val response = try {
            surveyRepository.registerToken(tokenData).execute()
        } catch (e: IOException) {
            return Result.retry()
        }

        // Any non-2xx response or I/O failure is retried with WorkManager's backoff; success is
        // returned only for a 2xx code.
        return if (response.isSuccessful && response.code() in 200..299) {
            Result.success()
        } else Result.retry()
    }

    class Factory @Inject constructor(
        private val repository: SurveyRepository
    ) : DaggerWorkerFactory.ChildWorkerFactory {

        override fun create(appContext: Context, params: WorkerParameters): ListenableWorker {
            return RegisterTokenWorker(repository, appContext, params)
        }
    }
}
