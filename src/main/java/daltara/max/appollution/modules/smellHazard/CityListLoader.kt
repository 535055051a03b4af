/*
 * Fetches the city list through citySmell and stores the response in the shared Ref, which a city
 * runnable later reads.
 */
package daltara.max.appollution.modules.smellHazard

import kotlin.jvm.internal.Ref

import retrofit2.Response

/**
 * Loads the city list into [response].
 */
class CityListLoader(
    private val response: Ref.ObjectRef<Response<MutableList<CityList>>?>,
    private val fragment: StepTwoFragment
) {
    suspend fun invokeSuspend() {
        response.element = fragment.citySmell.getCityListObject()
    }
}
