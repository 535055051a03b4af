/*
 * Runs on the UI thread once the table list is known to be non-empty, and takes one of two paths.
 * With exactly one table, it hides the picker, puts that table's name in the title and loads it at
 * once. With several tables, it records every ID and name and fills the picker. Loading is then
 * left to TabularSpinnerListener.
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

class TabularDataSetupRunnable4(private val fragment: DynamicTablesFragment) : Runnable {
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

            // The load starts in a new scope, apart from the fragment's dataJob, so cancelling
            // that job does not reach it.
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
            // The picker shows the names in sorted order. The lists are only appended to, so
            // running this again adds the names a second time.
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
