/*
 * Backs the main screen. At creation it reads the install referrer once and hands it to a
 * network-bound ReferrerWorker, derives the activity state from AppFlowWorker, and asks the
 * repository for a startup survey, either storing it and showing a survey button or scheduling a
 * repeating download job. It listens to shared preferences, recomputing the activity state
 * whenever one of seven onboarding keys changes, and stops listening in onCleared. The UI reads
 * everything through the observe methods, and it can schedule or cancel a daily survey reminder.
 */
package pl.belnozo.viewmodel

import android.app.Application
import android.content.SharedPreferences

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager

import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerClient.InstallReferrerResponse
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.crashlytics.android.Crashlytics

import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.net.URLDecoder
import java.util.Calendar
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import pl.belnozo.api.SurveyRepository
import pl.belnozo.db.MyDao
import pl.belnozo.repository.AppFlowWorker
import pl.belnozo.service.ReferrerWorker
import pl.belnozo.sigmashit.SurveyDownloaderRepeaterWorker
import pl.belnozo.sigmashit.SurveyReminderWorker
import pl.belnozo.utils.ActivityState
import pl.belnozo.utils.Helper
import pl.belnozo.utils.MySharedPrefs
import pl.belnozo.utils.NoImeiException
import pl.belnozo.utils.PermissionHelper
import pl.belnozo.utils.PrefsKeys

/**
 * Implements the preference listener so that it can register itself in init and unregister itself
 * in onCleared.
 */
