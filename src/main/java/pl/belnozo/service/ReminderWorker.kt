package pl.belnozo.service

import android.app.ActivityManager
import android.content.Context
import android.content.Intent

import androidx.core.content.ContextCompat

import androidx.work.Worker
import androidx.work.WorkerParameters

import pl.belnozo.utils.Helper

class ReminderWorker (context: Context, workerParams: WorkerParameters)
    : Worker(context, workerParams) {

    companion object {
        const val WORK_NAME = "pl.belnozo.reminderworker"
    }

    override fun doWork(): Result {
        // The service is started only when it is not already found running, so repeated runs of
        // this worker do not start it twice.
        if(!isAlreadyRunning())
            runService()
        return Result.success()
    }

    /**
     * Checks if accelerometer service is already running
     */
    private fun isAlreadyRunning(): Boolean {
        val manager = applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // MAX_VALUE places no cap on the list; on newer Android versions this call returns only
        // the app's own services.
        for (service in manager.getRunningServices(Integer.MAX_VALUE)) {
            if (AccelerometerService::class.java.name == service.service.className) {
                return true
            }
        }
        return false
    }

    private fun runService() {
        Helper.createChannel(applicationContext)
        ContextCompat.startForegroundService(applicationContext, Intent(applicationContext, AccelerometerService::class.java))
    }
}
