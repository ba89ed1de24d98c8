package pl.belnozo.service

import android.content.Context
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager

import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters

import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException

import java.io.IOException

import javax.inject.Inject

import pl.belnozo.api.LogsRepository
import pl.belnozo.pojo.InstallLog
import pl.belnozo.utils.Helper
import pl.belnozo.utils.NetUtils

class ReferrerWorker(
    private val logsRepository: LogsRepository,
    val context: Context,
    params: WorkerParameters
) : Worker(context, params)
{
    companion object {
        const val TAG = "ReferrerWorker"
        const val FROM_SOURCE = "from_source"

        const val INSTALL_TS = "install_ts"
        const val REFERRER = "referrer"
        const val PACKAGE_NAME = "package"
    }

    override fun doWork(): Result {
        // A failed handshake or any other I/O failure (no network, a timeout) is turned into a
        // retry; any other exception thrown while building or sending propagates out of doWork,
        // and WorkManager then marks the work as failed.
        try {
            val installLog = buildInstallLog()

            val response = logsRepository.sendInstallLog(arrayListOf(installLog)).execute()
            // A non-2xx response is retried with WorkManager's backoff, so the same install log
            // may be sent again on a later attempt.
            if (response.isSuccessful && response.code() in 200..299) {
                return Result.success()
            } else {
                return Result.retry()
            }
        } catch (t: IOException) {
            return Result.retry()
        }
    }

    /**
     * Missing input values become empty strings, and a missing install timestamp becomes 0.
     */
    private fun buildInstallLog(): InstallLog {
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        val installTs = inputData.getLong(INSTALL_TS, 0L)
        val referrer = inputData.getString(REFERRER) ?: ""
        val imei = Helper.getDeviceImei(context)
        val packageName = inputData.getString(PACKAGE_NAME) ?: ""
        val fromSource = inputData.getString(FROM_SOURCE) ?: ""
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        val osVersion = Build.VERSION.RELEASE
        val operatorName = getOperatorName(context)
        val advertisingId = getAdvertisingId()
        val nativeUserIp = NetUtils.getLocalIpAddress(context)
        val nativeMac = NetUtils.getMacAddr()
        return InstallLog(
            androidID = androidId,
            appInstallTs = installTs,
            installReferrer = referrer,
            imei = imei,
            packageName = packageName,
            fromClasss = fromSource,
            phoneManufacturer = manufacturer,
            phoneModel = model,
            androidVersion = osVersion,
            operatorName = operatorName,
            advertisingID = advertisingId,
            ip = nativeUserIp,
            mac = nativeMac
        )
    }

    /**
     * Retrieves users operator name
     */
    private fun getOperatorName(context: Context): String {
        // Returns an empty string when no network operator name is available.
        return (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager)
            .networkOperatorName ?: ""
    }

    /**
     * Retrieves Google Play Service Advertising Id
     */
    private fun getAdvertisingId(): String {
        // Play Services being unavailable, repairable or failing to connect yields an empty ID;
        // other exceptions from this call reach doWork.
        return try {
            AdvertisingIdClient.getAdvertisingIdInfo(context).id
        } catch (e: GooglePlayServicesNotAvailableException) {
            ""
        } catch (e: GooglePlayServicesRepairableException) {
            ""
        } catch (e: IOException) {
            ""
        } catch (e: IllegalStateException) {
            ""
        }
    }

    class Factory @Inject constructor(
        private val repository: LogsRepository
    ) : DaggerWorkerFactory.ChildWorkerFactory {

        override fun create(appContext: Context, params: WorkerParameters): ListenableWorker {

            return ReferrerWorker(repository, appContext, params)
        }
    }

}
