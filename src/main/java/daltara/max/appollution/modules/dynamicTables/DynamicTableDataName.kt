/*
 * Pairs a numeric tabular id with a display name.
 */
package daltara.max.appollution.modules.dynamicTables

data class DynamicTableDataName(
    var TABULAR_ID: Int,
    val name: String
)
