package pl.belnozo.api

import androidx.lifecycle.LiveData
import io.reactivex.Single
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import okhttp3.RequestBody
import okhttp3.ResponseBody
import pl.belnozo.CommonCfg
import pl.belnozo.db.MyDao
import pl.belnozo.pojo.TokenData2
import pl.belnozo.pojo.survey.Identifier
import pl.belnozo.pojo.survey.Survey
import retrofit2.Call

class SurveyRepository(val webApi: WebApi, val myDao: MyDao) {
    /**
     * Returns the DAO LiveData at once. The network result only updates the database, decided
     * against the surveys stored when it arrives, and observers then see the change through that
     * LiveData.
     */
    fun getUserSurveys(identifier: Identifier): LiveData<List<Survey>> {
        //get offline data first
        val dbList = myDao.getAllSurveys()
        //then check online
        webApi.getSurveys("User-Agent: " + CommonCfg.user_agent, identifier).subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
            .subscribe(Consumer<ArrayList<Survey>> {
                // The stored surveys are read here, on the io thread, as the answer arrives.
                val dbValue = myDao.getSavedSurveys()
                when {
                    dbValue.isEmpty() -> {
                        it?.let { it1 -> myDao.insertSurveys(it1) } //insert new data to DB if DB is empty
                    }
                    // A null or empty server list never clears a non-empty database. A
                    // non-empty list replaces all stored surveys.
                    it != null && it.size > 0 -> { // if list is not null or empty check and update DB
                        myDao.deleteSurveys()
                        myDao.insertSurveys(it)
                    }
                }
            }, Consumer<Throwable> { it.printStackTrace() })
        return dbList
    }

    fun getStartupSurvey(identifier: Identifier): Single<ArrayList<Survey>> {
        return webApi.getStartupSurvey("User-Agent: " + CommonCfg.user_agent, identifier)
    }

    fun pushSurvey(body: RequestBody): Call<ResponseBody> {
        return webApi.pushSurvey("User-Agent: " + CommonCfg.user_agent, body)
    }

    fun registerToken(body: TokenData2): Call<ResponseBody> {
        return webApi.registerToken("User-Agent: " + CommonCfg.user_agent, body)
    }
}
