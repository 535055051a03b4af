/*
 * Shows an evapotranspiration forecast as a table of areas by days, fetched from a remote API with
 * Retrofit and Gson. onCreateView inflates the layout and calls getDataFromApi, which builds an
 * authenticated client and launches getForecastData on an IO coroutine. getForecastData waits up
 * to 20 seconds for the response, then hands a successful body to the main thread. There, the
 * header and row builders add rows to the TableLayout, with a divider line between rows. The
 * newest successful response is kept in forecastGeneralResponse.
 */
package daltara.max.appollution.modules.forecast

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
import java.text.SimpleDateFormat
import java.util.Calendar

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

import okhttp3.Interceptor
import okhttp3.OkHttpClient

import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class PenmanDataForecastFragment : Fragment() {
    private var mParam1: String? = null
    private var mParam2: String? = null
    // time limit for api request (in ms unit)
 private val requestTimeLimit = 20000L
    /**
     * Assigned in getDataFromApi before the coroutine is launched, so getForecastData must not be
     * called before getDataFromApi has run.
     */
    lateinit var forecastApi: ForecastApi
    /**
     * Written on the IO thread in getForecastData and then read inside the runOnUiThread block
     * that fills the table.
     */
    var forecastGeneralResponse: ForecastGeneralResponse? =null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            mParam1 = it.getString(ARG_PARAM1)
            mParam2 = it.getString(ARG_PARAM2)
        }
    }

    /**
     * Each view creation builds a new client and sends a new request, so recreating the view
     * fetches the data again.
     */
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_penman_data_forecast, container, false)
        // If the layout has no view with this id, tableLayout is null. The client is still built,
        // but no request is sent.
        val tableLayout = view.findViewById<TableLayout>(R.id.penman_table)
        getDataFromApi(tableLayout)
        return view
    }
    private fun getDataFromApi(tableLayout: TableLayout?) {
        // Both header values come from string resources. The interceptor below adds them to every
        // request made by this client.
        val authHeader = "ApiToken " + getString(R.string.DB_User)
        val dbSrcHeader = getString(R.string.DB_Source)

        val httpClient = OkHttpClient.Builder()
        // header() replaces any value already set under the same name, so each request carries
        // exactly one of each header.
        httpClient.addInterceptor(Interceptor { chain ->
            val builder = chain.request().newBuilder()
            builder.header("Authorization", authHeader)
            builder.header("envi-data-source", dbSrcHeader)
            chain.proceed(builder.build())
        })
        val client = httpClient.build()
        val retrofit =  Retrofit.Builder()
                .baseUrl(getString(R.string.HostName))
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build()
        forecastApi =  retrofit.create(ForecastApi::class.java)
        // This scope is not tied to the fragment's lifecycle, so the request can finish after the
        // fragment is gone. The isAdded check on the UI thread covers that case.
        CoroutineScope(Dispatchers.IO).launch {
            if (tableLayout != null) {
                getForecastData(tableLayout)
            }
        }
    }

    /**
     * The request is bounded by requestTimeLimit (20 s); TimeoutCancellationException and
     * IOException are caught, so other failures propagate out of the coroutine.
     */
    internal suspend fun getForecastData(tableLayout: TableLayout) = withContext(
            Dispatchers.IO) {
        // Stays null if the timeout fires or an IOException is thrown, and the finally block then
        // draws nothing.
        var response: Response<ForecastGeneralResponse>? = null
        try {
            withTimeout(requestTimeLimit) {
                response = forecastApi.getLatestPublishForecast()
            }
        }
        catch (e: TimeoutCancellationException) {
            // a timeout is not rethrown; the table is only filled from a successful response
        }
        catch (e: IOException) {
            // a network failure is not rethrown; the table stays unfilled
        }
        finally {
            // Copied into a local because response is a var assigned inside a lambda, and Kotlin
            // will not smart-cast such a variable after the null check.
            var response2 = response;
            if (response2 != null && response2.isSuccessful) {
                    forecastGeneralResponse = response2.body()
                    // Views may only be changed on the main thread, while this code runs on
                    // Dispatchers.IO. Nothing is drawn if the fragment is no longer
                    // attached when the response arrives.
                    activity?.runOnUiThread {
                        if (!isAdded) return@runOnUiThread
                        // Resulting order in the table: a divider, the header row, a divider, then
                        // each area row followed by its own divider.
                        createLineDivider(tableLayout)

                        tableLayout.addView(buildHeadersTablePenman(tableLayout,forecastGeneralResponse?.forecastEvaporation?.daysDates!!))
                        createLineDivider(tableLayout)
                        // Produces one table row per area, in the order the response lists them.
                        for(medialTablePenman in forecastGeneralResponse!!.forecastEvaporation?.areas!!){

                            var area =medialTablePenman.forecastEvaporationArea!!
                            // Each area needs values at indices 0 to 3, one per forecast day. A
                            // null value shows as "--", and a value of 3.2 shows as "3.2".
                            var val0=if (medialTablePenman.values?.get(0)?.value != null){medialTablePenman.values?.get(0)?.value.toString()}else{"--"}
                            var val1=if (medialTablePenman.values?.get(1)?.value != null){medialTablePenman.values?.get(1)?.value.toString()}else{"--"}
                            var val2=if (medialTablePenman.values?.get(2)?.value != null){medialTablePenman.values?.get(2)?.value.toString()}else{"--"}
                            var val3=if (medialTablePenman.values?.get(3)?.value != null){medialTablePenman.values?.get(3)?.value.toString()}else{"--"}

                            tableLayout.addView(buildTablePenman(tableLayout,area,
                                    arrayOf(val0,val1,val2,val3)))
                            createLineDivider(tableLayout)

                        }
                    }

            }
        }
    }
    fun  createLineDivider(tableLayout: TableLayout) {
        val lineDivider = View(context)
        // Uses TableRow.LayoutParams even though the divider is added straight to the TableLayout.
        val param =  TableRow.LayoutParams(tableLayout!!.width, 4);
        lineDivider!!.layoutParams = param
        lineDivider!!.setBackgroundColor(Color.rgb(0, 0, 0))

        tableLayout!!.addView(lineDivider)
    }
    /**
     * Inflates the same row layout that data rows use, so the header cells line up with the value
     * cells.
     */
    internal fun buildHeadersTablePenman(tableLayout: TableLayout, daysDates: List<String>): TableRow {
        val tableRow = activity!!.layoutInflater.inflate(R.layout.row_table_penman, tableLayout, false) as TableRow
        val headerTitle = tableRow!!.findViewById<TextView>(R.id.tvHeader)
        val headerL = tableRow!!.findViewById<TextView>(R.id.tvDate1)
        val headerM = tableRow!!.findViewById<TextView>(R.id.tvDate2)
        val headerN = tableRow!!.findViewById<TextView>(R.id.tvDate3)
        val headerH = tableRow!!.findViewById<TextView>(R.id.tvDate4)

        headerTitle!!.setTypeface(null, Typeface.BOLD)

        headerL!!.setTypeface(null, Typeface.BOLD)
        headerM!!.setTypeface(null, Typeface.BOLD)
        headerN!!.setTypeface(null, Typeface.BOLD)
        headerH!!.setTypeface(null, Typeface.BOLD)

        tableRow!!.setBackgroundColor(Color.parseColor("#17993f"))

        headerTitle!!.setBackgroundColor(Color.parseColor("#17993f"))
        headerL!!.setBackgroundColor(Color.parseColor("#17993f"))
        headerM!!.setBackgroundColor(Color.parseColor("#17993f"))
        headerN!!.setBackgroundColor(Color.parseColor("#17993f"))
        headerH!!.setBackgroundColor(Color.parseColor("#17993f"))



        var valL = ""
        var valM = ""
        var valN = ""
        var valH = ""


        var sdf = SimpleDateFormat("dd/MM")
        var c = Calendar.getInstance()

        c!!.add(Calendar.DATE, 0)

        var valPubTime =  sdf.format(c.getTime())

        headerTitle!!.text = "איזור"




        c!!.add(Calendar.DATE, 0)
        // Dates are placed in reverse: daysDates[3] goes to the first date column and daysDates[0]
        // to the last. buildTablePenman reverses values the same way, so each value stays under
        // its own date.
        valL=convertDateTime(daysDates[3]).toString()
        valM=convertDateTime(daysDates[2]).toString()
        valN=convertDateTime(daysDates[1]).toString()
        valH=convertDateTime(daysDates[0]).toString()

        headerL!!.text = valL
        headerM!!.text = valM
        headerN!!.text = valN
        headerH!!.text = valH




        return tableRow
    }

    // "yyyy-MM-dd..." -> "dd/MM"
    private fun convertDateTime(daysDates: String): StringBuilder {
        // The input needs at least 10 characters. For a string like yyyy-MM-dd, characters 8–9
        // give the day and 5–6 the month, producing dd/MM.
        var str= StringBuilder().append(daysDates.subSequence(8,10)).append("/").append(daysDates.subSequence(5,7))
        return str
    }

    /**
     * Takes the area name and four day values. values[3] fills tvDate1 and values[0] fills
     * tvDate4, matching the reversed date order of the header row.
     */
    internal fun buildTablePenman(tableLayout: TableLayout, areas : String, values: Array<String>): TableRow {
        val tableRow = activity!!.layoutInflater.inflate(R.layout.row_table_penman, tableLayout, false) as TableRow
        val header = tableRow!!.findViewById<TextView>(R.id.tvHeader)
        val headerL = tableRow!!.findViewById<TextView>(R.id.tvDate1)
        val headerM = tableRow!!.findViewById<TextView>(R.id.tvDate2)
        val headerN = tableRow!!.findViewById<TextView>(R.id.tvDate3)
        val headerH = tableRow!!.findViewById<TextView>(R.id.tvDate4)
        header.setTypeface(null, Typeface.BOLD)
        header!!.text = areas
        headerL!!.text = values[3]
        headerM!!.text = values[2]
        headerN!!.text = values[1]
        headerH!!.text = values[0]

        return tableRow
    }



    companion object {
        private val ARG_PARAM1 = "param1"
        private val ARG_PARAM2 = "param2"

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment PenmanDataForecastFragment.
         */
        fun newInstance(param1: String?, param2: String?): PenmanDataForecastFragment {
            // The parameters are stored in the arguments Bundle so they are kept when the system
            // recreates the fragment. onCreate reads them back into mParam1 and mParam2.
            val fragment = PenmanDataForecastFragment()
            val args = Bundle()
            args.putString(ARG_PARAM1, param1)
            args.putString(ARG_PARAM2, param2)
            fragment.arguments = args
            return fragment
        }
    }
}
