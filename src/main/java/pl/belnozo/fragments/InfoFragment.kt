/*
 * Information screen with a single next button. The view is inflated through data binding, given a
 * titled toolbar and gradient backgrounds, and bound to this fragment as its click listener.
 * Dependencies are injected in onAttach, before the view is created, so prefs and mContext are
 * ready when the button is tapped. Tapping next records that the information screen was checked
 * and sends a tracking event.
 */
package pl.belnozo.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

import pl.belnozo.R
import pl.belnozo.clicklisteners.InfoFragmentClickListener
import pl.belnozo.databinding.FragmentInfoBinding
import pl.belnozo.utils.GradientColorGen
import pl.belnozo.utils.Helper
import pl.belnozo.utils.MySharedPrefs
import pl.belnozo.utils.PrefsKeys

class InfoFragment(): Fragment(), InfoFragmentClickListener {

    lateinit var binding: FragmentInfoBinding
    @Inject
    lateinit var prefs: MySharedPrefs
    @Inject
    lateinit var mContext: Context

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_info, container, false)
        binding.toolbar.setTitle(R.string.info_title)
        GradientColorGen.setToolbarBackground(binding.toolbar,activity?.applicationContext)
        GradientColorGen.setButtonBackground(binding.infoNextButton,activity?.applicationContext)
        binding.setClick(this)
        return binding.root
    }

    override fun onAttach(context: Context) {
        // Injection comes before super.onAttach, following the Dagger Android convention, so the
        // fields are set before any later lifecycle call.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onNextButtonClicked() {
        prefs.putBooleanData(PrefsKeys.IS_INFORMATION_FRAGMENT_CHECKED, true)
        Helper.sendTrackEvent("InfoFragment next button clicked", mContext)
    }

    companion object {
        val TAG = "InfoFragment"
    }
}
