/*
 * Adds an HTTP Basic Authorization header, built once from the given username and password, to
 * every request passing through the OkHttp client.
 */
package pl.belnozo.api

import okhttp3.Credentials
import okhttp3.Interceptor
import okhttp3.Response

class BasicAuthInterceptor(username: String, password: String) : Interceptor { //add Basic-Auth for web api

    private val credentials: String = Credentials.basic(username, password)

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        // header replaces any Authorization value already on the request.
        val authenticatedRequest =
            request.newBuilder().header("Authorization", credentials).build()
        return chain.proceed(authenticatedRequest)
    }

}
