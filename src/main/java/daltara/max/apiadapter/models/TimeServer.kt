/*
 * Models the server time response and fetches it asynchronously through the shared Retrofit API.
 * getTimeServer enqueues the call and reports back to TimeServerReceivedListener once per call. A
 * 2xx reply passes the systemdatetime string, and a non-2xx reply or a network failure passes
 * null. Gson fills timeServer from the datetime field and timeServerString from systemdatetime.
 */
package daltara.max.apiadapter.models

import android.util.Log
import com.google.gson.annotations.SerializedName
import daltara.max.apiadapter.network.ApiClient
import daltara.max.apiadapter.utils.LogUtil
import java.util.Date
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

data class TimeServer(
    @SerializedName(value = "datetime", alternate = [""]) val timeServer:Date? = null,
    @SerializedName(value = "systemdatetime") val timeServerString:String? = null

) {
    object DOWNLOAD {
        fun getTimeServer(timeServerReceivedListener: TimeServerReceivedListener){
            val call: Call<TimeServer> = ApiClient.getApi().getTimeServer()
            Log.d("Api call", "call =  " + call.request().url())
            call.enqueue(object : Callback<TimeServer> {
                override fun onResponse(
                    call: Call<TimeServer>,
                    response: Response<TimeServer>
                ) {
                    if (response.isSuccessful) {
                        val server = response.body()
                        // A 2xx reply with an empty body still calls back, with null, because
                        // server is then null.
                        timeServerReceivedListener.onTimeServerReceivedListener(server?.timeServerString)
                    } else { //Response code is NOT 2xx
                        LogUtil.e(
                            "getTimeServer NotSuccessful " + call.request()
                                ?.url() + " " + response.code() + "-" + response.message()
                                    + " " + response.errorBody()
                        )
                        // The listener is notified before the error body is parsed, so an
                        // exception in parseError comes after the callback has already run.
                        timeServerReceivedListener.onTimeServerReceivedListener(null)
                        val error = APIError.parseError(response)
                        LogUtil.d("error message " + error.message)
                    }
                }

                override fun onFailure(call: Call<TimeServer>, t: Throwable) {
                    LogUtil.e("getTimeServer " + t + t.cause + " " + call.request()?.url() + " " + t.toString())
                    t.printStackTrace()

                    timeServerReceivedListener.onTimeServerReceivedListener(null)
                }
            })
        }

    }

    interface TimeServerReceivedListener {
        /**
         * Receives the raw server time string, or null when none could be obtained.
         */
        fun onTimeServerReceivedListener(timeServerString:String?)
    }
}
