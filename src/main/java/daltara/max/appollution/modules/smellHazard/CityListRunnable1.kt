/*
 * Turns the fetched city response into names appended to cityList, then attaches them to tvCity
 * through an adapter.
 */
package daltara.max.appollution.modules.smellHazard

import android.widget.ArrayAdapter

import kotlin.jvm.internal.Ref

import retrofit2.Response

/** City list callbacks. */

class CityListRunnable1(
    private val fragment: StepTwoFragment,
    private val response: Ref.ObjectRef<Response<MutableList<CityList>>?>
) : Runnable {
    override fun run() {
        fragment.citySmellResponse = response.element!!.body()
        for (city in fragment.citySmellResponse!!) {
            fragment.cityList = fragment.append(fragment.cityList, city.name!!)
        }
        // fragment.context is null once the fragment is detached, so this throws if the response
        // arrives after that.
        val adapter = ArrayAdapter<String>(fragment.context!!, android.R.layout.select_dialog_singlechoice, fragment.cityList)
        fragment.tvCity!!.setThreshold(1)
        fragment.tvCity!!.setAdapter(adapter)
    }
}
