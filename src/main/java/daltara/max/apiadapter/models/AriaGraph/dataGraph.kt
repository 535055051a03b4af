package daltara.max.apiadapter.models.AriaGraph

import com.google.gson.annotations.SerializedName

/**
 * Data hold one object of the value of the feature
 */
data class dataGraph(
    @SerializedName("ISRAELLcS_20211104000000")
    val ISRAELLcS_20211104000000: ISRAELLcS_20211104000000? = null
)
