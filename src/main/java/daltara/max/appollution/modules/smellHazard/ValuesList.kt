/*
 * Holds one ID and value pair, mapped from the JSON fields 'ID' and 'Value' by Gson.
 */
package daltara.max.appollution.modules.smellHazard

import com.google.gson.annotations.SerializedName

data class ValuesList(
    @SerializedName("ID")
    val ID: Int? = null,
    @SerializedName("Value")
    val value: String? = null
)
