/*
 * Renders each DynamicTableData as a RecyclerView row whose values become a horizontal strip of
 * text cells, each followed by a 1dp gray separator. Binding rebuilds the strip from scratch. It
 * colors a cell by looking up its status name in the supplied TabularColors unless the row is the
 * Time header. Row clicks go to the listener registered through setOnClickListener. Cells are 65dp
 * wide when a row has several values and stretch to fill the row when it has only one.
 */
package daltara.max.appollution.modules.dynamicTables

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import daltara.max.apiadapter.models.forecast.TabularColors
import daltara.max.appollution.R
import daltara.max.appollution.utils.ColorUtils
import daltara.max.appollution.utils.TextUtils

class DynamicTablesAdapter(
    private val tableDataList: List<DynamicTableData>, private val context: Context,
    private val tabularColors: List<TabularColors>
) :
    RecyclerView.Adapter<DynamicTablesAdapter.ViewHolder>() {
    /**
     * Stays null until setOnClickListener is called, and the safe call then drops clicks.
     */
    private var onClickListener: OnClickListener? = null
    val TAG = "DynamicTablesAdapter"
    interface OnClickListener {
        fun onClick(position: Int, model: DynamicTableData)
    }

    /**
     * Caches the row's views. valuesLayout is the container that every bind refills.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val stationName: TextView = itemView.findViewById(R.id.stationName)
        val time: TextView = itemView.findViewById(R.id.time)
        val valuesLayout: LinearLayout = itemView.findViewById(R.id.valuesLayout)


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.table_row_item_dynamic_tables, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val tableData = tableDataList[position]
        // A recycled holder still carries the previous row's cells, so they are cleared before new
        // ones are added.
        holder.valuesLayout.removeAllViews()
        for ((index, i) in tableData.values.withIndex()) {

            val textView = createTextView(holder.itemView.context, i, tableData.values.size)
            // statusName is indexed alongside values, so it must be at least as long. The header
            // row and cells with an empty status keep the default background.
            if (tableData.time != Constants.TIME_HEADER && tableData.statusName[index] != ""
            ) {

                textView.setBackgroundColor(
                    ColorUtils.getColor(
                        tabularColors,
                        tableData.statusName[index]
                    )
                )
            }
            val boldTextView = TextUtils.setBoldPartOfText(
                textView,
                ("\n")
            )
            holder.valuesLayout.addView(boldTextView)

            // The separator is as wide as the 1dp right margin given to a lone stretched cell.
            val separator = View(holder.itemView.context)
            separator.layoutParams = LinearLayout.LayoutParams(
                dpToPx(1, holder.itemView.context),
                LinearLayout.LayoutParams.MATCH_PARENT
            )
            separator.setBackgroundColor(
                ContextCompat.getColor(
                    holder.itemView.context,
                    android.R.color.darker_gray
                )
            )
            holder.valuesLayout.addView(separator)
            // This is assigned inside the loop, so a row with an empty values list sets no handler
            // here. The handler passes the bound position together with this row's data.
            holder.itemView.setOnClickListener {

                onClickListener?.onClick(position, tableData)
            }
        }

    }

    /**
     * size is the count of values in the row. With one value, the cell fills the row instead of
     * taking a fixed 65dp column.
     */
    private fun createTextView(context: Context, text: String, size: Int): TextView {
        return TextView(context).apply {
            this.text = text
            val colWidth = dpToPx(65, context)
            if (size!=1){
                val params = LinearLayout.LayoutParams(
                    colWidth,
                    LinearLayout.LayoutParams.MATCH_PARENT
                )
                layoutParams = params
            }else{
                val params = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT
                )
                params.setMargins(0, 0, dpToPx(1, context), 0)
                layoutParams = params
            }
            gravity = Gravity.CENTER
            // Fixing every cell at two lines keeps the heights equal across a row.
            setLines(2)
            textSize = 12f
            // The padding is in raw pixels, unlike the dp-converted widths.
            setPadding(4, 4, 4, 4)
        }
    }

    override fun getItemCount(): Int {
        return tableDataList.size
    }

    /**
     * Passing null removes the listener.
     */
    fun setOnClickListener(onClickListener: OnClickListener?) {
        this.onClickListener = onClickListener
    }

}
