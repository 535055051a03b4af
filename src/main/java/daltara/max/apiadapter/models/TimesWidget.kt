/*
 * Gson model whose data field holds a JSON array of strings, or null when the field is absent.
 */
package daltara.max.apiadapter.models

import com.google.gson.annotations.SerializedName

data class TimesWidget(
        @SerializedName("data")
        val data:Array<String>? = null
)
