/*
 * This third copy of the city fill reads the loader's response and rebuilds tvCity's adapter from
 * cityList.
 */
package daltara.max.appollution.modules.smellHazard

import android.widget.ArrayAdapter

import kotlin.jvm.internal.Ref

import retrofit2.Response

class CityListRunnable3(
    private val fragment: StepTwoFragment,
    private val response: Ref.ObjectRef<Response<MutableList<CityList>>?>
) : Runnable {
    override fun run() {
        fragment.citySmellResponse = response.element!!.body()
        for (city in fragment.citySmellResponse!!) {
            // A city with a null name throws and leaves only the names already appended in
            // cityList.
            fragment.cityList = fragment.append(fragment.cityList, city.name!!)
        }
        val adapter = ArrayAdapter<String>(fragment.context!!, android.R.layout.select_dialog_singlechoice, fragment.cityList)
        fragment.tvCity!!.setThreshold(1)
        fragment.tvCity!!.setAdapter(adapter)
    }
}
