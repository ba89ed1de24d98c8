/*
 * Shows an accessibility tutorial slide that reuses the first slide's layout and binding class
 * with its own image and text, which has the app name formatted in. Injection happens in onAttach,
 * inflation in onCreateView and filling of the views in onViewCreated. A tracking event is sent
 * each time the user tries to move on, and the base slide makes the decision.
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

class Slide4Fragment : SlideFragment() {

    /**
     * Typed as the first slide's binding because this slide inflates the same fragment_slide1
     * layout.
     */
    lateinit var binding: FragmentSlide1Binding

    @Inject
    lateinit var mContext: Context

    override fun backgroundColor(): Int {
        return R.color.slide_background
    }

    override fun buttonsColor(): Int {
        return R.color.slide_buttons
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Same layout as the first slide, so helpImage and slideText are the views filled below.
        binding = DataBindingUtil.inflate<FragmentSlide1Binding>(inflater, R.layout.fragment_slide1, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.helpImage.setImageResource(R.drawable.access_slide1)
        // The accessibility text takes the app name as its format argument.
        binding.slideText.text = getString(R.string.showcase_accessibility_1_text, getString(R.string.app_name))
    }

    override fun canMoveFurther(): Boolean {
        // Sent on each attempt to leave, before the base class decides whether moving on is
        // allowed.
        Helper.sendTrackEvent("Moved from accessibility slide 4 tutorial", mContext)
        return super.canMoveFurther()
    }

    override fun onAttach(context: Context) {
        // Injection must come before super.onAttach so mContext is set before canMoveFurther can
        // use it.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }
}
