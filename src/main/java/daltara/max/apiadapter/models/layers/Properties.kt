/*
 * Holds the properties of a map layer as Gson reads them from JSON, with every field nullable and
 * defaulting to null so absent keys stay null. Equality and hashing are overridden so that the
 * Stations array is compared by content rather than by reference.
 */
package daltara.max.apiadapter.models.layers

import com.google.gson.annotations.SerializedName

/**
 * SerializedName matches keys exactly, so "url" fills url and "Url" fills urlForecast as two
 * separate values.
 */
data class Properties(

    @field: SerializedName("url")
    val url: String? = null,

    @field: SerializedName("Url")
    val urlForecast: String? = null,

    @field: SerializedName("variable")
    val variable: String? = null,

    @field: SerializedName("Stations")
    val Stations: Array<String>? = null,

    @field: SerializedName("vcomp")
    val vcomp: String? = null,

    @field: SerializedName("ucomp")
    val ucomp: String? = null,

    @field: SerializedName("filterType")
    val filterType: String? = null,

    @field: SerializedName("filterTypes")
    val filterTypes: List<String>? = null,

    @field: SerializedName("pollutantsId")
    val pollutantsId: List<String>? = null,

    @field: SerializedName("stationTimebase")
    val stationTimebase: String? = null,

    @field: SerializedName("isMonitorsFieldsInclude")
    val isMonitorsFieldsInclude: String? = null,

    @field: SerializedName("target")
    val target: String? = null,

    @field: SerializedName("xmax")
    val xmax: String? = null,

    @field: SerializedName("xmin")
    val xmin: String? = null,

    @field: SerializedName("ymax")
    val ymax: String? = null,

    @field: SerializedName("Buffer")
    val buffer: String? = null,

    @field: SerializedName("Opacity")
    val Opacity: String? = null,

    @field: SerializedName("stationsMinimum")
    val stationsMinimum: String? = null,

    @field: SerializedName("legendSolidColorSpan")
    val legendSolidColorSpan: String? = null,

    @field: SerializedName("Quality")
    val quality: String? = null,

    @field: SerializedName("legendBoundaryAdjustment")
    val legendBoundaryAdjustment: String? = null,

    @field: SerializedName("pollutantFiltersAllowed")
    val pollutantFiltersAllowed: String? = null,

    @field: SerializedName("dataSource")
    val dataSource: String? = null

) {
    // Only url, variable and Stations take part in equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Rejects null and any object whose runtime class differs, including subclasses.
        if (javaClass != other?.javaClass) return false

        other as Properties

        if (url != other.url) return false
        if (variable != other.variable) return false
        // Arrays are compared element by element with contentEquals, because plain array equality
        // compares references.
        if (Stations != null) {
            if (other.Stations == null || !Stations.contentEquals(other.Stations)) return false
        } else if (other.Stations != null) return false

        return true
    }

    override fun hashCode(): Int {
        // For a null String, Kotlin's nullable hashCode gives 0, so url = null, variable = null
        // and Stations = null hash to 0.
        var result = url.hashCode()
        result = 31 * result + variable.hashCode()
        // A null Stations adds no term, which stays consistent with equals because two equal
        // objects either both lack Stations or hold the same elements.
        Stations?.let { result = 31 * result + it.contentHashCode() }
        return result
    }
}
