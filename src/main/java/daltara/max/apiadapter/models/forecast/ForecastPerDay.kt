/*
 * Gson model for the per-day forecast: integer list "Days1" plus day description entries.
 */
package daltara.max.apiadapter.models.forecast

import com.google.gson.annotations.SerializedName

data class ForecastPerDay(

	@field:SerializedName("Days1")
	val days1: List<Int>? = null,

	@field:SerializedName("DaysDescriptions")
	val daysDescriptions: List<DayDescriptions>? = null
)
