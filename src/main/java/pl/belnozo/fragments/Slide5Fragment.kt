/*
 * Shows an intro slide built on a second layout, whose text view is named text rather than
 * slideText. Otherwise it follows the same order: injection, inflation, content setup, and
 * tracking on each attempt to advance.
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
import pl.belnozo.databinding.FragmentSlide2Binding
import pl.belnozo.utils.Helper

class Slide5Fragment : SlideFragment() {

    @Inject
    lateinit var mContext: Context

    /**
     * This is bound to fragment_slide2, so its view fields differ from those of the
     * fragment_slide1 binding.
     */
    lateinit var binding: FragmentSlide2Binding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_slide2, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.helpImage.setImageResource(R.drawable.access_slide2)
        // A plain string with no format arguments.
        binding.text.text = getString(R.string.showcase_accessibility_2_text)
    }

    override fun backgroundColor(): Int {
        return R.color.slide_background
    }

    override fun buttonsColor(): Int {
        return R.color.slide_buttons
    }

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        // Runs before super.onAttach so that mContext is set before the fragment is used.
        super.onAttach(context)
    }

    override fun canMoveFurther(): Boolean {
        // The event is sent on every call, before the base class answers.
        Helper.sendTrackEvent("Moved from slide 5 tutorial", mContext)
        return super.canMoveFurther()
    }
}
