package daltara.max.appollution.modules.smellHazard

import kotlin.jvm.internal.Ref

import retrofit2.Response

/**
 * Loads the health-impact list for the given language into [response].
 */
class HealthImpactListLoader(
    private val response: Ref.ObjectRef<Response<MutableList<ValuesList>>?>,
    private val fragment: StepTwoFragment,
    private val language: String
) {
    /**
     * Runs in a coroutine and stores the response for this language in the shared Ref for a later
     * Runnable to read.
     */
    suspend fun invokeSuspend() {
        response.element = fragment.valuesSmell.getHealthImpactListObject(language)
    }
}
