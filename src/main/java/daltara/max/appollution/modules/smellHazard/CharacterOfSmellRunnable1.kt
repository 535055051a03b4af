/*
 * Copies a fetched character-of-smell response from the shared Ref into the fragment and its
 * smellHazard, then refills the spinner, so the loader must have set the element before run.
 */
package daltara.max.appollution.modules.smellHazard

import android.widget.Spinner

import kotlin.jvm.internal.Ref

import retrofit2.Response

/** Character-of-smell list callbacks. */

class CharacterOfSmellRunnable1(
    private val fragment: StepTwoFragment,
    private val response: Ref.ObjectRef<Response<MutableList<ValuesList>>?>,
    private val spinner: Spinner
) : Runnable {
    override fun run() {
        val body = response.element!!.body() ?: return
        // This is assigned only after the null check, so an error response keeps the earlier
        // response.
        fragment.charctherOfSmellResponse = body
        for (v in fragment.charctherOfSmellResponse!!) {
            fragment.charctherOfSmellList = fragment.append(fragment.charctherOfSmellList, v.value!!)
        }
        fragment.smellHazard!!.charctherOfSmellResponse = fragment.charctherOfSmellResponse!!
        fragment.smellHazard!!.charctherOfSmellList = fragment.charctherOfSmellList
        fragment.fillCharacterOfSmellSpinner(spinner)
    }
}
