/*
 * Turns a spinner pick into a new TabularIDApi on the fragment, followed by a background load
 * through TabularDataLoader.
 */
package daltara.max.appollution.modules.dynamicTables

import android.view.View
import android.widget.AdapterView
import daltara.max.appollution.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Loads the table picked in the spinner, including the first selection the spinner makes once
 * its adapter is set: the title shows its name and its rows are requested.
 */
class TabularSpinnerListener(private val fragment: DynamicTablesFragment) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The spinner shows the sorted nameList while dynamicTableDataName keeps the server's
        // order, so the table is found by its name.
        val table = fragment.dynamicTableDataName.first { it.name == fragment.nameList[position] }
        fragment.tvTitle.text = fragment.getString(R.string.menu_dynamic_tables) + " - " + table.name

        // A new Retrofit is built for every pick. Its base URL ends in the table's TABULAR_ID and
        // a slash, which Retrofit requires of a base URL.
        fragment.tabularIDApi = Retrofit.Builder()
            .baseUrl(fragment.getString(R.string.HostName) + "v1/envista/Tabulars/" + table.TABULAR_ID + "/")
            .addConverterFactory(GsonConverterFactory.create())
            .client(fragment.okHttpClient)
            .build()
            .create(TabularIDApi::class.java)

        // tabularIDApi is assigned before the launch, so the loader reads this table's api. The
        // load runs on the IO dispatcher, off the main thread.
        CoroutineScope(Dispatchers.IO).launch(block = TabularDataLoader(fragment))
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}
