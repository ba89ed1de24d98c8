/*
 * Drives the app's main screen from the onboarding state the view model reports, switching
 * fragments, requesting permissions, or showing a non-cancelable e-mail dialog. onCreate injects
 * the activity, wires the view model's LiveData streams, and schedules background work. The work
 * is scheduled again when a permission answer grants everything. Permission answers are counted in
 * shared preferences, and the sign-up step is marked done there when the view model reports the
 * login flag.
 */
package pl.belnozo

import android.content.Intent
import androidx.core.content.ContextCompat
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import app.transition.TransitionUtils
import com.google.android.gms.location.ActivityRecognition
import java.util.concurrent.TimeUnit
import pl.belnozo.service.AccelerometerService
import pl.belnozo.service.AppUpdateCheckerWorker
import pl.belnozo.service.SendTransitionWorker
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.snackbar.Snackbar
import dagger.android.AndroidInjection
import javax.inject.Inject
import pl.belnozo.databinding.ActivityMainBinding
import pl.belnozo.databinding.EmailPickerDialogBinding
import pl.belnozo.db.MyDao
import pl.belnozo.fragments.InfoFragment
import pl.belnozo.fragments.IntroFragment
import pl.belnozo.fragments.MainFragment
import pl.belnozo.fragments.RegulationsFragment
import pl.belnozo.fragments.SignUpFragment
import pl.belnozo.utils.ActivityState
import pl.belnozo.utils.Helper
import pl.belnozo.utils.MySharedPrefs
import pl.belnozo.utils.PermissionHelper
import pl.belnozo.utils.PrefsKeys
import pl.belnozo.viewmodel.MainActivityVieModel
import pl.belnozo.viewmodel.ViewModelFactory

/**
 * Shows the screen of each onboarding step that MainActivityVieModel reports: regulations,
 * permissions, e-mail, tutorial, sign-up, then the main menu.
 */
class MainActivity : AppCompatActivity() {

    /**
     * Shared preferences. This activity writes the sign-up flag, the picked e-mail and the
     * permission attempt count here.
     */
    @Inject
    lateinit var prefs: MySharedPrefs

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var permissionHelper: PermissionHelper

    @Inject
    lateinit var db: MyDao

