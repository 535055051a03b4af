/*
 * Gson model for one range band of a pollutant factor: description, colour, and lower and upper
 * bounds for both index and value, all nullable when absent.
 */
package daltara.max.apiadapter.models

import com.google.gson.annotations.SerializedName

data class FactorPollutantRangeValues(
        @SerializedName("Description") val description: String? = null,
        @SerializedName("color") val color: String? = null,
        @SerializedName("indexLower") val indexLower: Float? = null,
        @SerializedName("indexUpper") val indexUpper: Float? = null,
        @SerializedName("valueLower") val valueLower: Float? = null,
        @SerializedName("valueUpper") val valueUpper: Float? = null
)
