/*
 * Gson model holding three optional sub-configurations, for temperature, per-day and evaporation
 * forecasts. Any key missing from the JSON leaves its field null.
 */
package daltara.max.apiadapter.models.forecast

import com.google.gson.annotations.SerializedName

data class ForecastConfig(
    @SerializedName("ForecastTemp")
    val ForecastTemp: ForecastTempConfig? = null,
    @SerializedName("ForecastPerDay")
    val ForecastPerDay: ForecastPerDayConfig? = null,
    @SerializedName("ForecastEvaporation")
    val ForecastEvaporation: ForecastEvaporationConfig? = null
)
