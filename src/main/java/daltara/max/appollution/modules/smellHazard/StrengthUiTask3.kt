/*
 * Unwraps the Retrofit response in the shared Ref and gathers every entry's value into the
 * fragment's strength-of-smell list. It copies the list and response onto smellHazard and then
 * fills the given spinner.
 */
package daltara.max.appollution.modules.smellHazard

import android.widget.Spinner
import kotlin.jvm.internal.Ref
import retrofit2.Response

internal class StrengthUiTask3(private val fragment: StepTwoFragment, private val response: Ref.ObjectRef<Any?>, private val spinner: Spinner) : Runnable {
    override fun run() {
        fragment.strengthOfSmellResponse = (response.element as Response<List<ValuesList?>?>?)!!
            .body()
        // Appending begins from the list's current contents rather than from empty; smellHazard
        // must already be set, or the later !! calls throw.
        for (c in fragment.strengthOfSmellResponse!!)
            fragment.strengthOfSmellList =
                fragment.append(fragment.strengthOfSmellList, c!!.value!!)
        fragment.smellHazard!!.strengthOfSmellResponse = fragment.strengthOfSmellResponse!!
        fragment.smellHazard!!.strengthOfSmellList = fragment.strengthOfSmellList
        fragment.fillStrengthOfSmellSpinner(spinner)
    }

}
