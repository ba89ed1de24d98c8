/*
 * Shows the first tutorial slide of an intro screen: an image plus a text that has the app name
 * formatted into it. The fragment is injected in onAttach, inflates its data-binding layout in
 * onCreateView and fills it in onViewCreated. Each attempt to leave the slide sends a tracking
 * event through the injected context and then leaves the decision to the base slide.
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

class Slide1Fragment : SlideFragment() {

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentSlide1Binding

    /**
     * Filled by AndroidSupportInjection in onAttach and used only for tracking events.
     */
    @Inject
    lateinit var mContext: Context

    /**
     * Returns a color resource id, not a resolved color value.
     */
    override fun backgroundColor(): Int {
        return R.color.slide_background
    }

    override fun buttonsColor(): Int {
        return R.color.slide_buttons
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned root view to the
        // container itself.
        binding = DataBindingUtil.inflate<FragmentSlide1Binding>(inflater, R.layout.fragment_slide1, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.helpImage.setImageResource(R.drawable.slide1)
        binding.slideText.text = getString(R.string.showcase_1_text, getString(R.string.app_name))
    }

    override fun canMoveFurther(): Boolean {
        // The event is sent on every call, before the base class decides whether moving on is
        // allowed.
        Helper.sendTrackEvent("Moved from slide 1 tutorial", mContext)
        return super.canMoveFurther()
    }

    override fun onAttach(context: Context) {
        // Injection runs before super so the injected fields are set before any later lifecycle
        // callback reads them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }
}
