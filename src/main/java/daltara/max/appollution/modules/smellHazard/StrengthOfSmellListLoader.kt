/*
 * Fetches the strength-of-smell values for the given language through the fragment's valuesSmell
 * and stores them in the shared Ref; readers should wait until load returns.
 */
package daltara.max.appollution.modules.smellHazard

import kotlin.jvm.internal.Ref
import retrofit2.Response

internal class StrengthOfSmellListLoader(private val response: Ref.ObjectRef<Response<List<ValuesList?>?>?>, private val fragment: StepTwoFragment, private val language: String) {

    suspend fun load() {
        response.element = fragment.valuesSmell.getStrengthOfSmellListObject(language)
    }

}
