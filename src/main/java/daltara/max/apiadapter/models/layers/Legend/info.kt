/*
 * Gson maps the JSON keys Title, Body and Visible onto these fields, and a key absent from the
 * input leaves its field null.
 */
package daltara.max.apiadapter.models.layers.Legend

import com.google.gson.annotations.SerializedName

data class info(
        @SerializedName("Title") val Title : String? = null,
    @SerializedName("Body") val Body : String? = null,
    @SerializedName("Visible") val Visible : Boolean? = null

)
