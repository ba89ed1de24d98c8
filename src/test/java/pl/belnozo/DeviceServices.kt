package pl.belnozo

import android.app.PendingIntent
import android.app.job.JobInfo
import android.app.job.JobWorkItem
import android.content.Context
import android.os.Parcel
import android.provider.Settings
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.internal.ApiKey
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader
import com.google.android.gms.location.ActivityRecognition
import com.google.android.gms.location.ActivityRecognitionClient
import com.google.android.gms.location.ActivityTransition
import com.google.android.gms.location.ActivityTransitionRequest
import com.google.android.gms.location.SleepSegmentRequest
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowJobScheduler
import java.util.UUID

/**
 * The device's job scheduler (for RunApp): Robolectric's keeps a job but drops the work items
 * enqueued for it; this one keeps them, oldest first, for the device to hand to the job's service.
 */
@Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
class DeviceJobScheduler : ShadowJobScheduler.ShadowJobSchedulerImpl() {
    @Implementation(minSdk = 26)
    override fun enqueue(job: JobInfo, work: JobWorkItem): Int {
        synchronized(enqueued) { enqueued.add(job to work) }
        return super.enqueue(job, work)
    }

    companion object {
        val enqueued = ArrayList<Pair<JobInfo, JobWorkItem>>()
    }
}

/**
 * Play services' activity recognition on the device (for RunApp): the app's client registers its
 * PendingIntents here, where the device finds them to deliver what it detects.
 */
@Implements(ActivityRecognition::class)
class DeviceActivityRecognition {
    companion object {
        val activityUpdates = LinkedHashSet<PendingIntent>()
        val transitionUpdates = LinkedHashMap<PendingIntent, List<ActivityTransition>>()

        @JvmStatic
        @Implementation
        fun getClient(context: Context): ActivityRecognitionClient = Client

        @JvmStatic
        @Implementation
        fun getClient(activity: android.app.Activity): ActivityRecognitionClient = Client
    }

    private object Client : ActivityRecognitionClient {
        private fun done(): Task<Void> = Tasks.forResult(null)

        override fun requestActivityUpdates(intervalMillis: Long, intent: PendingIntent) = done().also { activityUpdates.add(intent) }

        override fun removeActivityUpdates(intent: PendingIntent) = done().also { activityUpdates.remove(intent) }

        override fun requestActivityTransitionUpdates(request: ActivityTransitionRequest, intent: PendingIntent) =
            done().also { transitionUpdates[intent] = asked(request) }

        override fun removeActivityTransitionUpdates(intent: PendingIntent) = done().also { transitionUpdates.remove(intent) }

        override fun requestSleepSegmentUpdates(intent: PendingIntent, request: SleepSegmentRequest) = done()

        override fun removeSleepSegmentUpdates(intent: PendingIntent) = done()

        override fun getApiKey(): ApiKey<Api.ApiOptions.NoOptions> = throw UnsupportedOperationException("no Google API key here")

        /** The transitions a request asks for, read as Play services receives it: parcelled, field 1. */
        private fun asked(request: ActivityTransitionRequest): List<ActivityTransition> {
            val parcel = Parcel.obtain()
            request.writeToParcel(parcel, 0)
            parcel.setDataPosition(0)
            SafeParcelReader.validateObjectHeader(parcel)
            return SafeParcelReader.createTypedList(parcel, SafeParcelReader.readHeader(parcel), ActivityTransition.CREATOR).also { parcel.recycle() }
        }
    }
}

/**
 * Play services' advertising id on the device (for RunApp): there when the Play Store is (as on a
 * phone, where the two come together); without it the client fails as its own first check does.
 */
@Implements(AdvertisingIdClient::class)
class DeviceAdvertisingId {
    companion object {
        @JvmStatic
        @Implementation
        fun getAdvertisingIdInfo(context: Context): AdvertisingIdClient.Info {
            runCatching { context.packageManager.getPackageInfo("com.android.vending", 0) }
                .onFailure { throw GooglePlayServicesNotAvailableException(ConnectionResult.SERVICE_INVALID) }
            val deviceId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()
            return AdvertisingIdClient.Info(UUID.nameUUIDFromBytes(deviceId.toByteArray()).toString(), false)
        }
    }
}
