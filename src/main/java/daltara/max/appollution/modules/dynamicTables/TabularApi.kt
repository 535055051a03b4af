/*
 * Declares suspend Retrofit GET calls for the tabular colour list and the tabular configuration
 * list, each wrapped in Response so callers can check the HTTP status.
 */
package daltara.max.appollution.modules.dynamicTables

import daltara.max.apiadapter.models.forecast.TabularColors
import daltara.max.apiadapter.models.forecast.TabularConfigResponse

import retrofit2.Response
import retrofit2.http.GET

interface TabularApi {
    @GET("v1/envista/Tabulars/Colors")
    suspend fun getTabularColorsConfiguration( ): Response<List<TabularColors>>
    @GET("v1/envista/Tabulars")
    suspend fun getTabularsConfiguration() : Response<List<TabularConfigResponse?>?>
}
