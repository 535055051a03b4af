/*
 * Shows a five-day forecast and two optional notice panels, using data fetched from a remote
 * service when the view is built. onCreateView inflates the layout and binds every TextView into
 * fields through initViews. It then calls getDataFromApi, which builds a Retrofit client whose
 * interceptor adds an authorization header and a data-source header to each request, and starts
 * getForecastData on an IO coroutine. getForecastData waits up to 20 seconds for the latest
 * forecast, stores a successful body in forecastGeneralResponse and posts the view updates to the
 * main thread. Failures and unsuccessful responses are only logged, and the views keep their
 * inflated content.
 */
package daltara.max.appollution.modules.forecast

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import daltara.max.apiadapter.models.forecast.ForecastGeneralResponse
import daltara.max.appollution.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import okhttp3.OkHttpClient
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.IOException

class WeatherForecastFragment : Fragment() {

    /**
     * Read from the arguments bundle in onCreate under ARG_PARAM1 and ARG_PARAM2, the keys that
     * newInstance writes.
     */
    private var mParam1: String? = null
    private var mParam2: String? = null
    /**
     * Assigned in getDataFromApi before the coroutine that uses it is launched, so getForecastData
     * must not run before that assignment.
     */
    lateinit var forecastApi: ForecastApi
    /**
     * Time limit in milliseconds passed to withTimeout, so 20000 means 20 seconds.
     */
    private val requestTimeLimit = 20000L
    /**
     * Written on the IO thread in getForecastData and read inside the runOnUiThread block. It
     * stays null until a successful response arrives, and is also null when a successful response
     * has no body.
     */
    var forecastGeneralResponse: ForecastGeneralResponse? = null

    /**
     * Day-name labels, filled from days1 through getDayByNumber.
     */
    var tvDay1: TextView? = null
    var tvDay2: TextView? = null
    var tvDay3: TextView? = null
    var tvDay4: TextView? = null
    var tvDay5: TextView? = null

    /**
     * Per-day forecast text, filled from daysDescriptions by position.
     */
    var tvForecastDay1: TextView? = null
    var tvForecastDay2: TextView? = null
    var tvForecastDay3: TextView? = null
    var tvForecastDay4: TextView? = null
    var tvForecastDay5: TextView? = null

    /**
     * Each notice panel has a heading view plus a title and a content view, and all three are
     * hidden together when the title is missing.
     */
    var tvGeneralAlerts : TextView? = null
    var tvGeneralAlertsTitle : TextView? = null
    var tvGeneralAlertsContent : TextView? = null

    var tvFireRegistration : TextView? = null
    var tvFireRegistrationTitle : TextView? = null
    var tvFireRegistrationContent : TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // arguments is null when the fragment is created without newInstance, and then both params
        // stay null.
        arguments?.let {
            mParam1 = it.getString(ARG_PARAM1)
            mParam2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_weather_forecast, container, false)
        // Views must be bound before the request starts, because the response handler writes to
        // these fields with !!.
        initViews(view)
        getDataFromApi()


