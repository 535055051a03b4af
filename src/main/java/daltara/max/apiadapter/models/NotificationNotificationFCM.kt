/*
 * Gson model for the title, body and sound of a notification; sound defaults to "default".
 */
package daltara.max.apiadapter.models

import com.google.gson.annotations.SerializedName

data class NotificationNotificationFCM(

    @SerializedName("title")
    val title: String? = null,

    @SerializedName("body")
    val body: String? = null,

    @SerializedName("sound")
    val sound: String? = "default",
)
