/*
 * Declares one suspend Retrofit GET on the base URL itself that returns a list of Tabular rows.
 */
package daltara.max.appollution.modules.dynamicTables

import daltara.max.apiadapter.models.forecast.Tabular

import retrofit2.Response
import retrofit2.http.GET

interface TabularIDApi {
    @GET(".")
    suspend fun getTabularData(): Response<List<Tabular>>

}
