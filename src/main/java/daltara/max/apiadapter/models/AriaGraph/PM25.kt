package daltara.max.apiadapter.models.AriaGraph

import com.google.gson.annotations.SerializedName

/**
 * Data Hold the PM25
 */
data class PM25(
    @SerializedName("PM25")
    val PM25:dataGraph? = null
)
