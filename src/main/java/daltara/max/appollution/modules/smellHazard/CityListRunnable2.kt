/*
 * Repeats the city fill: it reads the body from the shared Ref, appends each name to cityList and
 * sets a new adapter on tvCity.
 */
package daltara.max.appollution.modules.smellHazard

import android.widget.ArrayAdapter

import kotlin.jvm.internal.Ref

import retrofit2.Response

class CityListRunnable2(
    private val fragment: StepTwoFragment,
    private val response: Ref.ObjectRef<Response<MutableList<CityList>>?>
) : Runnable {
    override fun run() {
        // An error response has a null body, which throws at the loop below.
        fragment.citySmellResponse = response.element!!.body()
        for (city in fragment.citySmellResponse!!) {
            fragment.cityList = fragment.append(fragment.cityList, city.name!!)
        }
        val adapter = ArrayAdapter<String>(fragment.context!!, android.R.layout.select_dialog_singlechoice, fragment.cityList)
        fragment.tvCity!!.setThreshold(1)
        fragment.tvCity!!.setAdapter(adapter)
    }
}
