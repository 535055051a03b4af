/*
 * Gson-mapped push message body: a mutable target under "to", plus optional notification and data
 * payloads under their own JSON keys.
 */
package daltara.max.apiadapter.models

import com.google.gson.annotations.SerializedName

data class NotificationFCMBody(
    @SerializedName("to") var to: String? = null,
    @SerializedName("notification") val notificationNotificationFCM: NotificationNotificationFCM? = null,
    @SerializedName("data") val notificationFCMData: NotificationFCMData? = null
) {

}
