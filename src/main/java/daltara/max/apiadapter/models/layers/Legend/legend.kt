/*
 * Top-level model nesting this package's Image, tags list and info, plus LegendType and Ascending.
 * Every field defaults to null, so callers must null-check each one.
 */
package daltara.max.apiadapter.models.layers.Legend

import com.google.gson.annotations.SerializedName

data class legend(
        @SerializedName("Image") val Image : Image? = null,
    @SerializedName("tags") val tags : List<tags>? = null,
    @SerializedName("info") val info : info? = null,
    @SerializedName("LegendType") val LegendType : Int? = null,
    @SerializedName("Ascending") val Ascending : Boolean? = null

)
