/*
 * Takes the street list response from the shared Ref and turns its entries into the fragment's
 * array of street names. It then hands that array to tvAddress through an ArrayAdapter with the
 * platform single-choice row layout.
 */
package daltara.max.appollution.modules.smellHazard

import android.widget.ArrayAdapter
import kotlin.jvm.internal.Ref
import retrofit2.Response

internal class StreetUiTask3(private val fragment: StepTwoFragment, private val response: Ref.ObjectRef<Any?>) : Runnable {
    override fun run() {
        fragment.streetSmellResponse = (response.element as Response<List<StreetList?>?>?)!!
            .body()
        // Emptied before filling so repeated runs never pile up names; context and tvAddress must
        // be non-null when this runs, or the !! operators throw.
        fragment.streetList = arrayOfNulls(0)

        for (c in fragment.streetSmellResponse!!)
            fragment.streetList = fragment.append(fragment.streetList, c!!.name!!)

        val adapter = ArrayAdapter(
            fragment.context!!,
            android.R.layout.select_dialog_singlechoice,
            fragment.streetList
        )
        fragment.tvAddress!!.threshold = 1
        fragment.tvAddress!!.setAdapter(adapter)
    }

}
