/*
 * Shows one station's dashboard: an index gauge, a grid of monitors grouped into expandable
 * sections, and a step-by-step user-guide overlay. onViewCreated builds a
 * RecyclerViewExpandableItemManager, wraps a MonitorsByGroupExpandableAdapter with it and attaches
 * a 3-column grid. onStart then fills the gauge, the date/time views and the list from the station
 * held by the base fragment. The expansion state is saved to the Bundle and restored when the
 * manager is rebuilt, and onDestroyView releases the list, the manager and the wrapped adapter.
 * Monitor clicks go to one of the chart screens, and the guide walks a fixed queue of view ids by
 * reconfiguring one shared GuideView.Builder for each step.
 */
package daltara.max.appollution.modules.stationDashboard

import android.content.Context
import android.graphics.drawable.NinePatchDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.h6ah4i.android.widget.advrecyclerview.animator.RefactoredDefaultItemAnimator
import com.h6ah4i.android.widget.advrecyclerview.decoration.ItemShadowDecorator
import com.h6ah4i.android.widget.advrecyclerview.decoration.SimpleListDividerDecorator
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils

import daltara.max.apiadapter.data.PollutantsInfoManager
import daltara.max.apiadapter.models.IndexValue
import daltara.max.apiadapter.models.Monitor
import daltara.max.apiadapter.models.Station
import daltara.max.apiadapter.models.bao.MonitorRangeInfo
import daltara.max.appollution.R
import daltara.max.appollution.configurations.AppConfig
import daltara.max.appollution.managers.SharedPreferencesManager
import daltara.max.appollution.models.PollutantModeDrawMap
import daltara.max.appollution.modules.monitorChart.ChartIndexFragment
import daltara.max.appollution.modules.monitorChart.FragmentMonitorChart
import daltara.max.appollution.modules.monitorChart.MonitorChartsFragment
import daltara.max.appollution.utils.LogUtil
import daltara.max.appollution.utils.ResourceUtils
import daltara.max.appollution.views.MyViews.MonitorGaugeSpeedometer
import daltara.max.appollution.views.Pickers

import java.util.Arrays

import smartdevelop.ir.eram.showcaseviewlib.GuideView
import smartdevelop.ir.eram.showcaseviewlib.GuideViewSequence
import smartdevelop.ir.eram.showcaseviewlib.config.DismissType
import smartdevelop.ir.eram.showcaseviewlib.listener.GuideListener

/**
 * Acts as its own group expand/collapse and monitor-click listener; station, pollutantModeDrawMap,
 * guideView and builderGuideView are used here but not declared in this class.
 */
class StationDashboardScrollVerticalFragment : StationDashboardBaseFragment(), RecyclerViewExpandableItemManager.OnGroupCollapseListener, RecyclerViewExpandableItemManager.OnGroupExpandListener, MonitorsByGroupExpandableAdapter.OnMonitorItemClickListener {
    /**
     * Bundle key under which onSaveInstanceState writes the manager's state and onViewCreated
     * reads it back, so both must use this same value.
     */
    private val SAVED_STATE_EXPANDABLE_ITEM_MANAGER = "RecyclerViewExpandableItemManager"
    private var param1: String? = null
    private var param2: String? = null
    private var hasShownUserGuide = false
    /**
     * Id of the view the guide points at. showUserGuide resets it to the toolbar, and the
     * GuideListener replaces it with the next queued id, or -1 when the queue has none in that
     * direction.
     */
    private var currentTargetViewId = R.id.toolbar
    private var listener: OnFragmentInteractionListener? = null
    private var llIndexGauge: RelativeLayout? = null
    /**
     * The unwrapped adapter is kept for group lookups and child view types, while the RecyclerView
     * only ever holds mWrappedAdapter.
     */
    private var mMonitorsByGroupExpandableAdapter: MonitorsByGroupExpandableAdapter? = null
    private var mRecyclerViewExpandableItemManager: RecyclerViewExpandableItemManager? = null
    private var mRvMonitorsByGroupExpandable: RecyclerView? = null
    private var mWrappedAdapter: RecyclerView.Adapter<*>? = null
    private var monitorGaugeSpeedometer: MonitorGaugeSpeedometer? = null

