/*
 * Compares two Tabular rows by rowPosition, ascending, with nulls first through compareValues.
 * Elements of other types throw on the cast.
 */
package daltara.max.appollution.modules.dynamicTables

import daltara.max.apiadapter.models.forecast.Tabular
import kotlin.comparisons.compareValues

class RowPositionComparator3<T> : Comparator<T> {
    override fun compare(first: T, second: T): Int =
        compareValues((first as Tabular).rowPosition, (second as Tabular).rowPosition)
}
