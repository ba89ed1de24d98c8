/*
 * Shows a sign-up screen whose button bar offers Facebook login and a startup survey. Its state
 * comes from MainActivityVieModel, which is scoped to the host activity and so shared with it.
 * After injection in onAttach and binding in onCreateView, onViewCreated styles the buttons,
 * obtains the shared model, registers observers and starts the survey reminder. The survey button
 * opens SurveyActivity with an ID stored in prefs. A RESULT_OK return shows a snackbar and sets
 * IS_SIGN_UP_FRAGMENT_CHECKED.
 */
package pl.belnozo.fragments

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.snackbar.Snackbar
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import pl.belnozo.R
import pl.belnozo.SurveyActivity
import pl.belnozo.clicklisteners.SignUpClickListener
import pl.belnozo.databinding.FragmentSignUpBinding
import pl.belnozo.utils.GradientColorGen
import pl.belnozo.utils.MySharedPrefs
import pl.belnozo.utils.PrefsKeys
import pl.belnozo.viewmodel.MainActivityVieModel

/**
 * Activity-scoped sign-up screen that delegates its actions to the shared view model.
 */
class SignUpFragment : Fragment(), SignUpClickListener {

    @Inject
    lateinit var mContext: Context

    @Inject
    lateinit var prefs: MySharedPrefs

    /**
     * Obtained from the activity's ViewModelProvider, so every caller that uses the same activity
     * gets this one instance.
     */
    private lateinit var sharedModel: MainActivityVieModel

    lateinit var binding: FragmentSignUpBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_sign_up, container, false)
        // The click interface lives on the included button bar binding, not on the root binding.
        binding.buttonBar.click = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        GradientColorGen.setButtonBackground(binding.buttonBar.surveryButton, activity?.applicationContext)
        GradientColorGen.setButtonBackground(binding.buttonBar.facebookButton, activity?.applicationContext)
        sharedModel = (activity?.let {
            ViewModelProviders.of(it).get(MainActivityVieModel::class.java)
        }
                ?: throw Exception("Invalid Activity"))
        initObservers()
        // Runs on each onViewCreated, so it is called again every time the view is recreated.
        sharedModel.startSurveyReminder()
    }

    private fun initObservers() {
        // One loading flag drives both the spinner and the button bar's visibility.
        sharedModel.observeLoadingIndicator().observe(viewLifecycleOwner, Observer {
            binding.setSpinnerVis(it)
            binding.buttonBar.setBarVis(it)
        })
        sharedModel.observeSurveyButtonVisibility().observe(viewLifecycleOwner, Observer {
            binding.buttonBar.setSurveyBtnVis(it)
        })
    }

    override fun onFBLoginButtonCLicked() {
        sharedModel.loginFB()
    }

    override fun onSurveyButtonClicked() {
        // When no ID is stored, 0L is passed on to the survey unchanged.
        val surveyId = prefs.getLongData(PrefsKeys.STARTUP_SURVEY_ID, 0L)
        startSurvey(surveyId)
    }

    private fun startSurvey(surveyId: Long) {
        val intent = Intent(mContext, SurveyActivity::class.java)
        intent.putExtra(SurveysFragment.SURVEY_EXTRA, surveyId)
        // The request code must match the check in onActivityResult.
        startActivityForResult(intent, SurveysFragment.SURVEY_RESULT_REQUEST_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results for other request codes are ignored.
        if (requestCode == SurveysFragment.SURVEY_RESULT_REQUEST_CODE) {
            when (resultCode) {
                // Only success is handled; a cancelled survey shows nothing and leaves the flag
                // unset.
                RESULT_OK -> {
                    val message = getString(R.string.survey_sended_text)
                    drawSnackbar(message)
                    prefs.putBooleanData(PrefsKeys.IS_SIGN_UP_FRAGMENT_CHECKED, true)
                }
            }
        }
    }

    private fun drawSnackbar(message: String) {
        val snackbar = Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT)
        val sbView = snackbar.view
        // The default snackbar text view is looked up by id and cast, so its color can be forced
        // to white.
        val textView = sbView.findViewById(R.id.snackbar_text) as TextView
        textView.setTextColor(ContextCompat.getColor(mContext, R.color.colorWhite))
        snackbar.show()
    }

    override fun onAttach(context: Context) {
        // Injection happens before super.onAttach so mContext and prefs are set for later
        // callbacks.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    companion object {
        const val TAG = "SignUpFragment"
    }
}
