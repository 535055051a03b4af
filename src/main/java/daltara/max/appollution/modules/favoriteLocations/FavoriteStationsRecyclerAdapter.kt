/*
 * Adapter that shows a list of favorite Station objects in a RecyclerView, using one of two card
 * layouts per row. getItemViewType picks the index card when a station has indexLatest and the
 * monitors card otherwise; onCreateViewHolder inflates the matching layout and holder, and
 * onBindViewHolder hands the station and the shared click listener to that holder's bindTo. The
 * base holder wires both click targets, paints the white card background and fills in the id and
 * name; each subclass calls it first and then adds its own content. The monitors card builds a
 * multi-line list of selected pollutant readings plus a separate temperature line.
 */
package daltara.max.appollution.modules.favoriteLocations

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import daltara.max.apiadapter.models.Monitor
import daltara.max.apiadapter.models.Station
import daltara.max.appollution.ApplicationMy
import daltara.max.appollution.R
import daltara.max.appollution.configurations.AppConfig
import daltara.max.appollution.utils.DateUtil
import daltara.max.appollution.views.HelperMyViews

/**
 * Both properties are var and read on every count and bind call, so a caller that swaps
 * favoriteStations must still notify the adapter before the rows change.
 */
class FavoriteStationsRecyclerAdapter(
    var favoriteStations: List<Station>,
    var onFavoriteStationClickListener: OnFavoriteStationClickListener
) :
    RecyclerView.Adapter<FavoriteStationsRecyclerAdapter.FavoriteStationHolder>(){

    /**
     * The two view type values only need to differ from each other; getItemViewType and
     * onCreateViewHolder must use the same pair.
     */
    private val indexItemViewType = 1
    private val monitorItemViewType = 2

    /**
     * For example, a station whose indexLatest is set returns 1 and gets the index layout; one
     * with a null indexLatest returns 2 and gets the monitors layout.
     */
    override fun getItemViewType(position: Int): Int {
        val station = getItem(position)
        return if(station.indexLatest != null) {
            indexItemViewType
        }
        else {
            monitorItemViewType
        }
    }

    override fun getItemCount(): Int {
        return favoriteStations.size
    }

    /**
     * Reads the list directly, so a position outside 0 until size throws
     * IndexOutOfBoundsException.
     */
    fun getItem(position: Int): Station {
        return favoriteStations[position]
    }


    /**
     * Any viewType other than the two constants matches no branch, leaving the lateinit holder
     * unset, so the return throws UninitializedPropertyAccessException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FavoriteStationHolder {
        lateinit var favoriteStationHolder: FavoriteStationHolder
        when {
            viewType == indexItemViewType -> {
                Log.d("pttt", "onCreateViewHolder -> indexItemViewType")
                val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.list_item_favorite_index_station, parent, false)
                favoriteStationHolder = FavoriteIndexStationHolder(view)
            }
            viewType == monitorItemViewType -> {
                Log.d("pttt", "onCreateViewHolder -> monitorItemViewType")
                val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.list_item_favorite_monitors_station, parent, false)
                favoriteStationHolder = FavoriteMonitorsStationHolder(view)
            }

        }
        return favoriteStationHolder

    }

    /**
     * The holder's runtime class decides which bindTo override runs, so the layout chosen in
     * onCreateViewHolder also decides how the row is filled.
     */
    override fun onBindViewHolder(holder: FavoriteStationHolder, position: Int) {
        holder.bindTo(getItem(position), onFavoriteStationClickListener)
    }

    /**
     * Views are looked up once per holder. The subclasses repeat the same private lookups on the
     * same cellView, so their fields point at the same widgets as these.
     */
    open class FavoriteStationHolder(private val cellView: View) :
        RecyclerView.ViewHolder(cellView) {
        private val llItemContent: LinearLayout = cellView.findViewById(R.id.itemContent)
        private val tvStationId = cellView.findViewById<TextView>(R.id.tvStationId)
        private val tvStationName = cellView.findViewById<TextView>(R.id.tvStationName)
        private val llIndexValue = cellView.findViewById<LinearLayout>(R.id.llIndexValue)
        private val tvMonitorName = cellView.findViewById<TextView>(R.id.tvMonitorName)
        private val tvValue = cellView.findViewById<TextView>(R.id.tvValue)
        private val tvDateTime = cellView.findViewById<TextView>(R.id.tvDateTime)
        private val tvValueDescription = cellView.findViewById<TextView>(R.id.tvValueDescription)
        private val imgBtDel = cellView.findViewById<ImageButton>(R.id.imgBtDel)

        /**
         * Listeners are set again on every bind, so a recycled view reports the station it now
         * shows. The card and the delete button call the same callback and differ only in the view
         * passed, which is how the receiver tells opening from deleting.
         */
        open fun bindTo(station: Station, onFavoriteStationClickListener: OnFavoriteStationClickListener) {
            cellView.setOnClickListener {
                onFavoriteStationClickListener.onFavoriteStationClick(cellView, station)
            }
            imgBtDel.setOnClickListener {
                onFavoriteStationClickListener.onFavoriteStationClick(imgBtDel, station)
            }
            Log.d("pttt", "1 in bindTo")
            val resource = ApplicationMy.getAppContext().resources
            // A new drawable is loaded on each bind and then cast, so this resource must be a
            // GradientDrawable or the cast throws ClassCastException.
            llItemContent.background = resource.getDrawable(R.drawable.background_arc_border_customizable)
            (llItemContent.background as GradientDrawable).setColor(resource.getColor(R.color.white))

            tvStationId.text = station.stationId.toString()
            tvStationName.text = station.name

        }
    }
    class FavoriteIndexStationHolder(private val cellView: View) :
            FavoriteStationHolder(cellView) {
        private val llItemContent: LinearLayout = cellView.findViewById(R.id.itemContent)
        private val tvStationId = cellView.findViewById<TextView>(R.id.tvStationId)
        private val tvStationName = cellView.findViewById<TextView>(R.id.tvStationName)
        private val llIndexValue = cellView.findViewById<LinearLayout>(R.id.llIndexValue)
        private val tvMonitorName = cellView.findViewById<TextView>(R.id.tvMonitorName)
        private val tvValue = cellView.findViewById<TextView>(R.id.tvValue)
        private val tvDateTime = cellView.findViewById<TextView>(R.id.tvDateTime)
        private val tvValueDescription = cellView.findViewById<TextView>(R.id.tvValueDescription)
        private val imgBtDel = cellView.findViewById<ImageButton>(R.id.imgBtDel)

        /**
         * Calls the base bind first so this card still gets click handling, the white background,
         * id and name.
         */
        override fun bindTo(station: Station, onFavoriteStationClickListener: OnFavoriteStationClickListener) {
            super.bindTo(station, onFavoriteStationClickListener)
            val resource = ApplicationMy.getAppContext().resources
            Log.d("pttt", "2 in bindTo")

            val indexMonitor = station.getMonitorByPollutantId(37)
            indexMonitor?.isMonitorGoodToShow(AppConfig.isShowNotValidMonitors())

        }

    }
    class FavoriteMonitorsStationHolder(private val cellView: View) :
        FavoriteStationHolder(cellView) {
        private val llItemContent: LinearLayout = cellView.findViewById(R.id.itemContent)
        private val tvStationId = cellView.findViewById<TextView>(R.id.tvStationId)
        private val tvStationName = cellView.findViewById<TextView>(R.id.tvStationName)
        private val llIndexValue = cellView.findViewById<LinearLayout>(R.id.llIndexValue)
        private val tvMonitorName = cellView.findViewById<TextView>(R.id.tvMonitorName)
        private val tvValue = cellView.findViewById<TextView>(R.id.tvValue)
        private val tvDateTime = cellView.findViewById<TextView>(R.id.tvDateTime)
        private val tvValueDescription = cellView.findViewById<TextView>(R.id.tvValueDescription)
        private val imgBtDel = cellView.findViewById<ImageButton>(R.id.imgBtDel)
        private val tvTempValue = cellView.findViewById<TextView>(R.id.tvTempValue)
        private val Temp_Value = cellView.findViewById<LinearLayout>(R.id.Temp_Value)
        /**
         * Runs once per holder. Since bindTo never makes tvMonitorName visible again, it stays
         * hidden whenever the view is recycled.
         */
        init{
            tvMonitorName.visibility = View.GONE
        }

        /**
         * Example: monitors 15 (good), 18 (good, value 12) and 37 (not good) give a temperature
         * line of the 15 reading plus °C, and main text "name18: 12\nname37: \n", which is trimmed
         * to "name18: 12\nname37: ". The list holds monitors 15 and 18.
         */
        override fun bindTo(station: Station, onFavoriteStationClickListener: OnFavoriteStationClickListener) {
            super.bindTo(station, onFavoriteStationClickListener)
            Log.d("pttt", "3 in bindTo")
            val resource = ApplicationMy.getAppContext().resources

            // pollutant ids shown on the card; 15 is the temperature
            val monitorIdList = mutableSetOf<Int?>(15, 18, 37)
            // Holds every monitor that passed the check, the temperature one included; only its
            // emptiness and first element are used below.
            val monitorListToShow = mutableListOf<Monitor?>()
            var monitorValue: String = ""
            var temp: String
            Log.d("pttt", "station.name = ${station.name}, station.stationId = ${station.stationId}")
            // Cleared first so a station without a good temperature monitor doesn't keep the
            // previous station's temperature on a recycled view.
            tvTempValue.text = ""

            // return@forEach below only skips to the next monitor, like continue. Monitors whose
            // pollutantId is not in monitorIdList are ignored entirely.
            station.monitors.forEach { monitorToShow ->
                Log.d("pttt", "monitorToShow = $monitorToShow")
                if(monitorToShow.pollutantId == 15 && monitorToShow.isMonitorGoodToShow(AppConfig.isShowNotValidMonitors())){
                    monitorListToShow.add(monitorToShow)
                    // If monitorLatestValue is null the safe call yields null and the template
                    // shows "null°C". A later good temperature monitor overwrites an earlier one.
                    tvTempValue.setText("${monitorToShow.monitorLatestValue?.getValueStringRepresentationWithCheckIntOrFloat(monitorToShow, false)}°C")
                }
                // A good temperature monitor stops here, so it never appears in the multi-line
                // text. A temperature monitor that fails the check falls to the else-if and adds
                // an empty "name: " line.
                if(monitorIdList.contains(monitorToShow.pollutantId) && monitorToShow.isMonitorGoodToShow(AppConfig.isShowNotValidMonitors())){
                    if(monitorToShow.pollutantId == 15) {
                        return@forEach
                    }

                    monitorListToShow.add(monitorToShow)
                    temp = "${monitorToShow.name}: ${monitorToShow.monitorLatestValue?.getValueStringRepresentationWithCheckIntOrFloat(monitorToShow, false)}\n"
                    monitorValue += temp
                }
                else if(monitorIdList.contains(monitorToShow.pollutantId) && !monitorToShow.isMonitorGoodToShow(AppConfig.isShowNotValidMonitors())){
                    temp = "${monitorToShow.name}: \n"
                    monitorValue += temp
                }
            }
            // Drops only the last character, the trailing newline of the final line; an empty
            // string is left as it is.
            val last = monitorValue.length
            if (last >= 2) {
                val trimmed = monitorValue.removeRange(last - 1, last)
                monitorValue = trimmed
            }

            // Both branches style the card the same way. Only this one fills in the date, which comes
            // from the first monitor added and depends on the order of station.monitors.
            if(monitorListToShow.isNotEmpty()) {
                // The colour comes from parsing the string value of the white colour resource, so
                // Color.parseColor throws IllegalArgumentException if that value is not a colour
                // string.
                llIndexValue.background = resource.getDrawable(R.drawable.background_arc_border_customizable)
                (llIndexValue.background as GradientDrawable).setColor(Color.parseColor(resource.getString(R.color.white)))
                tvValue.text = monitorValue

                // Temp_Value is given the same drawable instance as llIndexValue rather than a
                // copy.
                Temp_Value.background = llIndexValue.background

                // Text colour comes from the helper given a null first argument and the white
                // background; monitor name and value share it.
                val textColor = Color.parseColor(
                    HelperMyViews.getColorHexByPercent_ByBackgroundColor(
                        null,
                        resource.getString(R.color.white)));
                tvMonitorName.setTextColor(textColor)
                tvValue.setTextColor(textColor)

                // A missing first monitor, latest value or date reaches DateUtil as null through
                // the safe calls.
                tvDateTime.text = DateUtil.dateToString(
                    monitorListToShow[0]?.monitorLatestValue?.date, 0)
            }
            else{
                // With nothing to show, the date text is cleared so no earlier station's date
                // stays on the recycled view.
                tvDateTime.text = ""
                llIndexValue.background = ApplicationMy.getAppContext().resources.getDrawable(R.drawable.background_arc_border_customizable)
                (llIndexValue.background as GradientDrawable).setColor(Color.parseColor(resource.getString(R.color.white)))
                tvValue.text = monitorValue

                Temp_Value.background = llIndexValue.background

                val textColor = Color.parseColor(
                    HelperMyViews.getColorHexByPercent_ByBackgroundColor(
                        null,
                        resource.getString(R.color.white)));
                tvMonitorName.setTextColor(textColor)
                tvValue.setTextColor(textColor)
            }

            // Name text and the black colours are set after either branch, so every card ends with
            // black name, delete tint and temperature text whatever the layout set.
            tvStationName.setText(station.name)
            tvStationName.setTextColor(ContextCompat.getColor(ApplicationMy.getAppContext(),
            R.color.Black))
            imgBtDel.setBackgroundTintList(ContextCompat.getColorStateList(ApplicationMy.getAppContext(),
                    R.color.Black))
            tvTempValue.setTextColor(ContextCompat.getColor(ApplicationMy.getAppContext(),
                    R.color.Black))
        }

    }

    /**
     * One callback serves both the card tap and the delete button; v is the clicked view, either
     * the whole card or the delete ImageButton.
     */
    interface OnFavoriteStationClickListener{
        fun onFavoriteStationClick(v: View, station: Station)
    }
}
