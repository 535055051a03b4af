package daltara.max.appollution.modules.forecast

import daltara.max.apiadapter.models.forecast.ForecastGeneralResponse
import retrofit2.Response
import retrofit2.http.GET

/**
 * The forecast pages' own Retrofit interface; their client adds the Authorization and
 * envi-data-source headers.
 */
interface ForecastApi {
    /**
     * The latest published forecast; an error status when none is published.
     */
    @GET("v1/envista/forecast/latest")
    suspend fun getLatestPublishForecast(): Response<ForecastGeneralResponse>
}
