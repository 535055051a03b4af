/*
 * Holds one layer record as parsed by Gson, where each annotated property takes the JSON value
 * under the key given in its @SerializedName, and Permission, Properties and legend are read as
 * nested objects the same way.
 */
package daltara.max.apiadapter.models.layers

import com.google.gson.annotations.SerializedName
import daltara.max.apiadapter.models.layers.Legend.legend

/**
 * Every property except Platform and filterStations is nullable with a null default. Platform has
 * no default, so a direct constructor call must pass it. filterStations has no annotation and is
 * the only var, so it can be reassigned after parsing.
 */
data class Layer(
    @SerializedName("id")
    val id: Int? = null,

    @SerializedName("Name")
    val Name: String? = null,

    @SerializedName("LayerTypeId")
    val LayerTypeId: Int? = null,

    @SerializedName("SourceTypeId")
    val SourceTypeId: Int? = null,

    @SerializedName("FormatTypeId")
    val formatTypeId: Int? = null,

    @SerializedName("ViewTypeId")
    val ViewTypeId: Int? = null,

    @SerializedName("Visible")
    val Visible: Boolean? = null,

    @SerializedName("Order")
    val Order: Int? = null,
    @SerializedName("EditType")
    val EditType: Int? = null,


    @SerializedName("LayerConnection")
    val LayerConnection: Int? = null,

    @SerializedName("Site")
    val Site: String? = null,

    @SerializedName("Permission")
    val Permission: Permission? = null,
    @SerializedName("Properties")
    val properties: Properties? = null,
    @SerializedName("legend")
    val legend: legend? = null,
    @SerializedName("UnitID")
    val UnitID: Int? = null,
    @SerializedName("Platform")
    val Platform: Array<Int?>,
    var filterStations: List<Int> = listOf()
)
