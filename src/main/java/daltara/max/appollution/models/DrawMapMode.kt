/*
 * Lists the four modes the map can be drawn in.
 */
package daltara.max.appollution.models

enum class DrawMapMode{
    Index,
    Pollutant,
    Meteorology,
    Forecast
}
