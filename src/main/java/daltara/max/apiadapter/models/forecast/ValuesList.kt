/*
 * Pairs a Day string with a float read from the JSON key "Value".
 */
package daltara.max.apiadapter.models.forecast

import com.google.gson.annotations.SerializedName

data class ValuesList(
    @SerializedName("Day") val Day: String? = null,
    @SerializedName("Value") val value: Float? = null
)
