/*
 * Shows a withdraw payment form whose send button, once the phone and email pass their checks,
 * hands the entered fields to a background worker and returns to the previous screen. Dagger
 * injects the factory, context, Gson and prefs in onAttach, before onCreateView uses them to build
 * the shared activity view model and prefill the email. The layout is bound to this fragment as
 * its click interface, so onFormSendClicked runs validateForm, then sendForm, then asks the
 * activity view model for a success snackbar. Sending is queued with WorkManager and waits for a
 * network connection.
 */
package pl.belnozo.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.google.gson.Gson
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import pl.belnozo.R
import pl.belnozo.clicklisteners.WithdrawFormClickInterface
import pl.belnozo.databinding.FragmentWithdrawFormBinding
import pl.belnozo.service.FormSenderWorker
import pl.belnozo.utils.GradientColorGen
import pl.belnozo.utils.Helper
import pl.belnozo.utils.MySharedPrefs
import pl.belnozo.utils.PrefsKeys
import pl.belnozo.viewmodel.MainActivityVieModel
import pl.belnozo.viewmodel.ViewModelFactory

class WithdrawFormFragment : Fragment(), WithdrawFormClickInterface {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var mContext: Context

    @Inject
    lateinit var gson: Gson

    @Inject
    lateinit var prefs: MySharedPrefs

    /**
     * Scoped to the host activity rather than this fragment, so the snackbar request reaches the
     * activity-level view model.
     */
    lateinit var activityViewmodel: MainActivityVieModel
    lateinit var binding: FragmentWithdrawFormBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_withdraw_form,container,false
        )
        // Setting the binding's click variable lets the layout's send button call
        // onFormSendClicked on this fragment.
        binding.click = this
        activity?.let {
            activityViewmodel = ViewModelProviders
                .of(it, viewModelFactory)
                .get(MainActivityVieModel::class.java)
        }
        binding.sendButton.apply {
            GradientColorGen.setButtonBackground(this, activity?.applicationContext)
        }

        // Prefills with the stored picked email, or with empty text when none is stored.
        binding.emailEditText.setText(prefs.getStringData(PrefsKeys.PICKED_EMAIL, ""))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.apply {
            GradientColorGen.setToolbarBackground(this, mContext)
        }

        binding.toolbar.setNavigationIcon(R.drawable.back_arrow)
        binding.toolbar.setNavigationOnClickListener { activity?.onBackPressed()}
        binding.toolbar.setTitle(R.string.withdraw_title)
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach and so before onCreateView, which reads
        // viewModelFactory and prefs.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onFormSendClicked() {
        if(validateForm()) {
            sendForm()
            // The snackbar and back navigation follow the enqueue immediately, so success is
            // reported once the work is queued, not once the form has been delivered.
            activityViewmodel.drawFormSnackbar(
                    getString(R.string.send_form_snackbar_success
                    )
            )
            activity?.onBackPressed()
        }
    }


    private fun sendForm() {
        Helper.sendTrackEvent("User send withdraw payment", mContext, null)

        // Field values are copied into the work's input data, and the timestamp records when send
        // was pressed. A nine-digit phone such as 987654321 stays below Int's maximum of
        // 2147483647, so putInt can hold it.
        val workData = Data.Builder()
                .putString(FormSenderWorker.EXTRA_FIRST_NAME, binding.firstNameEditText.text.toString())
                .putString(FormSenderWorker.EXTRA_LAST_NAME, binding.lastNameEditText.text.toString())
                .putInt(FormSenderWorker.EXTRA_PHONE, binding.phoneEditText.text.toString().toInt())
                .putString(FormSenderWorker.EXTRA_EMAIL, binding.emailEditText.text.toString())
                .putLong(FormSenderWorker.EXTRA_TIMESTAMP, System.currentTimeMillis())
                .build()

        // The CONNECTED network constraint keeps the worker from starting until a connection
        // exists, so a form sent offline waits in the queue.
        val uploadWorkRequest = OneTimeWorkRequest.Builder(FormSenderWorker::class.java)
                .setConstraints(
                        Constraints.Builder()
                                .setRequiredNetworkType(NetworkType.CONNECTED)
                                .build()
                ).setInputData(workData).build()

        WorkManager.getInstance().enqueue(uploadWorkRequest)
    }

    private fun validateForm(): Boolean{
        // The && short-circuits: when the phone check fails, validateEmail does not run and the
        // email field keeps its previous error state.
        return validatePhoneNumber() && validateEmail()
    }

    private fun validateEmail(): Boolean {
        if(binding.emailEditText.text.toString().isEmpty()){
            binding.email.error = getString(R.string.cannot_be_empty_text)
            return false
        }
        binding.email.error = null
        return true

    }

    private fun validatePhoneNumber(): Boolean {
        if(binding.phoneEditText.text.toString().isEmpty()) {
            binding.phone.error = getString(R.string.cannot_be_empty_text)
            return false
        }
        binding.phoneEditText.error = null
        return hasCorrectNumberOfDigits()
    }

    private fun hasCorrectNumberOfDigits(): Boolean {
        // Only the length is checked: "123456789" passes, while "12345" gets the digit-mismatch
        // error.
        val hasNineDigits = binding.phoneEditText.text.toString().length == CORRECT_NUMBER_OF_DIGITS
        if(!hasNineDigits) {
            binding.phone.error = getString(R.string.phone_number_digits_mismatch_error)
        } else {
            binding.phone.error = null
        }
        return hasNineDigits

    }



    companion object {
        const val CORRECT_NUMBER_OF_DIGITS = 9
        const val TAG = "WithdrawFormFragment"
    }

}
