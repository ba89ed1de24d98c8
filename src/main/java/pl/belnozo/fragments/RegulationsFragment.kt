/*
 * Shows the app's regulations, parsed from an HTML string resource, above one button whose label
 * comes from RegulationsViewModel. The label decides what a press does: if it matches the decline
 * text, an informational dialog about revoking consent appears; otherwise a data-processing
 * consent dialog appears. Accepting consent stores IS_REGULATION_GRANTED as true in MySharedPrefs,
 * while refusing opens a second dialog. Injection in onAttach must run before onCreateView,
 * because the view model is built from the injected factory there.
 */
package pl.belnozo.fragments

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import pl.belnozo.R
import pl.belnozo.clicklisteners.RegulationsFragmentClickInterface
import pl.belnozo.databinding.FragmentRegulationsBinding
import pl.belnozo.utils.GradientColorGen
import pl.belnozo.utils.Helper
import pl.belnozo.utils.MySharedPrefs
import pl.belnozo.utils.PrefsKeys
import pl.belnozo.viewmodel.RegulationsViewModel
import pl.belnozo.viewmodel.ViewModelFactory

class RegulationsFragment : Fragment(), RegulationsFragmentClickInterface {

    /**
     * Filled by AndroidSupportInjection in onAttach and read in onCreateView, so it is ready
     * before the view model is requested.
     */
    @Inject
    lateinit var factory: ViewModelFactory

    @Inject
    lateinit var mContext: Context

    @Inject
    lateinit var prefs: MySharedPrefs

    private lateinit var viewModel: RegulationsViewModel

    /**
     * Assigned in onCreateView; the click handler and the observers all reach the views through
     * it.
     */
    lateinit var binding: FragmentRegulationsBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_regulations, container, false)
        // The view model is scoped to this fragment, so it survives view recreation but is not
        // shared with the activity.
        viewModel = ViewModelProviders.of(this, factory).get(RegulationsViewModel::class.java)
        binding.toolbar.setTitle(R.string.regulations_title)
        GradientColorGen.setToolbarBackground(binding.toolbar, activity?.applicationContext)
        GradientColorGen.setButtonBackground(binding.regulationsButton, activity?.applicationContext)
        // Routes the layout's button click to onRegulationsAcceptClicked.
        binding.click = this

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setRegulation()
        initObservers()
    }

    override fun onAttach(context: Context) {
        // Injection comes before super.onAttach so the injected fields are set before any later
        // lifecycle callback uses them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    private fun initObservers() {
        // Observers are tied to viewLifecycleOwner and are removed when the view is destroyed. A
        // false value leaves the toolbar as it is, and a true value adds a back arrow that
        // delegates to the activity's back handling.
        viewModel.observerUpNavigationState().observe(viewLifecycleOwner, Observer {
            if (it) {
                binding.toolbar.setNavigationIcon(R.drawable.back_arrow);
                binding.toolbar.setNavigationOnClickListener { activity?.onBackPressed() }
            }
        })
        // This label is the value onRegulationsAcceptClicked compares against the decline text.
        viewModel.observeBtnText().observe(viewLifecycleOwner, Observer { binding.btnText = it })
    }

    private fun setRegulation() {
        // On API 24 and up, the two-argument form with legacy mode is used; older releases only
        // have the one-argument form.
        val regulation: Spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(getString(R.string.regulation), Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(getString(R.string.regulation))
        }
        binding.regulationText.text = regulation
    }

    override fun onRegulationsAcceptClicked() {
        // The current label goes into the event text; a null btnText is written as "null".
        Helper.sendTrackEvent("Regulations \"${binding.btnText?.text}\" button clicked", mContext)
        //here test if button text 'decline' or 'accept'
        if (binding.btnText?.text == getString(R.string.decline_button_text)) {
            revokeAcceptButtonClicked()
        } else {
            // Any other label, including a null btnText, falls through to asking for consent.
            showDataProccessAgreement()
        }
    }

    /**
     * Only informs the user and dismisses itself; nothing is written to prefs here.
     */
    private fun revokeAcceptButtonClicked() {
        val builder = AlertDialog.Builder(activity)
        with(builder)
        {
            setTitle(R.string.revoke_data_process_agreement_dialog_title)
            // The app name is substituted as the format argument of the message string.
            setMessage(getString(R.string.revoke_data_process_agreement_dialog_content,
                    getString(R.string.app_name)))
            setPositiveButton(R.string.revoke_data_process_agreement_dialog_button,
                    DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })

            create().show()
        }
    }

    /**
     * Reached only from the negative button of the consent dialog.
     */
    private fun noAcceptButtonClicked() {
        val builder = AlertDialog.Builder(activity)
        with(builder)
        {
            setTitle(R.string.no_accept_data_process_agreement_dialog_title)
            setMessage(getString(R.string.no_accept_data_process_agreement_dialog_content,
                    getString(R.string.app_name)))
            setPositiveButton(R.string.revoke_data_process_agreement_dialog_button,
                    DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })
            create().show()
        }
    }

    private fun showDataProccessAgreement() {
        val builder = AlertDialog.Builder(activity)
        with(builder)
        {
            setTitle(R.string.request_data_process_agreement_title)
            setMessage(getString(R.string.request_data_process_agreement_info, getString(R.string.app_name)))
            setPositiveButton(R.string.request_data_process_agreement_accept,
                    object : DialogInterface.OnClickListener {
                        override fun onClick(dialog: DialogInterface?, which: Int) {
                            dialog?.dismiss()
                            // The dialog is dismissed first, then the grant is persisted for other
                            // code that reads IS_REGULATION_GRANTED.
                            prefs.putBooleanData(PrefsKeys.IS_REGULATION_GRANTED, true)
                        }
                    })
            setNegativeButton(R.string.request_data_process_agreement_no_accept,
                    object : DialogInterface.OnClickListener {
                        override fun onClick(dialog: DialogInterface?, which: Int) {
                            // The consent dialog is cancelled before the follow-up dialog opens,
                            // so the two never stack.
                            dialog?.cancel()
                            noAcceptButtonClicked()
                        }
                    })
            create().show()
        }
    }

    companion object {
        const val TAG = "RegulationsFragment"
    }
}
