/*
 * Shows a single date question. newInstance packs the question into the arguments bundle.
 * onCreateView inflates the data-binding layout. Once the view exists, initLayout reads the
 * question back and fills in its text. No view model is touched, so no answer leaves this screen.
 */
package pl.belnozo.fragments.survey

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import pl.belnozo.R
import pl.belnozo.databinding.FragmentDatePickerBinding
import pl.belnozo.pojo.survey.DatePickerQuestion

class DatePickerFragment : Fragment() {

    companion object {
        private const val KEY = "key"

        /**
         * Keeping the question in arguments rather than in a field lets the framework restore it
         * when it re-creates the fragment.
         */
        fun newInstance(question: DatePickerQuestion): Fragment {

            val fragment = DatePickerFragment()
            val args = Bundle()
            args.putSerializable(KEY, question)
            fragment.arguments = args

            return fragment
        }
    }

    lateinit var binding: FragmentDatePickerBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_date_picker,
                container,
                false
        )

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initLayout()
    }

    private fun initLayout() {

        // When no arguments were set, the question text stays as the layout defines it.
        if (arguments != null) {
            val question = arguments!!.getSerializable(KEY) as DatePickerQuestion
            binding.questionText.text = getString(R.string.question_text, "1", question.text)
            Log.i("zenonnn", "dane w data picker: " + arguments!!.getSerializable(KEY))
        }
    }

}
