/*
 * Gson model holding one optional count read from the JSON key DaysNo.
 */
package daltara.max.apiadapter.models.forecast

import com.google.gson.annotations.SerializedName

data class ForecastTempConfig(
    @SerializedName("DaysNo")
    val DaysNo: Int? = null
)
