/*
 * Unpacks the Retrofit response held in the shared Ref and appends each entry's value to the
 * fragment's strength-of-smell list. It then copies both the response and the list onto
 * smellHazard and fills the given spinner.
 */
package daltara.max.appollution.modules.smellHazard

import android.widget.Spinner
import kotlin.jvm.internal.Ref
import retrofit2.Response

internal class StrengthUiTask1(private val fragment: StepTwoFragment, private val response: Ref.ObjectRef<Any?>, private val spinner: Spinner) : Runnable {
    override fun run() {
        fragment.strengthOfSmellResponse = (response.element as Response<List<ValuesList?>?>?)!!
            .body()
        // New values follow whatever strengthOfSmellList already holds, since nothing clears it
        // here; a null body, entry or value throws NullPointerException.
        for (c in fragment.strengthOfSmellResponse!!)
            fragment.strengthOfSmellList =
                fragment.append(fragment.strengthOfSmellList, c!!.value!!)
        fragment.smellHazard!!.strengthOfSmellResponse = fragment.strengthOfSmellResponse!!
        fragment.smellHazard!!.strengthOfSmellList = fragment.strengthOfSmellList
        fragment.fillStrengthOfSmellSpinner(spinner)
    }

}
