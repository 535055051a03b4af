/*
 * Shows a list of station/time rows in a RecyclerView, one inflated row layout per
 * DynamicTableData entry. Each bind sets the texts, colours the station cell through
 * DTDataUtils.getColorStationCol, and styles header rows bold while restoring the layout's own
 * style on other rows. A click listener stored on the adapter is looked up only when a row is
 * tapped.
 */
package daltara.max.appollution.modules.dynamicTables

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import daltara.max.apiadapter.models.forecast.TabularColors
import daltara.max.appollution.R

class DynamicTablesSTAdapter(
    private val tableDataList: List<DynamicTableData>,
    private val context: Context,
    private val tabularColors: List<TabularColors>
) : RecyclerView.Adapter<DynamicTablesSTAdapter.ViewHolder>() {

    /**
     * Captures the layout's original typeface and text size when the holder is created, so a
     * recycled row can drop header styling later.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val stationName: TextView = itemView.findViewById(R.id.stationName)
        val time: TextView = itemView.findViewById(R.id.time)
        val valuesLayout: LinearLayout = itemView.findViewById(R.id.valuesLayout)
        val stationNameTypeface: Typeface? = stationName.typeface
        /**
         * TextView.textSize returns pixels, which is why the restore step uses COMPLEX_UNIT_PX.
         */
        val stationNameTextSize: Float = stationName.textSize
        val timeTypeface: Typeface? = time.typeface
        val timeTextSize: Float = time.textSize
    }

    private var onClickListener: OnClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.table_row_station_time_dynamic_tables, parent, false)
        return ViewHolder(itemView!!)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val tableData = tableDataList!![position]

        holder.stationName.text = tableData.stationName
        holder.time.text = tableData.time

        // The colour depends on both the row position and its time text, not on the station alone.
        holder.stationName.setBackgroundColor(DTDataUtils.getColorStationCol(context,position,tableData.time))

        // Header rows are shown in bold
        if (tableData.time== "Time" || context.resources!!.getString(R.string.Occurred) == tableData.time) {
            holder.stationName.setTypeface(null, Typeface.BOLD)
            // Assigning textSize uses scaled pixels (sp), so this is 14sp.
            holder.stationName.textSize = 14f
            holder.time.setTypeface(null, Typeface.BOLD)
            holder.time.textSize = 14f
        } else {
            // Rows are recycled, so without this branch a data row that reuses a former header's
            // view would stay bold.
            holder.stationName.typeface = holder.stationNameTypeface
            holder.stationName.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.stationNameTextSize)
            holder.time.typeface = holder.timeTypeface
            holder.time.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.timeTextSize)
        }
        // The listener field is read at tap time, so one set after binding still works and a null
        // one makes taps do nothing; position is the value captured at bind time.
        holder.itemView.setOnClickListener {
            if (onClickListener != null) {
                onClickListener!!.onClick(position, tableData)
            }
        }
    }

    override fun getItemCount(): Int {
        return tableDataList!!.size
    }

    fun setOnClickListener(listener: OnClickListener?) {
        onClickListener = listener
    }

    interface OnClickListener {
        fun onClick(position: Int, model: DynamicTableData)
    }


}
