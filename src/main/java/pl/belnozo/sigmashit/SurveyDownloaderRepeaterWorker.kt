/*
 * Background job that fetches the startup survey for this device's identifier and stores the first
 * survey returned in the local database, unless the debug flag in preferences is set. The nested
 * Factory builds each instance from injected preferences, repository and DAO, plus the context and
 * parameters passed to create.
 */
package pl.belnozo.sigmashit

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters
import javax.inject.Inject
import pl.belnozo.api.SurveyRepository
import pl.belnozo.db.MyDao
import pl.belnozo.service.DaggerWorkerFactory
import pl.belnozo.utils.Helper
import pl.belnozo.utils.MySharedPrefs

class SurveyDownloaderRepeaterWorker(
    private val prefs: MySharedPrefs,
    private val repository: SurveyRepository,
    private val mDao: MyDao,
    private val context: Context,
    params: WorkerParameters
) : Worker(context, params) {

    override fun doWork(): Result {
        // This value is returned unchanged if neither subscribe callback has run by the time
        // doWork returns, and it asks WorkManager to retry.
        var result: Result = Result.retry()

        val startupSurveyCall = repository.getStartupSurvey(Helper.composeIdentifier(context))


        startupSurveyCall.subscribe({
            result = Result.success()
            // A null or empty list still counts as success but stores nothing. Only the first
            // element is ever stored, and nothing is stored while the debug flag is true.
            if (it == null || (it != null && it.size <= 0)) {
            }
            else if (!prefs.getBooleanData("sigma_debug_key", false)) {
                mDao.insertSurvey(it[0])
            }
        },
            {
                result = Result.retry()
            })

        return result
    }


    class Factory @Inject constructor(
        private val myPrefs: MySharedPrefs,
        private val repository: SurveyRepository,
        private val myDao: MyDao
    ) : DaggerWorkerFactory.ChildWorkerFactory {
        override fun create(appContext: Context, params: WorkerParameters): ListenableWorker {
            return SurveyDownloaderRepeaterWorker(myPrefs, repository, myDao, appContext, params)
        }

    }

    companion object {
        val WORK_NAME: String = "survey_repeater_downloader"
    }

}
