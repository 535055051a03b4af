package daltara.max.appollution.modules.smellHazard

import kotlin.jvm.internal.Ref

import retrofit2.Response

/**
 * Loads the character-of-smell list for the given language into [response].
 */
class CharacterOfSmellListLoader(
    private val response: Ref.ObjectRef<Response<MutableList<ValuesList>>?>,
    private val fragment: StepTwoFragment,
    private val language: String
) {
    /**
     * Runs in a coroutine. The result goes into the shared Ref, so a Runnable created with the
     * same Ref can read it once this returns.
     */
    suspend fun invokeSuspend() {
        response.element = fragment.valuesSmell.getCharacterOfSmellLstObject(language)
    }
}
