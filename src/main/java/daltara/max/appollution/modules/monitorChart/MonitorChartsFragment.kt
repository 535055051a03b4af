/*
 * Shows one station's monitor values for a chosen date as a list of line charts, loaded in the
 * background. Arguments from newInstance or showFragment set the station, pollutant and index flag
 * in onCreate, which also seeds calendarForChartRequests from the monitor's latest value and
 * starts the first load. Each load, run by getDataForCharts, fills monitor copies on the IO
 * dispatcher under a mutex, then on the main thread refreshes the header texts, the date range
 * labels and the chart adapter. The prev/next buttons and the date-time picker move
 * calendarForChartRequests by a day or a month, depending on the station time base, and reload. On
 * start, a step-by-step guide overlay can walk over the toolbar and the date controls.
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
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.android.datetimepicker.date.DatePickerDialog
import com.appeaser.sublimepickerlibrary.SublimePicker
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.LineData

import daltara.max.apiadapter.models.Monitor
import daltara.max.apiadapter.models.MonitorValue
import daltara.max.apiadapter.models.PollutantsInfo
import daltara.max.apiadapter.models.Station
import daltara.max.apiadapter.models.Units
import daltara.max.apiadapter.models.bao.MonitorRangeInfo
import daltara.max.apiadapter.utils.DateUtils
import daltara.max.apiadapter.data.PollutantsInfoManager
import daltara.max.apiadapter.data.repositories.EnvistaDataManager2
import daltara.max.appollution.R
import daltara.max.appollution.data.DataManager
import daltara.max.appollution.managers.SharedPreferencesManager
import daltara.max.appollution.models.DrawMapMode
import daltara.max.appollution.models.PollutantModeDrawMap
import daltara.max.appollution.modules.DateTimeSublimePickerDialogFragment
import daltara.max.appollution.modules.map.MapBaseActivity
import daltara.max.appollution.modules.stationDashboard.ChartMonitorItem
import daltara.max.appollution.modules.stationDashboard.ChartMonitorsAdapter
import daltara.max.appollution.utils.ConstAppollution
import daltara.max.appollution.utils.DateUtil
import daltara.max.appollution.utils.LogUtil
import daltara.max.appollution.utils.ResourceUtils
import daltara.max.appollution.utils.chart.ChartUtil

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

import okhttp3.Interceptor
import okhttp3.OkHttpClient

import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

import smartdevelop.ir.eram.showcaseviewlib.GuideView
import smartdevelop.ir.eram.showcaseviewlib.GuideViewSequence
import smartdevelop.ir.eram.showcaseviewlib.config.DismissType
import smartdevelop.ir.eram.showcaseviewlib.config.Gravity
import smartdevelop.ir.eram.showcaseviewlib.listener.GuideListener

class MonitorChartsFragment : Fragment(), DatePickerDialog.OnDateSetListener,
    DateTimeSublimePickerDialogFragment.OnDateTimePickerSetListener {

    /**
     * True selects index mode, with one chart from the station's daily index; false draws one
     * chart per range info of the pollutant. The default true applies when the fragment has no
     * arguments.
     */
    internal var isIndex = true
    internal var pollutantModeDrawMap: PollutantModeDrawMap? = null
    /**
     * Reassigned by the data calls in getDataForCharts, so it holds whatever station object the
     * last fetch returned.
     */
    private var stationGlobal: Station? = null
    /**
     * Monitor for pollutantId on the station, or a blank Monitor carrying only pollutantId when
     * the station has none.
     */
    private var monitorGlobal: Monitor? = null
    internal var pollutantId: Int = 0
    /**
     * Builder shared by every guide step; generateGuideViewByViewId changes its target, title and
     * text in place, so all steps keep the same listeners.
     */
    var builderGuideView: GuideView.Builder? = null
    var guideView: GuideView? = null
    /**
     * View id of the guide step being shown; -1 stands for the closing step.
     */
    var currentTargetViewId = 0

    lateinit var  lvCharts: ListView
    private var tvChartMonUnitsLeft: TextView? = null
    private var tvChartMonUnitsRight: TextView? = null
    internal var tvChartStationName: TextView? = null
    internal var tvChartMonName: TextView? = null
    internal var tvChartDate: TextView? = null
    private var tvChartTimeFrom: TextView? = null
    private var tvChartTimeTo: TextView? = null
    private var btChartNext: Button? = null
    private var btChartPrev: Button? = null
    lateinit var  progressBar: ProgressBar
    private var llayoutChartDateTime: LinearLayout? = null
    private lateinit var unitsApi: UnitsApi

    /**
     * Milliseconds (20 s), used as the bound on the units request in getUnitsData.
     */
    private val requestTimeLimit = 20000L

    /**
     * The date being charted; every data request and date label reads it, and the prev/next
     * buttons and the pickers change it.
     */
    private var calendarForChartRequests = Calendar.getInstance()

    private lateinit var onDateTimesClickListener: View.OnClickListener
    private var viewModel: MonitorChartsViewModel? = null

    private var unitsList: List<Units>? = null

    /**
     * Cancelled before each new load starts, so only the latest load updates the views.
     */
    private var chartDataJob: Job? = null
    /**
     * If a cancelled load's fetch block is still running, this makes the next fetch wait for it;
     * both blocks clear and reassign stationGlobal.
     */
    private val chartDataMutex = Mutex()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogUtil.e("savedInstanceState:$savedInstanceState")
        // Keeps this instance, with its fields and calendar, across configuration changes.
        retainInstance = true

        setHasOptionsMenu(true)
        if (arguments != null) {
            // The id is read on its own because InvalidValue marks a virtual station; that object
            // is taken from DataManager, where newInstance stored it.
            val stationId = requireArguments().getInt(STATION_ID_KEY, ConstAppollution.InvalidValue)
            stationGlobal = requireArguments().getParcelable(STATION_KEY)
            pollutantModeDrawMap = requireArguments().getParcelable(PollutantModeDrawMap_KEY)
            pollutantId = requireArguments().getInt(PollutantId_KEY)
            isIndex = requireArguments().getBoolean(IsIndex_KEY)
            if (stationId == ConstAppollution.InvalidValue) {
                stationGlobal = DataManager.getInstanceUsingDoubleLocking().virtualStation
            }
            monitorGlobal = stationGlobal?.getMonitorByPollutantId(pollutantId)
            // A blank monitor lets later code read monitorGlobal!!.pollutantId even when the
            // station has no monitor for this pollutant.
            if (monitorGlobal == null) {
                monitorGlobal = Monitor()
                monitorGlobal!!.setPollutantId(pollutantId)
            }
        }
        // Only on first creation: start at the latest value's time. When DateUtils.isEndOfDay
        // matches that time, it is moved 10 seconds earlier, so requests use a time just before
        // that point.
        if (savedInstanceState == null) {
            calendarForChartRequests = Calendar.getInstance()
            val monitorLatestValueDate = monitorGlobal?.monitorLatestValue?.date
            if (monitorLatestValueDate != null) {
                calendarForChartRequests.time = monitorLatestValueDate
                if (DateUtils.isEndOfDay(calendarForChartRequests)) {
                    calendarForChartRequests.add(Calendar.SECOND, -10)
                }
            }
        }
        // The load's main-thread body sets progressBar and the text views, which initViews assigns
        // in onCreateView.
        getDataForCharts()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_monitor_charts, container, false)

        Log.d("pttt", "MonitorChartsFragment -> onCreateView")
        initViews(rootView)
        // Fills the header from the arguments before any data arrives and attaches the date click
        // listeners.
        buildGeneralInformationViews()
        return rootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        LogUtil.e("savedInstanceState:$savedInstanceState")
    }

    override fun onStart() {
        super.onStart()
        // Shown on every start while the preference stays true; the skip tap and the closing step
        // set it to false.
        if (SharedPreferencesManager.getInstance().isShowUserGuide) {
            showUserGuide()
        }
    }

    /**
     * The queue order is toolbar, then the date range controller, then -1 as the closing step. The
     * first view targets the toolbar, and guideListener chains the rest as each one is dismissed.
     */
    fun showUserGuide() {
        currentTargetViewId = R.id.toolbar
        val sequence = GuideViewSequence()
        sequence.setShowcaseQueue(listOf(R.id.toolbar, R.id.linearLayoutDateRangeController, -1))

        val toolbar = requireActivity().findViewById<Toolbar>(R.id.toolbar)
        val arrowClickListener = GuideView.ArrowClickListener { gravity ->
            LogUtil.e("ArrowClickListener:" + gravity.name + " currentTargetView: " + ResourceUtils.getResourceNameById(currentTargetViewId))
            // Dismisses the shown step in the direction of the tapped arrow.
            guideView!!.dismiss(gravity)
        }
        val onSkipTapped = GuideView.SkipTapped {
            LogUtil.e("onSkipTapped: currentTargetView: " + ResourceUtils.getResourceNameById(currentTargetViewId))
            guideView!!.dismiss(null)
            SharedPreferencesManager.getInstance().isShowUserGuide = false
        }
        // On each dismissal, asks the sequence for the next target from the dismissed view id and
        // direction, then either shows that step or ends the guide.
        val guideListener = GuideListener { view, gravity ->
            val s = " to show-> " + ResourceUtils.getResourceNameById(sequence.getShowcaseByTargetId_Direction(view.id, gravity))
            currentTargetViewId = sequence.getShowcaseByTargetId_Direction(view.id, gravity)
            LogUtil.e("DismissedTargetView: " + ResourceUtils.getResourceNameById(view.id) + " direction: " + gravity + s)

            currentTargetViewId = sequence.getShowcaseByTargetId_Direction(view.id, gravity)
            // At -1 or the last queued id, no further step is shown; for -1,
            // generateGuideViewByViewId runs its closing branch, which turns the guide off and
            // pops the back stack.
            if (currentTargetViewId == -1 || sequence.isLast(currentTargetViewId)) {
                generateGuideViewByViewId(currentTargetViewId)
                guideView!!.dismiss(null)
                LogUtil.e("currentTargetViewId ------1111")
            } else {
                generateGuideViewByViewId(currentTargetViewId)
                guideView = builderGuideView!!.build()
                guideView!!.show()
            }
        }

        builderGuideView = GuideView.Builder(activity)
            .setGravity(Gravity.center)
            .setDismissType(DismissType.anywhere)
            .setArrowClickListener(arrowClickListener)
            .setOnSkipTapped(onSkipTapped)
            .setGuideListener(guideListener)
            .setTargetView(toolbar)
            .setTitle(getString(R.string.charts))
            .setContentText(getString(R.string.user_guide_monitor_charts_screen))

        guideView = builderGuideView!!.build()
        guideView!!.show()
    }

    /**
     * Retargets the shared builder for the given id and returns it; the caller builds and shows
     * it. Ids outside the three cases leave the builder unchanged.
     */
    private fun generateGuideViewByViewId(targetViewId: Int): GuideView.Builder? {
        LogUtil.e("generateGuideView for:" + ResourceUtils.getResourceNameById(targetViewId))
        val toolbar = requireActivity().findViewById<Toolbar>(R.id.toolbar)
        val rootView = view
        when (targetViewId) {
            R.id.toolbar -> {
                builderGuideView!!.setTargetView(toolbar)
                builderGuideView!!.setTitle(getString(R.string.charts))
                builderGuideView!!.setContentText(getString(R.string.user_guide_monitor_charts_screen))
            }
            R.id.linearLayoutDateRangeController -> {
                builderGuideView!!.setTargetView(rootView!!.findViewById(R.id.linearLayoutDateRangeController))
                builderGuideView!!.setTitle(getString(R.string.measurement_date))
                builderGuideView!!.setContentText(getString(R.string.user_guide_monitor_charts_screen_dates))
                builderGuideView!!.build()
            }
            -1 -> {
                // A detached placeholder view with id -1 serves as the target of the closing step.
                val targetView = View(activity)
                targetView.id = -1
                builderGuideView!!.setTargetView(targetView)
                builderGuideView!!.setTitle("!!!")
                builderGuideView!!.setContentText("")
                LogUtil.e("Close!!!!")
                SharedPreferencesManager.getInstance().isShowUserGuide = false
                val manager = fragmentManager!!
                // The entry count is read once before the loop, so 3 entries give 3 immediate
                // pops. That includes this fragment's own entry, added by showFragment.
                for (i in 0 until manager.backStackEntryCount) {
                    manager.popBackStackImmediate()
                }
            }
        }
        return builderGuideView
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        LogUtil.i("")

        // The cast requires the hosting activity to be a MapBaseActivity.
        val parentActivity = activity as MapBaseActivity
        // While the drawer is closed, the wind and favourite items are hidden and the navigation
        // items are enabled; with the drawer open, the menu is left as it is.
        if (!parentActivity.mNavigationDrawerFragment.isDrawerOpen) {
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

    override fun onStop() {
        LogUtil.e("")
        super.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Cancelling the pending load stops its main-thread part from touching views once await
        // resumes.
        chartDataJob?.cancel()
        super.onDestroy()
    }

    override fun onDetach() {
        super.onDetach()
    }

    private fun initViews(rootView: View) {
        tvChartStationName = rootView.findViewById(R.id.tvChartStationName)
        tvChartMonName = rootView.findViewById(R.id.tvChartMonName)
        btChartPrev = rootView.findViewById(R.id.btChartPrev)
        btChartNext = rootView.findViewById(R.id.btChartNext)
        progressBar = rootView.findViewById(R.id.progressBar)
        lvCharts = rootView.findViewById(R.id.lvCharts)
        llayoutChartDateTime = rootView.findViewById(R.id.llayoutChartDateTime)
        tvChartDate = rootView.findViewById(R.id.tvChartDate)
        tvChartTimeFrom = rootView.findViewById(R.id.tvChartTimeFrom)
        tvChartTimeTo = rootView.findViewById(R.id.tvChartTimeTo)

        // One listener serves all three date controls and switches on the clicked view's id.
        onDateTimesClickListener = View.OnClickListener { view ->
            when (view.id) {
                R.id.btChartPrev -> {
                    val timebase: Int = stationGlobal?.getTimeBase(false)!!
                    // Time bases are in minutes (8*60 is marked 8 hours below). Those under 1440
                    // page by day, others by month: a time base of 60 moves one day, 1440 moves
                    // one month.
                    if (timebase < 24 * 60) {
                        val dateFormat = "dd/MM HH:mm"
                        DateUtil.calendarToString(calendarForChartRequests, dateFormat)
                        calendarForChartRequests.add(Calendar.DAY_OF_MONTH, -1)
                    } else {
                        calendarForChartRequests.add(Calendar.MONTH, -1)
                    }
                    getDataForCharts()
                }
                R.id.btChartNext -> {
                    val timebase1: Int = stationGlobal?.getTimeBase(false)!!
                    if (timebase1 < 24 * 60) {
                        calendarForChartRequests.add(Calendar.DAY_OF_MONTH, 1)
                    } else {
                        calendarForChartRequests.add(Calendar.MONTH, 1)
                    }
                    getDataForCharts()
                }
                R.id.llayoutChartDateTime -> {
                    val fragmentManager = requireFragmentManager()
                    // The picker starts at the current chart date and reports back through
                    // onDateTimePickerSet.
                    DateTimeSublimePickerDialogFragment.show(fragmentManager, calendarForChartRequests, this)
                }
            }
        }
    }

    private fun setOnDatesClickListeners() {
        // Runs on every buildGeneralInformationViews call; setting the same listener again only
        // replaces it.
        btChartNext?.setOnClickListener(onDateTimesClickListener)
        btChartPrev?.setOnClickListener(onDateTimesClickListener)
        llayoutChartDateTime?.setOnClickListener(onDateTimesClickListener)
    }

    override fun onDateTimePickerSet(sublimePicker: SublimePicker, calendar: Calendar) {
        // The picker's calendar instance becomes the chart date itself, including its time.
        calendarForChartRequests = calendar
        getDataForCharts()
    }

    override fun onDateSet(view: DatePickerDialog, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        val calendarTemp = Calendar.getInstance()
        // Calendar.set(year, month, day) keeps the current time of day from getInstance;
        // monthOfYear is zero-based, as Calendar expects.
        calendarTemp[year, monthOfYear] = dayOfMonth
        calendarForChartRequests = calendarTemp

        LogUtil.e("DatePickerDialog : onDateSet:$dayOfMonth/$monthOfYear+1/$year")
        getDataForCharts()
    }

    /**
     * Replaces any running load with a new one for calendarForChartRequests. The fetch block fills
     * monitorCopyList with one monitor per chart, and the main-thread part draws them.
     */
    private fun getDataForCharts() {
        chartDataJob?.cancel()
        chartDataJob = GlobalScope.launch(Dispatchers.Main) {
            progressBar.visibility = View.VISIBLE

            var monitorValuesList: List<MonitorValue> = ArrayList()
            var monitorCopyList: MutableList<Monitor> = ArrayList()
            // Clearing the station's monitor values first keeps values from an earlier load out of
            // this one.
            val job = async(Dispatchers.IO) { chartDataMutex.withLock {
                Station.clearMonitorsValuesList(stationGlobal)
                // Non-index mode takes every range info except the default key. With none left, it
                // takes all entries, which is then only the default. With an empty map, it uses
                // one new MonitorRangeInfo. For example, {default, A, B} gives [A, B] and two
                // charts. A pollutant with no info yields no charts.
                if (!isIndex) {
                    val listPollutantsInfo: PollutantsInfo = PollutantsInfoManager.getInstance().pollutantsInfo
                    val pollutantInfo = listPollutantsInfo.getPollutantInfoByPolId(monitorGlobal!!.pollutantId)
                    var monitorRangeInfos: MutableList<MonitorRangeInfo> = ArrayList()
                    if (pollutantInfo != null) {
                        val entrySetIt: Iterator<Map.Entry<String, MonitorRangeInfo>> = pollutantInfo.pollutantRangeInfos.entries.iterator()
                        while (entrySetIt.hasNext()) {
                            val pair = entrySetIt.next()
                            if (pair.key != MonitorRangeInfo.defaultMonitorRangeInfo_Key) {
                                monitorRangeInfos.add(pair.value)
                            }
                        }
                        if (monitorRangeInfos.size == 0) {
                            //if no rangeInfo != than default - take default
                            val entrySetIt2: Iterator<Map.Entry<String, MonitorRangeInfo>> = pollutantInfo.pollutantRangeInfos.entries.iterator()
                            while (entrySetIt2.hasNext()) {
                                val pair = entrySetIt2.next()
                                monitorRangeInfos.add(pair.value)
                            }
                        }
                        if (monitorRangeInfos.size == 0) {
                            monitorRangeInfos.add(MonitorRangeInfo())
                        }
                    }
                    var i = 0
                    val time_base: Int = stationGlobal?.getTimeBase(false)!!
                    // Each range info picks its request by time base. 480 averages over -168 hours
                    // (7 days back) and 1440 over -720 hours (30 days back). Any other value asks
                    // for daily averages with that time base, or with the station's when it is 0.
                    for (monitorRangeInfo in monitorRangeInfos) {
                        val timebase: Int = monitorRangeInfo.timebase
                        when (timebase) {
                            8 * 60 -> {
                                //8hours
                                stationGlobal = stationGlobal!!.data.getDataAverageFromDate_RangeHoursByChannelId(monitorGlobal, calendarForChartRequests.time, monitorRangeInfo.timebase, 7 * -24)
                            }
                            24 * 60 -> {
                                //1days
                                stationGlobal = stationGlobal!!.data.getDataAverageFromDate_RangeHoursByChannelId(monitorGlobal, calendarForChartRequests.time, monitorRangeInfo.timebase, -30 * 24)
                            }
                            else -> {
                                stationGlobal = stationGlobal!!.data.getDataDailyAverageByChannelId(monitorGlobal, calendarForChartRequests.time, if (monitorRangeInfo.timebase == 0) stationGlobal?.getTimeBase(false)!! else monitorRangeInfo.timebase)
                            }
                        }
                        monitorValuesList = stationGlobal!!.getMonitorByPollutantId(monitorGlobal!!.pollutantId)!!.monitorValuesList
                        // The monitor is copied with this range info attached, and the station's
                        // values are then cleared, so the next range's request starts from an
                        // empty list.
                        val copyMonitor = Monitor(stationGlobal!!.getMonitorByPollutantId(monitorGlobal!!.pollutantId))
                        copyMonitor.monitorRangeInfo = monitorRangeInfo
                        monitorCopyList.add(copyMonitor)
                        Station.clearMonitorsValuesList(stationGlobal)
                    }
                    for (m in monitorCopyList) {
                        LogUtil.d("ChartData " + i++ + ": " + m?.monitorValuesList)
                    }
                } else {
                    // Index mode fills the station's index data set for the day; its values go to
                    // monitorCopyList on a copy of the monitor, so one chart is drawn.
                    EnvistaDataManager2.getStationDailyIndex(stationGlobal!!, calendarForChartRequests.time)
                    // A null station or index data set yields an empty list, so one empty chart is
                    // still added.
                    monitorValuesList = stationGlobal?.indexDataSet?.convertIndexToListMonitorValues(
                        pollutantId
                    ) ?: ArrayList<MonitorValue>()
                    val indexMonitor = Monitor(monitorGlobal)
                    indexMonitor.monitorValuesList = monitorValuesList
                    monitorCopyList.add(indexMonitor)
                }
            } }

            // Once the fetch finishes, all view updates below run on the main thread.
            job.await() // wait until job is completed
            progressBar.visibility = View.GONE
            buildGeneralInformationViews()

            // The first copy's values set the from/to labels; with no copy, the labels fall back
            // to the date-only form.
            val referenceMonitor = monitorCopyList.firstOrNull()
            updateDateTimeRangesForChart(referenceMonitor?.monitorValuesList)
            buildGraphViews(monitorCopyList)
            LogUtil.e(stationGlobal.toString())
        }
    }

    private fun buildGeneralInformationViews() {
        tvChartStationName?.text = stationGlobal?.name
        // The index title uses the pollutant name from the station's index entry for pollutantId;
        // otherwise the monitor name is shown.
        if (isIndex) {
            tvChartMonName?.text = getString(R.string.index) + "(" + stationGlobal?.getIndexByPollutantId(pollutantId)?.pollutantName + ")"
        } else {
            tvChartMonName?.text = monitorGlobal?.name
        }
        val monitorPollutantId = monitorGlobal?.pollutantId
        tvChartMonUnitsRight?.setTextColor(Color.parseColor(ChartUtil.getColorForDatasetChart(monitorGlobal?.pollutantId)))
        // Requires monitorGlobal to be set, which onCreate ensures only when arguments exist.
        tvChartMonUnitsLeft?.setTextColor(Color.parseColor(ChartUtil.getColorForDatasetChart(monitorGlobal?.pollutantId!!)))
        setOnDatesClickListeners()
        // Resets the labels to the date-only form until data arrives.
        updateDateTimeRangesForChart(null)
    }

    private fun updateDateTimeRangesForChart(monitorValuesLists: List<MonitorValue>?) {
        // On today's date, next is hidden unless the map mode is Forecast; on any other date it is
        // shown.
        val isSameDay = DateUtil.isSameDay(calendarForChartRequests, Calendar.getInstance())
        if (isSameDay) {
            if (pollutantModeDrawMap?.drawMapMode === DrawMapMode.Forecast) {
                btChartNext?.visibility = View.VISIBLE
            } else {
                //hide  the future date
                btChartNext?.visibility = View.GONE
            }
        } else {
            btChartNext?.visibility = View.VISIBLE
        }
        // With no values, the time labels are blanked and only the date is shown: a medium date
        // for sub-day time bases, or "MMMM yyyy" for daily and longer ones.
        if (monitorValuesLists == null || monitorValuesLists.isEmpty()) {
            tvChartTimeFrom?.text = " "
            tvChartTimeTo?.text = " "
            val timebase: Int = stationGlobal?.getTimeBase(false)!!
            if (timebase < 24 * 60) {
                val formatter: DateFormat =
                    DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault())
                tvChartDate?.text = formatter.format(calendarForChartRequests.time)
            } else {
                val formatter = SimpleDateFormat("MMMM yyyy", Locale.getDefault())
                tvChartDate?.text = formatter.format(calendarForChartRequests.time)
            }
        } else {
            //forecast
            if (pollutantModeDrawMap?.drawMapMode === DrawMapMode.Forecast) {
                tvChartDate?.visibility = View.GONE
                var sdf = "dd-MM-yyyy HH:mm"
                var valueDate: String
                valueDate =
                    DateUtil.dateToString(monitorValuesLists[0]?.date, sdf)
                valueDate = valueDate.replace(" ", "\n").replace("-", "/")
                tvChartTimeFrom?.text = valueDate
                tvChartTimeFrom?.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_END)
                valueDate = DateUtil.dateToString(monitorValuesLists[monitorValuesLists.size - 1]!!.date, sdf)
                valueDate = valueDate.replace(" ", "\n").replace("-", "/")
                tvChartTimeTo?.text = valueDate
                tvChartTimeTo?.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START)
                btChartNext?.visibility = View.GONE
                btChartPrev?.visibility = View.GONE
            } else {
                var sdf: String
                var valueDate: String?
                val timebase: Int = stationGlobal?.getTimeBase(false)!!
                // Sub-day time bases show the date plus the HH:mm of the first and last values.
                // Longer ones show the month plus the day numbers of the first and last values. In
                // both cases, list order decides which values count as the range ends.
                if (timebase < 24 * 60) {
                    val formatter: DateFormat =
                        DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault())
                    val date = formatter.format(calendarForChartRequests.time)
                    tvChartDate?.text = date
                    tvChartDate?.text = formatter.format(calendarForChartRequests.time)
                    sdf = "HH:mm"
                    valueDate = DateUtil.dateToString(monitorValuesLists[0]?.date, sdf)
                    tvChartTimeFrom?.text = valueDate
                    tvChartTimeFrom?.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_END)
                    sdf = "HH:mm"
                    valueDate = DateUtil.dateToString(monitorValuesLists[monitorValuesLists.size - 1]!!.date, sdf)
                    tvChartTimeTo?.text = valueDate
                    tvChartTimeTo?.textAlignment = View.TEXT_ALIGNMENT_VIEW_START
                } else {
                    val formatter = SimpleDateFormat("MMMM yyyy", Locale.getDefault())
                    sdf = "dd"
                    tvChartDate?.text = formatter.format(calendarForChartRequests.time)
                    tvChartDate?.text = formatter.format(calendarForChartRequests.time)
                    valueDate = DateUtil.dateToString(monitorValuesLists[0]?.date, sdf)
                    tvChartTimeFrom?.text = valueDate
                    tvChartTimeFrom?.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_END)
                    sdf = "dd"
                    valueDate = DateUtil.dateToString(monitorValuesLists[monitorValuesLists.size - 1]!!.date, sdf)
                    tvChartTimeTo?.text = valueDate
                    tvChartTimeTo?.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START)
                }
            }
        }
    }

    /**
     * Wraps each monitor copy's line data in a CombinedData item. A new adapter replaces the
     * list's adapter on every load, and an empty list gives an empty adapter.
     */
    private fun buildGraphViews(monitorCopyList: List<Monitor?>) {
        val combinedChartMonitorItems: MutableList<ChartMonitorItem?> = ArrayList()
        for (m in monitorCopyList) {
            val data = CombinedData()
            val lineData: LineData = ChartUtil.generateLineData(m)
            data.setData(lineData)
            val combineChartMonitorItem =
                CombineChartMonitorItem(
                    "MonitorChartsFragment",
                    stationGlobal,
                    m,
                    m?.monitorRangeInfo,
                    data,
                    activity
                )
            combinedChartMonitorItems.add(combineChartMonitorItem)
        }
        val adapterChartMonitor = ChartMonitorsAdapter(activity, combinedChartMonitorItems)
        lvCharts.setAdapter(adapterChartMonitor)
    }

    private fun getDataFromApi() {
        // The header values and the base URL come from string resources.
        val authorizationHeader = getString(R.string.authHeader)
        val dbSource = getString(R.string.DB_Source)

        // Create OkHttpClient with an interceptor to add the Authorization and data source headers
        val okHttpClient = OkHttpClient.Builder()
            .addInterceptor(Interceptor { chain ->
                val originalRequest = chain.request()
                val requestBuilder = originalRequest.newBuilder()
                    .header("Authorization", authorizationHeader)
                    .header("envi-data-source", dbSource)
                chain.proceed(requestBuilder.build())
            })
            .build()

        val retrofit = Retrofit.Builder()
            .baseUrl(getString(R.string.HostName))
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClient)
            .build()

        // Must be assigned before getUnitsData runs, since that method reads it.
        unitsApi = retrofit.create(UnitsApi::class.java)

        // The client, Retrofit instance and scope are created anew on each call.
        CoroutineScope(Dispatchers.IO).launch {
            getUnitsData()
        }
    }

    private suspend fun getUnitsData() {
        withContext(Dispatchers.IO) {
            var response: Response<List<Units>>? = null
            try {
                // On timeout, response stays null and nothing is shown. Any other exception still
                // runs the finally block and then propagates out.
                withTimeout(requestTimeLimit) {
                    response = unitsApi.getUnits()
                }
            } catch (e: TimeoutCancellationException) {
                // timed out; no response is available
            } finally {
                if (response != null && response!!.isSuccessful) {
                    unitsList = response!!.body()

                    // Looks up the description for the monitor's unit on the IO thread; the text
                    // update is posted to the UI thread.
                    val description = getDescriptionUnits(unitsList!!, monitorGlobal!!.unitID)
                    requireActivity().runOnUiThread(Runnable {
                        if (description != null) {
                            // The name gets the unit description appended after a space; with no
                            // matching description, only the name is shown.
                            tvChartMonName?.text = monitorGlobal?.getName() + " " + description
                        } else {
                            tvChartMonName?.text = monitorGlobal?.getName()
                        }
                    })
                }
            }
        }
    }

    /**
     * Returns the description of the first unit with a matching id and a non-empty description, or
     * null if none matches; units with a null id are skipped. For example, [{3, ""}, {3, "ppb"}]
     * with unitId 3 gives "ppb".
     */
    private fun getDescriptionUnits(listUnits: List<Units>, unitId: Int): String? {
        for (unit in listUnits) {
            unit.id?.let { id ->
                if (id == unitId && unit.description != null && unit.description!!.length > 0) {
                    return unit.description
                }
            }
        }
        return null
    }

    companion object {
        const val TAG = "MonitorChartsFragment"
        /**
         * Keys of the arguments bundle, written by newInstance and read in onCreate.
         */
        private const val STATION_ID_KEY = "stationId"
        private const val STATION_KEY = "station"
        private const val PollutantModeDrawMap_KEY = "PollutantModeDrawMap"
        private const val PollutantId_KEY = "PollutantId"
        private const val IsIndex_KEY = "IsIndex"

        /**
         * Without arguments, onCreate skips argument reading, so monitorGlobal stays null.
         */
        fun newInstance(): MonitorChartsFragment {
            return MonitorChartsFragment()
        }

        fun newInstance(station: Station, pollutantModeDrawMap: PollutantModeDrawMap, pollutantId: Int, isIndex: Boolean): MonitorChartsFragment {
            val fragment = MonitorChartsFragment()
            val args = Bundle()
            // stationId must be non-null here. A virtual station (InvalidValue id) is also kept in
            // DataManager, which onCreate reads back in place of the parcelled copy.
            args.putInt(STATION_ID_KEY, station.stationId!!)
            if (station.stationId == ConstAppollution.InvalidValue) {
                DataManager.getInstanceUsingDoubleLocking().virtualStation = station //save global reference to virtual station
            }
            args.putParcelable(STATION_KEY, station)
            args.putParcelable(PollutantModeDrawMap_KEY, pollutantModeDrawMap)
            args.putInt(PollutantId_KEY, pollutantId)
            args.putBoolean(IsIndex_KEY, isIndex)
            fragment.arguments = args
            return fragment
        }

        fun showFragment(station: Station, pollutantModeDrawMap: PollutantModeDrawMap, pollutantId: Int, isIndex: Boolean, fragmentManager: FragmentManager) {
            // Adds rather than replaces over content_frame with flip animations, and pushes a back
            // stack entry under TAG, so Back removes only this fragment.
            fragmentManager.beginTransaction()
                .setCustomAnimations(
                    R.animator.card_flip_right_in,
                    R.animator.card_flip_right_out,
                    R.animator.card_flip_left_in,
                    R.animator.card_flip_left_out
                )
                .add(R.id.content_frame, newInstance(station, pollutantModeDrawMap, pollutantId, isIndex), TAG)
                .addToBackStack(TAG)
                .commit()
        }
    }
}
