/*
 * Shows a table of station readings for one of several tables defined on the server. onCreateView
 * finds the views and builds an OkHttp client that adds two headers to every request. One IO
 * coroutine then fetches the colour set and, after that, the table list. On the UI thread, the
 * table list decides whether an empty note, a picker or a direct load of the only table follows.
 * getTabularIDData turns one table into a header row plus one row per station and drops columns
 * with no header. Tapping a station row adds a station fragment on top of this one.
 */
package daltara.max.appollution.modules.dynamicTables

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatSpinner
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import daltara.max.apiadapter.data.EnvistaDataManager
import daltara.max.apiadapter.models.Station
import daltara.max.apiadapter.models.forecast.Tabular
import daltara.max.apiadapter.models.forecast.TabularColors
import daltara.max.apiadapter.models.forecast.TabularConfigResponse
import daltara.max.appollution.R
import daltara.max.appollution.configurations.AppConfig
import daltara.max.appollution.modules.map.MapBaseFragment
import daltara.max.appollution.modules.stationDashboard.FragmentAboutTahanaMeteo
import daltara.max.appollution.modules.stationDashboard.StationDashboardBaseFragment
import daltara.max.appollution.modules.stationDashboard.StationDashboardScrollVerticalFragment
import daltara.max.appollution.utils.LogUtil
import daltara.max.appollution.utils.ScrollUtils
import java.io.IOException
import java.security.SecureRandom
import java.security.cert.X509Certificate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import okhttp3.OkHttpClient
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * Both adapter kinds report clicks here, so a tap in the fixed column or in the scrolling part
 * reaches the same onClick.
 */
