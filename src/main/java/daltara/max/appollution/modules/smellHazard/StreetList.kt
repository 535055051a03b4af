/*
 * Holds one street entry, an ID and a name, mapped from JSON by Gson.
 */
package daltara.max.appollution.modules.smellHazard

import com.google.gson.annotations.SerializedName

data class StreetList(
    @SerializedName("ID")
    val ID: Int? = null,
    @SerializedName("Name")
    val name: String? = null
)
