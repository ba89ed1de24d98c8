package pl.belnozo

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import dagger.android.AndroidInjection
import javax.inject.Inject
import pl.belnozo.adapters.QuestionsPagerAdapter
import pl.belnozo.databinding.ActivitySurveyBinding
import pl.belnozo.fragments.SurveysFragment
import pl.belnozo.viewmodel.SurveyActivityViewModel
import pl.belnozo.viewmodel.ViewModelFactory

/**
 * One survey, opened by its id: the welcome text, then a question a page. The next button is
 * enabled when the view model allows it; on the last page it sends the survey, and the activity
 * finishes with RESULT_OK once the survey is sent.
 */
class SurveyActivity : AppCompatActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private lateinit var binding: ActivitySurveyBinding
    private lateinit var viewModel: SurveyActivityViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_survey)
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(SurveyActivityViewModel::class.java)
        binding.viewModel = viewModel
        val pager = binding.surveyViewpager.viewPager
        val next = binding.surveyViewpager.nextButton

        viewModel.observeSurvey().observe(this, Observer { survey ->
            // Start may be tapped before loadSurvey has delivered the survey: there is none to show yet
            if (survey == null) return@Observer
            binding.showWelcome = survey.welcomeText
            if (pager.adapter == null) pager.adapter = QuestionsPagerAdapter(supportFragmentManager, survey.questions)
            if (survey.welcomeText.isEmpty() && survey.questions.isNotEmpty()) viewModel.onViewPagerPageChanged(pager.currentItem)
        })
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = viewModel.onViewPagerPageChanged(position)
        })
        viewModel.observeCanGoNext().observe(this, Observer { next.isEnabled = it })
        next.setOnClickListener {
            if (pager.currentItem < pager.adapter!!.count - 1) pager.currentItem = pager.currentItem + 1 else viewModel.sendSurvey()
        }
        viewModel.observeCanFinishSurvey().observe(this, Observer {
            if (it) {
                setResult(RESULT_OK)
                finish()
            }
        })
        if (savedInstanceState == null) viewModel.loadSurvey(intent.getLongExtra(SurveysFragment.SURVEY_EXTRA, 0L))
    }
}
