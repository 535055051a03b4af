package daltara.max.apiadapter.models.AriaGraph

import com.google.gson.annotations.SerializedName

/**
 * Graph entry that holds 2 arrays:
 * [values] holds the values of the graph.
 * [times] holds the time values that the values correspond to.
 */
data class ISRAELLcS_20211104000000(
    @SerializedName("values")
    val values:valuesGraph? = null,

    @SerializedName("times")
    val times:Array<String>? = null,

)
