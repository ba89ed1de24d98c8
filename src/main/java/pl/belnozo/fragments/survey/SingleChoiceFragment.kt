/*
 * Presents a single-choice question as a list and keeps the selection in step with answers held in
 * the activity's shared SurveyActivityViewModel. The question arrives serialized in the arguments.
 * onAttach injects the adapter and context, onCreateView inflates the binding and fetches the view
 * model, and onViewCreated fills the list before subscribing to answers. A tap on an option stores
 * a SingleChoiceAnswer and asks the view model to update swipe state. Each answer set the view
 * model emits then re-selects the stored option in the adapter.
 */
package pl.belnozo.fragments.survey

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.android.support.AndroidSupportInjection
import java.util.ArrayList
import javax.inject.Inject
import pl.belnozo.R
import pl.belnozo.adapters.SingleChoiceListAdapter
import pl.belnozo.databinding.FragmentSingleChoiceBinding
import pl.belnozo.pojo.survey.Answer
import pl.belnozo.pojo.survey.Option
import pl.belnozo.pojo.survey.SingleChoiceAnswer
import pl.belnozo.pojo.survey.SingleChoiceQuestion
import pl.belnozo.viewmodel.SurveyActivityViewModel

class SingleChoiceFragment : Fragment() {

    companion object {
        private const val KEY = "key"

        fun newInstance(question: SingleChoiceQuestion): Fragment {

            val fragment = SingleChoiceFragment()
            val args = Bundle()
            args.putSerializable(KEY, question)
            fragment.arguments = args

            return fragment
        }
    }

    @Inject
    lateinit var adapter: SingleChoiceListAdapter

    @Inject
    lateinit var mContext: Context

    lateinit var question: SingleChoiceQuestion
    lateinit var viewModel: SurveyActivityViewModel
    private lateinit var binding: FragmentSingleChoiceBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        binding = DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_single_choice,
                container,
                false
        )

        // Scoping the view model to the activity gives every fragment of that activity the same
        // instance, so answers put here are visible to the other question screens.
        activity?.let {
            viewModel = ViewModelProviders.of(it).get(SurveyActivityViewModel::class.java)
        } ?: throw  Exception("Invalid Activity")

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initLayout()
        // The observers are set up after initLayout because the observer callback reads the
        // question field that initLayout assigns.
        initObservers()
    }

    private fun initObservers() {
        viewModel.observeAnswers().observe(
                viewLifecycleOwner,
                Observer<Set<Answer>> {

                    // This probe carries only the question id, so the contains check and the loop
                    // below find the stored answer through however Answer defines equality. The
                    // matching entry supplies the option id to select.
                    var answeredQuestion = SingleChoiceAnswer(question.id)
                    if (it.contains(answeredQuestion)) {

                        it.forEach { answer ->
                            if (answer == answeredQuestion) {
                                answeredQuestion = answer as SingleChoiceAnswer
                                adapter.setSelectedItem(answeredQuestion.answeredOptionId)
                            }
                        }
                    }
                }
        )
    }

    private fun initLayout() {

        if (arguments != null) {
            val question = arguments!!.getSerializable(KEY) as SingleChoiceQuestion
            binding.question = question
            initRecyclerList(question.options)

            this.question = question
        }
    }

    private fun initRecyclerList(optionsList: ArrayList<Option>) {

        binding.optionsList.layoutManager = LinearLayoutManager(mContext)
        binding.optionsList.adapter = adapter
        adapter.setOnItemClickListener(object : SingleChoiceListAdapter.OnItemClickListener {
            override fun onClick(data: Option, additionalText: String) {
                viewModel.putAnswer(
                        SingleChoiceAnswer(
                                questionId = question.id,
                                answeredOptionId = data.id,
                                ownReplyText = additionalText
                        )
                )
                viewModel.updateSwipeState()
            }
        })
        adapter.insertData(optionsList)
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so adapter and mContext are ready before any view
        // callback uses them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

}
