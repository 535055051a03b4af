/*
 * Holds one labelled line's description, float value and hex color, defaulting to white.
 */
package daltara.max.apiadapter.models

data class PollutantLineInfo(
        var name:String = "Line",
        var description:String = "",
        var value:Float = 0.0f,
        var color:String = "#FFFFFF"
)
