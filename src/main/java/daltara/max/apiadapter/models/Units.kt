/*
 * Gson-read record of the JSON keys Id, Name and Description; any absent key stays null.
 */
package daltara.max.apiadapter.models

import com.google.gson.annotations.SerializedName

data class Units (

	@SerializedName("Id") val id : Int? = null,
	@SerializedName("Name") val Name : String? = null,
	@SerializedName("Description") val description : String? = null
)
