/*
 * Shows the second tutorial slide, a fixed image and a text with no placeholders. The injected
 * context, the data-binding inflation, the filling of views in onViewCreated and the tracking
 * event sent whenever the user tries to move on follow the same order as the first slide.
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

class Slide2Fragment : SlideFragment() {

    /**
     * Assigned in onCreateView, so it must not be read before the view exists.
     */
    lateinit var binding: FragmentSlide2Binding

    /**
     * Set by injection in onAttach and used only for sending tracking events.
     */
    @Inject
    lateinit var mContext: Context

    override fun backgroundColor(): Int {
        return R.color.slide_background
    }

    override fun buttonsColor(): Int {
        return R.color.slide_buttons
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding type is inferred from the lateinit field, and the root is not attached
        // because the fragment manager attaches it.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_slide2, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.helpImage.setImageResource(R.drawable.slide2)
        // This layout names its text view text, not slideText as the first slide's layout does.
        binding.text.text = getString(R.string.showcase_2_text)
    }

    override fun canMoveFurther(): Boolean {
        // Sent on each call, even when the base class then refuses to move on.
        Helper.sendTrackEvent("Moved from slide 2 tutorial", mContext)
        return super.canMoveFurther()
    }

    override fun onAttach(context: Context) {
        // Fields must be injected before super.onAttach runs the rest of attachment.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }
}
