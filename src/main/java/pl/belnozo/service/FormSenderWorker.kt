package pl.belnozo.service

import android.content.Context
import android.provider.Settings

import java.io.IOException

import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters

import com.google.android.gms.ads.identifier.AdvertisingIdClient

import javax.inject.Inject

import pl.belnozo.api.LogsRepository
import pl.belnozo.pojo.form.Form

class FormSenderWorker (
    private val logsRepository: LogsRepository,
    private val context: Context,
    params: WorkerParameters
) : Worker(context, params) {
    companion object {
        const val EXTRA_FIRST_NAME = "firstName"
        const val EXTRA_LAST_NAME = "lastName"
        const val EXTRA_PHONE = "phone"
        const val EXTRA_EMAIL = "email"
        const val EXTRA_TIMESTAMP = "timestamp"
    }

    override fun doWork(): Result {
        // With no network, or a refused send, the form stays queued and is sent again later.
        val response = try {
            logsRepository.sendForm(composeBody()).execute()
        } catch (e: IOException) {
            return Result.retry()
        }
        if (response.code() in 200..299 && response.isSuccessful) {
            return Result.success()
        } else {
            return Result.retry()
        }
    }

    private fun composeBody(): Form {
        var advertisingId = getAdvertisingId()

        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        val firstName = inputData.getString(EXTRA_FIRST_NAME) ?: ""
        val lastName = inputData.getString(EXTRA_LAST_NAME) ?: ""
        // Phone is read as an Int, so a missing or non-Int value becomes "0" rather than an empty
        // string.
        val phone = inputData.getInt(EXTRA_PHONE, 0).toString()
        val mail = inputData.getString(EXTRA_EMAIL) ?: ""
        // If no timestamp was passed in, the time the worker runs is used, not the time the work
        // was enqueued.
        val timestamp = inputData.getLong(EXTRA_TIMESTAMP, System.currentTimeMillis())

        return Form(
            firstName,
            lastName,
            phone,
            mail,
            timestamp,
            androidId = androidId,
            advertisingId = advertisingId
        )
    }

    /**
     * Retrieves Google Play Service Advertising Id
     */
    private fun getAdvertisingId(): String {
        // Any failure reading the advertising ID, including Play Services being absent, leaves it
        // as an empty string so the form is still sent.
        return try {
            @Suppress("DEPRECATION")
            AdvertisingIdClient.getAdvertisingIdInfo(context)?.id ?: ""
        } catch (t: Throwable) {
            ""
        }
    }

    class Factory @Inject constructor(
        private val repository: LogsRepository
    ) : DaggerWorkerFactory.ChildWorkerFactory {

        override fun create(appContext: Context, params: WorkerParameters): ListenableWorker {
            return FormSenderWorker(repository, appContext, params)
        }
    }
}
