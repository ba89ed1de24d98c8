/*
 * Runs a tutorial slide that sends the user to the system accessibility settings and blocks moving
 * past it until Helper reports that accessibility is on. The layout's settings button reaches
 * onSettingsButtonCLicked through the binding's click variable, and a dialog explains the problem
 * when the settings screen cannot be opened. Each time the fragment resumes, for example on
 * returning from settings, it checks the setting again. If the setting is on, it finishes the
 * hosting activity and stores a flag in MySharedPrefs. Dependencies are injected in onAttach,
 * before the lifecycle methods that use them.
 */
package pl.belnozo.fragments

import agency.tango.materialintroscreen.SlideFragment
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import pl.belnozo.R
import pl.belnozo.clicklisteners.TutorialSlide3ClickListener
import pl.belnozo.databinding.FragmentSlide3Binding
import pl.belnozo.utils.Helper
import pl.belnozo.utils.MySharedPrefs
import pl.belnozo.utils.PrefsKeys

class Slide6Fragment : SlideFragment(), TutorialSlide3ClickListener {
    @Inject
    lateinit var mContext: Context

    @Inject
    lateinit var prefs: MySharedPrefs

    lateinit var binding: FragmentSlide3Binding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_slide3, container, false)
        // Registers this fragment as the layout's click handler, so the settings button calls
        // onSettingsButtonCLicked.
        binding.setClick(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.slideText.text = getString(R.string.showcase_4_text, getString(R.string.app_name))
        binding.slideText2.text = getString(R.string.showcase_3_text)
        binding.helpImage.setImageResource(R.drawable.access_slide3)
    }

    override fun onSettingsButtonCLicked() {
        // Below Lollipop a click does nothing at all.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // A refused launch and a missing settings screen both end in the same explanation
            // dialog, and the tracking event is sent only after the launch succeeds.
            try {
                activity?.startActivity(Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS))
                Helper.sendTrackEvent("Moved to accessibility settings", mContext)
            } catch (e: SecurityException) {
                showUserNoActivityExplanation()
            } catch (e: ActivityNotFoundException) {
                showUserNoActivityExplanation()
            }
        }
    }

    private fun showUserNoActivityExplanation() {
        // No dialog is shown while the fragment is detached from an activity.
        activity?.let {
            AlertDialog.Builder(it)
                    .setMessage(getString(R.string.no_accessibility_possibility, getString(R.string.app_name)))
                    .setPositiveButton(R.string.ok) { dialog, _ -> dialog.dismiss() }
                    .create().show()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from the settings screen opened above.
        checkPermissionChange()
    }

    // Closes the tutorial once the accessibility service has been enabled
    private fun checkPermissionChange() {
        if (Helper.isAccessibilitySettingsOn(activity!!.applicationContext)) {
            activity!!.finish()
            // finish() only schedules the activity's close, so the flag is still written and the
            // event still sent after it.
            notifyPermissionChanged()
            Helper.sendTrackEvent("Accepted accessibility settings", mContext)
        }
    }

    private fun notifyPermissionChanged() {
        prefs.putBooleanData(PrefsKeys.IS_USAGE_ACCESS_PEERMISSION_CHANGED, true)
    }

    /**
     * Uses the same check as checkPermissionChange, so the slide can be passed only once
     * accessibility is on; otherwise cantMoveFurtherErrorMessage supplies the text shown.
     */
    override fun canMoveFurther(): Boolean {
        return Helper.isAccessibilitySettingsOn(activity!!.applicationContext)
    }

    override fun cantMoveFurtherErrorMessage(): String {
        return getString(R.string.showcase_error_text)
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so mContext and prefs are set before any later
        // lifecycle method reads them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun backgroundColor(): Int {
        return R.color.slide_background
    }

    override fun buttonsColor(): Int {
        return R.color.slide_buttons
    }
}