    private lateinit var binding: ActivityMainBinding
    private lateinit var viewModel: MainActivityVieModel
    /**
     * Kept so that repeated EMPTY_EMAIL states do not stack a second dialog.
     */
    private var emailDialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injected before super.onCreate, so the fields are set before any restored fragment is
        // attached.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(MainActivityVieModel::class.java)
        viewModel.observeActivityState().observe(this, Observer { showState(it) })
        // Runs on every creation. The KEEP policy below leaves already scheduled work as it is
        // rather than restarting it.
        startBackgroundJobs()
        viewModel.observeDrawSnackbar().observe(this, Observer { Snackbar.make(binding.container, it, Snackbar.LENGTH_SHORT).show() })
        // There is no sign-in service here: the Facebook button completes the sign-up step.
        viewModel.observeFbLogin().observe(this, Observer {
            if (it) {
                viewModel.disableFBLogin()
                prefs.putBooleanData(PrefsKeys.IS_SIGN_UP_FRAGMENT_CHECKED, true)
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from the permission dialog or another
        // activity.
        viewModel.redefineUsagePermission()
    }

    /**
     * The update check, and what this build collects (BuildConfig): activity recognition with its
     * upload, once its permission is granted, or the accelerometer service.
     */
    private fun startBackgroundJobs() {
        val workManager = WorkManager.getInstance(this)
        // Both periodic jobs run only while a network connection is available.
        val connected = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
        workManager.enqueueUniquePeriodicWork(AppUpdateCheckerWorker.WORK_NAME, ExistingPeriodicWorkPolicy.KEEP,
            PeriodicWorkRequest.Builder(AppUpdateCheckerWorker::class.java, 1, TimeUnit.DAYS).setConstraints(connected).build())
        // Both flags are fixed per build. Without the permissions, this part waits for
        // onRequestPermissionsResult to call this method again.
        if (BuildConfig.TRANSITIONS_SERVICE && permissionHelper.isAllPermissionGranted()) {
            // Activity updates are requested every 60,000 ms, delivered to the pending intent from
            // TransitionUtils.
            ActivityRecognition.getClient(this).requestActivityUpdates(TimeUnit.MINUTES.toMillis(1), TransitionUtils.getTransitionPendingIntent(this))
            workManager.enqueueUniquePeriodicWork(SendTransitionWorker.WORK_NAME, ExistingPeriodicWorkPolicy.KEEP,
                PeriodicWorkRequest.Builder(SendTransitionWorker::class.java, 3, TimeUnit.HOURS).setConstraints(connected).build())
        }
        // On Android 8 and later, a service started this way must call startForeground soon after
        // it starts, or the system stops it.
        if (BuildConfig.ACCELEROMETER_SERVICE) ContextCompat.startForegroundService(this, Intent(this, AccelerometerService::class.java))
    }

    private fun showState(state: ActivityState) {
        when (state) {
            ActivityState.REGULATIONS_NOT_ACCEPTED -> showFragment(RegulationsFragment(), "RegulationsFragment")
            ActivityState.PERMISSIONS_NOT_GRANTED -> permissionHelper.requestPermissions(this)
            ActivityState.EMPTY_EMAIL -> showEmailPicker()
            ActivityState.START_SHOWCASE_TUTORIAL -> startActivity(Intent(this, TutorialActivity::class.java))
            ActivityState.SIGN_UP_FRAGMENT -> showFragment(SignUpFragment(), "SignUpFragment")
            ActivityState.MAIN_FRAGMENT -> showFragment(MainFragment(), MainFragment.TAG)
            ActivityState.INTRO_NOT_ACCEPTED -> showFragment(IntroFragment(), "IntroFragment")
            ActivityState.INFO_FRAGMENT -> showFragment(InfoFragment(), InfoFragment.TAG)
            // UNKNOWN changes nothing on screen.
            ActivityState.UNKNOWN -> Unit
        }
    }

    private fun showFragment(fragment: Fragment, tag: String) {
        // A fragment with the same tag is left in place. LiveData redelivers the last state, for
        // example after rotation, and replacing the fragment would reset it.
        if (supportFragmentManager.findFragmentByTag(tag) == null) {
            supportFragmentManager.beginTransaction().replace(R.id.container, fragment, tag).commit()
        }
    }

    private fun showEmailPicker() {
        if (emailDialog?.isShowing == true) return
        val picker = EmailPickerDialogBinding.inflate(layoutInflater, null, false)
        // Not cancelable, so only a valid e-mail closes it.
        val dialog = AlertDialog.Builder(this).setView(picker.root).setCancelable(false).create()
        // The listener is set on the layout's own button rather than as a dialog button, so an
        // invalid e-mail keeps the dialog open with an error.
        picker.okButton.setOnClickListener {
            val email = picker.emailEditText.text.toString().trim()
            if (Helper.isValidEmail(email)) {
                dialog.dismiss()
                prefs.putStringData(PrefsKeys.PICKED_EMAIL, email)
            } else {
                picker.emailEditText.error = getString(R.string.invalid_email)
            }
        }
        emailDialog = dialog
        dialog.show()
    }

    /**
     * Each answer is counted under permission_attempt, which makes the view model look at the
     * permissions again.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == PermissionHelper.PERMISSION_REQUEST_CODE) {
            if (permissionHelper.isAllPermissionGranted()) {
                // Reached only when every permission is granted. The call to startBackgroundJobs
                // then adds the parts that needed the permissions, and KEEP prevents the update
                // check from being enqueued twice.
                viewModel.sendImeiLog(Helper.getDeviceImei(this))
                startBackgroundJobs()
            }
            // Counted for every answer, granted or not. The first answer stores 1, since the
            // default is 0.
            prefs.putIntData(PrefsKeys.PERMISSION_ATTEMPT, prefs.getIntData(PrefsKeys.PERMISSION_ATTEMPT, 0) + 1)
        }
    }
}
