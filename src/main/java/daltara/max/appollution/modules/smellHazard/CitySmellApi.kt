/*
 * Two GETs: first the cities, then the streets of one city, whose ID goes in as a path segment
 * once that city is picked.
 */
package daltara.max.appollution.modules.smellHazard

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

/** The cities and their streets offered for the smell's place (StepTwoFragment.citySmell). */
interface CitySmellApi {

    @GET("v1/envista/smell/cities")
    suspend fun getCityListObject(): Response<MutableList<CityList>>

    @GET("v1/envista/smell/cities/{cityId}/streets")
    suspend fun getStreetListObject(@Path("cityId") cityId: String): Response<List<StreetList>?>
}
