/*
 * Retrofit service with one suspend GET to v1/auth/ that returns the whole Response.
 */
package daltara.max.apiadapter.models

import retrofit2.Response
import retrofit2.http.GET

interface LoginApi {
    @GET("v1/auth/")
    suspend fun getLoginResultFromApi(): Response<LoginModel>
}
