/*
 * Picks background colors for alternating table rows, using -1 to mean that no shading applies.
 */
package daltara.max.appollution.modules.dynamicTables

import android.content.Context
import androidx.core.content.ContextCompat
import daltara.max.appollution.R
import daltara.max.appollution.utils.ColorUtils

object DTDataUtils {

    /**
     * Only even positions that are not the Time header get the resource color. For example,
     * position 4 with time "12:00" is shaded, while position 3 or the header row returns -1.
     */
    fun getColorLine(time: String, position: Int, context: Context): Int {
        val color = if (position % 2 == 0 && time != Constants.TIME_HEADER) {
            ContextCompat.getColor(
                context,
                R.color.table_view_data_row_odd
            )
        } else {
            -1
        }
        return color
    }

    /**
     * The Occurred row gets -1. Every other row alternates between two fixed shades, the lighter
     * one on even positions. For example, position 2 gets rgba(233,249,255) and position 3 gets
     * rgba(220,236,242).
     */
    fun getColorStationCol(context: Context, position: Int, time: String): Int {
        val color = if (position % 2 == 0 && time != context.resources.getString(R.string.Occurred)
        ) {
            ColorUtils.parseRgbaColor("rgba(233, 249, 255, 1)")
        } else if (time != context.resources.getString(R.string.Occurred)
        ) {
            ColorUtils.parseRgbaColor("rgba(220, 236, 242, 1)")

        } else {
            -1
        }
        return color
    }

}
