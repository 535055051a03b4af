/*
 * Does the same fill as the first character-of-smell callback, but stores the body in the fragment
 * before checking it for null.
 */
package daltara.max.appollution.modules.smellHazard

import android.widget.Spinner

import kotlin.jvm.internal.Ref

import retrofit2.Response

class CharacterOfSmellRunnable2(
    private val fragment: StepTwoFragment,
    private val response: Ref.ObjectRef<Response<MutableList<ValuesList>>?>,
    private val spinner: Spinner
) : Runnable {
    /**
     * A second run appends again onto charctherOfSmellList. An error response has a null body,
     * and then nothing is filled.
     */
    override fun run() {
        // On an error response this sets charctherOfSmellResponse to null, replacing any earlier
        // response before the early return.
        fragment.charctherOfSmellResponse = response.element!!.body()
        if (fragment.charctherOfSmellResponse == null) return
        for (v in fragment.charctherOfSmellResponse!!) {
            // A null value throws and stops the loop, leaving only the values appended before it.
            fragment.charctherOfSmellList = fragment.append(fragment.charctherOfSmellList, v.value!!)
        }
        fragment.smellHazard!!.charctherOfSmellResponse = fragment.charctherOfSmellResponse!!
        fragment.smellHazard!!.charctherOfSmellList = fragment.charctherOfSmellList
        fragment.fillCharacterOfSmellSpinner(spinner)
    }
}
