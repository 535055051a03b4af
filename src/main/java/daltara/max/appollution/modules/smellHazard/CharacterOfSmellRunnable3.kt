/*
 * Fills the character-of-smell data and spinner like the other two callbacks, but without a null
 * check on the body.
 */
package daltara.max.appollution.modules.smellHazard

import android.widget.Spinner

import kotlin.jvm.internal.Ref

import retrofit2.Response

class CharacterOfSmellRunnable3(
    private val fragment: StepTwoFragment,
    private val response: Ref.ObjectRef<Response<MutableList<ValuesList>>?>,
    private val spinner: Spinner
) : Runnable {
    override fun run() {
        fragment.charctherOfSmellResponse = response.element!!.body()
        // A null body from an error response throws NullPointerException here, before smellHazard
        // or the spinner is touched.
        for (v in fragment.charctherOfSmellResponse!!) {
            fragment.charctherOfSmellList = fragment.append(fragment.charctherOfSmellList, v.value!!)
        }
        fragment.smellHazard!!.charctherOfSmellResponse = fragment.charctherOfSmellResponse!!
        fragment.smellHazard!!.charctherOfSmellList = fragment.charctherOfSmellList
        fragment.fillCharacterOfSmellSpinner(spinner)
    }
}
