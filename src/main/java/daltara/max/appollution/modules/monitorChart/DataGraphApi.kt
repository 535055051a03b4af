/*
 * Declares one suspending Retrofit GET on the base URL itself, sending latitude, longitude and
 * variable as query parameters and returning the JsonObject response.
 */
package daltara.max.appollution.modules.monitorChart

import com.google.gson.JsonObject
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface DataGraphApi {
    @GET(".")
    suspend fun getDataGraph(
        @Query("latitude")
        lat: Double,

        @Query("longitude")
        lon: Double,

        @Query("variable")
        variable: String
    ): Response<JsonObject>
}
