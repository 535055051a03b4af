/*
 * Pairs a nullable pollutant id with a category string, which is empty by default.
 */
package daltara.max.appollution.models

class PollutantModeMap() {
        var pollutantId : Int? = null
        var category : String = ""
    }
