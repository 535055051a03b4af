/*
 * Gson model pairing a day number with its forecast description text; both fields are nullable.
 */
package daltara.max.apiadapter.models.forecast

import com.google.gson.annotations.SerializedName

data class DayDescriptions(
    @SerializedName("Day")
    val Day: Int? = null,
    @SerializedName("ForecastDescription")
    val forecastDescription: String? = null
)
