/*
 * Gson model for a From/To integer pair, where either bound may be null.
 */
package daltara.max.apiadapter.models.forecast

import com.google.gson.annotations.SerializedName

data class ListValue(
    @SerializedName("From")
    val from: Int? = null,
    @SerializedName("To")
    val to: Int? = null
)
