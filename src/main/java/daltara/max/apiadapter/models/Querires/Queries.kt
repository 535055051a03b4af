/*
 * Gson model mapping the QID, LayerID and Style JSON keys; missing keys stay null.
 */
package daltara.max.apiadapter.models.Querires

import com.google.gson.annotations.SerializedName

data class Queries(

	@field:SerializedName("QID")
	val QID: Int? = null,

	@field:SerializedName("LayerID")
	val LayerID: Int? = null,

	@field:SerializedName("Style")
	val Style: Style? = null
)
