/*
 * Fetches the street list for one city id through the fragment's citySmell and stores the result
 * in the shared Ref, which should be read only after load returns.
 */
package daltara.max.appollution.modules.smellHazard

import kotlin.jvm.internal.Ref
import retrofit2.Response

internal class StreetListLoader(private val response: Ref.ObjectRef<Response<List<StreetList>?>>, private val fragment: StepTwoFragment, private val cityId: String) {

    suspend fun load() {
        response.element = fragment.citySmell.getStreetListObject(cityId)

    }

}
