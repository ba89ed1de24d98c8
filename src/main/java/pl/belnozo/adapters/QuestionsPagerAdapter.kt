/*
 * Pages through survey questions and builds one fragment for each page from the question's type
 * string: a year picker, a single choice, or a date picker for any other type. The questions list
 * fixes the page count, and FragmentStatePagerAdapter calls getItem whenever it needs a fragment
 * for a position, so each call builds a new one from the question at that index.
 */
package pl.belnozo.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import pl.belnozo.fragments.survey.DatePickerFragment
import pl.belnozo.fragments.survey.SingleChoiceFragment
import pl.belnozo.fragments.survey.YearPickerFragment
import pl.belnozo.pojo.survey.DatePickerQuestion
import pl.belnozo.pojo.survey.Question
import pl.belnozo.pojo.survey.SingleChoiceQuestion
import pl.belnozo.pojo.survey.YearPickerQuestion

class QuestionsPagerAdapter(fragmentManager: FragmentManager, val questions: ArrayList<Question>) :
    FragmentStatePagerAdapter(fragmentManager) {

    override fun getItem(position: Int): Fragment {
        // The cast must match the type string. Any type other than the two listed is cast to
        // DatePickerQuestion, so a question of another class whose type is not listed throws
        // ClassCastException.
        return when (questions[position].type) {
            "yearPicker" -> {
                YearPickerFragment.newInstance(questions[position] as YearPickerQuestion)
            }
            "singleChoice" -> {
                SingleChoiceFragment.newInstance(questions[position] as SingleChoiceQuestion)
            }
            else -> {
                DatePickerFragment.newInstance(questions[position] as DatePickerQuestion)
            }
        }
    }

    override fun getCount(): Int {
        return questions.size
    }
}
