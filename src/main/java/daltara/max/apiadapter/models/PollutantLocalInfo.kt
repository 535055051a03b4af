/*
 * Holds one pollutant's job-specific address, name, alias, description and units, all empty
 * strings by default.
 */
package daltara.max.apiadapter.models

data class PollutantLocalInfo(
        var job:String = "", // guid of job
        var address:String = "",
        var name:String = "",
        var alias:String = "",
        var description:String = "",
        var units:String = "" // "units": "ug/cm3"
)
