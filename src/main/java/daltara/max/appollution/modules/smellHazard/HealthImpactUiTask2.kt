/*
 * Reads the Retrofit response from the shared Ref, keeps its body on the fragment and turns each
 * entry's value into an item of the health impact list. It then stores both on smellHazard and
 * fills the given spinner.
 */
package daltara.max.appollution.modules.smellHazard

import android.widget.Spinner
import kotlin.jvm.internal.Ref
import retrofit2.Response

internal class HealthImpactUiTask2(private val fragment: StepTwoFragment, private val response: Ref.ObjectRef<Any?>, private val spinner: Spinner) : Runnable {

    override fun run() {
        fragment.healthImpactResponse = (response.element as Response<List<ValuesList?>?>?)!!
            .body()
        // The list is not reset here, so new values follow any it already holds; a null body,
        // entry or value fails at the !! operators.
        for (c in fragment.healthImpactResponse!!)
            fragment.healthImpactList =
                fragment.append(fragment.healthImpactList, c!!.value!!)
        fragment.smellHazard!!.healthImpactResponse = fragment.healthImpactResponse!!
        fragment.smellHazard!!.healthImpactList = fragment.healthImpactList
        fragment.fillHealthImpactSpinner(spinner)
    }

}
