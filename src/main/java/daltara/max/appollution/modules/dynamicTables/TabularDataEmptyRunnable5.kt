/*
 * Shows the empty state when the table list came back empty. It hides the picker, shows a short
 * toast and adds a no-data note to the title. It must run on the UI thread.
 */
package daltara.max.appollution.modules.dynamicTables

import android.view.View
import android.widget.Toast
import daltara.max.appollution.R

class TabularDataEmptyRunnable5(private val fragment: DynamicTablesFragment) : Runnable {
    override fun run() {
        fragment.spDynamicTableName!!.visibility = View.GONE
        Toast.makeText(
            fragment.requireContext(),
            "No data available to display",
            Toast.LENGTH_SHORT
        ).show()
        fragment.tvTitle!!.text =
            fragment.getString(R.string.menu_dynamic_tables) + " - No data available to display"
    }
}
