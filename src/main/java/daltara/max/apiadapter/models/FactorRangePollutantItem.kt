/*
 * Gson model for one pollutant's ranges: its Id, Name, Timebase and list of factor range bands,
 * each null when missing from the JSON.
 */
package daltara.max.apiadapter.models

import com.google.gson.annotations.SerializedName

data class FactorRangePollutantItem(
        @SerializedName("Timebase") val timebase: Int? = null,
        @SerializedName("Factors") val factorPollutantRangeValues: List<FactorPollutantRangeValues>? = null,
        @SerializedName("Id") val polId: Int? = null,
        @SerializedName("Name") val polName: String? = null
)
