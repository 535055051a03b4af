/*
 * Gson-mapped data payload carrying one optional message string under the JSON key "message".
 */
package daltara.max.apiadapter.models

import com.google.gson.annotations.SerializedName

data class NotificationFCMData(
    @SerializedName("message") val message: String? = null
)
