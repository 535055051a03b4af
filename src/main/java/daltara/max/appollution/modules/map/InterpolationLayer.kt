/*
 * Requests an interpolated map image for one pollutant from a remote service and prepares the
 * request body for it. The constructor reads two header values and a host name from string
 * resources and builds an OkHttp client that adds those headers to every call; a lazily built
 * Retrofit API uses that client. A caller fills a legend list with createLegends, builds the body
 * with buildRequestFromProperties, then passes it to fetchInterpolationImage, which answers on the
 * main thread. The pollutant id picks the color table, the range table and the filter type, and it
 * is matched against the layers loaded at construction to find the filter layer id.
 */
package daltara.max.appollution.modules.map

import android.content.Context
import android.util.Log
import daltara.max.apiadapter.models.layers.Layer
import daltara.max.apiadapter.models.layers.Properties
import daltara.max.appollution.ApplicationMy
import daltara.max.appollution.R
import daltara.max.appollution.views.Pickers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST

class InterpolationLayer(private val context: Context) {

    var layerManage: LayerManage = LayerManage()
    /**
     * Read once when the object is built; getFilterLayer searches this list and nothing here
     * reloads it.
     */
    var allTheLayers = layerManage.getLayersFromSharedPreferences()
    private var okHttpClient: OkHttpClient
    var authHeader: String
    var dbSrcHeader: String
    var baseUrl: String

    init {
        authHeader = context.getString(R.string.authHeader)
        dbSrcHeader = context.getString(R.string.DB_Source)
        baseUrl = context.getString(R.string.HostName)

        val builder = OkHttpClient.Builder()

        // The lambda reads authHeader and dbSrcHeader on each request, so assigning new values to
        // these vars changes the headers of later calls; header() replaces any value of the same
        // name already on the request.
        builder.addInterceptor { chain ->
            val original = chain.request()
            val request = original.newBuilder()
                .header("Authorization", authHeader)
                .header("envi-data-source", dbSrcHeader)
                .build()
            chain.proceed(request)
        }

        okHttpClient = builder.build()
    }

    interface InterpolationApi {
        @POST("v1/envista/interpolation/stations")
        suspend fun getInterpolationImage(
            @Body request: InterpolationRequest
        ): InterpolationResponse
    }

    /**
     * Lazy, so baseUrl is read on the first api call, after init has set it; later changes to
     * baseUrl have no effect on the built instance.
     */
    private val api: InterpolationApi by lazy {
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(InterpolationApi::class.java)
    }

    interface OnResultCallback {
        fun onResult(response: InterpolationResponse?)
    }

