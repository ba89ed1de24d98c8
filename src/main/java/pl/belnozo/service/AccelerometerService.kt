/*
 * Runs as a sticky foreground service that samples the accelerometer and stores each stretch of
 * stillness longer than fifteen minutes as an Immobility row. onCreate injects the dependencies,
 * creates the notification channel, registers the sensor listener and schedules two periodic
 * workers, while onStartCommand promotes the service to the foreground. onSensorChanged compares
 * each reading with the one before it, and the last axis values and the last-motion timestamp are
 * the state kept between callbacks. When motion ends a gap longer than the threshold, the row is
 * inserted on a coroutine.
 */
package pl.belnozo.service

import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.IBinder

import androidx.core.app.NotificationCompat
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager

import dagger.android.AndroidInjection

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import pl.belnozo.MainActivity
import pl.belnozo.R
import pl.belnozo.db.MyDao
import pl.belnozo.pojo.Immobility
import pl.belnozo.utils.Helper
import pl.belnozo.utils.MySharedPrefs

class AccelerometerService : Service(), SensorEventListener {

    /**
     * The previous readings start at zero, so the first event counts as motion whenever any axis
     * reads more than 2 away from zero.
     */
    private var lastX: Float = 0.0f
    private var lastY: Float = 0.0f
    private var lastZ: Float = 0.0f
    /**
     * Start of the current still period; it is set when the service is created, so the first gap
     * is measured from then.
     */
    private var detectedLastMotionTimestamp = System.currentTimeMillis()
    private lateinit var sensorManager: SensorManager
    /**
     * Holds the default accelerometer, or null when the device has none, in which case no listener
     * is registered and nothing is recorded.
     */
    private var mLight: Sensor? = null
    companion object {
        /**
         * 15 × 60 × 1000 = 900000 ms, an Int that is compared against Long differences in
         * onSensorChanged.
         */
        const val FIFTEEN_MINUTES = 15 * 60 * 1000
    }

    @Inject
    lateinit var dao: MyDao

    @Inject
    lateinit var prefs: MySharedPrefs

    override fun onCreate() {
        // Injection comes first so that dao and prefs are set before any sensor event can reach
        // insertImmobilityIntoDB.
        AndroidInjection.inject(this)
        super.onCreate()
        Helper.createChannel(this)
        registerSensorListener()
        runImmobilitySender()
    }

    private fun registerSensorListener() {
        sensorManager = getSystemService(SENSOR_SERVICE) as SensorManager
        mLight = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        mLight?.let {
            // sampling period in microseconds (10 s)
            sensorManager.registerListener(this, mLight, 10000000)
        }
    }

    private fun unregisterListener() {
        sensorManager.unregisterListener(this)
    }


    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    /**
     * Each start posts the foreground notification again; START_STICKY asks the system to recreate
     * the service after it has been killed.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        runAsForeground()
        return Service.START_STICKY
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterListener()
    }

    @Suppress("DEPRECATION")
    private fun runAsForeground() {
        val notificationIntent = Intent(this, MainActivity::class.java)
        val pendingIntent =
            PendingIntent.getActivity(this, 0, notificationIntent, 0)

        val notification =
            NotificationCompat.Builder(this, getString(R.string.accelerometer_channel_id))
                .setContentTitle("")
                .setContentText("")
                .setSmallIcon(R.drawable.blank_notification)
                .setContentIntent(pendingIntent)
                .setTicker("")
                .build()

        // Notification id 1 stays the same, so repeated starts replace the one notification rather
        // than adding more.
        startForeground(1, notification)
    }

    override fun onSensorChanged(globEvent: SensorEvent?) {
        globEvent?.let {
            // A change of more than 2 (m/s²) on any axis since the previous sample counts as
            // motion; for example, x going from 0.3 to 2.5 differs by 2.2 and triggers it.
            val isMovingOnX = Math.abs(lastX - it.values[0]) > 2
            val isMovingOnY = Math.abs(lastY - it.values[1]) > 2
            val isMovingOnZ = Math.abs(lastZ - it.values[2]) > 2
            if (isMovingOnX || isMovingOnY || isMovingOnZ) {
                val currentTimestamp = System.currentTimeMillis()
                // Only gaps above the threshold are stored: last motion at t=0 and new motion at
                // t=1,000,000 ms give a gap of 1,000,000 > 900,000, so the row is (0, 1,000,000,
                // 1,000,000).
                if (currentTimestamp - detectedLastMotionTimestamp > FIFTEEN_MINUTES) {
                    insertImmobilityIntoDB(
                        detectedLastMotionTimestamp,
                        currentTimestamp,
                        currentTimestamp - detectedLastMotionTimestamp
                    )
                }
                // Reset on every detected motion, whether or not a row was stored, so the next gap
                // starts here.
                detectedLastMotionTimestamp = System.currentTimeMillis()
            }
            // Saved after every event, so motion is judged against the immediately previous
            // sample, and a slow drift of under 2 per sample never counts as motion.
            lastX = it.values[0]
            lastY = it.values[1]
            lastZ = it.values[2]
        }
    }


    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {

    }

    /**
     * The DAO insert runs on a coroutine so the sensor callback is not blocked; the returned Job
     * is not awaited.
     */
    private fun insertImmobilityIntoDB(timestampStart: Long, timestampStop: Long, period: Long) =
        GlobalScope.launch {
            dao.insertImmobility(Immobility(timestampStart, timestampStop, period))
        }

    private fun runImmobilitySender() {
        val workManager = WorkManager.getInstance(this)
        // The upload worker runs every three hours, only while a network is connected; REPLACE
        // reschedules it each time the service is created.
        val constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
        val workRequest =
            PeriodicWorkRequest.Builder(SendImmobilityWorker::class.java, 3, TimeUnit.HOURS)
                .setConstraints(constraints).build()
        workManager.enqueueUniquePeriodicWork(SendImmobilityWorker.WORK_NAME, ExistingPeriodicWorkPolicy.REPLACE, workRequest)

        //periodic reminder worker
        val reminderConstraints = Constraints.Builder().build()
        // The reminder worker runs every two hours with no constraints and is likewise replaced on
        // each service creation.
        val reminderWorkRequest =
            PeriodicWorkRequest.Builder(ReminderWorker::class.java, 2, TimeUnit.HOURS)
                .setConstraints(reminderConstraints).build()

        workManager.enqueueUniquePeriodicWork(
            ReminderWorker.WORK_NAME,
            ExistingPeriodicWorkPolicy.REPLACE,
            reminderWorkRequest
        )


    }

}