    companion object {
        @JvmField
        val TAG: String = javaClass.simpleName

        @JvmStatic
        val TAG_Test: String = javaClass.simpleName

        @JvmStatic
        fun newInstance(station: Station, pollutantModeDrawMap: PollutantModeDrawMap?): StationDashboardScrollVerticalFragment {
            val fragment = StationDashboardScrollVerticalFragment()
            StationDashboardBaseFragment.newInstance(fragment, station.stationId!!, station.regionId, pollutantModeDrawMap)
            return fragment
        }
        @JvmStatic
        fun newInstanceWorking(station: Station, pollutantModeDrawMap: PollutantModeDrawMap?): StationDashboardScrollVerticalFragment {
            val fragment = StationDashboardScrollVerticalFragment()
            return (StationDashboardBaseFragment.newInstance(fragment, station.stationId!!, station.regionId, pollutantModeDrawMap) as StationDashboardScrollVerticalFragment)
        }

        @JvmStatic
        fun newInstance(param1: String, param2: String): StationDashboardScrollVerticalFragment {
            val fragment = StationDashboardScrollVerticalFragment()
            val args = Bundle()
            args.putString("param1", param1)
            args.putString("param2", param2)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The listener is set only when the host implements the interface; otherwise it stays null
        // and onButtonPressed does nothing.
        if (context is OnFragmentInteractionListener) {
            listener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        LogUtil.i("savedInstanceState.isNull=$savedInstanceState")
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // The retained instance keeps its fields across configuration changes while its views are
        // rebuilt, which is why onDestroyView clears every field that refers to a view.
        setRetainInstance(true)
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?): View? {
        LogUtil.i("savedInstanceState=$savedInstanceState")
        // The layout comes from getLayoutId, and the views are looked up right after it is
        // inflated.
        val rootView = onCreateViewBase(
                getLayoutId(),
                inflater, container, savedInstanceState
        )
        initViews(rootView)
        return rootView
    }

    private fun initViews(rootView: View?) {
        monitorGaugeSpeedometer = rootView?.findViewById(R.id.indexGaugeSpeedometer)
        // The layout must contain a RecyclerView with this id. Unlike the two nullable lookups
        // around it, this cast throws when rootView is null or the view is missing.
        mRvMonitorsByGroupExpandable = rootView?.findViewById<View>(R.id.rvMonitorsByGroupExpandable) as RecyclerView
        llIndexGauge = rootView?.findViewById(R.id.llIndexGauge)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LogUtil.e("")
        var adapter: RecyclerView.Adapter<*>? = null
        // Null on first creation, so the manager then starts from its default state instead of
        // restored expansions.
        val savedInstanceState_expandablePosition = savedInstanceState?.getParcelable<Parcelable>(
                SAVED_STATE_EXPANDABLE_ITEM_MANAGER
        )
        mRecyclerViewExpandableItemManager = RecyclerViewExpandableItemManager(
                savedInstanceState_expandablePosition
        ).apply {
            // The expand listener is registered here and the collapse listener on the next line;
            // both callbacks land in this fragment.
            setOnGroupExpandListener(this@StationDashboardScrollVerticalFragment)
        }
        mRecyclerViewExpandableItemManager?.setOnGroupCollapseListener(this)
        LogUtil.e("Adapter Init")
        val myItemAdapter: MonitorsByGroupExpandableAdapter = MonitorsByGroupExpandableAdapter(
                station, mRecyclerViewExpandableItemManager
                , this,
                activity
        )
        mMonitorsByGroupExpandableAdapter = myItemAdapter
        // The wrapper turns flat adapter positions into group/child positions. It must exist
        // before the adapter is set on the list and before attachRecyclerView at the end of this
        // method.
        adapter = mRecyclerViewExpandableItemManager?.createWrappedAdapter(myItemAdapter)

        mWrappedAdapter = adapter

        // Requests every group expanded before the wrapped adapter is given to the RecyclerView.
        mRecyclerViewExpandableItemManager?.expandAll()
        mRvMonitorsByGroupExpandable?.adapter = mWrappedAdapter
        val animator = RefactoredDefaultItemAnimator()
        // Items changed by notifyDataSetChanged in buildMonitorsViews are rebound in place without
        // a change animation.
        animator.supportsChangeAnimations = false
        val layoutManager: GridLayoutManager = GridLayoutManager(activity, 3)
        mRvMonitorsByGroupExpandable?.layoutManager = layoutManager
        // A row has 3 spans. Group headers (child position -1) take all 3. Children of view type 3
        // take 1 each, so three share a row, and every other child takes a full row. For example,
        // a group with five type-3 children lays out as a header row, then a row of 3, then a row
        // of 2.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Maps the flat adapter position to a packed group/child value, which the next two
                // lines unpack.
                val expandablePosition = mRecyclerViewExpandableItemManager!!.getExpandablePosition(position)
                val groupPosition = RecyclerViewExpandableItemManager.getPackedPositionGroup(expandablePosition)
                val childPosition = RecyclerViewExpandableItemManager.getPackedPositionChild(expandablePosition)
                if (childPosition == -1) {
                    return 3
                } else {
                    val type = mMonitorsByGroupExpandableAdapter!!.getChildItemViewType(groupPosition, childPosition)
                    return if (3 == type) {
                        1
                    } else {
                        3
                    }
                }
            }
        }
        mRvMonitorsByGroupExpandable?.itemAnimator = animator
        mRvMonitorsByGroupExpandable?.setHasFixedSize(true)

        // The shadow decorator is added only when supportsViewElevation is false.
        if (!supportsViewElevation()) {
            mRvMonitorsByGroupExpandable?.addItemDecoration(
                    ItemShadowDecorator(
                            ContextCompat.getDrawable(
                                    context!!,
                                    R.drawable.material_shadow_z1
                            ) as NinePatchDrawable)
            )
        }
        mRvMonitorsByGroupExpandable?.addItemDecoration(
                SimpleListDividerDecorator(
                        ContextCompat.getDrawable(
                                context!!,
                                R.drawable.list_divider_h
                        ),
                        true
                )
        )
        // Attached last, after the adapter, layout manager, animator and decorations are in place
        // on the list.
        mRecyclerViewExpandableItemManager?.attachRecyclerView(
                mRvMonitorsByGroupExpandable!!
        )
        LogUtil.e("End")
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start. With no station nothing is rebuilt, and the list keeps whatever
        // station the adapter was built with.
        if (station != null) {
            buildIndexViews(station!!)
            buildDateTimeViews(station)
            buildMonitorsViews(station!!)
        }
        // The guide is shown again on each start for as long as the preference stays on.
        if (SharedPreferencesManager.getInstance().isShowUserGuide)
            showUserGuide()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Writes the manager's expansion state under the key that onViewCreated reads when it
        // rebuilds the manager.
        mRecyclerViewExpandableItemManager?.let { outState.putParcelable(SAVED_STATE_EXPANDABLE_ITEM_MANAGER, it.savedState) }
    }

