/*
 * Shows one intro slide by filling the shared slide layout with a fixed picture and text, and logs
 * a tracking event when the user tries to move on. Dagger fills mContext in onAttach, then
 * onCreateView creates the binding before onViewCreated fills it.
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

class Slide4aGalaxyFragment : SlideFragment() {

    @Inject
    lateinit var mContext: Context

    lateinit var binding: FragmentSlide1Binding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_slide1, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.helpImage.setImageResource(R.drawable.galaxy_access_slide1a)
        binding.slideText.text = getString(R.string.showcase_galaxy_accessibility_1a_text)
    }

    override fun backgroundColor(): Int {
        // This is a colour resource id, not a resolved colour value.
        return R.color.slide_background
    }

    override fun buttonsColor(): Int {
        return R.color.slide_buttons
    }

    override fun onAttach(context: Context) {
        // Injecting before super.onAttach means mContext is set before any later callback, such as
        // canMoveFurther, reads it.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }
    override fun canMoveFurther(): Boolean {
        // The event is sent on every call, whatever the base class then returns.
        Helper.sendTrackEvent("Moved from accessibility slide 4a Galaxy tutorial", mContext)
        return super.canMoveFurther()
    }
}
