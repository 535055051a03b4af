/*
 * Gson model holding connection, field and operator ids and a Buffer string; missing JSON keys
 * leave fields null.
 */
package daltara.max.apiadapter.models.Querires

import com.google.gson.annotations.SerializedName

data class Rule(

	@field:SerializedName("ConnectionID")
	val ConnectionID: Int? = null,

	@field:SerializedName("FieldID")
	val FieldID: Int? = null,

	@field:SerializedName("OperatorID")
	val OperatorID: Int? = null,

	@field:SerializedName("Buffer")
	val Buffer: String? = null
)
