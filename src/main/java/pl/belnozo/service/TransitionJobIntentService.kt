/*
 * Receives activity-recognition intents through JobIntentService and stores each probable activity
 * through MyDao as a Transition row, holding a label, a time and a confidence. The DAO is injected
 * in onCreate before any work is handled.
 */
package pl.belnozo.service

import android.content.Context
import android.content.Intent

import androidx.core.app.JobIntentService

import com.google.android.gms.location.ActivityRecognitionResult
import com.google.android.gms.location.DetectedActivity

import dagger.android.AndroidInjection

import javax.inject.Inject

import pl.belnozo.db.MyDao
import pl.belnozo.pojo.Transition

class TransitionJobIntentService : JobIntentService() {

    @Inject lateinit var dao: MyDao

    override fun onCreate() {
        // Injection comes before super.onCreate so that dao is set before onHandleWork can run.
        AndroidInjection.inject(this)
        super.onCreate()
    }

    override fun onHandleWork(intent: Intent) {
        if(ActivityRecognitionResult.hasResult(intent)) {
            // A single timestamp is taken per result, so every activity from one result gets the
            // same time.
            val time = System.currentTimeMillis()
            val result = ActivityRecognitionResult.extractResult(intent)!!

            // One row is stored for each probable activity, not only for the most likely one.
            result.probableActivities.forEach {
                dao.insertTransition(Transition(
                        getActivityString(it.type),
                        time,
                        it.confidence
                ))
            }
        }
    }

    companion object {
        fun enqueueWork(context: Context, intent: Intent) {
            enqueueWork(
                    context,
                    TransitionJobIntentService::class.java, TRANSITION_INTENT_JOB,
                    intent
            )
        }

        /**
         * JobIntentService expects every enqueueWork call for this class to use this same job ID.
         */
        private const val TRANSITION_INTENT_JOB = 1359

        /**
         * Any type not matched below, including future ones, maps to "Unknown".
         */
        fun getActivityString(detectedActivityType: Int): String {
            return when (detectedActivityType) {
                DetectedActivity.ON_BICYCLE -> "Bicycle"
                DetectedActivity.ON_FOOT -> "Foot"
                DetectedActivity.RUNNING -> "Running"
                DetectedActivity.STILL -> "Still"
                DetectedActivity.TILTING -> "Tilting"
                DetectedActivity.WALKING -> "Walking"
                DetectedActivity.IN_VEHICLE -> "In vehicle"
                else -> "Unknown"
            }
        }
    }
}
