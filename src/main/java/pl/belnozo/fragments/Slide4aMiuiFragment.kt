/*
 * Shows one intro slide. onAttach injects the context, onCreateView inflates the shared slide
 * layout, onViewCreated sets its picture and text, and each attempt to advance logs a tracking
 * event.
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

class Slide4aMiuiFragment : SlideFragment() {

    @Inject
    lateinit var mContext: Context

    lateinit var binding: FragmentSlide1Binding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Passing false leaves attaching the view to container to the fragment manager; the root
        // is returned instead.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_slide1, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This relies on binding having been assigned in onCreateView, which runs first.
        binding.helpImage.setImageResource(R.drawable.miui_access_slide1a)
        binding.slideText.text = getString(R.string.showcase_miui_accessibility_1a_text)
    }

    override fun backgroundColor(): Int {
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
        // The event is logged before asking the base class, so a refused move is still tracked.
        Helper.sendTrackEvent("Moved from accessibility slide 4a MIUI tutorial", mContext)
        return super.canMoveFurther()
    }

}
