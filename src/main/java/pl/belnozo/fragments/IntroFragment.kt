/*
 * Intro screen with next and more buttons, bound to this fragment through data binding as its
 * click listener. Next stores a preference flag that marks the intro as checked, and more opens an
 * IntroExtendDialogFragment. Dependencies are injected in onAttach, so prefs is set before any
 * click can happen.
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
import pl.belnozo.clicklisteners.IntroFragmentClickListener
import pl.belnozo.databinding.FragmentIntroBinding
import pl.belnozo.fragments.survey.IntroExtendDialogFragment
import pl.belnozo.utils.MySharedPrefs
import pl.belnozo.utils.PrefsKeys

class IntroFragment() : Fragment(), IntroFragmentClickListener {

    lateinit var binding : FragmentIntroBinding
    @Inject
    lateinit var prefs : MySharedPrefs

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
         binding = DataBindingUtil.inflate(inflater, R.layout.fragment_intro, container, false)
         binding.setClick(this)
        return binding.root
    }

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onNextButtonClicked() {
        prefs.putBooleanData(PrefsKeys.IS_INTRO_FRAGMENT_CHECKED, true)
    }

    override fun onMoreButtonClicked() {
        // Calling run on the nullable activity skips the dialog when the fragment is detached and
        // gives access to the activity's supportFragmentManager; show commits the new transaction
        // itself.
        activity?.run {
            val dialog = IntroExtendDialogFragment()
            dialog.show(supportFragmentManager.beginTransaction(), "IntroExtendDialogFragment")
        }
    }
    companion object {
        const val TAG = "IntroFragment"
    }
}
