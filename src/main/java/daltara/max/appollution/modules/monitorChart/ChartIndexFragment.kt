/*
 * Shows a chart for one pollutant at one station, either as a daily index series or as monitor
 * averages, with buttons and pickers that move the requested date. onCreate reads the arguments
 * written by newInstance into the station, monitor and mode fields, seeds calendarForChartRequests
 * and starts getIndexDaily. getIndexDaily loads the station's daily index off the main thread
 * under a mutex, then refreshes the header labels, the date range labels and the chart through
 * buildGraph. For non-index charts, buildGraph asks the station's data object for daily or monthly
 * values and draws when the callback arrives. calendarForChartRequests is the shared request date:
 * every loader reads it, and the buttons and both picker callbacks change it before calling
 * getIndexDaily again.
 */
package daltara.max.appollution.modules.monitorChart

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.android.datetimepicker.date.DatePickerDialog
import com.appeaser.sublimepickerlibrary.SublimePicker
import com.github.mikephil.charting.charts.CombinedChart

import daltara.max.apiadapter.data.repositories.EnvistaDataManager2
import daltara.max.apiadapter.models.Data
import daltara.max.apiadapter.models.Monitor
import daltara.max.apiadapter.models.MonitorValue
import daltara.max.apiadapter.models.Station
import daltara.max.apiadapter.utils.Const
import daltara.max.apiadapter.utils.DateUtils
import daltara.max.appollution.R
import daltara.max.appollution.data.DataManager
import daltara.max.appollution.models.DrawMapMode
import daltara.max.appollution.models.PollutantModeDrawMap
import daltara.max.appollution.modules.DateTimeSublimePickerDialogFragment
import daltara.max.appollution.modules.map.MapBaseActivity
import daltara.max.appollution.utils.ConstAppollution
import daltara.max.appollution.utils.DateUtil
import daltara.max.appollution.utils.LanguageUtils
import daltara.max.appollution.utils.LogUtil
import daltara.max.appollution.utils.chart.ChartUtil
import daltara.max.appollution.views.MyViews.ChartMarkerView

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

import rx.Observable
import rx.Subscriber
import rx.subscriptions.CompositeSubscription

/**
 * Implements both picker listeners so either the plain date dialog or the date-time picker can
 * reset the request date and reload.
 */
class ChartIndexFragment : Fragment(), DatePickerDialog.OnDateSetListener, DateTimeSublimePickerDialogFragment.OnDateTimePickerSetListener {
    private var viewModel: ChartIndexViewModel? = null

    private var rxSubscriptions: CompositeSubscription? = null

    private var stationGlobal: Station? = null
    private var monitorGlobal: Monitor? = null
    private var stationDailyIndexObservable: Observable<Station>? = null
    /**
     * Serializes getIndexDaily runs, so a second tap waits until the previous load and redraw have
     * finished instead of clearing station values mid-draw.
     */
    private val loadMutex = Mutex()
    internal var pollutantModeDrawMap: PollutantModeDrawMap? =null
    internal var pollutantId = 0
    /**
     * Selects the path in buildGeneralInformationViews and buildGraph: true draws the station's
     * index data set, false draws averaged monitor values.
     */
    internal var isIndex = true

    /**
     * The date the chart is built for; Prev and Next shift it by one day or one month depending on
     * the time base, and the picker callbacks replace it.
     */
    private var calendarForChartRequests = Calendar.getInstance()
    /**
     * Written only in the monthly branch of updateDateTimeRangesForChart, as the first value's
     * date in dd/MM/yyyy, and handed to the marker view whenever the chart is initialised.
     */
    private var dateString : String = ""

    internal var tvChartStationName: TextView? = null
    internal var tvChartMonName: TextView? = null
    internal var tvChartMonUnitsLeft: TextView? = null
    internal var tvChartMonUnitsRight: TextView? = null

