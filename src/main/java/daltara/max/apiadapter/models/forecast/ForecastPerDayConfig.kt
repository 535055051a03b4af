/*
 * Same shape as the evaporation config: one nullable "DaysNo" count from JSON.
 */
package daltara.max.apiadapter.models.forecast

import com.google.gson.annotations.SerializedName

data class ForecastPerDayConfig(

	@field:SerializedName("DaysNo")
	val DaysNo: Int? = null
)