class MainActivityVieModel @Inject constructor(
        private val prefs: MySharedPrefs,
        val app: Application,
        val permissionHelper: PermissionHelper,
        val flowWorker: AppFlowWorker,
        val repository: SurveyRepository,
        val myDao: MyDao
) : AndroidViewModel(app), SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Assigned in checkInstallReferrer before the connection starts; the listener callbacks read
     * it again to fetch details and to disconnect.
     */
    private lateinit var referrerClient: InstallReferrerClient
    private var fbLogin = MutableLiveData<Boolean>()
    private var activityState = MutableLiveData<ActivityState>()
    /**
     * True from construction until the startup survey request answers, whether with data, an empty
     * result or an error.
     */
    private var showLoadingIndicator = MutableLiveData<Boolean>()
    private var showSurveyButton = MutableLiveData<Boolean>()

    private var drawSnackbar = SingleLiveEvent<String>()

    /**
     * The assignments below use .value synchronously, before initSignUpFragment subscribes, so
     * observers first see loading on and the button hidden; every later update comes from an io
     * thread through postValue.
     */
    init {
        checkInstallReferrer()
        initActivityState()

        prefs.getPreferences().registerOnSharedPreferenceChangeListener(this)
        showLoadingIndicator.value=true
        showSurveyButton.value=false
        initSignUpFragment()
    }

    private fun checkInstallReferrer() {
        referrerClient = InstallReferrerClient.newBuilder(app).build()
        GlobalScope.launch {
            referrerClient.startConnection(object : InstallReferrerStateListener {
                override fun onInstallReferrerServiceDisconnected() {
                }

                override fun onInstallReferrerSetupFinished(responseCode: Int) {
                    // Only OK is handled; for any other code the flag stays unset, so the next
                    // view model creation tries again.
                    when (responseCode) {
                        InstallReferrerResponse.OK -> {
                            // The flag makes the referrer go out once; it is set only after the
                            // work is enqueued, not after the worker succeeds.
                            if (!prefs.getBooleanData(PrefsKeys.WAS_SENT_FROM_RECEIVER, false)) {
                                val response: ReferrerDetails = referrerClient.installReferrer
                                val referrerUrl = URLDecoder.decode(response.installReferrer)
                                // The same timestamp is stored locally and sent to the worker, so
                                // both records agree.
                                val ts = System.currentTimeMillis()
                                prefs.putLongData(PrefsKeys.APP_INSTALL_TS, ts)
                                prefs.putStringData(PrefsKeys.REFERRER, referrerUrl)
                                val data = Data.Builder()
                                        .putString(
                                                ReferrerWorker.PACKAGE_NAME,
                                                app.packageName ?: REFERRER_TAG
                                        )
                                        .putString(ReferrerWorker.FROM_SOURCE, REFERRER_TAG)
                                        .putString(ReferrerWorker.REFERRER, referrerUrl)
                                        .putLong(ReferrerWorker.INSTALL_TS, ts)
                                        .build()
                                // The network constraint keeps the job pending until a connection
                                // exists, so an offline first launch still delivers it later.
                                val request = OneTimeWorkRequest.Builder(ReferrerWorker::class.java)
                                        .setConstraints(
                                                Constraints.Builder()
                                                        .setRequiredNetworkType(NetworkType.CONNECTED)
                                                        .build()
                                        )
                                        .setInputData(data)
                                        .build()

                                WorkManager
                                        .getInstance()
                                        .enqueue(request)
                                prefs.putBooleanData(PrefsKeys.WAS_SENT_FROM_RECEIVER, true)
                            }
                        }
                    }
                    // Whatever the answer, the referrer service is needed no more.
                    referrerClient.endConnection()

                }
            })

        }
    }
    private fun initSignUpFragment(){
        repository.getStartupSurvey(Helper.composeIdentifier(app))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(Consumer {
                    showLoadingIndicator.postValue(false)
                    // A null or empty result is handled like an error: button hidden and the
                    // repeating downloader scheduled.
                    if (it != null && it.size>0){
                        // Only the first survey is stored, and its id is saved under
                        // STARTUP_SURVEY_ID.
                        myDao.insertSurvey(it[0])
                        showSurveyButton.postValue(true)
                        prefs.putLongData(PrefsKeys.STARTUP_SURVEY_ID,it[0].surveyId)

                    }else{
                        showLoadingIndicator.postValue(false)
                        showSurveyButton.postValue(false)
                        startSurveyDownloadRepeater()
                    }
                }, Consumer {
                    showLoadingIndicator.postValue(false)
                    showSurveyButton.postValue(false)
                    startSurveyDownloadRepeater()
                })
    }

    private fun startSurveyDownloadRepeater() {
        val surveyRequest = OneTimeWorkRequest
                .Builder(SurveyDownloaderRepeaterWorker::class.java)
                .setConstraints(
                        Constraints
                                .Builder()
                                .setRequiredNetworkType(NetworkType.CONNECTED)
                                .build()
                )
                .build()

        // KEEP drops this request while one with the same name is pending or running, so repeated
        // creation of the view model does not stack downloaders.
        WorkManager

                .getInstance()
                .enqueueUniqueWork(SurveyDownloaderRepeaterWorker.WORK_NAME, ExistingWorkPolicy.KEEP, surveyRequest)
    }

    private fun initActivityState() {
        // Recomputed synchronously, from init and from every matching preference change.
        activityState.value = flowWorker.getAppState()
    }

    fun startSurveyReminder() {
        val hourOfTheDay = 11
        val reminderPeriod = 1L
        // Computed before the branch, so it also runs when the reminder is cancelled.
        val flex = calculateFlex(hourOfTheDay, reminderPeriod)
        // Setting "sigma_debug_key" to true cancels the reminder instead of scheduling it.
        if (!prefs.getBooleanData("sigma_debug_key", false)) {
            val surveyRequest = PeriodicWorkRequest
                    .Builder(
                            SurveyReminderWorker::class.java,
                            reminderPeriod, TimeUnit.DAYS,
                            flex, TimeUnit.MILLISECONDS

                    )
                    .build()

            WorkManager
                    .getInstance()
                    .enqueueUniquePeriodicWork(
                            SurveyReminderWorker.WORK_NAME,
                            ExistingPeriodicWorkPolicy.KEEP,
                            surveyRequest
                    )
        }else{
            WorkManager
                    .getInstance()
                    .cancelUniqueWork(SurveyReminderWorker.WORK_NAME)
        }
    }

    // Flex interval of the periodic reminder, never shorter than five minutes
    private fun calculateFlex(hourOfTheDay: Int, periodInDays: Long): Long {
        // Milliseconds are not reset, so the target carries the current millisecond value.
        val desirableTime = Calendar.getInstance()
        desirableTime[Calendar.HOUR_OF_DAY] = hourOfTheDay
        desirableTime[Calendar.MINUTE] = 0
        desirableTime[Calendar.SECOND] = 0
        val currentTime = Calendar.getInstance()
        // Example: at 09:00, target 11:00 today is still ahead, so now moves to 09:00 tomorrow and
        // dif is 22 hours; at 14:00 dif is 3 hours; at 11:02 dif is 2 minutes and the minimum is
        // returned.
        if (currentTime.timeInMillis < desirableTime.timeInMillis) {
            currentTime.timeInMillis = currentTime.timeInMillis + TimeUnit.DAYS.toMillis(periodInDays)
        }
        val dif = currentTime.timeInMillis - desirableTime.timeInMillis
        return if (dif <= PeriodicWorkRequest.MIN_PERIODIC_FLEX_MILLIS) PeriodicWorkRequest.MIN_PERIODIC_FLEX_MILLIS else dif
    }

    companion object {
        private const val REFERRER_TAG = "InstallReceiver"
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        // Kotlin's equals on a nullable String returns false for a null key, so a null key matches
        // nothing here.
        if (key.equals(PrefsKeys.IS_REGULATION_GRANTED)
                || key.equals(PrefsKeys.IS_USAGE_ACCESS_PEERMISSION_CHANGED)
                || key.equals(PrefsKeys.IS_INFORMATION_FRAGMENT_CHECKED)
                || key.equals(PrefsKeys.PICKED_EMAIL)
                || key.equals(PrefsKeys.PERMISSION_ATTEMPT)
                || key.equals(PrefsKeys.IS_SIGN_UP_FRAGMENT_CHECKED)
                || key.equals(PrefsKeys.IS_INTRO_FRAGMENT_CHECKED)
        ) {
            initActivityState()
        }
    }

    override fun onCleared() {
        // Needed because init registered this instance; without it the preferences would keep
        // calling back into a cleared view model.
        prefs.getPreferences().unregisterOnSharedPreferenceChangeListener(this)
        super.onCleared()
    }

    fun observeActivityState(): LiveData<ActivityState> {
        return activityState
    }

    fun observeFbLogin(): LiveData<Boolean> {
        return fbLogin
    }

    fun observeLoadingIndicator():LiveData<Boolean>{
        return showLoadingIndicator
    }  fun observeSurveyButtonVisibility():LiveData<Boolean>{
        return showSurveyButton
    }

    fun observeDrawSnackbar():LiveData<String>{
        return drawSnackbar
    }
    fun drawFormSnackbar(message: String){
        // postValue makes this callable from any thread; the message is delivered on the main
        // thread.
        drawSnackbar.postValue(message)
    }

    fun loginFB() {
        fbLogin.value = true
    }

    fun disableFBLogin() {
        fbLogin.value = false

    }

    fun redefineUsagePermission() {
        // Resets the flag only when the key already exists, so a key that was never written is not
        // created here.
        if (Helper.isShowTutorialSetting(app) && prefs.constains(PrefsKeys.IS_USAGE_ACCESS_PEERMISSION_CHANGED)) {
            prefs.putBooleanData(PrefsKeys.IS_USAGE_ACCESS_PEERMISSION_CHANGED, false)
        }
    }

    fun sendImeiLog(imei: String) {

        // Only an empty identifier is reported, and the identifier itself is never sent; any other
        // value does nothing.
        if (imei == "") {
            val exception = NoImeiException()
            Crashlytics.logException(exception)
            Crashlytics.log("message: ${exception.message}")
        }
    }
}
