package daltara.max.apiadapter.models.AriaGraph

import com.google.gson.annotations.SerializedName

/**
 * The Value object
 */
data class valuesGraph(
    @SerializedName("single")
    val single:Array<Float?>? = null
)
