/*
 * Shows one intro slide. onAttach injects the context, onCreateView inflates the shared slide
 * layout into binding, onViewCreated puts in a picture and app-name text, and canMoveFurther logs
 * a tracking event before deferring to the base class.
 */
package pl.belnozo.fragments

import agency.tango.materialintroscreen.SlideFragment
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import pl.belnozo.R
import pl.belnozo.databinding.FragmentSlide1Binding
import pl.belnozo.utils.Helper

class Slide4bMiuiFragment : SlideFragment() {

    @Inject
    lateinit var mContext: Context

    lateinit var binding: FragmentSlide1Binding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_slide1, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.helpImage.setImageResource(R.drawable.miui_access_slide1b)
        // The app name is passed as the format argument of the text resource.
        binding.slideText.text = getString(R.string.showcase_miui_accessibility_1b_text, getString(R.string.app_name))
    }

    override fun backgroundColor(): Int {
        // Returns a resource id rather than a colour value.
        return R.color.slide_background
    }

    override fun buttonsColor(): Int {
        return R.color.slide_buttons
    }

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun canMoveFurther(): Boolean {
        // Every call logs, even when the base class then blocks the move.
        Helper.sendTrackEvent("Moved from accessibility slide 4b MIUI tutorial", mContext)
        return super.canMoveFurther()
    }

}
