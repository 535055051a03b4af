/*
 * Shows a temperature forecast as a table by fetching the latest published forecast over
 * Retrofit/OkHttp and turning it into rows of a TableLayout. onCreateView inflates the layout,
 * finds the table and calls getDataFromApi, which builds the client, assigns forecastApi and
 * starts getForecastData on the IO dispatcher. On a successful response the body is kept in
 * forecastGeneralResponse, and on the UI thread the code adds a header row, then for each area an
 * area row followed by one row per station, with divider lines between them. All three row
 * builders inflate the same row_table_temp layout and fill its five text cells. forecastApi is
 * lateinit and is set in getDataFromApi before the coroutine reads it, so that call order must
 * hold.
 */
package daltara.max.appollution.modules.forecast

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import androidx.fragment.app.Fragment
import daltara.max.apiadapter.models.forecast.ForecastGeneralResponse
import daltara.max.appollution.R
import java.io.IOException
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import okhttp3.OkHttpClient
import okhttp3.Request
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class PredictTempForecastFragment : Fragment() {
    /**
     * Filled from the arguments bundle in onCreate with the values passed to newInstance; both
     * stay null when no arguments were set.
     */
    private var mParam1: String? = null
    private var mParam2: String? = null
    /**
     * Time budget in milliseconds for the forecast request: 20000 means the call gets 20 seconds
     * before withTimeout gives up.
     */
    private val requestTimeLimit = 20000L;
    /**
     * Set on the IO thread before the UI block that reads it is posted, so the block always sees
     * the body of the response that passed the success check.
     */
    var forecastGeneralResponse: ForecastGeneralResponse? = null;
    /**
     * Assigned in getDataFromApi; reading it before that assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var forecastApi: ForecastApi
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            mParam1 = arguments!!.getString(ARG_PARAM1)
            mParam2 = arguments!!.getString(ARG_PARAM2)

        }
    }

    @SuppressLint("RestrictedApi")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_predict_temp_forecast, container, false)
        val tableLayout : TableLayout? = view.findViewById(R.id.temp_table)

        getDataFromApi(tableLayout)
        return view;
    }

    private fun getDataFromApi(tableLayout: TableLayout?)
    {
        // The Authorization value is the literal prefix "ApiToken " followed by the DB_User string
        // resource.
        val tokenFullHeader: String = "ApiToken " + getString(R.string.DB_User)
        val dbSrcHeader= getString(R.string.DB_Source)
        val client = OkHttpClient.Builder()
          .addInterceptor { chain ->
              val original: Request = chain.request()
              // newBuilder copies the original request, and header() replaces any existing value
              // under the same name, so each outgoing request carries exactly one Authorization
              // and one envi-data-source header.
              val requestBuilder: Request.Builder = original.newBuilder()
              requestBuilder.header("Authorization", tokenFullHeader)
              requestBuilder.header("envi-data-source", dbSrcHeader)
              chain.proceed(requestBuilder.build())
          }
          .build()

        // Response bodies are parsed by Gson into the types declared on ForecastApi, and every
        // call goes through the client with the header interceptor above.
        forecastApi = Retrofit.Builder()
          .baseUrl(getString(R.string.HostName))
          .addConverterFactory(GsonConverterFactory.create())
          .client(client)
          .build().create(ForecastApi::class.java)


        // The request runs off the main thread so onCreateView can return the view at once; the
        // table is filled in later when the response arrives.
        CoroutineScope(Dispatchers.IO).launch {
            // When the layout has no temp_table view, the client is still built but no request is
            // made and the fragment shows an empty view.
            if (tableLayout != null) {
                getForecastData(tableLayout)
            }
        }

    }

    suspend fun getForecastData(tableLayout: TableLayout) {
        withContext(Dispatchers.IO) {
            var responseApi: Response<ForecastGeneralResponse>? = null
            try {
                // A timeout or network failure is caught and swallowed, leaving responseApi null so
                // the finally block draws nothing; other exceptions still propagate after finally runs.
                withTimeout(requestTimeLimit) {
                    responseApi = forecastApi.getLatestPublishForecast()
                }
            } catch (e: TimeoutCancellationException) {
                // withTimeout throws a TimeoutCancellationException if the time limit is reached

            } catch (e: IOException) {

            } finally {
                // isSuccessful means an HTTP code from 200 to 299; any other code leaves the table
                // empty, just as a timeout or IOException does.
                if (responseApi != null && responseApi?.isSuccessful == true) {

                    forecastGeneralResponse = responseApi?.body()

                    // Views may only be touched on the main thread; nothing is drawn if the
                    // fragment is detached by the time the response arrives.
                    activity?.runOnUiThread() {
                        createLineDivider(tableLayout)
                        // The first three entries of forecastTemp.days are day numbers that
                        // convertIntToDay turns into the labels of the three day columns.
                        val daysLatestAvailableData = intArrayOf(
                            forecastGeneralResponse?.forecastTemp?.days?.get(0)!!,
                            forecastGeneralResponse?.forecastTemp?.days?.get(1)!!,
                            forecastGeneralResponse?.forecastTemp?.days?.get(2)!!)
                        val rowHeaders = buildHeadersTableTemp(tableLayout,daysLatestAvailableData)

                        // Rows appear in the order of addView calls: divider, header row, then for
                        // each area a divider and area row, and for each station a divider and
                        // station row, closed by the final divider.
                        tableLayout.addView(rowHeaders)
                        //  One header row per area, followed by a row per station
                        for (area in forecastGeneralResponse!!.forecastTemp?.areas!!) {
                            createLineDivider(tableLayout)
                            val headerAreaRow = buildHeadersAreaTemp(tableLayout,area.name)
                            tableLayout.addView(headerAreaRow)
                            for (station in area.stations!!) {
                                createLineDivider(tableLayout)

                                val stationName = station.name!!

                                // Example: a day value with from 12 and to 18 gives the text "12 -
                                // 18"; if either end is null the cell shows "--". The next two
                                // lines do the same for days 1 and 2.
                                val valueDay0 = if(station.days?.get(0)?.value?.from != null &&  station.days?.get(0)?.value?.to != null)  "${station.days?.get(0)?.value?.from} - ${station.days?.get(0)?.value?.to}" else "--"
                                val valueDay1 = if(station.days?.get(1)?.value?.from != null &&  station.days?.get(1)?.value?.to != null)   "${station.days?.get(1)?.value?.from} - ${station.days?.get(1)?.value?.to}" else "--"
                                val valueDay2 = if(station.days?.get(2)?.value?.from != null &&  station.days?.get(2)?.value?.to != null)   "${station.days?.get(2)?.value?.from} - ${station.days?.get(2)?.value?.to}" else "--"

                                // Precipitation uses the same rule, giving a "from - to" text or
                                // "--" when either end is null.
                                val valuePrecipitation = if(station.precipitation?.from != null &&  station.precipitation?.to != null) "${station.precipitation?.from} - ${station.precipitation?.to}" else "--"
                                // The order matters: indexes 0 to 2 are the three days and index 3
                                // is precipitation, which is how buildTableTemp assigns them to
                                // cells.
                                val arrayValues : Array<String> = arrayOf(valueDay0,valueDay1,valueDay2,valuePrecipitation)
                                val temp1Row = buildTableTemp(tableLayout, stationName, arrayValues)
                                tableLayout.addView(temp1Row)

                            }
                        }
                        createLineDivider(tableLayout)
                    }
                }
            }
        }
    }
    fun createLineDivider(tableLayout: TableLayout){
        val dividerRow = View(context)
        val dividerLayoutParams = TableRow.LayoutParams(
          TableRow.LayoutParams.MATCH_PARENT,
          4 // You can adjust the height as needed
        )
        dividerRow.layoutParams = dividerLayoutParams
        dividerRow.setBackgroundColor(Color.BLACK) // You can set the color as well
        tableLayout.addView(dividerRow)
    }

    fun buildHeadersTableTemp(tableLayout: TableLayout,daysLatestAvailableData : IntArray): TableRow {
        // Inflating with the table as parent but attachToRoot false gives the row the table's
        // layout params without adding it; the caller adds it.
        val headersTable_row: TableRow = activity!!.layoutInflater.inflate(R.layout.row_table_temp, tableLayout, false) as TableRow
        // Get references to the TextViews in the dynamically created row
        val tvHeader = headersTable_row.findViewById<TextView>(R.id.tvHeader)
        val tvDate1 = headersTable_row.findViewById<TextView>(R.id.tvDate1)
        val tvDate2 = headersTable_row.findViewById<TextView>(R.id.tvDate2)
        val tvDate3 = headersTable_row.findViewById<TextView>(R.id.tvDate3)
        val tvDate4 = headersTable_row.findViewById<TextView>(R.id.tvDate4)

        tvHeader.setTypeface(null, Typeface.BOLD)
        tvDate1.setTypeface(null, Typeface.BOLD)
        tvDate2.setTypeface(null, Typeface.BOLD)
        tvDate3.setTypeface(null, Typeface.BOLD)
        tvDate4.setTypeface(null, Typeface.BOLD)

        // The row and every cell get the same fill so no uncoloured gaps show between the cells.
        headersTable_row.setBackgroundColor(Color.parseColor("#17993f"))
        tvHeader.setBackgroundColor(Color.parseColor("#17993f"))
        tvDate1.setBackgroundColor(Color.parseColor("#17993f"))
        tvDate2.setBackgroundColor(Color.parseColor("#17993f"))
        tvDate3.setBackgroundColor(Color.parseColor("#17993f"))
        tvDate4.setBackgroundColor(Color.parseColor("#17993f"))



        val dateFormat: DateFormat = SimpleDateFormat("dd/MM")
        val c = Calendar.getInstance()
        c.add(Calendar.DATE, 0)

        val y0 : String = dateFormat.format(c.time)

        // tvDate1 heads the column that buildTableTemp fills with the precipitation range.
        tvHeader.text = "איזור"
        // The day columns run from tvDate4 to tvDate2 for days 0 to 2, which matches how
        // buildTableTemp places each station's values.
        tvDate4.text = convertIntToDay(daysLatestAvailableData[0])
        tvDate3.text = convertIntToDay(daysLatestAvailableData[1])
        tvDate2.text = convertIntToDay(daysLatestAvailableData[2])
        tvDate1.text = "משקעים"

        return headersTable_row
    }
    /**
     * Builds a band row that shows only the area name: the four value cells are blank and the
     * row's inner divider views are hidden, so the row reads as one grey strip.
     */
    fun buildHeadersAreaTemp(tableLayout: TableLayout, name : String?): TableRow {
        val headersTable_row: TableRow = activity!!.layoutInflater.inflate(R.layout.row_table_temp, tableLayout, false) as TableRow
        // Get references to the TextViews in the dynamically created row
        val tvHeader = headersTable_row.findViewById<TextView>(R.id.tvHeader)
        val tvDate1 = headersTable_row.findViewById<TextView>(R.id.tvDate1)
        val tvDate2 = headersTable_row.findViewById<TextView>(R.id.tvDate2)
        val tvDate3 = headersTable_row.findViewById<TextView>(R.id.tvDate3)
        val tvDate4 = headersTable_row.findViewById<TextView>(R.id.tvDate4)

        headersTable_row.setBackgroundColor(Color.parseColor("#ded7d7"))
        tvHeader.setBackgroundColor(Color.parseColor("#ded7d7"))
        tvDate1.setBackgroundColor(Color.parseColor("#ded7d7"))
        tvDate2.setBackgroundColor(Color.parseColor("#ded7d7"))
        tvDate3.setBackgroundColor(Color.parseColor("#ded7d7"))
        tvDate4.setBackgroundColor(Color.parseColor("#ded7d7"))

        val lineDivider1 = headersTable_row.findViewById<View>(R.id.line_divider_1)
        val lineDivider2 = headersTable_row.findViewById<View>(R.id.line_divider_2)
        val lineDivider3 = headersTable_row.findViewById<View>(R.id.line_divider_3)
        val lineDivider4 = headersTable_row.findViewById<View>(R.id.line_divider_4)
        lineDivider1.visibility = View.INVISIBLE
        lineDivider2.visibility = View.INVISIBLE
        lineDivider3.visibility = View.INVISIBLE
        lineDivider4.visibility = View.INVISIBLE

        tvHeader.text = name

        // Density 0.75 and 1.0 are the ldpi and mdpi buckets; only there is the area name set to 9
        // sp, while other screens keep the size from the layout.
        val density = resources.displayMetrics.density
        if(density == 0.75f || density == 1.0f)
        {
            tvHeader.setTextSize(9f)
        }
        tvDate1.text = ""
        tvDate2.text = ""
        tvDate3.text = ""
        tvDate4.text = ""

        return headersTable_row
    }
    /**
     * Builds one station row with a bold, two-line name cell and the four value strings from
     * getForecastData.
     */
    fun buildTableTemp(tableLayout: TableLayout, nameHeader: String, parametersValue : Array<String>): TableRow {
        val temp1_row: TableRow = activity!!.layoutInflater.inflate(R.layout.row_table_temp, tableLayout, false) as TableRow

        // Get references to the TextViews in the dynamically created row
        val tvHeader = temp1_row.findViewById<TextView>(R.id.tvHeader)
        val tvDate1 = temp1_row.findViewById<TextView>(R.id.tvDate1)
        val tvDate2 = temp1_row.findViewById<TextView>(R.id.tvDate2)
        val tvDate3 = temp1_row.findViewById<TextView>(R.id.tvDate3)
        val tvDate4 = temp1_row.findViewById<TextView>(R.id.tvDate4)

        tvHeader.setTypeface(null, Typeface.BOLD)

        // The name is split at "(", and it must contain one for index 1 to exist. For example,
        // "North (A)" becomes "North " and "A)", shown as "North " on one line and "(A)" on the
        // next. Any text after a second "(" is dropped.
        val formatedTextTempStation = nameHeader.split("(")
        val secText = "(${formatedTextTempStation[1]}"
        tvHeader.text = "${formatedTextTempStation[0]}\n${secText}"


        // The values go into the cells in reverse order of their index, matching the day columns
        // of the header row, and precipitation at index 3 goes to tvDate1.
        tvDate2.text = parametersValue[2]
        tvDate3.text = parametersValue[1]
        tvDate4.text = parametersValue[0]
        tvDate1.text = parametersValue[3]

        return temp1_row
    }

    /**
     * Each number from 0 to 6 maps to a fixed day label, and any other number gives "Nothing".
     */
    private fun convertIntToDay(numOfDay: Int): String {
        var dayName  = "Nothing"
        when (numOfDay) {
            0 -> dayName = "ראשון"
            1 -> dayName = "שני"
            2 -> dayName = "שלישי"
            3 -> dayName = "רביעי"
            4 -> dayName = "חמישי"
            5 -> dayName = "שישי"
            6 -> dayName = "שבת"
        }
        return dayName;
    }
    companion object {
        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"
        /**
         * Stores both strings in the arguments bundle under ARG_PARAM1 and ARG_PARAM2, where
         * onCreate reads them back.
         */
        fun newInstance(param1: String?, param2: String?): PredictTempForecastFragment {
            val fragment = PredictTempForecastFragment()
            val args = Bundle()
            args.putString(ARG_PARAM1, param1)
            args.putString(ARG_PARAM2, param2)
            fragment.arguments = args
            return fragment
        }
    }
}
