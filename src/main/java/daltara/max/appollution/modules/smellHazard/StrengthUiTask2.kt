/*
 * Reads the strength-of-smell response from the shared Ref, keeps its body on the fragment and
 * adds each entry's value to the strength list. It stores both on smellHazard and then fills the
 * spinner it was given.
 */
package daltara.max.appollution.modules.smellHazard

import android.widget.Spinner
import kotlin.jvm.internal.Ref
import retrofit2.Response

internal class StrengthUiTask2(private val fragment: StepTwoFragment, private val response: Ref.ObjectRef<Any?>, private val spinner: Spinner) : Runnable {
    override fun run() {
        fragment.strengthOfSmellResponse = (response.element as Response<List<ValuesList?>?>?)!!
            .body()
        // The list is not cleared first, so values are added after any it already has; null
        // entries or values fail at the !! operators.
        for (c in fragment.strengthOfSmellResponse!!)
            fragment.strengthOfSmellList =
                fragment.append(fragment.strengthOfSmellList, c!!.value!!)
        fragment.smellHazard!!.strengthOfSmellResponse = fragment.strengthOfSmellResponse!!
        fragment.smellHazard!!.strengthOfSmellList = fragment.strengthOfSmellList
        fragment.fillStrengthOfSmellSpinner(spinner)
    }

}
