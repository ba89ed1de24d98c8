/*
 * Drives a paged survey screen. loadSurvey fetches the survey on an IO thread and posts it.
 * Answers collect in a mutable set, and each page change checks whether the current question is
 * answered in order to toggle canGoNext. sendSurvey serialises the answers into a
 * network-constrained upload job, then deletes the local survey and signals canFinish. Methods
 * that use survey.value!! require the loaded survey to have been posted first.
 */
package pl.belnozo.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import pl.belnozo.db.Converter
import pl.belnozo.db.MyDao
import pl.belnozo.pojo.survey.Answer
import pl.belnozo.pojo.survey.SingleChoiceAnswer
import pl.belnozo.pojo.survey.Survey
import pl.belnozo.pojo.survey.SurveyAnswer
import pl.belnozo.pojo.survey.YearPickerAnswer
import pl.belnozo.service.SurveySenderWorker
import pl.belnozo.utils.Helper
import pl.belnozo.utils.MySharedPrefs
import pl.belnozo.utils.PrefsKeys

class SurveyActivityViewModel @Inject constructor(private val prefs: MySharedPrefs, val app: Application, val myDao: MyDao) : AndroidViewModel(app) {

    private var survey = MutableLiveData<Survey>()
    private var answers = MutableLiveData<MutableSet<Answer>>()
    private var canGoNext = MutableLiveData<Boolean>()
    private var canFinish = MutableLiveData<Boolean>()
    /**
     * Remembered so that updateSwipeState can re-check the current page after an answer changes.
     */
    private var position = 0

    init {
        canGoNext.value = false
        answers.value = HashSet<Answer>()
        canFinish.value = false
    }

    fun loadSurvey(surveyId: Long) {
        myDao.findSurveyById(surveyId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe { t -> survey.postValue(t) }
    }

    fun startSurveyClicked() {
        Helper.sendTrackEvent("User started survey", app)
        // Clears the welcome text in place, then reassigns the same object so observers are
        // notified again.
        survey.value?.welcomeText = ""
        survey.value = survey.value
    }

    fun observeSurvey(): MutableLiveData<Survey> = survey

    fun observeAnswers(): MutableLiveData<MutableSet<Answer>> = answers

    fun observeCanGoNext(): MutableLiveData<Boolean> = canGoNext

    fun observeCanFinishSurvey(): MutableLiveData<Boolean> = canFinish

    fun updateSwipeState() {
        onViewPagerPageChanged(position)
    }

    fun onViewPagerPageChanged(position: Int) {
        this.position = position
        val question = survey.value!!.questions[position]
        // Only the "singleChoice" and "yearPicker" types are handled; any other type leaves
        // canGoNext at its previous value. The lookup builds a fresh answer from the question id
        // alone, so it matches only if the Answer classes' equals and hashCode compare by that id.
        when (question.type) {
            "singleChoice" -> {
                if (containAnswer(SingleChoiceAnswer(question.id)))
                    enableMoveNext()
                else
                    disableMoveNext()
            }
            "yearPicker" -> {
                if (containAnswer(YearPickerAnswer(question.id)))
                    enableMoveNext()
                else
                    disableMoveNext()
            }
        }
    }

    fun sendSurvey() {
        Helper.sendTrackEvent("User finished survey", app)

        // The preference is set before the upload is enqueued, independently of whether the upload
        // succeeds.
        prefs.putBooleanData(PrefsKeys.IS_SIGN_UP_FRAGMENT_CHECKED, true)

        val data = Data.Builder()
                .putString(SurveySenderWorker.ANSWER, Converter.fromAnswerToString(SurveyAnswer(Helper.composeIdentifier(app), survey.value!!.surveyId,
                        survey.value!!.version, answers.value!!)))
                .build()

        val sendSurvey = OneTimeWorkRequest.Builder(SurveySenderWorker::class.java)
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .setInputData(data)
                .build()

        WorkManager.getInstance().enqueue(sendSurvey)

        // The two-argument subscribe receives a result and an error, so canFinish is posted after
        // the delete whether it succeeded or failed. postValue is used because this callback runs
        // on an IO thread.
        Single.fromCallable { myDao.deleteSurvey(survey.value!!.surveyId) }
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe { _, _ ->
                    canFinish.postValue(true)
                }

    }

    /**
     * Removing first replaces an equal stored answer with the new instance, since add on a set
     * keeps an existing equal element. The set is mutated in place, so observers of answers are
     * not notified.
     */
    fun putAnswer(answer: Answer) {
        if (containAnswer(answer)) {
            answers.value!!.remove(answer)
        }
        answers.value!!.add(answer)
    }

    private fun containAnswer(answer: Answer): Boolean {
        return answers.value!!.contains(answer)
    }

    private fun disableMoveNext() {
        canGoNext.value = false
    }

    private fun enableMoveNext() {
        canGoNext.value = true
    }
}
