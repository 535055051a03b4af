/*
 * Holds a city's ID and name, read by Gson from the JSON keys "ID" and "Name".
 */
package daltara.max.appollution.modules.smellHazard

import com.google.gson.annotations.SerializedName

data class CityList(
    @SerializedName("ID")
    val ID: Int? = null,
    @SerializedName("Name")
    val name: String? = null
)
