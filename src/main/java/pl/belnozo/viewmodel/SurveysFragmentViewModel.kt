/*
 * Chooses the survey source once, at construction. When the debug flag in the default shared
 * preferences is unset, it uses the repository's LiveData for the identifier built by
 * Helper.composeIdentifier. When the flag is set, it uses an empty MutableLiveData that nothing in
 * this class ever fills. insertTest builds two sample surveys and writes them through the DAO.
 */
package pl.belnozo.viewmodel

import android.app.Application
import android.preference.PreferenceManager
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import javax.inject.Inject
import pl.belnozo.api.SurveyRepository
import pl.belnozo.db.MyDao
import pl.belnozo.pojo.survey.DatePickerQuestion
import pl.belnozo.pojo.survey.Option
import pl.belnozo.pojo.survey.Question
import pl.belnozo.pojo.survey.SingleChoiceQuestion
import pl.belnozo.pojo.survey.Survey
import pl.belnozo.utils.Helper

class SurveysFragmentViewModel @Inject constructor(val app: Application, val myDao: MyDao, repository: SurveyRepository) : AndroidViewModel(app) {

    private val surveysList: LiveData<List<Survey>>

    init {
        if (!PreferenceManager.getDefaultSharedPreferences(app).getBoolean("sigma_debug_key", false)) {
            surveysList = repository.getUserSurveys(Helper.composeIdentifier(app))
        } else {
            surveysList = MutableLiveData()
        }
    }

    /**
     * Both sample surveys share the same question list instance, and insertSurvey runs on whatever
     * thread calls this method.
     */
    private fun insertTest() {
        val questions = arrayListOf<Question>()
        var optionsList = arrayListOf<Option>()
        optionsList.add(Option(1, "opcja 1", false, true))
        optionsList.add(Option(2, "opcja 2", true, true))

        questions.add(SingleChoiceQuestion(1, "singleChoice","lista wyboru", "dodatkowy text", true, true, 0, "alternatywny tekst podpowiedzi", false, optionsList))
        questions.add(DatePickerQuestion(2, "datePicker", "wybeirz date", "dodatkowy text daty", true, 5555555, 6666666, "alternatywny tekst"))

        val surveys = arrayListOf<Survey>()

        surveys.add(Survey(5411, 1, "ankieta bezrobotnych", 0, 2, "tekst powitalny", questions))
        surveys.add(Survey(5412, 1, "ankieta zatrudnionych", 1542813673, 2, "tekst powitalny", questions))

        for (s in surveys) {
            myDao.insertSurvey(s)
        }

    }

    fun observeSurveys(): LiveData<List<Survey>> = surveysList

}
