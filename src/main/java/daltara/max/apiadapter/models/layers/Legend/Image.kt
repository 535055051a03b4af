/*
 * Gson fills these three nullable strings from the JSON keys OldName, NewName and DateUpload, and
 * any missing key leaves its field null.
 */
package daltara.max.apiadapter.models.layers.Legend

import com.google.gson.annotations.SerializedName

data class Image(
        @SerializedName("OldName") val OldName : String? = null,
    @SerializedName("NewName") val NewName : String? = null,
    @SerializedName("DateUpload") val DateUpload : String? = null

)
