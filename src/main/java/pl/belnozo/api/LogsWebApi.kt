/*
 * Declares the Retrofit endpoints for the logging backend: one GET for the latest app version and
 * five JSON POSTs for install logs, tokens, accelerometer and movement events, and forms. Each
 * path starts with a slash, so Retrofit resolves it against the host of the base URL and drops any
 * path the base URL has.
 */
package pl.belnozo.api

import io.reactivex.Single
import okhttp3.ResponseBody
import pl.belnozo.pojo.AppVersionResult
import pl.belnozo.pojo.ImmobilityData
import pl.belnozo.pojo.InstallLog
import pl.belnozo.pojo.TokenData
import pl.belnozo.pojo.TransitionData
import pl.belnozo.pojo.form.Form
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST

interface LogsWebApi { //interface for API

    /**
     * The package name is fixed in the query, so no parameter selects another app.
     */
    @Headers("Content-Type: application/json")
    @GET("/api/v2/researchapps/latestversion?package=pl.belnozo.mobience")
    fun getResearchAppLatestVersion(): Single<AppVersionResult>

    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("/api/v2/log")
    fun sendInstallLog(@Body body: ArrayList<InstallLog>): Call<ResponseBody>

    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("/api/v2/log/sendtoken")
    fun sendToken(@Body body: TokenData): Call<ResponseBody>

    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("/api/v2/researchapps/accelerometerevent")
    fun sendImmobility(@Body body: ImmobilityData): Call<ResponseBody>

    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("/api/v2/researchapps/movementevent")
    fun sendTransition(@Body body: TransitionData): Call<ResponseBody>

    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("/api/v2/researchapps/forms")
    fun sendForm(@Body body: Form): Call<ResponseBody>
}
