/*
 * Dialog fragment that only inflates its data-binding layout and returns the root view. It holds
 * no state or listeners, and callers can pass TAG as the tag when showing it.
 */
package pl.belnozo.fragments.survey

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import pl.belnozo.R
import pl.belnozo.databinding.IntroExtendDialogFragmentBinding

class IntroExtendDialogFragment : DialogFragment() {

    companion object {
        const val TAG = "IntroExtendDialogFragment"
    }

    lateinit var binding: IntroExtendDialogFragmentBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        binding = DataBindingUtil.inflate(inflater, R.layout.intro_extend_dialog_fragment, container, false)
        return binding.root
    }

}
