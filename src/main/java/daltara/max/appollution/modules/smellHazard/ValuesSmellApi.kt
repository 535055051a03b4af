/*
 * Three GETs share one shape: the language code is the last path segment and the answer is a list
 * of ValuesList, whose IDs StepTwoFragment stores by spinner position.
 */
package daltara.max.appollution.modules.smellHazard

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

/** The value lists of the smell report's spinners, in a language (StepTwoFragment.valuesSmell). */
interface ValuesSmellApi {

    @GET("v1/envista/smell/strength/{lang}")
    suspend fun getStrengthOfSmellListObject(@Path("lang") lang: String): Response<List<ValuesList?>?>

    @GET("v1/envista/smell/character/{lang}")
    suspend fun getCharacterOfSmellLstObject(@Path("lang") lang: String): Response<MutableList<ValuesList>>

    @GET("v1/envista/smell/healthImpact/{lang}")
    suspend fun getHealthImpactListObject(@Path("lang") lang: String): Response<MutableList<ValuesList>>
}