    internal var llayoutChartDateTime: LinearLayout? = null
    internal var tvChartDate: TextView? = null
    internal var tvChartTimeFrom: TextView? = null
    internal var tvChartTimeTo: TextView? = null

    private var combinedChart: CombinedChart? = null
    internal var btChartPrev: Button? = null
    internal var btChartNext: Button? = null
    internal var tvChartTimebase: TextView? = null
    var progressBar: ProgressBar? = null
    /**
     * Assigned in initViews; setOnDatesClickListeners reads it, so initViews must run before
     * buildGeneralInformationViews.
     */
    private lateinit var onDateTimesClickListener: View.OnClickListener

    companion object {
        @get:JvmStatic
        val TAG = ChartIndexFragment::class.java.simpleName
        private const val STATION_ID_KEY = "stationId"
        private const val STATION_KEY = "station"
        private const val PollutantId_KEY = "PollutantId"
        private const val PollutantModeDrawMap_KEY= "PollutantModeDrawMap"
        private const val IsIndex_KEY= "IsIndex"


        /**
         * Throws if the station has no id. The station is also put into the bundle as a parcel,
         * but for a virtual station onCreate takes the DataManager copy instead.
         */
        fun newInstance(station: Station, pollutantModeDrawMap: PollutantModeDrawMap, pollutantId:Int,isIndex: Boolean): ChartIndexFragment {
            val fragmentMonitorChart = ChartIndexFragment()
            val bundle = Bundle()
            bundle.putInt(STATION_ID_KEY, station.stationId!!)
            // a station with an invalid id is virtual and is kept in the DataManager
            if(station.stationId==ConstAppollution.InvalidValue) {
                     DataManager.getInstanceUsingDoubleLocking().setVirtualStation( station)
            }
            bundle.putParcelable(STATION_KEY, station)
            bundle.putParcelable(PollutantModeDrawMap_KEY, pollutantModeDrawMap)
            bundle.putInt(PollutantId_KEY,pollutantId)
            bundle.putBoolean(IsIndex_KEY,isIndex)
            fragmentMonitorChart.arguments = bundle
            return fragmentMonitorChart
        }

        fun newInstance(): ChartIndexFragment {
            return ChartIndexFragment()
        }

        /**
         * Adds the fragment over whatever is in content_frame, without replacing it, and records a
         * back stack entry tagged TAG so Back removes it with the reverse flip.
         */
        fun showFragment(station: Station, pollutantModeDrawMap: PollutantModeDrawMap, pollutantId:Int,isIndex: Boolean, fragmentManager: FragmentManager) {
            val fragment = newInstance(station, pollutantModeDrawMap,pollutantId,isIndex)

            fragmentManager.beginTransaction().setCustomAnimations(
                    R.animator.card_flip_right_in, R.animator.card_flip_right_out, R.animator.card_flip_left_in, R.animator.card_flip_left_out).add(R.id.content_frame, fragment).addToBackStack(TAG).commit()
        }
    }

