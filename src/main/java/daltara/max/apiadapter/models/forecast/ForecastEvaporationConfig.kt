/*
 * Gson model holding the "DaysNo" count; a missing key leaves it null.
 */
package daltara.max.apiadapter.models.forecast

import com.google.gson.annotations.SerializedName

data class ForecastEvaporationConfig(

	@field:SerializedName("DaysNo")
	val DaysNo: Int? = null
)
