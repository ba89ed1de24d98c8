/*
 * Lists surveys from SurveysFragmentViewModel in a RecyclerView and opens SurveyActivity for the
 * survey the user taps. onCreateView builds the binding and the view model, and onViewCreated then
 * sets up the toolbar and the list. The LiveData observer hands the adapter new data each time the
 * surveys change. The chosen survey's id travels as the surveyId extra, and a RESULT_OK reply
 * under request code 11 shows a confirmation snackbar.
 */
package pl.belnozo.fragments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import pl.belnozo.R
import pl.belnozo.SurveyActivity
import pl.belnozo.adapters.SurveysListAdapter
import pl.belnozo.databinding.FragmentNotificationBinding
import pl.belnozo.pojo.survey.Survey
import pl.belnozo.utils.GradientColorGen
import pl.belnozo.viewmodel.SurveysFragmentViewModel
import pl.belnozo.viewmodel.ViewModelFactory

class SurveysFragment : Fragment() {

    companion object {
        const val TAG = "SurveysFragment"
        /**
         * Key under which the survey id is passed to SurveyActivity.
         */
        const val SURVEY_EXTRA = "surveyId"
        /**
         * Matched in onActivityResult to tell the survey reply apart from other results.
         */
        const val SURVEY_RESULT_REQUEST_CODE = 11
    }

    @Inject
    lateinit var adapter: SurveysListAdapter

    @Inject
    lateinit var factory: ViewModelFactory

    lateinit var viewModel: SurveysFragmentViewModel

    @Inject
    lateinit var mContext: Context

    lateinit var binding: FragmentNotificationBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_notification, container, false)
        // The view model is scoped to this fragment, so recreating the view while the fragment
        // lives returns the same instance.
        viewModel = ViewModelProviders.of(this, factory).get(SurveysFragmentViewModel::class.java)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        GradientColorGen.setToolbarBackground(binding.toolbar, mContext)
        binding.toolbar.setNavigationIcon(R.drawable.back_arrow)
        binding.toolbar.setNavigationOnClickListener {
            // The back arrow hands off to the activity's normal back handling.
            activity?.onBackPressed()
        }
        binding.toolbar.setTitle(R.string.surveys_title)
        initSurveysList()
    }

    private fun initSurveysList() {
        with(binding.notificationList) {
            layoutManager = LinearLayoutManager(mContext)
            // The qualified this is needed because, inside with(), the bare name adapter refers to
            // the RecyclerView's own property.
            adapter = this@SurveysFragment.adapter
        }

        adapter.setOnItemClickListener(object : SurveysListAdapter.OnItemClickListener {
            override fun onClick(view: View, data: Survey) {
                Log.i("marekkk", "clicked survey: $data")
                startSurvey(data)
            }
        })
        // Observed with the fragment as lifecycle owner, and each emission is passed to insertData
        // as a new mutable list.
        viewModel.observeSurveys().observe(this, Observer { surveys ->
            adapter.insertData(surveys.toMutableList())
        })
    }

    private fun startSurvey(survey: Survey) {
        val intent = Intent(mContext, SurveyActivity::class.java)
        intent.putExtra(SURVEY_EXTRA, survey.surveyId)
        // Launched from the fragment rather than the activity, so the reply arrives in
        // onActivityResult below.
        startActivityForResult(intent, SURVEY_RESULT_REQUEST_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == SURVEY_RESULT_REQUEST_CODE) {
            // Any other result code, such as a cancelled survey, shows nothing.
            if (resultCode == Activity.RESULT_OK) {
                drawSnackbar(getString(R.string.survey_sended_text))
            }
        }
    }

    private fun drawSnackbar(message: String) {
        val snackbar = Snackbar.make(binding.overviewCoordinatorLayout, message, Snackbar.LENGTH_SHORT)
        // Recolours the snackbar's built-in text view white.
        snackbar.view.findViewById<TextView>(R.id.snackbar_text).setTextColor(ContextCompat.getColor(mContext, R.color.colorWhite))
        snackbar.show()
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so adapter, factory and mContext are ready by
        // onCreateView.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }
}
