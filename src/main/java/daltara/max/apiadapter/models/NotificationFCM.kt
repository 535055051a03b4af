/*
 * Sends a notification body through ApiClient's Api and reports the answer to a one-method
 * listener. enqueue returns at once, and the listener is called later, exactly once, from
 * Retrofit's callback.
 */
package daltara.max.apiadapter.models

import daltara.max.apiadapter.network.ApiClient
import daltara.max.apiadapter.utils.LogUtil
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object NotificationFCM {

    interface RealTimeNotificationSendListener {
        fun onRealTimeNotificationSendListener(response: String?)
    }

    /**
     * Posts the notification; the listener gets the server's answer, or null on any failure.
     */
    fun sendRealTimeNotification(notificationRootFCM: NotificationRootFCM, listener: RealTimeNotificationSendListener) {
        ApiClient.getApi().sendRealTimeNotification(notificationRootFCM).enqueue(object : Callback<String> {
            override fun onResponse(call: Call<String>, response: Response<String>) {
                // Non-2xx answers are logged with their code and then treated like a failure.
                if (!response.isSuccessful) LogUtil.e("sendRealTimeNotification NotSuccessful " + response.code())
                // An empty successful body also arrives as null, so null alone does not tell a
                // failure apart.
                listener.onRealTimeNotificationSendListener(if (response.isSuccessful) response.body() else null)
            }

            override fun onFailure(call: Call<String>, t: Throwable) {
                LogUtil.e("sendRealTimeNotification $t")
                listener.onRealTimeNotificationSendListener(null)
            }
        })
    }
}
