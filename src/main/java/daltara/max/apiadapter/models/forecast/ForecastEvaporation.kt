/*
 * Gson model for the evaporation forecast: day date strings plus per-area entries.
 */
package daltara.max.apiadapter.models.forecast

import com.google.gson.annotations.SerializedName

data class ForecastEvaporation(

	@field:SerializedName("DaysDates")
	val daysDates: List<String>? = null,

	@field:SerializedName("Areas")
	val areas: List<AreasEvaporation>? = null
)
