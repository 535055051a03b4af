/*
 * Unwraps the Retrofit response in the shared Ref, gathers every entry's value into the fragment's
 * health impact list and keeps the raw body too. It stores both on smellHazard and then fills the
 * spinner it was given.
 */
package daltara.max.appollution.modules.smellHazard

import android.widget.Spinner
import kotlin.jvm.internal.Ref
import retrofit2.Response

internal class HealthImpactUiTask3(private val fragment: StepTwoFragment, private val response: Ref.ObjectRef<Any?>, private val spinner: Spinner) : Runnable {
    override fun run() {
        fragment.healthImpactResponse = (response.element as Response<List<ValuesList?>?>?)!!
            .body()
        // Appending starts from the list's current contents, not from empty; a null body, null
        // entry or null value throws NullPointerException.
        for (c in fragment.healthImpactResponse!!)
            fragment.healthImpactList =
                fragment.append(fragment.healthImpactList, c!!.value!!)
        fragment.smellHazard!!.healthImpactResponse = fragment.healthImpactResponse!!
        fragment.smellHazard!!.healthImpactList = fragment.healthImpactList
        fragment.fillHealthImpactSpinner(spinner)
    }

}
