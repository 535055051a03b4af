/*
 * Holds an ID, name and color string read from JSON; every field may be null.
 */
package daltara.max.apiadapter.models.forecast

import com.google.gson.annotations.SerializedName

data class TabularColors(
    @SerializedName("ID") val ID: Int? = null,
    @SerializedName("Name") val Name: String? = null,
    @SerializedName("Color") val Color: String? = null
)
