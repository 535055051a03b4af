/*
 * Names three area drawing styles: none, borders only, or a dynamic color fill.
 */
package daltara.max.appollution.configurations

enum class AreasDrawType {
    None, Borders, FillColorDynamically
}
