/*
 * A Retrofit service. The Response wrapper lets callers read a failed status instead of catching
 * an exception.
 */
package daltara.max.appollution.modules.login

import retrofit2.Response
import retrofit2.http.GET

/**
 * The login endpoint: the Basic credentials travel in the client's Authorization header, the
 * answer holds the api token and its expiry.
 */
interface LoginApi {
    @GET("v1/auth/")
    suspend fun getLoginResultFromApi(): Response<LoginResponseModel>
}
