package pl.belnozo.service

import android.content.Context
import android.provider.Settings

import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters

import com.google.android.gms.ads.identifier.AdvertisingIdClient

import javax.inject.Inject

import pl.belnozo.api.LogsRepository
import pl.belnozo.db.MyDao
import pl.belnozo.mobience.sdk.MobienceSDK
import pl.belnozo.pojo.ImmobilityData

class SendImmobilityWorker(
    private val logsRepository: LogsRepository,
    private val myDao: MyDao,
    context: Context,
    workerParams: WorkerParameters
) : Worker(context, workerParams) {

    companion object {
        const val WORK_NAME = "pl.belnozo.sendimmpobilityworker"
    }

    override fun doWork(): Result {
        val immobilities = myDao.getSavedImmobility()
        immobilities?.let {
            if (it.isNotEmpty()) {
                // Nothing is sent when the DAO returns null or an empty list.
                val response = logsRepository.sendImmobilityData(
                    ImmobilityData(
                        androidID = Settings.Secure.getString(
                            applicationContext.contentResolver,
                            Settings.Secure.ANDROID_ID
                        ),
                        advertisingID = getAdvertisingId(),
                        hashcode = MobienceSDK.get().sdkUniqueIdentifier,
                        packageName = "pl.belnozo.mobience",
                        data = it
                    )
                ).execute()
                // Saved rows are deleted only after a 2xx response; on failure they stay in the
                // database and are sent again on the next run.
                if (response.isSuccessful && response.code() in 200..299) {
                    myDao.deleteImmobility(it)
                }
            }
        }
        // Success is returned even when the send failed, so WorkManager does not retry; unsent
        // rows wait for the next run.
        return Result.success()
    }

    /**
     * Retrieves Google Play Service Advertising Id
     */
    private fun getAdvertisingId(): String {
        return try {
            // Any failure reading the advertising ID leaves it as an empty string so the data is
            // still sent.
            AdvertisingIdClient.getAdvertisingIdInfo(applicationContext)?.id ?: ""

        } catch (t: Throwable) {
            ""
        }
    }


    class Factory @Inject constructor(
        private val repository: LogsRepository,
        private val myDao: MyDao
    ) : DaggerWorkerFactory.ChildWorkerFactory {

        override fun create(appContext: Context, params: WorkerParameters): ListenableWorker {
            return SendImmobilityWorker(repository, myDao, appContext, params)
        }
    }
}
