/*
 * Fetches message alerts asynchronously through ApiClient and passes them to a listener supplied
 * by the caller. getMessagesAlerts builds the request with the optional status, logs its URL and
 * enqueues it, so Retrofit later calls either onResponse or onFailure. Both callbacks call the
 * listener once. Failed requests and unsuccessful HTTP statuses are logged and reported as an
 * empty list, so the listener gets null only when a successful response has no body.
 */
package daltara.max.apiadapter.models

import android.util.Log
import daltara.max.apiadapter.network.ApiClient
import daltara.max.apiadapter.utils.LogUtil
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MessagesAlerts {

    interface MessagesAlertsReceivedListener {
        fun onMessagesAlertsReceivedListener(messagesAlertsList: List<MessageAlert>?)
    }

    object DOWNLOAD {

        fun getMessagesAlerts(
            status: Boolean?,
            messagesAlertsReceivedListener: MessagesAlertsReceivedListener
        ) {
            val call = ApiClient.api.getMessagesForecast(status)
            Log.d("Api call", "call =  " + call.request().url())
            call.enqueue(object : Callback<List<MessageAlert>> {
                override fun onResponse(
                    call: Call<List<MessageAlert>>?,
                    response: Response<List<MessageAlert>>?
                ) {
                    // A non-2xx status logs the URL, code, message and error body text, then
                    // reports an empty list rather than null.
                    if (!(response?.isSuccessful as Boolean)) {
                        LogUtil.e(
                            "getMessagesAlerts NotSuccessful " + call?.request()?.url() + " " + response?.code() + "-" + response?.message() + " " + response?.errorBody()?.string()
                        )
                        messagesAlertsReceivedListener.onMessagesAlertsReceivedListener(ArrayList())
                        return
                    }
                    // On success the parsed list is passed through as is, which may be null when
                    // the body is empty.
                    val messagesAlertsList: List<MessageAlert>? = response?.body()
                    messagesAlertsReceivedListener.onMessagesAlertsReceivedListener(
                        messagesAlertsList)
                }

                override fun onFailure(call: Call<List<MessageAlert>>?, t: Throwable?) {
                    LogUtil.e(
                        "getMessagesAlerts " + t + t?.cause + " " + call?.request()?.url() + " " + t?.toString()
                    )
                    t?.printStackTrace()
                    // Network and conversion failures end like HTTP errors, with an empty list, so
                    // callers see no difference between them.
                    messagesAlertsReceivedListener.onMessagesAlertsReceivedListener(ArrayList())
                }
            })
        }
    }
}
