/*
 * Builds the main menu rows once, at construction, from two parallel resource arrays and exposes
 * them as read-only LiveData. Separately, startSurveyReminder either schedules or cancels a daily
 * unique reminder job, depending on a debug flag stored in MySharedPrefs. calculateFlex sizes the
 * job's flex window from the current clock time relative to 11:00.
 */
package pl.belnozo.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import java.util.ArrayList
import java.util.Calendar
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import pl.belnozo.R
import pl.belnozo.pojo.RecyclerRow
import pl.belnozo.sigmashit.SurveyReminderWorker
import pl.belnozo.utils.MySharedPrefs

class MainFragmentViewModel @Inject constructor(private val prefs: MySharedPrefs, val app: Application) : AndroidViewModel(app) {

    /**
     * Only this class writes to this backing field; outside code sees it through recyclerRowList
     * as plain LiveData.
     */
    private val mainList = MutableLiveData<ArrayList<RecyclerRow>>()

    val recyclerRowList: LiveData<ArrayList<RecyclerRow>>
        get() = mainList

    init {
        mainList.value = buildMainList()
    }

    /**
     * Pairs the i-th drawable id with the i-th name. The loop length follows the names array, so a
     * missing drawable index yields resource id 0 (the default argument). The TypedArray is
     * recycled only after every id has been read.
     */
    private fun buildMainList(): ArrayList<RecyclerRow> {
        val rowsDrawable = app.resources.obtainTypedArray(R.array.recycler_drawable_options)
        val rowsName = app.resources.getStringArray(R.array.recycler_text_options)

        val rves = ArrayList<RecyclerRow>()

        for (i in rowsName.indices) {
            rves.add(RecyclerRow(rowsDrawable.getResourceId(i, 0), rowsName[i]))
        }
        rowsDrawable.recycle()

        return rves
    }

    fun startSurveyReminder() {

        // 11 is the hour of day and 1 is the period in days passed to calculateFlex.
        val flexMillis = calculateFlex(11, 1)

        // KEEP leaves an already enqueued job with the same unique name untouched, so calling this
        // repeatedly does not restart the schedule. When the debug flag is set, the job is
        // cancelled instead.
        if (!prefs.getBooleanData("sigma_debug_key", false)) {
            val surveyReminder = PeriodicWorkRequest.Builder(SurveyReminderWorker::class.java, 1, TimeUnit.DAYS, flexMillis, TimeUnit.MILLISECONDS)
                    .build()

            WorkManager.getInstance().enqueueUniquePeriodicWork(SurveyReminderWorker.WORK_NAME, ExistingPeriodicWorkPolicy.KEEP, surveyReminder)
        } else {
            WorkManager.getInstance().cancelUniqueWork(SurveyReminderWorker.WORK_NAME)
        }

    }

    /**
     * Returns the time elapsed since the most recent hourOfTheDay:00:00. At 14:00 this gives 3 h.
     * At 09:00, the current time is moved forward one day, giving 22 h. Milliseconds of
     * startMoment are not cleared.
     */
    private fun calculateFlex(hourOfTheDay: Int, periodInDays: Long): Long {
        val startMoment = Calendar.getInstance()
        startMoment.set(Calendar.HOUR_OF_DAY, hourOfTheDay)
        startMoment.set(Calendar.MINUTE, 0)
        startMoment.set(Calendar.SECOND, 0)

        val currentTime = Calendar.getInstance()

        if (currentTime.timeInMillis < startMoment.timeInMillis) {
            currentTime.timeInMillis += TimeUnit.DAYS.toMillis(periodInDays)
        }
        val flexMillis = currentTime.timeInMillis - startMoment.timeInMillis

        // Flex is never shorter than five minutes
        return if (flexMillis > PeriodicWorkRequest.MIN_PERIODIC_FLEX_MILLIS) flexMillis else PeriodicWorkRequest.MIN_PERIODIC_FLEX_MILLIS
    }
}
