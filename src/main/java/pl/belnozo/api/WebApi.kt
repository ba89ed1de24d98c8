/*
 * Retrofit interface: both survey lookups post an Identifier and emit the parsed survey list once
 * through an RxJava Single. Answer upload and token registration return an unparsed ResponseBody
 * Call that does nothing until the caller executes or enqueues it.
 */
package pl.belnozo.api

import io.reactivex.Single
import okhttp3.RequestBody
import okhttp3.ResponseBody
import pl.belnozo.pojo.TokenData2
import pl.belnozo.pojo.survey.Identifier
import pl.belnozo.pojo.survey.Survey
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * The survey server. Paths are relative to the base URL; userAgent is sent as the User-Agent
 * header's value.
 */
interface WebApi {

    @POST("api/v1/surveys")
    fun getSurveys(@Header("User-Agent") userAgent: String, @Body identifier: Identifier): Single<ArrayList<Survey>>

    @POST("api/v1/surveys/startup")
    fun getStartupSurvey(@Header("User-Agent") userAgent: String, @Body identifier: Identifier): Single<ArrayList<Survey>>

    @POST("api/v1/surveys/answers")
    fun pushSurvey(@Header("User-Agent") userAgent: String, @Body body: RequestBody): Call<ResponseBody>

    @POST("api/v1/token")
    fun registerToken(@Header("User-Agent") userAgent: String, @Body body: TokenData2): Call<ResponseBody>
}
