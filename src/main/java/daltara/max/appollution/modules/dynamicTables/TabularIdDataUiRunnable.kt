/*
 * Binds a built table to the fragment's four lists on the UI thread. The dynamic body and header
 * use DynamicTablesAdapter, and the fixed column and its header use DynamicTablesSTAdapter. Each
 * adapter gets the same colour list, and each uses the fragment as its click listener.
 */
package daltara.max.appollution.modules.dynamicTables

import androidx.recyclerview.widget.LinearLayoutManager

class TabularIdDataUiRunnable(
    private val fragment: DynamicTablesFragment,
    private val tableDataList: List<DynamicTableData>
) : Runnable {
    override fun run() {
        // The first row is the header; the remaining rows form the body.
        fragment.recyclerViewDynamic!!.layoutManager = LinearLayoutManager(fragment.requireContext())
        val adapter = DynamicTablesAdapter(
            tableDataList.drop(1),
            fragment.requireContext(),
            fragment.tabularColorsResponse!!
        )
        adapter.setOnClickListener(fragment)
        fragment.recyclerViewDynamic!!.adapter = adapter

        fragment.recyclerViewDynamicHeader!!.layoutManager = LinearLayoutManager(fragment.requireContext())
        val adapter1 = DynamicTablesAdapter(
            tableDataList.take(1),
            fragment.requireContext(),
            fragment.tabularColorsResponse!!
        )
        // The header row has stationID -1, so taps on it pass through onClick without effect.
        adapter1.setOnClickListener(fragment)
        fragment.recyclerViewDynamicHeader!!.adapter = adapter1

        // The fixed column gets the same rows in the same order as the dynamic body, so row i
        // lines up on both sides.
        fragment.recyclerViewFixed!!.layoutManager = LinearLayoutManager(fragment.requireContext())
        val adapter2 = DynamicTablesSTAdapter(
            tableDataList.drop(1),
            fragment.requireContext(),
            fragment.tabularColorsResponse!!
        )
        adapter2.setOnClickListener(fragment)
        fragment.recyclerViewFixed!!.adapter = adapter2

        fragment.recyclerViewFixedHeader!!.layoutManager = LinearLayoutManager(fragment.requireContext())
        val adapter3 = DynamicTablesSTAdapter(
            tableDataList.take(1),
            fragment.requireContext(),
            fragment.tabularColorsResponse!!
        )
        adapter3.setOnClickListener(fragment)
        fragment.recyclerViewFixedHeader!!.adapter = adapter3
    }
}
