/*
 * Passes logging, token, version, form and sensor-event uploads straight through to LogsWebApi. It
 * returns the Retrofit Call or RxJava Single unexecuted, so callers decide when, and on which
 * thread, each request runs. The DAO is held, but no method here uses it.
 */
package pl.belnozo.api

import io.reactivex.Single
import okhttp3.ResponseBody
import pl.belnozo.db.MyDao
import pl.belnozo.pojo.AppVersionResult
import pl.belnozo.pojo.ImmobilityData
import pl.belnozo.pojo.InstallLog
import pl.belnozo.pojo.TokenData
import pl.belnozo.pojo.TransitionData
import pl.belnozo.pojo.form.Form
import retrofit2.Call

class LogsRepository(private val logsWebApi: LogsWebApi, private val myDao: MyDao) {
    fun sendInstallLog(body: ArrayList<InstallLog>): Call<ResponseBody> {
        return logsWebApi.sendInstallLog(body)
    }

    fun sendToken(body: TokenData): Call<ResponseBody> {
        return logsWebApi.sendToken(body)
    }

    fun getResearchAppLatestVersion(): Single<AppVersionResult> {
        return logsWebApi.getResearchAppLatestVersion()
    }

    fun sendForm(body: Form): Call<ResponseBody>{
        return logsWebApi.sendForm(body)

    }

    /**
     * Goes to the accelerometer event endpoint, despite the immobility name.
     */
    fun sendImmobilityData(body: ImmobilityData): Call<ResponseBody> {
        return logsWebApi.sendImmobility(body)
    }

    fun sendTransitionData(body: TransitionData): Call<ResponseBody> {
        return logsWebApi.sendTransition(body)
    }
}
