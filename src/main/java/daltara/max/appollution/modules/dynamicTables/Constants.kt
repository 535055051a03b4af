/*
 * Holds string labels that mark header rows, plus an invalid-status label.
 */
package daltara.max.appollution.modules.dynamicTables

object Constants {
    const val STATION_NAME_HEADER = "Station Name"
    const val TIME_HEADER = "Time"
    const val INVALID_STATUS = "InValid"

}
