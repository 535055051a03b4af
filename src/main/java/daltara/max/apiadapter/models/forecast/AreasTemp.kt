/*
 * Gson model pairing an area name with its stations' temperature entries; both fields are
 * nullable.
 */
package daltara.max.apiadapter.models.forecast

import com.google.gson.annotations.SerializedName

data class AreasTemp(
    @SerializedName("Name")
    val name: String? = null,
    @SerializedName("Stations")
    val stations: List<StationTemp>? = null
)
