/*
 * Gson model pairing a day number with one ListValue; both fields are nullable.
 */
package daltara.max.apiadapter.models.forecast

import com.google.gson.annotations.SerializedName

data class DaysForecastTemp(
    @SerializedName("Day")
    val Day: Int? = null,
    @SerializedName("Value")
    val value: ListValue? = null
)
