/*
 * Gson model for one named station, holding per-day entries and a From/To precipitation range.
 */
package daltara.max.apiadapter.models.forecast

import com.google.gson.annotations.SerializedName

data class StationTemp(
    @SerializedName("Name")
    val name: String? = null,
    @SerializedName("Days")
    val days: List<DaysForecastTemp>? = null,
    @SerializedName("Precipitation")
    val precipitation: ListValue? = null
)