class DynamicTablesFragment : Fragment(), DynamicTablesAdapter.OnClickListener,
    DynamicTablesSTAdapter.OnClickListener {
    private var param1: String? = null
    private var param2: String? = null

    private lateinit var scrollviewDT: HorizontalScrollView
    private lateinit var scrollviewDTHeader: HorizontalScrollView

    lateinit var recyclerViewDynamicHeader: RecyclerView
    lateinit var recyclerViewFixedHeader: RecyclerView

    lateinit var recyclerViewDynamic: RecyclerView
    lateinit var recyclerViewFixed: RecyclerView

    lateinit var tvTitle: TextView
    /**
     * Rows of the selected table as last received. It is set in getTabularIDData, where a local of
     * the same name shadows it, hence the this@ qualifier there.
     */
    private var tabularIDResponse: List<Tabular>? = null

    /**
     * Table names for the picker. The setup runnable appends to this list and sorts it, and
     * nothing here clears it.
     */
    val nameList: ArrayList<String> = ArrayList()

    lateinit var spDynamicTableName: AppCompatSpinner

    private lateinit var authHeader: String
    private lateinit var dbSrcHeader: String
    /**
     * Limit in milliseconds for each request (20000 = 20 s). When it runs out, withTimeout throws,
     * the response stays null and the finally block only logs.
     */
    private val requestTimeLimit: Long = 20000
    /**
     * Job of the first load (colours, then the table list), so onDestroyView can cancel it.
     */
    private var dataJob: Job? = null
    /**
     * Built in getDataFromApi for the colour and table-list calls. tabularIDApi below is rebuilt
     * for each chosen table by the setup runnable.
     */
    lateinit var tabularApi: TabularApi
    lateinit var tabularIDApi: TabularIDApi

    /**
     * Built in initViews and shared by every Retrofit instance here and in the setup runnables, so
     * all of their calls carry the same headers.
     */
    lateinit var okHttpClient: OkHttpClient
    private var okHttpClientTry: OkHttpClient? = null

    /**
     * Written from an IO thread in getTabularData and read later on the UI thread by the setup and
     * empty runnables. Null entries from the body are already removed.
     */
    var tabularConfigResponse: List<TabularConfigResponse>? = null
    /**
     * Colour list passed to every table adapter. It comes from the server or, on an unsuccessful
     * response, from the bundled JSON. After a timeout or IOException it stays null.
     */
    var tabularColorsResponse: List<TabularColors>? = null

    /**
     * TABULAR_ID and NAME pairs, appended by the setup runnable when there is more than one table.
     */
    val dynamicTableDataName: ArrayList<DynamicTableDataName> = ArrayList()

    // Ignore all SSL certificate checks (NOT safe for production apps)
    object SSLHelper {
        val trustAllCerts: Array<TrustManager> = arrayOf(object : X509TrustManager {
            override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) {
            }

            override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {
            }

            override fun getAcceptedIssuers(): Array<X509Certificate> = arrayOf()
        })

        val trustAllSslSocketFactory: SSLSocketFactory by lazy {
            val sslContext = SSLContext.getInstance("SSL")
            sslContext.init(null, trustAllCerts, SecureRandom())
            sslContext.socketFactory
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_dynamic_tables, container, false)
        // initViews must run first, because it builds the lateinit okHttpClient that
        // getDataFromApi passes to Retrofit.
        initViews(view)
        getDataFromApi()
        return view
    }

    override fun onDestroyView() {
        // Stops the colour and table-list load so its callbacks do not touch views that are gone.
        dataJob?.cancel()
        super.onDestroyView()
    }

    private fun initViews(view: View) {
        tvTitle = view.findViewById(R.id.tvTitle)
        spDynamicTableName = view.findViewById(R.id.spDynamicTableName)

        recyclerViewDynamic = view.findViewById(R.id.rvDynamicTables)
        recyclerViewFixed = view.findViewById(R.id.rvFixedColumns)
        recyclerViewDynamicHeader = view.findViewById(R.id.rvDynamicTablesHeader)
        recyclerViewFixedHeader = view.findViewById(R.id.rvFixedColumnsHeader)
        scrollviewDT = view.findViewById(R.id.scrollviewDT)
        scrollviewDTHeader = view.findViewById(R.id.scrollviewDTHeader)
        val language = Locale.getDefault().language
        // "iw" is the legacy code Java uses for Hebrew. Only then is the table scrolled to its far
        // end.
        if (language.matches("iw".toRegex())) {
            scrollviewDT.viewTreeObserver.addOnGlobalLayoutListener {
                // The listener stays registered, so every global layout pass scrolls the body back
                // to an x equal to its content width.
                scrollviewDT.scrollTo(scrollviewDT.getChildAt(0).width, 0)
            }
        }

        // Pairs the body and header scroll views, and the fixed column and dynamic lists, so that
        // ScrollUtils handles each pair together.
        ScrollUtils.setupScrollLimits(recyclerViewDynamic)
        ScrollUtils.setupScrollLimits(recyclerViewFixed)
        ScrollUtils.syncHorizontalScroll(scrollviewDT, scrollviewDTHeader)
        ScrollUtils.syncVerticalScroll(recyclerViewFixed, recyclerViewDynamic)

        // Both header values come from string resources. They are read here so the interceptor
        // below only closes over plain strings.
        authHeader = getString(R.string.authHeader)
        dbSrcHeader = getString(R.string.DB_Source)

        okHttpClient = OkHttpClient.Builder().apply {
            // header() replaces any value of the same name, so each request carries exactly one
            // Authorization and one envi-data-source header.
            addInterceptor { chain ->
                val request = chain.request().newBuilder()
                request.header("Authorization", authHeader)
                request.header("envi-data-source", dbSrcHeader)
                chain.proceed(request.build())
            }
        }.build()
    }

    private fun getDataFromApi() {
        // The host comes from a string resource. The same client is used here, so these calls
        // carry the headers added in initViews.
        val retrofit: Retrofit? = Retrofit.Builder()
            .baseUrl(getString(R.string.HostName))
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClient)
            .build()
        tabularApi = retrofit!!.create(TabularApi::class.java)

        // The two calls run one after the other in one coroutine, so the colour list is settled
        // before the table list can lead to a table being drawn.
        dataJob = CoroutineScope(Dispatchers.IO).launch {
            getTabularColors()
            getTabularData()
        }

    }

    companion object {
        val TAG: String = DynamicTablesFragment::class.java.simpleName

        fun newInstance(): DynamicTablesFragment {
            val fragment = DynamicTablesFragment()
            return fragment
        }

        fun showFragment(fragmentManager: FragmentManager, addToBackStack: Boolean = true) {
            val fragmentTransaction = fragmentManager.beginTransaction()
            // The tag is the class's simple name. It is used both to find the fragment and to name
            // its back stack entry.
            var fragment =
                fragmentManager.findFragmentByTag(TAG) as DynamicTablesFragment?
            LogUtil.e("DynamicTablesFragment=$fragment")
            // If no fragment has this tag, a new one is added. An existing one has its back stack
            // entry popped inclusively. It is re-attached with replace only when nothing was
            // popped; otherwise a new one takes its place.
            if (fragment == null) {
                // The four animations are for enter, exit, pop enter and pop exit.
                fragmentTransaction.setCustomAnimations(
                    R.anim.card_flip_right_in, R.anim.card_flip_right_out, R.anim.card_flip_left_in, R.anim.card_flip_left_out
                )
                fragmentTransaction.add(R.id.content_frame, newInstance(), TAG)
                if (addToBackStack) fragmentTransaction.addToBackStack(TAG)
                fragmentTransaction.setTransition(
                    FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            } else {
                var msg = "Before popping BackStackFragments:\n"
                // Builds a log of the back stack from the top entry (highest index) down to 0.
                for (i in fragmentManager.backStackEntryCount - 1 downTo 0) msg += "[$i]" + fragmentManager.getBackStackEntryAt(
                    i
                ).name + "\n"
                LogUtil.e(msg)
                val isPopped = fragmentManager.popBackStackImmediate(
                    TAG, FragmentManager.POP_BACK_STACK_INCLUSIVE
                )
                if (!isPopped) fragmentTransaction.replace(R.id.content_frame, fragment, TAG)
                else fragmentTransaction.add(R.id.content_frame, newInstance(), TAG)
                fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                fragmentTransaction.addToBackStack(TAG)
            }
            fragmentTransaction.commit()
        }

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment DynamicTablesFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            DynamicTablesFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }

    /**
     * Loads the colour configuration into tabularColorsResponse. A successful response uses the
     * body. Any other response falls back to the JSON from AppConfig.tabularColorGson.
     */
    private suspend fun getTabularColors() = withContext(Dispatchers.IO) {
        var tabularResponse: Response<List<TabularColors>>? = null

        try {
            // A timeout or an IOException leaves tabularResponse null, so no fallback is parsed
            // and tabularColorsResponse keeps its previous value.
            withTimeout(requestTimeLimit) {
                tabularResponse = tabularApi.getTabularColorsConfiguration()
            }
        } catch (_: TimeoutCancellationException) {
        } catch (_: IOException) {
        } finally {
            // Runs whether the call ended normally or through a caught exception. A null response
            // only logs "Response is null".
            tabularResponse?.also { response ->
                if (response.isSuccessful) {
                    tabularColorsResponse = response.body()
                    Log.d(TAG, "size of tabularColors :" + tabularColorsResponse!!.size)
                    requireActivity().runOnUiThread { }
                } else {
                    Log.d(TAG, "Error response.code() :" + tabularResponse)

                    // Fall back to the bundled colour configuration
                    val jsonString = AppConfig.tabularColorGson()
                    val gson = Gson()
                    // The TypeToken keeps the generic List<TabularColors> type, which a plain
                    // class literal would lose to erasure, so Gson builds TabularColors items.
                    val listType = object : TypeToken<List<TabularColors>>() {}.type
                    tabularColorsResponse = gson.fromJson(jsonString, listType)
                    tabularColorsResponse?.forEach { tabularColor ->
                        Log.d(TAG, "ID: ${tabularColor.ID}, Name: ${tabularColor.Name}, Color: ${tabularColor.Color}")
                    }
                }
            } ?: Log.d(TAG, "Response is null")
        }
    }

    /**
     * Loads the list of tables and, on the UI thread, either hides the table or hands off to the
     * empty or setup runnable.
     */
    private suspend fun getTabularData() = withContext(Dispatchers.IO) {
        var tabularResponse: Response<List<TabularConfigResponse?>?>? = null

        try {
            // The same timeout and IOException handling as getTabularColors applies, so a failed
            // call leaves the views as they are and only logs.
            withTimeout(requestTimeLimit) {
                tabularResponse = tabularApi.getTabularsConfiguration()
            }
        } catch (e: TimeoutCancellationException) {
        } catch (e: IOException) {
        } finally {
            tabularResponse?.let { response ->
                if (response.isSuccessful) {
                    // Retrofit counts 204 as successful, so it must be checked inside the success
                    // branch. A 204 hides the picker, title, both lists and the scroll view.
                    if (response.code() == 204) {
                        requireActivity().runOnUiThread {
                            spDynamicTableName.visibility = View.GONE
                            tvTitle.visibility = View.GONE
                            recyclerViewFixed.visibility = View.GONE
                            recyclerViewDynamic.visibility = View.GONE
                            scrollviewDT.visibility = View.GONE
                            Toast.makeText(requireContext(), "No Data Found", Toast.LENGTH_SHORT)
                                .show()
                        }
                    } else {
                        // A null body gives a null list, which the isNullOrEmpty check below
                        // treats like an empty one.
                        tabularConfigResponse = response.body()?.filterNotNull()
                        requireActivity().runOnUiThread {
                            spDynamicTableName.visibility = View.VISIBLE
                            tvTitle.visibility = View.VISIBLE
                            recyclerViewFixed.visibility = View.VISIBLE
                            recyclerViewDynamic.visibility = View.VISIBLE
                            scrollviewDT.visibility = View.VISIBLE

                            // An empty list says so. Otherwise the picker lists the tables, or the
                            // only table loads at once; its rows come through TabularDataLoader.
                            if (tabularConfigResponse.isNullOrEmpty()) TabularDataEmptyRunnable5(this@DynamicTablesFragment).run()
                            else TabularDataSetupRunnable4(this@DynamicTablesFragment).run()
                        }
                    }
                } else {
                    Log.e(TAG, "Error response.code() :" + tabularResponse)
                }
            } ?: Log.e(TAG, "Response is null")
        }
    }

    /**
     * Fetches the chosen table's rows and builds the list that the UI runnable draws. Row 0 is a
     * header with one column per monitor location. Each later row is one station, sorted by
     * rowPosition.
     */
    internal suspend fun getTabularIDData() {
        val tableDataList: ArrayList<DynamicTableData> = arrayListOf()
        withContext(Dispatchers.IO) {
            var tabularIDResponse: Response<List<Tabular>>? = null

            try {
                withTimeout(requestTimeLimit) {
                    tabularIDResponse = TabularIdDataLoader(this@DynamicTablesFragment).load()
                }
            } catch (e: TimeoutCancellationException) {
            } finally {
                tabularIDResponse?.let { response ->
                    if (response.isSuccessful) {
                        this@DynamicTablesFragment.tabularIDResponse = response.body()

                        // Locations are 1-based, and the largest one sets the column count. For
                        // example, monitors at locations 1, 3 and 4 give monitorsSize 4, and
                        // column 2 stays empty.
                        var monitorsSize = 0
                        this@DynamicTablesFragment.tabularIDResponse!!.sortedWith(RowPositionComparator1())
                            .forEach { tabular ->
                                tabular.monitors!!.forEach { monitor ->
                                    if (monitorsSize < monitor.Location!!) monitorsSize = monitor.Location!!
                                }
                            }
                        // Giving a capacity adds no elements, so the lists are filled with ""
                        // first. The index assignments below need those slots to exist.
                        val listMonitors: ArrayList<String> = ArrayList(monitorsSize)
                        val listMonitorsStatus: ArrayList<String> = ArrayList(monitorsSize)
                        var counter = 0
                        while (counter < monitorsSize) {
                            listMonitors.add("")
                            listMonitorsStatus.add("")
                            counter++
                        }
                        // Rows are sorted by rowPosition, the same way here and below. The first
                        // station in that order that has a monitor at a location sets that column's
                        // header as "name\nunits".
                        this@DynamicTablesFragment.tabularIDResponse!!.sortedWith(RowPositionComparator2())
                            .forEach { tabular ->
                                tabular.monitors!!.forEach { monitor ->
                                    if (listMonitors[monitor.Location!! - 1] == "")
                                        listMonitors[monitor.Location!! - 1] =
                                            "${monitor.Name}\n${monitor.units}"
                                }
                            }
                        Log.e(TAG, "monitorsSize = $monitorsSize")
                        Log.e(TAG, "listMonitors = ${listMonitors.size}")
                        Log.e(TAG, "listMonitors = $listMonitors")
                        // A stationID of -1 marks this as the header row, which onClick ignores.
                        // Its name and time cells hold the station name and Occurred labels.
                        tableDataList.add(
                            DynamicTableData(
                                -1,
                                this@DynamicTablesFragment.resources.getString(R.string.station_name),
                                this@DynamicTablesFragment.resources.getString(R.string.Occurred),
                                listMonitors,
                                listMonitorsStatus
                            )
                        )

                        this@DynamicTablesFragment.tabularIDResponse!!.sortedWith(RowPositionComparator3())
                            .forEach { tabular ->
                                val valuesList = ArrayList<String>(monitorsSize)
                                var num = 0
                                while (num < monitorsSize) {
                                    valuesList.add("")
                                    ++num
                                }
                                val statusNameList = ArrayList<String>(monitorsSize)
                                var num1 = 0
                                while (num1 < monitorsSize) {
                                    statusNameList.add("")
                                    ++num1
                                }
                                // A value is shown only when status is 1, and otherwise the cell
                                // stays "". The status description is filled for every monitor.
                                tabular.monitors!!.forEach { monitor ->
                                    if (monitor.status == 1) valuesList[monitor.Location!! - 1] =
                                        monitor.value!!
                                    statusNameList[monitor.Location!! - 1] = monitor.statusDesc!!
                                }

                                Log.d(TAG, "valuesList.content = $valuesList")
                                Log.d(TAG, "statusNameList.content = $statusNameList")

                                // Keeps the first 19 characters, the yyyy-MM-ddTHH:mm:ss part, and
                                // drops any offset after it. A shorter string throws. The time is
                                // then shown as dd/MM/yyyy HH:mm.
                                val dateTimeWithTimeZone = tabular.datetime!!.substring(0..18)
                                val dateTimeString = LocalDateTime.parse(dateTimeWithTimeZone)
                                val formattedDateTime = dateTimeString.format(
                                    DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm")
                                )
                                Log.d(TAG, "valuesList.size = ${valuesList.size}")
                                tableDataList.add(
                                    DynamicTableData(
                                        tabular.stationId!!,
                                        tabular.name!!,
                                        formattedDateTime,
                                        valuesList,
                                        statusNameList
                                    )
                                )
                            }

                        // Drop the columns that have no monitor header
                        val valuesListNull: ArrayList<Int> = ArrayList()
                        // Collects, in ascending order, the indexes whose header cell is empty.
                        tableDataList[0].values.forEachIndexed { index, s ->
                            if (s == "") valuesListNull.add(index)
                        }
                        var i = 0
                        // Each earlier removal shifts later columns left by one, so the index is
                        // reduced by the number already removed. For empty columns 1 and 3, the
                        // loop removes 1 and then 2. The same columns are removed from every row,
                        // header included.
                        valuesListNull.forEach { index ->
                            i++
                            tableDataList.forEach { data ->
                                data.values.removeAt(index - i + 1)
                                data.statusName.removeAt(index - i + 1)
                            }
                        }
                    } else {
                        Log.e(TAG, "Error response.code() :" + tabularIDResponse)
                    }
                } ?: Log.e(TAG, "Response is null")
            }
        }
        // This runs even when the request failed or timed out. The adapters then get an empty list
        // and the table is cleared. The header strip gets the first row, the body the others.
        requireActivity().runOnUiThread(TabularIdDataUiRunnable(this@DynamicTablesFragment, tableDataList))
    }

    /**
     * Only station rows react. The station is looked up by ID in the regions held by
     * EnvistaDataManager, and the station! below requires that it is found.
     */
    override fun onClick(position: Int, model: DynamicTableData) {
        Log.d(TAG, "OnClick DynamicTableData()")
        if (model.stationID != -1) {
            val stationID = model.stationID
            val station = Station.getStationFromRegionsList(
                EnvistaDataManager.getInstance().regions.regions, stationID
            )
            val activity = activity as FragmentActivity
            val fragmentManager = activity.supportFragmentManager
            val backStackEntryCount = fragmentManager.backStackEntryCount
            // Flag 0 pops down to the newest entry with this name but keeps that entry.
            if (backStackEntryCount > 0) fragmentManager.popBackStackImmediate(
                this@DynamicTablesFragment::class.java.name, 0
            )
            val summaryFragment: StationDashboardBaseFragment = StationDashboardScrollVerticalFragment.newInstance(
                station!!, MapBaseFragment.pollutantModeDrawMap
            )
            val weatherSummaryFragment: StationDashboardBaseFragment = FragmentAboutTahanaMeteo.newInstance(
                station, MapBaseFragment.pollutantModeDrawMap
            )
            val fragmentTransaction = fragmentManager.beginTransaction()
            fragmentTransaction.setCustomAnimations(
                R.anim.card_flip_right_in,
                R.anim.card_flip_right_out,
                R.anim.card_flip_left_in,
                R.anim.card_flip_left_out
            )

            // add, not replace, keeps this fragment under the new one. The back stack entry is
            // named after the added fragment's class.
            fragmentTransaction.add(
                R.id.content_frame, weatherSummaryFragment
            )
            fragmentTransaction.addToBackStack(weatherSummaryFragment::class.java.name)
            fragmentTransaction.commit()
        }
    }
}
