/*
 * Gson model for one station row, whose monitors list holds MonitorTabular readings.
 */
package daltara.max.apiadapter.models.forecast

import com.google.gson.annotations.SerializedName

/**
 * Gson leaves datetime as a raw String and does no date parsing; every field is nullable.
 */
data class Tabular(
    @SerializedName("stationId")
    val stationId: Int? = null,
    @SerializedName("shortName")
    val shortName: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("stationsTag")
    val stationsTag: String? = null,
    @SerializedName("monitors")
    val monitors: List<MonitorTabular>? = null,
    @SerializedName("rowPosition")
    val rowPosition: Int? = null,
    @SerializedName("datetime")
    val datetime: String? = null
)