    /**
     * Only logs each event it receives.
     */
    private val stationSubscriber = object : Subscriber<Station>() {
        override fun onCompleted() {
            LogUtil.e("stationSubscriber")
        }
        override fun onError(e: Throwable) {
            LogUtil.e("stationSubscriber $e")
        }

        override fun onNext(station: Station) {
            LogUtil.e("stationSubscriber $station")
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogUtil.e("savedInstanceState:$savedInstanceState")

        // Keeps this instance and its fields, including the request calendar, across configuration
        // changes.
        retainInstance = true
        setHasOptionsMenu(true)

        arguments?.let {
            // A missing id defaults to InvalidValue, which sends the lookup below to the
            // DataManager's virtual station.
            val stationId = it.getInt(STATION_ID_KEY, ConstAppollution.InvalidValue)
            stationGlobal = it.getParcelable(STATION_KEY)
            pollutantModeDrawMap =it.getParcelable(PollutantModeDrawMap_KEY)
            pollutantId =it.getInt(PollutantId_KEY)
            isIndex =it.getBoolean(IsIndex_KEY)
            // a virtual station is taken from the DataManager
            if(stationId==ConstAppollution.InvalidValue) {
                stationGlobal = DataManager.getInstanceUsingDoubleLocking().virtualStation
            }
            // When the station has no monitor for the pollutant, a bare Monitor carrying only the
            // pollutant id is used, so the later code reading monitorGlobal still has an object.
            monitorGlobal = stationGlobal?.getMonitorByPollutantId(pollutantId)
            if (monitorGlobal == null) {
                monitorGlobal = Monitor()
                monitorGlobal!!.pollutantId = pollutantId
             }

            pollutantModeDrawMap?.drawMapMode?.let{drawMapMode ->

                if (drawMapMode == DrawMapMode.Forecast){

                }

            }
        }

        // On a fresh start the request date is the monitor's latest value date when there is one,
        // otherwise the current time.
        if (savedInstanceState == null) {
            //update datetime
            calendarForChartRequests = Calendar.getInstance()

            if (monitorGlobal != null) {
                monitorGlobal!!.monitorLatestValue?.date?.let {latestdate ->

                    calendarForChartRequests.time = monitorGlobal!!.monitorLatestValue!!.date!!
                    if (DateUtils.isEndOfDay(calendarForChartRequests)) {
                        // when the latest value is at the end of the day, step back 10 seconds to stay on that day
                        calendarForChartRequests.add(Calendar.SECOND, -10)
                    }
                }

            }
        }

        // Starts the first load; its view updates run on the main thread after the network call
        // returns.
        getIndexDaily()

    }

    /**
     * A new CompositeSubscription is created on each view creation because onStop unsubscribes the
     * previous one.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_monitor_chart, container, false)

        rxSubscriptions = CompositeSubscription()

        // view bindings
         initViews(rootView)

        // Needs the listener built in initViews, so the order of these two calls matters.
        buildGeneralInformationViews()

        return rootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        LogUtil.e("savedInstanceState:$savedInstanceState")
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * The host must be a MapBaseActivity or the cast throws. While the drawer is closed, wind and
     * favourite items are hidden and the navigation items enabled; with the drawer open the menu
     * is left unchanged.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        LogUtil.i("")
        val mapActivity = activity as MapBaseActivity

        if (!mapActivity.mNavigationDrawerFragment.isDrawerOpen) {
            menu.findItem(R.id.menu_Wind).isVisible = false
            menu.findItem(R.id.menu_StationFav).isVisible = false

            menu.findItem(R.id.menu_MyStations).isEnabled = true
            menu.findItem(R.id.menu_List).isEnabled = true
            menu.findItem(R.id.menu_Map).isEnabled = true
            menu.findItem(R.id.menu_Reports).isEnabled = true

        }

    }

    override fun onPause() {
        super.onPause()
    }

    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        super.onSaveInstanceState(savedInstanceState)
    }

    /**
     * After unsubscribe a composite no longer holds live subscriptions, which is why onCreateView
     * builds a fresh one.
     */
    override fun onStop() {
        LogUtil.e("")
        if (rxSubscriptions != null) {
            rxSubscriptions!!.unsubscribe()
            rxSubscriptions!!.clear()
        }

        super.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDetach() {
        super.onDetach()
    }

    /**
     * Binds the views and builds one click listener that dispatches on the view id for Prev, Next
     * and the date-time area.
     */
    private fun initViews(rootView: View) {
        //view bindings
        this.tvChartStationName = rootView.findViewById(R.id.tvChartStationName)
        this.tvChartTimebase = rootView.findViewById(R.id.tvChartTimebase)
        this.tvChartMonUnitsLeft = rootView.findViewById(R.id.tvChartMonUnitsLeft)
        this.tvChartMonUnitsRight = rootView.findViewById(R.id.tvChartMonUnitsRight)
        this.tvChartMonName = rootView.findViewById(R.id.tvChartMonName)
        this.tvChartDate = rootView.findViewById(R.id.tvChartDate)
        this.tvChartTimeFrom = rootView.findViewById(R.id.tvChartTimeFrom)
        this.tvChartTimeTo = rootView.findViewById(R.id.tvChartTimeTo)
        this.llayoutChartDateTime = rootView.findViewById(R.id.llayoutChartDateTime)
        combinedChart = rootView.findViewById(R.id.chart)

        this.btChartPrev = rootView.findViewById(R.id.btChartPrev)
        this.btChartNext = rootView.findViewById(R.id.btChartNext)

        this.progressBar = rootView.findViewById(R.id.progressBar)


        //observers of button clicks
        this.onDateTimesClickListener = View.OnClickListener { v ->
            when (v.id) {
                R.id.btChartPrev -> {

                    // Time bases below 1440 step back one day, larger ones one month; the
                    // bang-bang throws if no station is set. For example, a time base of 60 moves
                    // day N to day N−1 and reloads.
                    if (stationGlobal?.getTimeBase(false)!! < 1440) {
                        val dateTimeStr = DateUtil.calendarToString(calendarForChartRequests, "dd/MM HH:mm")
                        calendarForChartRequests.add(Calendar.DATE, -1)

                    } else
                        calendarForChartRequests.add(Calendar.MONTH, -1)

                    getIndexDaily()

                }
                R.id.btChartNext -> {

                    // Same time base rule as Prev, moving forward one day or one month.
                    if (stationGlobal?.getTimeBase(false)!! < 1440) {
                        calendarForChartRequests!!.add(Calendar.DATE, 1)

                    } else

                        calendarForChartRequests.add(Calendar.MONTH, 1)

                    getIndexDaily()

                }
                R.id.llayoutChartDateTime -> {
                    // Opens the picker on the current request date; the choice comes back through
                    // onDateTimePickerSet.
                    DateTimeSublimePickerDialogFragment.show(requireFragmentManager(), calendarForChartRequests, this)
                }
            }
        }

    }

    private fun setOnDatesClickListeners() {
        btChartNext?.setOnClickListener(onDateTimesClickListener)
        btChartPrev?.setOnClickListener(onDateTimesClickListener)
        llayoutChartDateTime?.setOnClickListener(onDateTimesClickListener)
    }

    override fun onDateTimePickerSet(dateTimePickerView: SublimePicker, dateTime: Calendar) {

        // The picker's Calendar object itself becomes the request date, time of day included.
        calendarForChartRequests  = dateTime

        getIndexDaily()
    }

    override fun onDateSet(dialog: DatePickerDialog?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        // Starts from now so only year, month and day are replaced and the current time of day
        // stays; monthOfYear is zero-based as Calendar.set expects.
        calendarForChartRequests = Calendar.getInstance()

        calendarForChartRequests.set(year, monthOfYear, dayOfMonth)

        LogUtil.e("DatePickerDialog : onDateSet:$dayOfMonth/$monthOfYear+1/$year")
        getIndexDaily()
    }

    /**
     * Runs on the main dispatcher under loadMutex. The IO block clears the station's monitor
     * values and fetches the daily index for the request date. After the await, a detached
     * fragment returns early; leaving withLock that way still releases the mutex. The header,
     * range labels and chart are then rebuilt, and buildGraph hides the progress bar.
     */
    private fun getIndexDaily() {

        GlobalScope.launch (Dispatchers.Main){
            loadMutex.withLock {

            progressBar?.visibility = android.view.View.VISIBLE

            val deferredValue = async(Dispatchers.IO) {
                Station.clearMonitorsValuesList(stationGlobal)
                EnvistaDataManager2.getStationDailyIndex(stationGlobal!!,calendarForChartRequests.time)
            }

            deferredValue.await()
            if (!isAdded) return@launch

            buildGeneralInformationViews()
            // Stays empty when isIndex is false, so the range labels fall into the no-data branch
            // until buildGraph's callback supplies values.
            var monitorValuesList : List<MonitorValue> = ArrayList()
            if(isIndex)
                monitorValuesList =stationGlobal?.getIndexDataSet()?.convertIndexToListMonitorValues(pollutantId) ?: ArrayList()

            LogUtil.d("ChartData: "+monitorValuesList)
            updateDateTimeRangesForChart (monitorValuesList)
            buildGraph()
            LogUtil.e(stationGlobal.toString())
            }
            }

        }


    /**
     * Sets the header in three cases: index chart without an index entry for the pollutant (name
     * from the matching monitor, PM25 shown as PM2.5), index chart with an entry (its pollutant
     * name and index time base), and monitor chart (monitor name, bracketed units, station time
     * base). The time base text is wrapped in braces.
     */
    private fun buildGeneralInformationViews() {
        tvChartStationName?.text = stationGlobal?.getName()

        if(isIndex)
        if(stationGlobal?.getIndexByPollutantId(pollutantId)==null) {
            // Throws if the station has no monitors list; if several monitors match, the last
            // one's name wins.
            stationGlobal?.monitors!!.forEach {
                if (it.pollutantId == pollutantId) {
                    if (it.getName() == "PM25") {
                        tvChartMonName?.setText("PM2.5")
                        tvChartMonUnitsRight?.setText("PM2.5")
                        tvChartMonUnitsLeft?.setText("PM2.5")
                    } else {
                        tvChartMonName?.setText("${it.getName()}")
                        tvChartMonUnitsRight?.setText("${it.getName()}")
                        tvChartMonUnitsLeft?.setText("${it.getName()}")
                    }
                }
            }
            tvChartTimebase?.setText("{" + getString(R.string.timebase) + LanguageUtils.timeBaseFriendlyString(stationGlobal?.getTimeBase(true)) + "}")
        }
        else
        {
            tvChartMonName?.setText("${stationGlobal?.getIndexByPollutantId(pollutantId)?.pollutantName}")
            tvChartMonUnitsRight?.setText("${stationGlobal?.getIndexByPollutantId(pollutantId)?.pollutantName}")
            tvChartMonUnitsLeft?.setText("${stationGlobal?.getIndexByPollutantId(pollutantId)?.pollutantName}")

            tvChartTimebase?.setText("{" + getString(R.string.timebase) + LanguageUtils.timeBaseFriendlyString(stationGlobal?.getIndexByPollutantId(pollutantId)?.indexTimeBase) + "}")

        }

        else{
            tvChartMonName?.setText(monitorGlobal?.getName())
            tvChartTimebase?.setText("{" + getString(R.string.timebase) + LanguageUtils.timeBaseFriendlyString(stationGlobal?.getTimeBase(false)) + "}")
            tvChartMonUnitsRight?.setText(monitorGlobal?.getUnitsWithBrackets())
            tvChartMonUnitsLeft?.setText(monitorGlobal?.getUnitsWithBrackets())
        }

        monitorGlobal?.pollutantId
        tvChartMonUnitsRight?.setTextColor(Color.parseColor(ChartUtil.getColorForDatasetChart(monitorGlobal?.pollutantId)))
        // Both unit labels are coloured by pollutant id; this call throws if monitorGlobal is
        // null.
        tvChartMonUnitsLeft?.setTextColor(Color.parseColor(ChartUtil.getColorForDatasetChart(monitorGlobal?.pollutantId!!)))


        // Runs on every refresh; setOnClickListener replaces the previous listener, so handlers
        // are not stacked.
        setOnDatesClickListeners()

        // Passing null takes the no-data branch: the from and to labels become blank and only the
        // date or month is shown.
        updateDateTimeRangesForChart(null)
    }

    /**
     * Next is hidden when the request date is today, except in forecast mode. With values, the
     * first and last entries give the range ends. Forecast shows full date-times split onto two
     * lines and hides the date and both buttons. Time bases below 1440 show the medium date and
     * HH:mm times. Longer ones show the month and day numbers, e.g. values from day 1 to day 30
     * give 01 and 30.
     */
    private fun updateDateTimeRangesForChart(monitorValuesLists: List<MonitorValue>?) {
        //update date time fields
        if (DateUtil.isSameDay(calendarForChartRequests, Calendar.getInstance())) {
            if (pollutantModeDrawMap?.drawMapMode == DrawMapMode.Forecast) {
                btChartNext?.visibility = View.VISIBLE
            } else {
                btChartNext?.visibility = View.GONE
            }
        } else{
            btChartNext?.visibility = View.VISIBLE
        }

        if (monitorValuesLists != null && monitorValuesLists.isNotEmpty()) {
            if (pollutantModeDrawMap?.drawMapMode == DrawMapMode.Forecast) {
                tvChartDate?.visibility = View.GONE

                tvChartTimeFrom?.text = DateUtil.dateToString(monitorValuesLists[0].date, 0) .replace(" ","\n")
                tvChartTimeFrom?.textAlignment = View.TEXT_ALIGNMENT_VIEW_END
                tvChartTimeTo?.text = DateUtil.dateToString(monitorValuesLists[monitorValuesLists.size-1].date, 0) .replace(" ","\n")
                tvChartTimeTo?.textAlignment = View.TEXT_ALIGNMENT_TEXT_START

                // Overrides the Next visibility set above, so forecast charts with data show no
                // navigation buttons.
                btChartNext?.visibility = View.GONE
                btChartPrev?.visibility = View.GONE
            } else {
                if (stationGlobal?.getTimeBase(false)!! < 1440) {
                    val dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault())
                    tvChartDate?.text = dateFormat.format(calendarForChartRequests.time)
                    tvChartDate?.text = dateFormat.format(calendarForChartRequests.time)
                    tvChartTimeFrom?.text = DateUtil.dateToString(monitorValuesLists[0].date,"HH:mm")
                    tvChartTimeFrom?.textAlignment = View.TEXT_ALIGNMENT_VIEW_END
                    tvChartTimeTo?.text = DateUtil.dateToString(monitorValuesLists[monitorValuesLists.size-1].date,"HH:mm")
                    tvChartTimeTo?.textAlignment = View.TEXT_ALIGNMENT_VIEW_START


                } else {
                    val dateFormat = SimpleDateFormat("MMMM yyyy", Locale.getDefault())
                    tvChartDate?.text = dateFormat.format(calendarForChartRequests.time)
                    // Captured before the chart is initialised so the marker built in
                    // initCombinedChart gets this date.
                    dateString = SimpleDateFormat("dd/MM/yyyy").format(monitorValuesLists[0].date)

                    tvChartDate?.text = dateFormat.format(calendarForChartRequests.time)
                    tvChartTimeFrom?.text = DateUtil.dateToString(monitorValuesLists[0].date,"dd")
                    tvChartTimeFrom?.textAlignment = View.TEXT_ALIGNMENT_VIEW_END
                    tvChartTimeTo?.text = DateUtil.dateToString(monitorValuesLists[monitorValuesLists.size-1].date,"dd")
                    tvChartTimeTo?.textAlignment = View.TEXT_ALIGNMENT_VIEW_START
                }
            }
        } else {
            tvChartTimeFrom?.text = " "
            tvChartTimeTo?.text = " "
            if (stationGlobal?.getTimeBase(false)!!< 1440) {
                val dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault())
                tvChartDate?.text = dateFormat.format(calendarForChartRequests.time)
            } else {
                val dateFormat = SimpleDateFormat("MMMM yyyy", Locale.getDefault())
                tvChartDate?.text = dateFormat.format(calendarForChartRequests.time)
            }
        }


    }

