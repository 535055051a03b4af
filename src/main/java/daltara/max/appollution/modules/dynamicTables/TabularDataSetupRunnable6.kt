/*
 * Decides on the UI thread how a non-empty table list is presented. A single table skips the
 * picker: the title gets its name, tabularIDApi is built for it, and TabularDataLoader starts.
 * Several tables fill dynamicTableDataName and nameList, and the picker shows nameList with
 * TabularSpinnerListener attached.
 */
package daltara.max.appollution.modules.dynamicTables

import android.view.View
import android.widget.ArrayAdapter
import daltara.max.appollution.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class TabularDataSetupRunnable6(private val fragment: DynamicTablesFragment) : Runnable {
    override fun run() {
        if (fragment.tabularConfigResponse!!.size == 1) {
            fragment.spDynamicTableName!!.visibility = View.GONE
            val dtResponse = fragment.tabularConfigResponse!![0]

            fragment.tvTitle!!.text = fragment.getString(R.string.menu_dynamic_tables) + " - " + dtResponse.NAME

            fragment.tabularIDApi = Retrofit.Builder()
                .baseUrl(fragment.getString(R.string.HostName) + "v1/envista/Tabulars/" + dtResponse.TABULAR_ID + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(fragment.okHttpClient)
                .build()
                .create(TabularIDApi::class.java)

            // The load runs in a new IO scope of its own, which the fragment's dataJob does not
            // cover.
            CoroutineScope(Dispatchers.IO).launch(block = TabularDataLoader(fragment))
        } else {
            for (data in fragment.tabularConfigResponse!!) {
                fragment.dynamicTableDataName.add(
                    DynamicTableDataName(
                        data.TABULAR_ID!!,
                        data.NAME!!
                    )
                )
                fragment.nameList.add(data.NAME!!)
            }
            // The names are sorted for display. Nothing here clears either list first, so a
            // repeated run appends the same names again.
            fragment.nameList.sort()
            fragment.spDynamicTableName!!.visibility = View.VISIBLE
            val temp: ArrayAdapter<String> =
                ArrayAdapter<String>(
                    fragment.requireContext(),
                    R.layout.custom_spinner_item,
                    fragment.nameList
                )
            temp.setDropDownViewResource(R.layout.custom_spinner_dropdown_item)
            fragment.spDynamicTableName!!.adapter = temp
            fragment.spDynamicTableName!!.dropDownVerticalOffset = 135
            fragment.spDynamicTableName!!.onItemSelectedListener = TabularSpinnerListener(fragment)
        }
    }
}
