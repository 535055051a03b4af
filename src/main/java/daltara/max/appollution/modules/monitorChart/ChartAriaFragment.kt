/*
 * Shows one variable's series for a latitude/longitude point as a line chart inside a
 * CombinedChart. The values arrive in a Bundle built by newInstance, and onCreateView reads them,
 * binds the views and starts a chain of two requests on IO coroutines. The units request runs
 * first; when it succeeds, the units description is added to the name label and the graph request
 * is sent to the widget's CallbackKey host. The graph JSON is parsed off the main thread, and all
 * chart configuration and drawing is posted to the UI thread. The graph request starts only after
 * the units request succeeds and while the fragment still has a context.
 */
package daltara.max.appollution.modules.monitorChart

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.google.gson.JsonObject

import daltara.max.apiadapter.models.Units
import daltara.max.apiadapter.models.Widget
import daltara.max.appollution.R
import daltara.max.appollution.utils.chart.ChartUtil
import daltara.max.appollution.views.MyViews.ChartMarkerView

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.OkHttpClient

import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class ChartAriaFragment : Fragment() {


    companion object {

        /**
         * Bundle keys written by newInstance and read back in onCreateView; both sides must use
         * the same constants or the reads fall back to their defaults.
         */
        private const val variable_KEY = "variable"
        private const val longitude_KEY = "longitude"
        private const val latitude_KEY = "latitude"
        private const val UnitID_KEY = "UnitID"
        private const val widget_Key = "Widget"


        @JvmStatic
        val TAG: String = ChartAriaFragment::class.java.simpleName
        /**
         * The widget travels through putSerializable, so Widget must be Serializable, and
         * onCreateView casts it back to Widget.
         */
        fun newInstance(longitude: Double, latitude: Double, variable: String, unitId: Int, widget: Widget): ChartAriaFragment {
            val fragment = ChartAriaFragment()
            val args = Bundle()
            args.putString(variable_KEY, variable)
            args.putDouble(longitude_KEY, longitude)
            args.putDouble(latitude_KEY, latitude)
            args.putInt(UnitID_KEY, unitId)
            args.putSerializable(widget_Key, widget)
            fragment.arguments = args
            return fragment
        }

        /**
         * Creates the fragment without arguments, so onCreateView skips the argument block and
         * every field keeps its default: 0.0, an empty string, unit id 0 and a null widget.
         */
        fun newInstance(): ChartAriaFragment {
            return ChartAriaFragment()
        }

        /**
         * The fragment is added on top of content_frame rather than replacing it, and is put on
         * the back stack under TAG so Back removes it. The four animators are used in enter, exit,
         * pop-enter and pop-exit order.
         */
        fun showFragment(longitude: Double, latitude: Double, variable: String, unitId: Int, widget: Widget, fragmentManager: FragmentManager) {
            fragmentManager.beginTransaction()
                    .setCustomAnimations(R.animator.card_flip_right_in, R.animator.card_flip_right_out, R.animator.card_flip_left_in, R.animator.card_flip_left_out)
                    .add(R.id.content_frame, newInstance(longitude, latitude, variable, unitId, widget))
                    .addToBackStack(TAG)
                    .commit()
        }
    }

    private var tvChartStationName: TextView? = null
    private var tvChartTimebase: TextView? = null
    private var tvChartMonUnitsLeft: TextView? = null
    private var tvChartMonUnitsRight: TextView? = null
    private var tvChartDate: TextView? = null
    private var tvChartTimeFrom: TextView? = null
    private var tvChartTimeTo: TextView? = null

    private var llayoutChartDateTime: LinearLayout? = null

    private var btChartPrev: Button? = null
    private var btChartNext: Button? = null
    internal var tvChartMonName: TextView? = null
    /**
     * latValue, longValue and variableValue are the query parameters that getDataGraph passes to
     * the graph API.
     */
    var latValue = 0.0
    var longValue = 0.0
    var variableValue: String = ""
    private var unitIDValue = 0
    var progressBar: ProgressBar? = null

    private var widget: Widget? = null



    //Retrofit Object
    lateinit var dataGraphApi: DataGraphApi
    lateinit var unitsapi: UnitsApi

    /**
     * Milliseconds; each request gets its own withTimeout with this limit.
     */
    private val requestTimeLimit: Long = 20000 // 20 sec

    /**
     * Holds the whole graph response body; only its "data" object is read.
     */
    private var dataGraphList: JsonObject? = null
    private var unitsList: List<Units>? = null


    private var combinedChart: CombinedChart? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_monitor_chart, container, false)

        tvChartStationName = view.findViewById(R.id.tvChartStationName)
        tvChartStationName!!.text = getString(R.string.forecast_title_chart)
        tvChartTimebase = view.findViewById(R.id.tvChartTimebase)
        // The timebase, date line and prev/next buttons are hidden, so the screen shows one fixed
        // window with no paging.
        tvChartTimebase!!.visibility = View.GONE
        tvChartMonUnitsLeft = view.findViewById(R.id.tvChartMonUnitsLeft)
        tvChartMonUnitsRight = view.findViewById(R.id.tvChartMonUnitsRight)

        tvChartMonName = view.findViewById(R.id.tvChartMonName)


        // The label and variableValue both start from the same argument, with "Index" as the
        // default. Only the label later gets the units description added, so variableValue stays
        // the raw name for the request.
        if (this.arguments != null) {
            tvChartMonName!!.text = requireArguments().getString(variable_KEY,"Index")
            variableValue = requireArguments().getString(variable_KEY,"Index")
            latValue = requireArguments().getDouble(latitude_KEY,0.0)
            longValue = requireArguments().getDouble(longitude_KEY,0.0)
            unitIDValue = requireArguments().getInt(UnitID_KEY,0)
            widget = requireArguments().getSerializable(widget_Key) as Widget
        }

        tvChartDate = view.findViewById(R.id.tvChartDate)
        tvChartDate!!.visibility = View.GONE
        tvChartTimeFrom = view.findViewById(R.id.tvChartTimeFrom)
        tvChartTimeFrom!!.text = "21/12/2021"
        tvChartTimeTo = view.findViewById(R.id.tvChartTimeTo)
        tvChartTimeTo!!.text = "23/12/2021"

        llayoutChartDateTime = view.findViewById(R.id.llayoutChartDateTime)

        combinedChart = view.findViewById(R.id.chart)

        btChartPrev = view.findViewById(R.id.btChartPrev)
        btChartPrev!!.visibility = View.GONE
        btChartNext = view.findViewById(R.id.btChartNext)
        btChartNext!!.visibility = View.GONE

        progressBar = view.findViewById(R.id.progressBar)
        progressBar!!.visibility = View.GONE


        // Starts the request chain and returns the view at once; the chart is filled in later when
        // the graph response arrives.
        getDataFromApi()


        return view
    }


    /**
     * Applies the shared line/bar setup from ChartUtil and attaches a marker view for the selected
     * point. It runs on each graph response, before the data is set.
     */
    private fun initCombinedChart(combinedChart: CombinedChart): CombinedChart {
        ChartUtil.initLineCombinedBarChart(TAG, combinedChart)

        // set a marker view
        val markerView = ChartMarkerView(activity)
        markerView.setChartView(combinedChart)
        combinedChart.marker = markerView

        return combinedChart
    }


    /**
     * Every request gets the Authorization and envi-data-source headers from string resources. The
     * base URL is callbackKey plus a trailing slash, because Retrofit requires the base URL to end
     * with "/". The call itself runs in getDataGraph on the IO dispatcher.
     */
    private fun getDataGraphFromApi(callbackKey: String) {

        val authHeaderVale: String = getString(R.string.authHeader)
        val DB_Source: String = getString(R.string.DB_Source)

        val clientBuilder = OkHttpClient.Builder().apply {
            addInterceptor(Interceptor { chain ->
                val requestBuilder = chain.request().newBuilder()
                requestBuilder.header("Authorization", authHeaderVale)
                requestBuilder.header("envi-data-source", DB_Source)
                chain.proceed(requestBuilder.build())
            })
        }

        val client = clientBuilder.build()

        dataGraphApi = Retrofit.Builder()
                .baseUrl("$callbackKey/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build()
                .create(DataGraphApi::class.java)


        CoroutineScope(Dispatchers.IO).launch {
            getDataGraph()
        }

    }

    /**
     * On a timeout or an IOException the response stays null, so the finally block does nothing
     * and the chart stays empty. Any other exception still passes through the finally block and
     * then propagates.
     */
    private suspend fun getDataGraph() {
        withContext(Dispatchers.IO) {
            var response: Response<JsonObject>? = null
            try {
                withTimeout(requestTimeLimit) {
                    response = dataGraphApi.getDataGraph(latValue, longValue, variableValue)
                }
            } catch (throwable: TimeoutCancellationException) {
                // Timed out

            } catch (throwable: IOException) {
                // Network error

            } finally {
                response?.run {
                    if (isSuccessful) {

                        dataGraphList = response!!.body() !!

                        val dataObj : JsonObject = dataGraphList!!.getAsJsonObject("data")

                        // keeps the last series found under "data"
                        var dataGraphObj : JsonObject? = null
                        // "data" is read as two levels of keyed objects. With data {A:{x:…},
                        // B:{y:…,z:…}}, the loop ends holding B.z. If "data" is empty,
                        // dataGraphObj stays null.
                        for (id: String in dataObj.keySet()){
                            for (id2 :String in dataObj.getAsJsonObject(id).keySet()){
                                dataGraphObj = dataObj.getAsJsonObject(id).getAsJsonObject(id2)
                            }
                        }



                        // Chart views may only be touched on the main thread, and this block runs
                        // on the IO dispatcher; nothing is drawn if the fragment has been
                        // detached by the time the response arrives.
                        activity?.runOnUiThread {

                            initCombinedChart(combinedChart!!)

                            // valueCount is the number of entries in values.single. Passing it to
                            // setMaxVisibleValueCount keeps value labels enabled while the whole
                            // series is on screen.
                            val valueCount : Int = dataGraphObj!!.getAsJsonObject("values").getAsJsonArray("single").size()

                            val xAxis :XAxis = combinedChart!!.xAxis
                            val yAxisLeft :YAxis = combinedChart!!.axisLeft
                            val yAxisRight :YAxis = combinedChart!!.axisRight
                            val legend:Legend = combinedChart!!.legend

                            combinedChart!!.setMaxVisibleValueCount(valueCount)


                            legend.isWordWrapEnabled = true

                            legend.verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM
                            legend.horizontalAlignment = Legend.LegendHorizontalAlignment.CENTER
                            legend.orientation = Legend.LegendOrientation.HORIZONTAL
                            legend.setDrawInside(false)


                            // Both y axes start at zero, so the bars or lines always rise from a
                            // zero baseline.
                            yAxisRight.axisMinimum = 0f
                            yAxisLeft.axisMinimum = 0f

                            xAxis.position = XAxis.XAxisPosition.BOTTOM
                            // The x axis starts at 0 with a step of 1, so each whole x value is an
                            // index into the times list used by the label formatter.
                            xAxis.axisMinimum = 0f
                            xAxis.granularity = 1f


                            val data = CombinedData()
                            var valuesArray = dataGraphObj!!.getAsJsonObject("values").getAsJsonArray("single")
                            val dataLineList = ArrayList<Float>()
                            // Each element is read with asFloat, in array order; the position in
                            // the list is what lines each value up with its time.
                            for (a in valuesArray){
                                dataLineList.add(a.asFloat)
                            }

                            // Only ChartType 0 adds line data; for any other type the CombinedData
                            // stays empty and the chart draws nothing.
                            if (widget!!.ChartType == 0){
                                data.setData(ChartUtil.generateLineData(tvChartMonName!!.text.toString(), dataLineList))
                            }



                            // times runs parallel to values.single: entry i of times labels data
                            // point i.
                            val timesArray = dataGraphObj!!.getAsJsonArray("times")

                            val daysList = ArrayList<String>()
                            for (b in timesArray){
                                daysList.add(b.asString)
                            }

                            // The first and last timestamps fill the from/to range labels,
                            // replacing the text set in onCreateView.
                            tvChartTimeFrom!!.text = convertDate(daysList.first())
                            tvChartTimeTo!!.text = convertDate(daysList.last())

                            xAxis.setValueFormatter(object : IAxisValueFormatter{

                                override fun getFormattedValue(value: Float, axis: AxisBase?): String {
                                    // value.toInt() truncates toward zero, so an axis value of 3.0
                                    // shows daysList[3].
                                    return convertDateTime(daysList[value.toInt()])
                                }
                            })

                            xAxis.labelCount = 24 // How many x-axis labels to show the labels may not be evenly distributed depending on your values
                            // Pads the right edge by a quarter step so the last point is not drawn
                            // on the border; for example, an xMax of 23 gives an axis maximum of
                            // 23.25.
                            xAxis.axisMaximum = data.xMax + 0.25f
                            xAxis.labelRotationAngle = 90F


                            combinedChart!!.setData(data)
                            // invalidate makes the chart redraw with the newly set data.
                            combinedChart!!.invalidate()
                        }


                    }
                }
            }
        }

    }

    /**
     * Cuts fixed positions out of a "yyyy-MM-ddTHH:mm…" string and returns "HH:mm dd/MM/yyyy". The
     * input must be at least 16 characters long, or subSequence throws.
     */
    private fun convertDateTime(daysDates: String): String {
        return daysDates.subSequence(11, 16).toString() + " " + daysDates.subSequence(8, 10).toString() + "/" +
         daysDates.subSequence(5, 7).toString() + "/" + daysDates.subSequence(0, 4).toString()
    }

    /**
     * Same position scheme, date part only: "yyyy-MM-dd…" becomes "dd/MM/yyyy". The input needs at
     * least 10 characters.
     */
    private fun convertDate(daysDates: String): String {
        return daysDates.subSequence(8, 10).toString() + "/" +
                daysDates.subSequence(5, 7).toString() + "/" + daysDates.subSequence(0, 4).toString()
    }


    /**
     * Builds a client with the same two headers as the graph request, but with its base URL taken
     * from the HostName resource, then runs getUnitsData on the IO dispatcher.
     */
    private fun getDataFromApi() {

        val authHeaderVale: String = getString(R.string.authHeader)
        val DB_Source: String = getString(R.string.DB_Source)

        val clientBuilder = OkHttpClient.Builder().apply {
            addInterceptor(Interceptor { chain ->
                val requestBuilder = chain.request().newBuilder()
                requestBuilder.header("Authorization", authHeaderVale)
                requestBuilder.header("envi-data-source", DB_Source)
                chain.proceed(requestBuilder.build())
            })
        }
        val client = clientBuilder.build()

        unitsapi = Retrofit.Builder()
            .baseUrl(getString(R.string.HostName))
            .addConverterFactory(GsonConverterFactory.create())
            .client(client)
            .build()
            .create(UnitsApi::class.java)

        CoroutineScope(Dispatchers.IO).launch {
            getUnitsData()
        }

    }

    /**
     * Uses the same timeout and failure handling as getDataGraph. When this request fails, the
     * graph request is never started.
     */
    private suspend fun getUnitsData() {
        withContext(Dispatchers.IO) {
            var response: Response<List<Units>>? = null
            try {
                withTimeout(requestTimeLimit) {
                    response = unitsapi.getUnits()
                }
            } catch (throwable: TimeoutCancellationException) {
                // Timed out

            } catch (throwable: IOException) {
                // Network error

            } finally {
                response?.run {
                    if (isSuccessful) {

                        unitsList = response!!.body()!!

                        // Returns null when no unit matches unitIDValue, which sends the label
                        // down the branch without units.
                        val descriptionUnits = getDescriptionUnits(unitsList!!, unitIDValue)

                        if (descriptionUnits != null){
                            activity?.runOnUiThread {
                                // The label still holds the raw variable name here. "PM25" and
                                // "PM25_24H" are shown as "PM2.5" and "PM2.5_24H", and any other
                                // name is kept as it is; the description follows after a space.
                                if (tvChartMonName!!.text.toString() == "PM25")
                                    tvChartMonName?.text = "PM2.5" + " " + descriptionUnits
                                else if (tvChartMonName!!.text.toString() == "PM25_24H")
                                    tvChartMonName?.text = "PM2.5_24H" + " " + descriptionUnits
                                else
                                    tvChartMonName?.text = tvChartMonName!!.text.toString() + " " + descriptionUnits
                            }

                        }
                        else{
                            // The same name mapping without a units suffix; in the last branch the
                            // label gets its own text back, unchanged.
                            activity?.runOnUiThread {
                                if (tvChartMonName!!.text.toString() == "PM25")
                                    tvChartMonName?.text = "PM2.5"
                                else if (tvChartMonName!!.text.toString() == "PM25_24H")
                                    tvChartMonName?.text = "PM2.5_24H"
                                else
                                    tvChartMonName?.text = tvChartMonName!!.text.toString()
                            }
                        }



                        // Runs only after a successful units response, and only while the fragment
                        // has a context, because getDataGraphFromApi calls getString. The widget's
                        // CallbackKey gives the graph host.
                        if (context != null) getDataGraphFromApi(widget!!.CallbackKey!!)

                    }
                }
            }
        }

    }

    /**
     * Scans in list order and returns the description of the first unit whose id equals unitID and
     * whose description is non-null and non-empty. Later matches are ignored. For units [(3, ""),
     * (3, "desc")] and unitID 3 it returns "desc"; if nothing matches it returns null.
     */
    private fun getDescriptionUnits(unitsList: List<Units>, unitID: Int) : String?{
        for (unit in unitsList){
            if (unit.id != null && unit.id == unitID) {
                if (unit.description != null && unit.description!!.isNotEmpty()) {
                    return unit.description!!
                }
            }
        }
        return null
    }





}
