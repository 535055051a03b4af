/*
 * Gson model of display settings: a visibility flag and Color, Border, Buffer strings, null when
 * absent from JSON.
 */
package daltara.max.apiadapter.models.Querires

import com.google.gson.annotations.SerializedName

data class Style(

	@field:SerializedName("Visible")
	val Visible: Boolean? = null,

	@field:SerializedName("Color")
	val Color: String? = null,

	@field:SerializedName("Border")
	val Border: String? = null,

	@field:SerializedName("Buffer")
	val Buffer: String? = null
)
