/*
 * Presents a year question on a NumberPicker and mirrors the picked year into the activity's
 * shared SurveyActivityViewModel. onViewCreated runs three steps in order. First, initLayout reads
 * the question and installs the scroll listener. Next, setYearsRange sets the bounds and a default
 * of 1980. Last, initObservers subscribes to answers. When the answer set holds this question's
 * answer, the picker shows its year; otherwise a default answer of 1980 is stored, so the question
 * has an answer even before the user scrolls.
 */
package pl.belnozo.fragments.survey

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import java.util.Calendar
import java.util.TimeZone
import pl.belnozo.R
import pl.belnozo.databinding.FragmentYearPickerBinding
import pl.belnozo.pojo.survey.Answer
import pl.belnozo.pojo.survey.YearPickerAnswer
import pl.belnozo.pojo.survey.YearPickerQuestion
import pl.belnozo.viewmodel.SurveyActivityViewModel

class YearPickerFragment : Fragment() {

    companion object {
        private const val KEY = "key"

        fun newInstance(question: YearPickerQuestion): Fragment {

            val fragment = YearPickerFragment()
            val args = Bundle()
            args.putSerializable(KEY, question)
            fragment.arguments = args

            return fragment
        }
    }

    lateinit var binding: FragmentYearPickerBinding
    lateinit var question: YearPickerQuestion
    lateinit var viewModel: SurveyActivityViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_year_picker,
                container,
                false
        )

        activity?.let {
            viewModel = ViewModelProviders.of(it).get(SurveyActivityViewModel::class.java)
        } ?: throw Exception("Invalid Activity")

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initLayout()
        setYearsRange()
        initObservers()
    }

    private fun initObservers() {
        viewModel.observeAnswers().observe(viewLifecycleOwner, Observer<Set<Answer>> {
            Log.i("zenonnn", "yearpickerfragment dostalem answers " + it)
            // This probe is built from just the question id and finds the stored answer through
            // Answer equality. A matching entry's year overwrites the 1980 default that
            // setYearsRange placed on the picker.
            var questionAnswer = YearPickerAnswer(question.id)
            if (it.contains(questionAnswer)) {
                it.forEach { answer ->
                    if (answer == questionAnswer) {
                        questionAnswer = answer as YearPickerAnswer
                        binding.yearPicker.value = questionAnswer.answeredYear
                    }
                }
            } else {
                viewModel.putAnswer(YearPickerAnswer(question.id, answeredYear = 1980))
            }
        })
    }

    private fun initLayout() {

        if (arguments != null) {
            val question = arguments!!.getSerializable(KEY) as YearPickerQuestion
            binding.question = question
            this.question = question
        }

        binding.yearPicker.setOnScrollListener { view, scrollState ->
            when (scrollState) {
                // Only the idle state writes an answer, so a fling across many years stores one
                // answer for the year it stops on, not one per step.
                NumberPicker.OnScrollListener.SCROLL_STATE_IDLE -> {
                    viewModel.putAnswer(YearPickerAnswer(question.id, answeredYear = view.value))
                    viewModel.updateSwipeState()
                }
            }
        }
    }

    private fun setYearsRange() {
        binding.yearPicker.minValue = 1930
        // The upper bound is the current year in the device's default time zone, so the range runs
        // from 1930 up to that year inclusive.
        binding.yearPicker.maxValue = Calendar.getInstance(TimeZone.getDefault()).get(Calendar.YEAR)
        binding.yearPicker.value = 1980
    }

}
