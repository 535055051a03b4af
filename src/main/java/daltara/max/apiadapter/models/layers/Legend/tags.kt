/*
 * One labelled entry with a Color string and two float bounds, MinValue and MaxValue. Each field
 * is null when its JSON key is missing.
 */
package daltara.max.apiadapter.models.layers.Legend

import com.google.gson.annotations.SerializedName

data class tags(
        @SerializedName("Label") val Label : String? = null,
    @SerializedName("Color") val Color : String? = null,
    @SerializedName("MinValue") val MinValue : Float? = null,
    @SerializedName("MaxValue") val MaxValue : Float? = null

)
