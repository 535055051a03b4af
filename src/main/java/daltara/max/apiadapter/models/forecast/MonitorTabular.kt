/*
 * Gson model for one monitor entry, as nested in Tabular.monitors; property names keep the JSON
 * keys' mixed casing.
 */
package daltara.max.apiadapter.models.forecast

import com.google.gson.annotations.SerializedName

/**
 * The reading arrives as a String in value, so callers must parse it; status holds an integer code
 * beside its text forms.
 */
data class MonitorTabular(
    @SerializedName("ChannelId")
    val ChannelId: Int? = null,
    @SerializedName("Name")
    val Name: String? = null,
    @SerializedName("units")
    val units: String? = null,
    @SerializedName("MonDesc")
    val MonDesc: String? = null,
    @SerializedName("FriendlyName")
    val FriendlyName: String? = null,
    @SerializedName("Location")
    val Location: Int? = null,
    @SerializedName("value")
    val value: String? = null,
    @SerializedName("status")
    val status: Int? = null,
    @SerializedName("statusDesc")
    val statusDesc: String? = null,
    @SerializedName("statusName")
    val statusName: String? = null
)