    fun fetchInterpolationImage(
        request: InterpolationRequest,
        callback: OnResultCallback
    ) {
        // Each call launches in a fresh scope on the IO dispatcher that nothing here keeps or
        // cancels, so the callback can still fire after the caller is gone.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val response = api.getInterpolationImage(request)
                Log.d("debug check", "after getInterpolationImage()")
                withContext(Dispatchers.Main) {
                    callback.onResult(response)
                    Log.d("debug check", "after callback")
                }
            } catch (e: Exception) {
                e.printStackTrace()
                withContext(Dispatchers.Main) {
                    callback.onResult(null)
                    Log.d("debug check", "after callback exception = " + e)
                }
            }
        }
    }


    /**
     * Gson serializes these property names as the JSON keys, so renaming a field changes what the
     * server receives.
     */
    data class InterpolationRequest(
        val dateString: String,
        val pixelSize: String,
        val buffer: String,
        val dataBoundaries: String,
        val dataLatest: Boolean,
        val filterLayer: Int,
        val filterType: String,
        val hoursBack: Int,
        val legends: List<Legend>,
        val mostRecentStationUpdate: String,
        val pollutantList: Int,
        val regionIds: String,
        val stationsMinimum: String,
        val url: String
    )

    data class Legend(
        val color: String,
        val startValue: String,
        val endValue: String
    )

    /**
     * The capitalized names must match the response keys exactly for Gson to fill them; an
     * unmatched key leaves the field null despite its non-null type.
     */
    data class ExtraInformation(
        val Extent: String,
        val ImageDateTime: String,
        val DataSource: String,
        val InterpolationType: String,
        val filterType: String,
        val pollutantId: String,
        val XCacheStatus: String
    )

    data class InterpolationResponse(
        val ImageBytes: String,
        val ExtraInformation: ExtraInformation
    )


    fun buildRequestFromProperties(
        properties: Properties,
        legends: List<InterpolationLayer.Legend>,
        dateString: String,
        mostRecentUpdate: String,
        regionIds: String,
        dataBoundaries: String,
        pollutantId: Int
    ): InterpolationRequest {
        /**
         * Defaults apply only when the layer property is null; an empty string is passed through
         * as is.
         */
        val pixelSize = properties.quality ?: "0.05"
        val buffer = properties.buffer ?: "10"
        val filterLayer = getFilterLayer(pollutantId)
        /**
         * Keeps only the first entry of a semicolon list, e.g. "2;4" becomes "2"; a missing value
         * becomes "4".
         */
        val filterType = properties.filterType?.split(";")?.firstOrNull() ?: "4"
        val stationsMinimum = properties.stationsMinimum ?: "2"
        val url = properties.url ?: "https://maps-service.example/"

        /**
         * The dataBoundaries argument is not used here, and dataLatest and hoursBack are always
         * true and 24.
         */
        return InterpolationRequest(
            dateString = dateString,
            pixelSize = pixelSize,
            buffer = buffer,
            dataBoundaries = "",
            dataLatest = true,
            filterLayer = filterLayer,
            filterType = filterType,
            hoursBack = 24,
            legends = legends,
            mostRecentStationUpdate = mostRecentUpdate,
            pollutantList = pollutantId,
            regionIds = regionIds,
            stationsMinimum = stationsMinimum,
            url = url
        )
    }

    /**
     * Appends one legend per color, narrowing each value range to a centered band whose width is
     * legendSolidColorSpan percent of the range. For range 10 to 20 with span 50: rangeSpan 10,
     * offset 10 × 0.5 / 2 = 2.5, center 15, so the band is 12.5 to 17.5. The values table must
     * hold at least one more entry than the colors table, and a pollID without tables makes the !!
     * below throw.
     */
    fun createLegends(
        legends: MutableList<InterpolationLayer.Legend>,
        pollID: Int,
        legendSolidColorSpan: Float
    ) {
        val valuesArray = getValuesArray(pollID)
        val colorsArray = getColorsArray(pollID)

        val isTemp = pollID == 15
        // For id 15 the colors are walked last to first and each range's ends are swapped; e.g.
        // values [30, 20] at index 0 give start 20 and end 30.
        val startIndex = if (isTemp) colorsArray!!.indices.reversed() else colorsArray!!.indices

        for (index in startIndex) {
            val startRange = if (isTemp) valuesArray!![index + 1] else valuesArray!![index]
            val endRange = if (isTemp) valuesArray!![index] else valuesArray!![index + 1]

            val rangeSpan = endRange - startRange
            val offset = rangeSpan * (legendSolidColorSpan / 100f) / 2
            val center = startRange + rangeSpan / 2

            val beginSpan = center - offset
            val endSpan = center + offset

            Log.d("DEBUG CHECK", "pollID = $pollID | index = $index")
            Log.d("DEBUG CHECK", "beginSpan = $beginSpan | endSpan = $endSpan")

            legends.add(
                InterpolationLayer.Legend(
                    color = colorsArray[index].replace("#", ""),
                    startValue = beginSpan.toString(),
                    endValue = endSpan.toString()
                )
            )
        }
    }


    /**
     * Uses the application context, not the constructor's, and returns null for any id not listed.
     */
    fun getColorsArray(pollID: Int): Array<String>? {
        val res = ApplicationMy.getContext().resources
        return when (pollID) {
            15 -> res.getStringArray(R.array.colors_TEMP_Celsius)
            48 -> res.getStringArray(R.array.colors_HEAT_LOAD_COW)
            38 -> res.getStringArray(R.array.colors_GSR_solar)
            18 -> res.getStringArray(R.array.colors_RH_lahut)
            36 -> res.getStringArray(R.array.colors_BP_lahatc)
            51 -> res.getStringArray(R.array.colors_PENMAN_EVAPORATION_etadut)
            321 -> res.getStringArray(R.array.colors_IND)

            else -> null
        }
    }

    fun getValuesArray(pollID: Int): Array<Float>? {
        val res = ApplicationMy.getContext().resources
        return when (pollID) {
            15 -> Pickers.convertTypedArrayToFloatArray(res, R.array.ranges_TEMP_Celsius)
            51 -> Pickers.convertTypedArrayToFloatArray(res, R.array.ranges_PENMAN_EVAPORATION_etadut)
            48 -> Pickers.convertTypedArrayToFloatArray(res, R.array.ranges_HEAT_LOAD_COW)
            38 -> Pickers.convertTypedArrayToFloatArray(res, R.array.ranges_GSR_solar)
            18 -> Pickers.convertTypedArrayToFloatArray(res, R.array.ranges_RH_lahut)
            36 -> Pickers.convertTypedArrayToFloatArray(res, R.array.ranges_BP_lahatc)
            321 -> Pickers.convertTypedArrayToFloatArray(res, R.array.ranges_IND)
            else -> null
        }
    }

    /**
     * Maps a pollutant id to filter type 2 or 4, or -1 when unknown; -1 itself stays -1.
     */
    fun getFilterType(pollID: Int): Int {
        if (pollID == -1) return -1

        // A text check, so any id whose digits contain 321, such as 321, 1321 or 3210, gives type
        // 1 before the table below is consulted.
        if (pollID.toString().contains("321")) return 1

        return when (pollID) {
            // Filter type 2
            2,
            4,
            3,
            1,
            6,
            8,
            9,
            21, 22,
            59,
            83,
            40,
            24,
            -> 2

            // Filter type 4
            15,
            18, 19, 20,
            36, 37, 38,
            48,
            51,
            53,
            58,
            63, 64,
            -> 4

            else -> -1 // Default unknown

        }
    }


    /**
     * Walks the layers in list order and returns the id of the first format 5 or 6 layer that
     * matches both the pollutant's filter type and the pollutant id, or -1 when none does.
     */
    fun getFilterLayer(pollID: Int): Int {
        for (layer in allTheLayers) {
            if (layer.formatTypeId == 5 || layer.formatTypeId == 6) {
                val idLayerTemp = layer.id!!
                Log.d("DEBUG CHECK", "layer id = $idLayerTemp | format type currect")

                // The same for every layer, since it depends only on pollID.
                val filterType = getFilterType(pollID)
                if (isExistFilterTypeLayerEqual(filterType, layer) != -1) {
                    if (isExistPollIDLayerEqual(
                            pollID,
                            layer
                        ) != -1
                    ) {
                        // Calls the check a second time; it returns the layer's own id, which
                        // becomes the filter layer.
                        return isExistPollIDLayerEqual(pollID, layer)
                    }
                }
            }
        }
        return -1
    }

    /**
     * Returns the layer id when the layer lists the given filter type, else -1. Format 5 layers
     * hold one filterType string; any other format is checked against the filterTypes list. Each
     * check is a substring match, so type 2 also matches "12", and -1 matches only text that
     * contains "-1".
     */
    fun isExistFilterTypeLayerEqual(filterType: Int, layer: Layer): Int {
        if (layer.properties != null) {
            if (layer.formatTypeId == 5) {
                val idLayerTemp = layer.id!!
                Log.d("DEBUG CHECK", "layer id = $idLayerTemp | format type = 5")
                if (layer.properties!!.filterType != null) {
                    val idLayerTemp = layer.id!!
                    Log.d("DEBUG CHECK", "layer id = $idLayerTemp | exist filterType")
                    if (layer.properties!!.filterType!!.contains(filterType.toString())) {
                        val idLayerTemp = layer.id!!
                        Log.d(
                            "DEBUG CHECK",
                            "layer id = $idLayerTemp | exist filterType that contains $filterType"
                        )
                        // A null layer id here throws at the !! instead of returning -1.
                        return layer.id!!
                    }
                }
            } else {
                val idLayerTemp = layer.id!!
                Log.d("DEBUG CHECK", "layer id = $idLayerTemp | format type = 6")
                if (layer.properties!!.filterTypes != null) {
                    val idLayerTemp = layer.id!!
                    Log.d("DEBUG CHECK", "layer id = $idLayerTemp | exist filterTypes")
                    layer.properties?.filterTypes?.forEach { filterLayerType ->
                        if (filterLayerType.contains(filterType.toString())) {
                            val idLayerTemp = layer.id!!
                            Log.d(
                                "DEBUG CHECK",
                                "layer id = $idLayerTemp | exist filterType that contains $filterType"
                            )
                            // The return leaves the whole method from inside forEach, so the first
                            // matching entry wins.
                            return layer.id!!
                        }
                    }
                }
            }
        }
        return -1
    }

    /**
     * Returns the layer id when one of its pollutantsId entries, after trimming spaces, equals
     * pollID, else -1. Unlike the filter type check this is an exact match: " 15" matches 15, but
     * "150" does not.
     */
    fun isExistPollIDLayerEqual(pollID: Int, layer: Layer): Int {
        if (layer.properties != null) {
            val idLayerTemp = layer.id!!
            Log.d("DEBUG CHECK", "layer id = $idLayerTemp | exist Properties")
            if (layer.properties!!.pollutantsId != null) {
                val idLayerTemp = layer.id!!
                Log.d("DEBUG CHECK", "layer id = $idLayerTemp | exist pollutantsId")
                layer.properties?.pollutantsId?.forEach { pollId ->
                    if (pollId.trim() == pollID.toString()) {
                        val idLayerTemp = layer.id!!
                        Log.d(
                            "DEBUG CHECK",
                            "layer id = $idLayerTemp | exist filterType that contains $pollID"
                        )
                        return layer.id!!
                    }
                }
            }
        }
        return -1
    }

}
