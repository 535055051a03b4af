package daltara.max.apiadapter.models.AriaGraph

import com.google.gson.annotations.SerializedName

/**
 * The Data object that hold the graph result.
 * Will be deserialized to this obj using GSON serialization.
 */
data class ValuesDataGraph(
    @SerializedName("data")
    val data: PM25? = null
)
