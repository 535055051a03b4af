/*
 * Gson maps a forecast payload into this class; each field stays null when its JSON key is
 * missing.
 */
package daltara.max.apiadapter.models.forecast

import com.google.gson.annotations.SerializedName

data class ForecastTemp(
    @SerializedName("Days")
    val days: List<Int>? = null,
    @SerializedName("Areas")
    val areas: List<AreasTemp>? = null,
    @SerializedName("Remarks")
    val Remarks: String? = null
)
