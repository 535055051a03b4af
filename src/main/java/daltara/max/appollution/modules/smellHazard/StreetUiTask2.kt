/*
 * Reads the street response from the shared Ref and collects each street's name into a fresh array
 * on the fragment. That array backs an ArrayAdapter with the platform single-choice row, which is
 * set on tvAddress.
 */
package daltara.max.appollution.modules.smellHazard

import android.widget.ArrayAdapter
import kotlin.jvm.internal.Ref
import retrofit2.Response

internal class StreetUiTask2(private val fragment: StepTwoFragment, private val response: Ref.ObjectRef<Any?>) : Runnable {
    override fun run() {
        fragment.streetSmellResponse = (response.element as Response<List<StreetList?>?>?)!!
            .body()
        // The array is emptied first so the adapter holds this response's names alone; any null
        // body, entry or name throws at the !! operators.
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
