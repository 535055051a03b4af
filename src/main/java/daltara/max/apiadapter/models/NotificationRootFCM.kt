/*
 * Gson model for the root of a notification request. Each property has a default, and Kotlin
 * evaluates the endDate default at each construction, so it is the time the object was built.
 */
package daltara.max.apiadapter.models

import com.google.gson.annotations.SerializedName

import java.util.Calendar
import java.util.Date

data class NotificationRootFCM(
    @SerializedName("InsertToDB")
    var insertToDB : Boolean = true,
    @SerializedName("AdvisoryCode")
    var advisoryCode : Int = 3,
    @SerializedName("PollutantId")
    var pollutantId : Int = 37,
    @SerializedName("Author")
    var author:String = "Android",
    @SerializedName("EndDate")
    var endDate: Date = Calendar.getInstance().getTime(),
    @SerializedName("FCMBody")
    var notificationFCMBody:NotificationFCMBody? = null
)
