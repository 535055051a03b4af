/*
 * Holds a station's integer id and name, both non-nullable and with no defaults.
 */
package daltara.max.apiadapter.models.layers

import com.google.gson.annotations.SerializedName

data class FilterStations(
    @SerializedName("stationId")
    val stationId: Int,
    @SerializedName("stationName")
    val stationName: String
)
