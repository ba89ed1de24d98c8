/*
 * Tutorial slide that asks the user to grant usage access and blocks moving forward until it is
 * granted. The layout calls back into this fragment for its settings button, which opens the
 * system usage access screen and shows an explanation dialog if that screen cannot be opened. Each
 * onResume, such as on returning from settings, rechecks the permissions. With the accessibility
 * service also on, it finishes the host activity and stores a preference flag. Otherwise a fresh
 * usage grant taps the intro screen's next button. isAutoMoveNextWorking is captured when the view
 * is created, so auto-advance happens only if access was missing at that moment.
 */
package pl.belnozo.fragments

import agency.tango.materialintroscreen.SlideFragment
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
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

class Slide3Fragment : SlideFragment(), TutorialSlide3ClickListener {

    lateinit var binding: FragmentSlide3Binding
    @Inject
    lateinit var prefs: MySharedPrefs
    /**
     * True only when usage access was not yet granted when the view was created; a false value
     * stops onResume from auto-advancing.
     */
    var isAutoMoveNextWorking = true

    @Inject
    lateinit var mContext: Context

    override fun backgroundColor(): Int {
        return R.color.slide_background
    }

    override fun buttonsColor(): Int {
        return R.color.slide_buttons
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_slide3, container, false)
        // Routes the layout's button clicks to this fragment's TutorialSlide3ClickListener
        // methods.
        binding.click = this
        // Recomputed each time the view is created, so it reflects the permission at that moment.
        willAutoMoveNextWorking()
        return binding.root
    }

    private fun willAutoMoveNextWorking() {
        // When there is no activity the flag keeps its current value, initially true.
        activity?.run {
            applicationContext.run {
                isAutoMoveNextWorking = !Helper.usageAccessGranted(this)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.slideText.text = getString(R.string.showcase_4_text, getString(R.string.app_name))
        binding.slideText2.text = getString(R.string.showcase_3_text)
        binding.helpImage.setImageResource(R.drawable.slide3)
    }

    override fun onSettingsButtonCLicked() {
        // The usage access settings action exists from API 21; on older versions the click does
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                activity?.run {
                    startActivity(Intent(android.provider.Settings.ACTION_USAGE_ACCESS_SETTINGS))
                }
                // Reached only when startActivity did not throw.
                Helper.sendTrackEvent("Moved to usage access settings", mContext)
            } catch (e : SecurityException){
                // Both a SecurityException and a missing settings activity lead to the same
                // explanation dialog.
                showUserNoActivityExplanation()
            } catch (e : ActivityNotFoundException){
                showUserNoActivityExplanation()
            }
        }
    }

    private fun showUserNoActivityExplanation() {
        activity?.run {
            AlertDialog.Builder(this).setMessage(getString(R.string.no_history_useage_possibility, getString(R.string.app_name)))
                    .setPositiveButton(R.string.ok, { dialogInterface, _ ->
                        dialogInterface.dismiss()
                    }).create().show()
        }
    }

    override fun onResume() {
        super.onResume()

        // Returning from the settings screen triggers onResume, so a newly granted permission is
        // detected here.
        checkPermissionChange()
    }

    private fun checkPermissionChange() {
        // When the accessibility service and usage access are both enabled, the tutorial ends here
        // instead of moving to the next slide.
        if (Helper.isAccessibilitySettingsOn(activity!!.applicationContext)) {
            if (Helper.usageAccessGranted(activity!!.applicationContext)) {
                // finish only schedules the activity's end, so the preference write and the event
                // below still run.
                activity!!.finish()
                notifyPermissionChanged()
                Helper.sendTrackEvent("Accepted usage access settings", mContext)
                // Returning skips the auto-advance branch, so this path sends the acceptance event
                // only once.
                return
            }
        }
        // Example: access missing at view creation (flag true), granted in settings, accessibility
        // off, so the slide advances after 100 ms.
        if (Helper.usageAccessGranted(activity!!.applicationContext) && isAutoMoveNextWorking) {
            Helper.sendTrackEvent("Accepted usage access settings", mContext)
            // The next button belongs to the host activity's layout and is cast to ImageView; any
            // other view type throws ClassCastException.
            val view = activity!!.findViewById<View>(R.id.button_next) as ImageView
            // Advance the tutorial by clicking the intro screen's next button
            Handler().postDelayed({ view.performClick() }, 100)
        }
    }

    private fun notifyPermissionChanged() {
        // Stores true under the usage access changed key in the injected preferences.
        prefs.putBooleanData(PrefsKeys.IS_USAGE_ACCESS_PEERMISSION_CHANGED, true)
    }

    override fun canMoveFurther(): Boolean {
        // Moving on is allowed only once usage access is granted; otherwise
        // cantMoveFurtherErrorMessage supplies the text.
        return Helper.usageAccessGranted(activity!!.applicationContext)
    }

    override fun cantMoveFurtherErrorMessage(): String {
        return getString(R.string.showcase_error_text)
    }

    override fun onAttach(context: Context) {
        // Injects prefs and mContext before super.onAttach.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }
}
