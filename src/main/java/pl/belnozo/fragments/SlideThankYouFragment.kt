/*
 * Shows the closing tutorial slide with a thank-you text and logs a tracking event when the user
 * tries to move past it. mContext is injected in onAttach and is used only for that event.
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
import pl.belnozo.databinding.FragmentSlideThankYouBinding
import pl.belnozo.utils.Helper

class SlideThankYouFragment : SlideFragment() {
    @Inject
    lateinit var mContext: Context

    lateinit var binding: FragmentSlideThankYouBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_slide_thank_you, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.slideText.text = getString(R.string.showcase_thank_you_text)
    }

    override fun canMoveFurther(): Boolean {
        // The event is sent on every call, so it fires each time the slide is asked whether it can
        // be left. The decision itself stays with SlideFragment's own canMoveFurther.
        Helper.sendTrackEvent("Moved from 'thank you' slide tutorial", mContext)
        return super.canMoveFurther()
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so mContext is set by the time canMoveFurther logs
        // with it.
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
