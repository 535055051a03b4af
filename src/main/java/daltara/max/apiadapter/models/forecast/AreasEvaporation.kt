/*
 * Gson model for one forecast evaporation area, holding its area name and value lists; both fields
 * are nullable.
 */
package daltara.max.apiadapter.models.forecast

import com.google.gson.annotations.SerializedName

data class AreasEvaporation(
    @SerializedName("ForecastEvaporationArea")
    val forecastEvaporationArea: String? = null,
    @SerializedName("Values")
    val values: List<ValuesList>? = null
)