        return view
    }

    private fun initViews(view: View) {
        tvDay1 = view.findViewById(R.id.day_1)
        tvDay2 = view.findViewById(R.id.day_2)
        tvDay3 = view.findViewById(R.id.day_3)
        tvDay4 = view.findViewById(R.id.day_4)
        tvDay5 = view.findViewById(R.id.day_5)

        tvForecastDay1 = view.findViewById(R.id.forecast_day_1)
        tvForecastDay2 = view.findViewById(R.id.forecast_day_2)
        tvForecastDay3 = view.findViewById(R.id.forecast_day_3)
        tvForecastDay4 = view.findViewById(R.id.forecast_day_4)
        tvForecastDay5 = view.findViewById(R.id.forecast_day_5)

        tvGeneralAlerts = view.findViewById(R.id.general_alerts)
        tvGeneralAlertsTitle = view.findViewById(R.id.general_alerts_title)
        tvGeneralAlertsContent = view.findViewById(R.id.general_alerts_content)

        tvFireRegistration = view.findViewById(R.id.fire_registration)
        tvFireRegistrationTitle = view.findViewById(R.id.fire_registration_title)
        tvFireRegistrationContent = view.findViewById(R.id.fire_registration_content)
    }

    private fun getDataFromApi() {
        // The header value is the prefix "ApiToken " followed by the DB_User string resource.
        val token = "ApiToken " + getString(R.string.DB_User)
        val db: String = getString(R.string.DB_Source)
        val httpClient = OkHttpClient.Builder()
        // The interceptor copies each outgoing request and sets both headers, replacing any
        // existing header of the same name, so every call through forecastApi carries them.
        httpClient.addInterceptor { chain ->
            val original = chain.request()

            val requestBuilder =
                original.newBuilder()
            requestBuilder.header("Authorization", token)
            requestBuilder.header("envi-data-source", db)
            val request = requestBuilder.build()
            chain.proceed(request)
        }
        val client = httpClient.build()
        // The base URL comes from the HostName resource, and GsonConverterFactory turns the JSON
        // body into ForecastGeneralResponse.
        val retrofit = Retrofit.Builder()
            .baseUrl(getString(R.string.HostName))
            .addConverterFactory(GsonConverterFactory.create())
            .client(client)
            .build()
        forecastApi = retrofit.create(ForecastApi::class.java)

        // The scope is created here and its job is not stored, so nothing in this class cancels
        // the request. The result handler relies only on activity being null to skip updates.
        CoroutineScope(Dispatchers.IO).launch {
            getForecastData()
        }
    }

    private suspend fun getForecastData() {
        // withContext keeps the request and its handling on Dispatchers.IO whichever dispatcher
        // the caller uses.
        withContext(Dispatchers.IO) {

            var responseForecastData: Response<ForecastGeneralResponse>? = null
            try {
                // If 20 seconds pass, withTimeout throws TimeoutCancellationException and
                // responseForecastData stays null.
                withTimeout(requestTimeLimit) {
                    responseForecastData =
                        forecastApi.getLatestPublishForecast()
                }
            } catch (e: TimeoutCancellationException) {
                // A timed-out request leaves the response null and is logged below
            } catch (e: IOException) {
                // A network failure also leaves the response null and is logged below
            } finally {
                // This runs in finally, so it also runs when the timeout fires. Any exception
                // other than TimeoutCancellationException or IOException is not caught and
                // propagates after this block.
                when {
                    // Reached after a timeout or an IOException, because both leave the response
                    // unassigned.
                    responseForecastData == null -> {
                        Log.e("KKK", "VVV COME HERE")
                    }

                    // isSuccessful holds for HTTP codes 200 through 299. Any other code falls to
                    // the else branch, which logs the Response.
                    responseForecastData!!.isSuccessful -> {
                        Log.e("KKK", "LLL COME HERE")
                        // body() can still be null for a successful code. In that case every text
                        // below is set to null and both panels are hidden.
                        forecastGeneralResponse = responseForecastData!!.body()

                        // View updates must run on the main thread because this coroutine runs on
                        // Dispatchers.IO. If the fragment is detached by the time the response
                        // arrives, there is no activity and the update is skipped.
                        activity?.runOnUiThread {

                            // days1 must hold at least five numbers, and each becomes a name. For
                            // example, days1 = [3, 4, 5, 6, 0] puts the label for 3 in the first
                            // view and the label for 0 in the fifth.
                            tvDay1!!.text =
                                forecastGeneralResponse?.forecastPerDay?.days1?.let { getDayByNumber(it[0]) }
                            tvDay2!!.text =
                                forecastGeneralResponse?.forecastPerDay?.days1?.let { getDayByNumber(it[1]) }
                            tvDay3!!.text =
                                forecastGeneralResponse?.forecastPerDay?.days1?.let { getDayByNumber(it[2]) }
                            tvDay4!!.text =
                                forecastGeneralResponse?.forecastPerDay?.days1?.let { getDayByNumber(it[3]) }
                            tvDay5!!.text =
                                forecastGeneralResponse?.forecastPerDay?.days1?.let { getDayByNumber(it[4]) }

                            // daysDescriptions is read at positions 0 to 4. A null list or a null
                            // entry leaves that text null.
                            tvForecastDay1!!.text =
                                forecastGeneralResponse?.forecastPerDay?.daysDescriptions?.get(0)?.forecastDescription
                            tvForecastDay2!!.text =
                                forecastGeneralResponse?.forecastPerDay?.daysDescriptions?.get(1)?.forecastDescription
                            tvForecastDay3!!.text =
                                forecastGeneralResponse?.forecastPerDay?.daysDescriptions?.get(2)?.forecastDescription
                            tvForecastDay4!!.text =
                                forecastGeneralResponse?.forecastPerDay?.daysDescriptions?.get(3)?.forecastDescription
                            tvForecastDay5!!.text =
                                forecastGeneralResponse?.forecastPerDay?.daysDescriptions?.get(4)?.forecastDescription

                            // The panel is filled only when the title is neither null nor empty.
                            // The color strings must use a form Color.parseColor accepts, such as
                            // "#RRGGBB".
                            if(forecastGeneralResponse != null && !forecastGeneralResponse?.generalAlertsTitle.isNullOrEmpty()) {
                                tvGeneralAlertsTitle!!.text = forecastGeneralResponse!!.generalAlertsTitle
                                tvGeneralAlertsTitle!!.setTextColor(Color.parseColor(forecastGeneralResponse!!.generalAlertsTitleColor))
                                tvGeneralAlertsContent!!.text = forecastGeneralResponse!!.generalAlertsContent
                                tvGeneralAlertsContent!!.setTextColor(Color.parseColor(forecastGeneralResponse!!.generalAlertsContentColor))
                            }else {
                                // The heading view is hidden along with the title and content, so
                                // no empty panel remains.
                                tvGeneralAlerts!!.visibility = View.GONE
                                tvGeneralAlertsTitle!!.visibility = View.GONE
                                tvGeneralAlertsContent!!.visibility = View.GONE
                            }

                            // Same rule as the alerts panel: a null or empty fire registration
                            // title hides all three of its views.
                            if(forecastGeneralResponse != null && !forecastGeneralResponse?.fireRegistrationTitle.isNullOrEmpty()) {
                                tvFireRegistrationTitle!!.text = forecastGeneralResponse!!.fireRegistrationTitle
                                tvFireRegistrationTitle!!.setTextColor(Color.parseColor(forecastGeneralResponse!!.fireRegistrationTitleColor))
                                tvFireRegistrationContent!!.text = forecastGeneralResponse!!.fireRegistrationContent
                                tvFireRegistrationContent!!.setTextColor(Color.parseColor(forecastGeneralResponse!!.fireRegistrationContentColor))
                            }else {
                                tvFireRegistration!!.visibility = View.GONE
                                tvFireRegistrationTitle!!.visibility = View.GONE
                                tvFireRegistrationContent!!.visibility = View.GONE
                            }
                        }
                    }

                    else -> {
                        // The logged text includes the Response itself, which carries the HTTP
                        // status.
                        Log.e(
                            "KKK",
                            "GGG COME HERE :" + responseForecastData
                        )
                    }
                }
            }

        }
    }

    /**
     * Maps 0 through 6 to a fixed day-name string, with 0 as the first day. Any other number,
     * including a negative one, gives "Nothing".
     */
    fun getDayByNumber(number: Int): String {

        return when (number) {
            0 -> "יום ראשון"
            1 -> "יום שני"
            2 -> "יום שלישי"
            3 -> "יום רביעי"
            4 -> "יום חמישי"
            5 -> "יום שישי"
            6 -> "יום שבת"
            else -> "Nothing"
        }
    }

    companion object {
        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment WeatherForecastFragment.
         */
        fun newInstance(param1: String?, param2: String?) =
            WeatherForecastFragment().apply {
                // The parameters are stored in the arguments Bundle so that onCreate can read them
                // back.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