    override fun onDestroyView() {
        // Clean-up order: detach the animator and adapter from the list first, then release the
        // manager, then release the wrapper chain, and call super last.
        if (mRvMonitorsByGroupExpandable != null) {
            mRvMonitorsByGroupExpandable?.itemAnimator = null
            mRvMonitorsByGroupExpandable?.adapter = null
            mRvMonitorsByGroupExpandable = null
        }
        if (mRecyclerViewExpandableItemManager != null) {
            mRecyclerViewExpandableItemManager?.release()
            mRecyclerViewExpandableItemManager = null
        }
        val wrappedAdapter = mWrappedAdapter
        if (wrappedAdapter != null) {
            WrapperAdapterUtils.releaseAll(wrappedAdapter)
            mWrappedAdapter = null
        }
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onGroupCollapse(groupPosition: Int, fromUser: Boolean, payload: Any?) {
        LogUtil.e("")
        // Puts a fresh DefaultItemAnimator in place of the animator set in onViewCreated, so a
        // collapse animates even after a user expand has removed the animator.
        mRvMonitorsByGroupExpandable?.itemAnimator = DefaultItemAnimator()
    }

    override fun onGroupExpand(groupPosition: Int, fromUser: Boolean, payload: Any?) {
        val group = mMonitorsByGroupExpandableAdapter?.getGroup(groupPosition)
        val key = group?.key
        val child = group?.value
        LogUtil.e("fromUser: $fromUser     key: $key   child's: $child")
        // Only user-initiated expansions drop the animator; expansions made from code, such as
        // expandAll, keep the current one.
        if (fromUser) {
            mRvMonitorsByGroupExpandable?.itemAnimator = null
        }
    }

    private fun adjustScrollPositionOnGroupExpanded(groupPosition: Int) {
        LogUtil.e("")
        val childItemHeight = activity!!.resources.getDimensionPixelSize(R.dimen.list_item_monitor_row_height)
        // 16dp converted to pixels and truncated; for example, a density of 2.625 gives 42 px. The
        // same value is used for the bottom margin.
        val topMargin = (activity!!.resources.displayMetrics.density * 16).toInt() // top-spacing: 16dp
        val bottomMargin = topMargin

        // Scrolls so that the group and its rows, each childItemHeight tall, fit inside the top
        // and bottom margins where possible.
        mRecyclerViewExpandableItemManager?.scrollToGroup(
                groupPosition,
                childItemHeight,
                topMargin,
                bottomMargin
        )
    }

    fun onButtonPressed(uri: Uri) {
        if (listener != null) {
            listener!!.onFragmentInteraction(uri)
        }
    }

    /**
     * The multi-range MonitorChartsFragment is used only when the new-charts config is on, the
     * pollutant's info is found and it has at least two non-default range entries. Every other
     * case opens FragmentMonitorChart.
     */
    override fun onMonitorItemClick(monitor: Monitor) {
        if (AppConfig.isUseNewDetailedCharts()) {
            // The !! throws for a monitor without a pollutant id.
            val pollutantInfoByPolId = PollutantsInfoManager.getInstance().pollutantsInfo.getPollutantInfoByPolId(monitor.pollutantId!!)
            if (pollutantInfoByPolId != null) {
                val monitorRangeInfos = ArrayList<MonitorRangeInfo?>()
                // Skips the entry keyed as the default range. For example, ranges {default, A}
                // leave one entry, which sends the click to FragmentMonitorChart.
                for ((key, value) in pollutantInfoByPolId.pollutantRangeInfos!!.entries) {
                    if (key != MonitorRangeInfo.defaultMonitorRangeInfo_Key) monitorRangeInfos.add(value)
                }
                if (monitorRangeInfos.size >= 2) {
                    MonitorChartsFragment.showFragment(station!!, pollutantModeDrawMap!!, monitor.pollutantId!!, false, fragmentManager!!)
                } else FragmentMonitorChart.openFragmentMonitorChart(station, monitor, pollutantModeDrawMap, fragmentManager)
            } else FragmentMonitorChart.openFragmentMonitorChart(station, monitor, pollutantModeDrawMap, fragmentManager)
        } else FragmentMonitorChart.openFragmentMonitorChart(station, monitor, pollutantModeDrawMap, fragmentManager)
    }

    override fun onMonitorItemClick(station: Station, pollutantId: Int, isIndex: Boolean) {
        // Needs both pollutantModeDrawMap and fragmentManager to be non-null; the !! throws
        // otherwise.
        ChartIndexFragment.showFragment(station, pollutantModeDrawMap!!, pollutantId, isIndex, fragmentManager!!)
    }

    fun putGapFillRequest(groupPosition: Int, expand: Boolean) {
        // Converts the group into its header's flat adapter position; the !! throws when the
        // manager is null, for example after onDestroyView.
        val flatPosition = mRecyclerViewExpandableItemManager?.getFlatPosition(RecyclerViewExpandableItemManager.getPackedPositionForGroup(groupPosition))!!
        val animator = mRvMonitorsByGroupExpandable?.itemAnimator
        mRvMonitorsByGroupExpandable?.adapter?.getItemId(flatPosition)
        // Needs an item animator on the list; the !! throws while a user-initiated expand has set
        // it to null.
        val itemMoveDuration = animator?.moveDuration!!
        ViewCompat.postInvalidateOnAnimation(mRvMonitorsByGroupExpandable!!)
    }

    protected fun buildIndexViews(station: Station) {
        // A missing latest index or a worst value of -9999f leads to the placeholder branch;
        // otherwise the gauge shows the worst index.
        if (station.indexLatest != null && station.indexLatest.worstIndex.value != -9999f) {
            val _indexToShow: IndexValue? =
                    station.indexLatest?.worstIndex
            monitorGaugeSpeedometer?.indexMonitor = _indexToShow

            val colorHexByValAndPolId = Pickers.getColorHexByValAndPollId(10f, 321)
            Pickers.monitorsRangesInfo?.getMonitorRangeInfoByPolId(321)?.monitorRangeList
            Pickers.monitorsRangesInfo?.getMonitorRangeInfoByPolId(321)?.getMonitorRangeByValue(_indexToShow?.indexValue!!)
        } else {
            // Placeholder shown when there is no usable index: dash labels and a grey colour.
            val _indexToShow = IndexValue(
                "--",
                321,
                "--",
                2000f,
                0.50f,
                "#C0C0C0",
                "",
                60
                )
            monitorGaugeSpeedometer?.apply { indexMonitor = _indexToShow }
            // Only the placeholder branch forces the gauge visible.
            monitorGaugeSpeedometer?.setVisibility(View.VISIBLE)
        }
    }

    protected fun buildMonitorsViews(station: Station) {
        LogUtil.e("")
        // The new station goes to the raw adapter, but notify is called on the wrapper because
        // that is the adapter the RecyclerView observes.
        mMonitorsByGroupExpandableAdapter?.setStation(station)
        mWrappedAdapter?.notifyDataSetChanged()
    }

    override fun showUserGuide() {
        var toolbar: androidx.appcompat.widget.Toolbar? = null
        // Each run of the guide starts again from the toolbar, whatever step was last shown.
        currentTargetViewId = R.id.toolbar
        val guideViewSequence = GuideViewSequence()
        // The queue order decides which target comes next or before, through
        // getShowcaseByTargetId_Direction in the GuideListener.
        guideViewSequence.setShowcaseQueue(Arrays.asList(
                R.id.toolbar,
                R.id.llStationInfo,
                R.id.menu_StationFav,
                R.id.indexGaugeSpeedometer,
                R.id.rvMonitorsByGroupExpandable,
                R.id.ivPollutantInfo,
                R.id.ivMonitorChart,
                R.id.monitorCharts
        ));
        toolbar = activity?.findViewById(R.id.toolbar)

        val fragmentCurrent = this
        // An arrow tap dismisses the current guide view with that arrow's direction, while a skip
        // tap dismisses it with a null direction.
        val arrowClickListener = GuideView.ArrowClickListener { direction ->
            LogUtil.e("ArrowClickListener:" + direction.name + " currentTargetView: " + ResourceUtils.getResourceNameById(currentTargetViewId))
            fragmentCurrent.guideView?.dismiss(direction)
        }
        val skipTapped = GuideView.SkipTapped {
            LogUtil.e("onSkipTapped: currentTargetView: " + ResourceUtils.getResourceNameById(currentTargetViewId))
            fragmentCurrent.guideView?.dismiss(null)
        }
        val guideListener = GuideListener { view, direction ->
            LogUtil.e("DismissedTargetView: " + ResourceUtils.getResourceNameById(view!!.id) + " direction: " + direction + " to show-> " + ResourceUtils.getResourceNameById(guideViewSequence.getShowcaseByTargetId_Direction(view!!.id, direction)) )
            // Looks up the neighbour of the dismissed view in the queue in the given direction; -1
            // means there is none.
            currentTargetViewId = guideViewSequence.getShowcaseByTargetId_Direction(view!!.id, direction)
            // A valid, non-last target rebuilds the shared builder and shows a new GuideView.
            // Otherwise the builder is still reconfigured for that id, so reaching monitorCharts
            // opens a monitor chart, and the current view is dismissed.
            if (currentTargetViewId != -1 && !guideViewSequence.isLast(currentTargetViewId)) {
                generateGuideViewByViewId(currentTargetViewId)
                guideView = builderGuideView?.build()
                guideView?.show()
            } else {
                generateGuideViewByViewId(currentTargetViewId)
                guideView?.dismiss(null)
                LogUtil.e("currentTargetViewId------1111")
            }
        }
        // Kept in a field because generateGuideViewByViewId changes this same builder for every
        // later step. It starts on the toolbar with the screen title.
        builderGuideView = GuideView.Builder(activity!!)
                .setGravity(smartdevelop.ir.eram.showcaseviewlib.config.Gravity.center)
                .setDismissType(DismissType.anywhere)
                .setArrowClickListener(arrowClickListener)
                .setOnSkipTapped(skipTapped)
                .setGuideListener(guideListener).setTargetView(toolbar?.findViewById(R.id.toolbar))
                .setTitle(getString(R.string.user_guide_dashboard_screen_title))
                .setContentText(getString(R.string.user_guide_dashboard_screen))
        guideView = builderGuideView?.build()
        // The !! throws if no builder could be made.
        guideView!!.show()
    }

    /**
     * Changes the shared builder's target, title and text for the given id and returns that
     * builder. Ids that have no view on screen get a new unattached View instead.
     */
    private fun generateGuideViewByViewId(currentTargetViewId: Int): GuideView.Builder {
        LogUtil.e("generateGuideView for:" + ResourceUtils.getResourceNameById(currentTargetViewId))

        val toolbar: Toolbar? = activity?.findViewById(R.id.toolbar)
        when (currentTargetViewId) {
            R.id.toolbar -> {
                // The !! throws if the activity has no toolbar with this id.
                builderGuideView?.setTargetView(toolbar?.findViewById<View>(R.id.toolbar)!!)
                builderGuideView?.setTitle(getString(R.string.user_guide_dashboard_screen_title))
                builderGuideView?.setContentText(getString(R.string.user_guide_dashboard_screen))
            }
            R.id.llStationInfo -> {
                builderGuideView?.setTargetView(this.view?.findViewById(R.id.llStationInfo))
                builderGuideView?.setTitle(getString(R.string.user_guide_dashboard_screen_title_station_name))
                builderGuideView?.setContentText(getString(R.string.user_guide_dashboard_screen_station_name))
            }
            R.id.menu_StationFav -> {
                builderGuideView?.setTargetView(toolbar?.findViewById(R.id.menu_StationFav))
                builderGuideView?.setTitle(getString(R.string.add_to_Favorites))
                builderGuideView?.setContentText(getString(R.string.user_guide_upper_menu_AddToFavorites))
            }
            R.id.indexGaugeSpeedometer -> {
                builderGuideView?.setTargetView(this.view?.findViewById(R.id.indexGaugeSpeedometer))
                builderGuideView?.setTitle(getString(R.string.index))
                builderGuideView?.setContentText(getString(R.string.user_guide_dashboard_screen_index_general))
            }
            R.id.rvMonitorsByGroupExpandable -> {
                builderGuideView?.setTargetView(this.view?.findViewById(R.id.rvMonitorsByGroupExpandable))
                builderGuideView?.setTitle(getString(R.string.user_guide_dashboard_screen_title_parameters_list))
                builderGuideView?.setContentText(getString(R.string.user_guide_dashboard_screen_parameters_list))

            }
            R.id.ivPollutantInfo -> {
                builderGuideView?.setTargetView(this.view?.findViewById(R.id.ivPollutantInfo))
                builderGuideView?.setTitle(getString(R.string.user_guide_dashboard_screen_pollutant_info_title))
                builderGuideView?.setContentText(getString(R.string.user_guide_dashboard_screen_pollutant_info))
            }
            R.id.ivMonitorChart -> {
                builderGuideView?.setTargetView(this.view?.findViewById(R.id.ivMonitorChart))
                builderGuideView?.setTitle(getString(R.string.charts))
                builderGuideView?.setContentText(getString(R.string.user_guide_dashboard_screen_show_charts))
            }
            R.id.monitorCharts -> {
                val view = View(activity)
                view.id = -1
                builderGuideView?.setTargetView(view)
                builderGuideView?.setTitle("!!!")
                builderGuideView?.setContentText("")
                // Opens the chart of the first monitor that can be shown
                for (monitor in station!!.monitors!!) {
                    // The first monitor that passes isMonitorGoodToShow(false) has its chart
                    // opened and the loop stops. When none passes, nothing opens; the station and
                    // monitors !! throw if either is null.
                    if (monitor.isMonitorGoodToShow(false)) {
                        onMonitorItemClick(monitor)

                        break
                    }
                }
                LogUtil.e("Close!!!!")
            }
            else -> {
                val view = View(activity)
                view.id = -1
                builderGuideView?.setTargetView(view)
                builderGuideView?.setTitle("!!!")
                builderGuideView?.setContentText("")
                LogUtil.e(" default Close!!!!")
            }
        }
        return builderGuideView
    }

    private fun supportsViewElevation(): Boolean {
        return true
    }

    override fun getLayoutId(): Int {
        // Passed to onCreateViewBase in onCreateView.
        return R.layout.fragment_station_dashboard_scroll_vertical
    }

    /**
     * Implemented by activities that contain this fragment to receive
     * interactions from it.
     */
    interface OnFragmentInteractionListener {
        /**
         * Called from onButtonPressed with the given Uri, and only when the host was attached as a
         * listener.
         */
        fun onFragmentInteraction(uri: Uri)
    }
}
