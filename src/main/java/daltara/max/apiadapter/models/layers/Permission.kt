/*
 * Carries a layer's access flags as Ints, read by Gson from the keys in each @SerializedName.
 */
package daltara.max.apiadapter.models.layers

import com.google.gson.annotations.SerializedName

/**
 * Only LayerId has no null default, so building this directly requires it.
 */
data class Permission(

    @SerializedName("Visible")
    val Visible: Int? = null,

    @SerializedName("Editable")
    val Editable: Int? = null,
    @SerializedName("Add")
    val Add: Int? = null,

    @SerializedName("Delete")
    val Delete: Int? = null,

    @SerializedName("LayerId")
    val LayerId: Int
)
