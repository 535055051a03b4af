/*
 * One table row: a station, its time label, and cell values with status names read at matching
 * indexes.
 */
package daltara.max.appollution.modules.dynamicTables

import java.util.ArrayList

data class DynamicTableData(
    val stationID: Int,
    val stationName: String,
    val time: String,
    val values: ArrayList<String>,
    val statusName: ArrayList<String>
)