    /**
     * Index path: copies the converted index values into monitorGlobal, updates the ranges and
     * initialises the chart, then draws a clone given the IndexKlali pollutant id. Other time
     * bases request data and draw in a callback.
     */
    private fun buildGraph() {

        progressBar?.visibility = android.view.View.GONE

        if(isIndex) {
            if(monitorGlobal!=null)
                monitorGlobal!!.setMonitorValuesList(stationGlobal?.getIndexDataSet()?.convertIndexToListMonitorValues(pollutantId))
            updateDateTimeRangesForChart(monitorGlobal?.getMonitorValuesList())
            initCombinedChart(combinedChart!!)

            // The drawing object, not monitorGlobal, is given the IndexKlali pollutant id before
            // being passed to ChartUtil.
            val drawMonitorObject : Monitor =monitorGlobal!!.clone()
            drawMonitorObject.setPollutantId(Const.Pollutants.IndexKlali)
            Log.d("pttt", "6. call to ChartUtil.setMyData")
            ChartUtil.setMyData("ChartIndexFragment", combinedChart, stationGlobal, drawMonitorObject, null)


            // Values are cleared after drawing; the next getIndexDaily refills them from a new
            // load.
            monitorGlobal?.clearMonitorsValuesList()
            drawMonitorObject.clearMonitorsValuesList()

        }
        else
        if (stationGlobal?.getTimeBase(false)!! < 1440) {

            // The callback returns early when the fragment has no activity, and posts its view
            // work to the UI thread. It draws only the first monitor whose channel id matches.
            val dataDailyReceivedListener = Data.DataDailyReceivedListener { station ->
                stationGlobal?.getMonitors()
                val mainActivity = activity ?: return@DataDailyReceivedListener
                mainActivity.runOnUiThread {
                    for (mon in stationGlobal?.getMonitors()!!) {
                        if (mon.channelId == monitorGlobal?.channelId) {

                            updateDateTimeRangesForChart(mon.monitorValuesList)
                            initCombinedChart(combinedChart!!)

                            //draw the chart
                            Log.d("pttt", "1. call to ChartUtil.setMyData")
                            ChartUtil.setMyData("FragmentMonitorChart", combinedChart, stationGlobal, mon, null)
                            break
                        }
                    }
                }
            }

            // Requests daily averages for the monitor at the request date and the station time
            // base; drawing happens only when the listener fires.
            stationGlobal?.data?.getDataDailyAverageByChannelId(monitorGlobal, calendarForChartRequests.time, stationGlobal?.getTimeBase(false), dataDailyReceivedListener)
        } else {
            // For daily or longer time bases a month of data is requested and drawn for the
            // matching monitor.
            stationGlobal?.data?.getMonthly(calendarForChartRequests.time) { station ->
                stationGlobal?.getMonitors()
                // Same early return and UI thread rule as the daily callback, drawing the first
                // monitor with a matching channel id.
                val mainActivity = activity ?: return@getMonthly
                mainActivity.runOnUiThread {
                    for (mon in stationGlobal?.getMonitors()!!) {
                        if (mon.channelId == monitorGlobal?.channelId) {
                            updateDateTimeRangesForChart(mon.monitorValuesList)
                            initCombinedChart(combinedChart!!)
                            ChartUtil.setMyData("FragmentMonitorChart", combinedChart, stationGlobal, mon, null)
                            break
                        }
                    }
                }
            }
        }
    }

    /**
     * Resets the chart through ChartUtil and attaches a new marker built from dateString and the
     * current monitor name label, so it must run after the labels and dateString are updated for
     * the new data.
     */
    private fun initCombinedChart(combinedChart: CombinedChart): CombinedChart {
        ChartUtil.initLineCombinedBarChart("FragmentMonitorChart", combinedChart)
        val mv = ChartMarkerView(activity,dateString,"${tvChartMonName?.text}")
        mv.setChartView(combinedChart)
        combinedChart!!.marker = mv
        return combinedChart
    }

}
