/*
 * Moves the fetched health-impact response from the shared Ref into the fragment and its
 * smellHazard, then fills the given spinner, so the loader must have set the element first.
 */
package daltara.max.appollution.modules.smellHazard

import android.widget.Spinner

import kotlin.jvm.internal.Ref

import retrofit2.Response

/** Health-impact list callbacks. */

class HealthImpactRunnable1(
    private val fragment: StepTwoFragment,
    private val response: Ref.ObjectRef<Response<MutableList<ValuesList>>?>,
    private val spinner: Spinner
) : Runnable {
    override fun run() {
        fragment.healthImpactResponse = response.element!!.body()
        for (v in fragment.healthImpactResponse!!) {
            // Both a null item and a null value throw, stopping the fill midway.
            fragment.healthImpactList = fragment.append(fragment.healthImpactList, v!!.value!!)
        }
        fragment.smellHazard!!.healthImpactResponse = fragment.healthImpactResponse!!
        fragment.smellHazard!!.healthImpactList = fragment.healthImpactList
        fragment.fillHealthImpactSpinner(spinner)
    }
}
