/*
 * Converts dp to whole pixels by the display density, truncating the fraction; for example, 65dp
 * at density 1.5 gives 97.
 */
@file:JvmName("DynamicTablesAdapterKt")

package daltara.max.appollution.modules.dynamicTables

import android.content.Context

 fun dpToPx(dp: Int, context: Context): Int {
    return (dp * context.resources.displayMetrics.density).toInt()

}
