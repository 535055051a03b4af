/*
 * Holds a tabular configuration read from JSON, with each property bound to its exact JSON key by
 * SerializedName.
 */
package daltara.max.apiadapter.models.forecast

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so a key missing from the JSON leaves that property null.
 */
data class TabularConfigResponse(
    @SerializedName("TABULAR_ID") val TABULAR_ID: Int? = null,
    @SerializedName("NAME") val NAME: String? = null,
    @SerializedName("TIME_BASE") val TIME_BASE: Int? = null,
    @SerializedName("StatusDisplay") val StatusDisplay: Int? = null,
    @SerializedName("PU_PersonId") val PU_PersonId: Int? = null,
    @SerializedName("USER_ID") val USER_ID: Int? = null,
    @SerializedName("PU_UserName") val PU_UserName: String? = null
)
