/*
 * Unpacks the Retrofit response held in the shared Ref and appends each entry's value to the
 * fragment's health impact list. It then copies the response and the list onto smellHazard and
 * fills the given spinner from them.
 */
package daltara.max.appollution.modules.smellHazard

import android.widget.Spinner
import kotlin.jvm.internal.Ref
import retrofit2.Response

internal class HealthImpactUiTask1(private val fragment: StepTwoFragment, private val response: Ref.ObjectRef<Any?>, private val spinner: Spinner) : Runnable {
    override fun run()
    {
        fragment.healthImpactResponse = (response.element as Response<List<ValuesList?>?>?)!!
            .body()
        // Values are added to whatever healthImpactList already holds, because nothing clears it
        // first; a null response, body, entry or value throws NullPointerException.
        for (c in fragment.healthImpactResponse!!)
            fragment.healthImpactList =
                fragment.append(fragment.healthImpactList, c!!.value!!)
        fragment.smellHazard!!.healthImpactResponse = fragment.healthImpactResponse!!
        fragment.smellHazard!!.healthImpactList = fragment.healthImpactList
        fragment.fillHealthImpactSpinner(spinner)
    }

}
