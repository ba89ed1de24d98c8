package pl.belnozo.service

import android.content.Context
import android.provider.Settings

import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters

import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException

import java.io.IOException

import javax.inject.Inject

import pl.belnozo.api.LogsRepository
import pl.belnozo.mobience.sdk.MobienceSDK
import pl.belnozo.pojo.TokenData

internal class SendTokenWorker(private val logsRepository: LogsRepository,
                               context: Context,
                               workerParams: WorkerParameters) : Worker(context, workerParams) {
    /**
     * Only a 2xx response ends the work. Any other response, a failed TLS handshake or another
     * I/O failure (no network, a timeout) makes WorkManager run it again later. Other exceptions
     * from the call are not caught here.
     */
    override fun doWork(): ListenableWorker.Result {
        try {
            val response = logsRepository.sendToken(buildDataForSend()).execute()
            if(response.isSuccessful && response.code() in 200..299)
                return ListenableWorker.Result.success()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return ListenableWorker.Result.retry()
    }

    private fun buildDataForSend(): TokenData {
        // Missing input values fall back to an empty string, or 0 for the timestamp, so a payload
        // is always built.
        val token = inputData.getString(TOKEN)?:""
        val androidId = Settings.Secure.getString(this.applicationContext.contentResolver,
                Settings.Secure.ANDROID_ID)
        val adid = getAdvertisingId()
        val uai = MobienceSDK.get().sdkUniqueIdentifier
        val timestamp = inputData.getLong(TIMESTAMP, 0)
        val packageId = applicationContext.packageName
        val message  = inputData.getString(MESSAGE)?:""

        return TokenData(token, androidId, adid, uai, timestamp, packageId, message)
    }

    /**
     * Returns an empty string when Play services is missing, needs repair or cannot be reached.
     * getAdvertisingIdInfo blocks, so it must stay on the worker thread.
     */
    private fun getAdvertisingId(): String {
        var result = ""
        try {
            val info: AdvertisingIdClient.Info =
                AdvertisingIdClient.getAdvertisingIdInfo(applicationContext)
            result = info.id
        } catch (e: GooglePlayServicesNotAvailableException) {
            // Google Play services is not available entirely.
        } catch (e: GooglePlayServicesRepairableException) {
            // Encountered a recoverable error connecting to Google Play services.
        } catch (e: IOException) {
            // Connecting to the advertising id service failed.
        } catch (e: IllegalStateException) {
            // Google Play services could not be used from here.
        }
        return result
    }

    companion object {
        const val TAG = "RegisterTokenWorker"
        /**
         * These are input data keys read by buildDataForSend, so whoever enqueues the work must
         * use the same keys.
         */
        const val TOKEN = "token"
        const val MESSAGE = "message"
        const val TIMESTAMP = "timestamp"
    }

    /**
     * Lets the Dagger worker factory pass the injected repository. WorkManager's default factory
     * supplies only the context and parameters.
     */
    internal class Factory @Inject constructor(private val repository: LogsRepository) : DaggerWorkerFactory.ChildWorkerFactory {
        override fun create(appContext: Context, params: WorkerParameters): ListenableWorker {
            return SendTokenWorker(repository, appContext, params)
        }
    }
}
