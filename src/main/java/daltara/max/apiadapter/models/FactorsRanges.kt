/*
 * Fetches pollutant factor ranges from the API's factors endpoint and hands the result to a
 * listener. The two getFactors overloads make the same Retrofit call and differ only in listener
 * type. One passes the raw FactorsRangesResponse on. The other wraps it in MonitorsRangesInfo and
 * registers a PollutantInfo per entry with PollutantsInfoManager before it notifies the listener.
 * Both report null on an HTTP error or a network failure.
 */
package daltara.max.apiadapter.models

import android.util.Log

import daltara.max.apiadapter.data.PollutantsInfoManager
import daltara.max.apiadapter.models.bao.MonitorRangeInfo
import daltara.max.apiadapter.models.bao.MonitorsRangesInfo
import daltara.max.apiadapter.network.ApiClient
import daltara.max.apiadapter.utils.LogUtil

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object FactorsRanges {
    /**
     * Receives the raw response body, or null after a failed request or a non-2xx status.
     */
    interface FactorsRangesReceiveListener {
        fun onFactorsRangesReceiveListener(response: FactorsRangesResponse?)
    }

    /**
     * Receives the wrapped range info; null stands for an HTTP error, an empty body or a network
     * failure.
     */
    interface FactorsRangesReceiveGoodListener {
        fun onFactorsRangesReceiveListener(monitorsRangesInfo: MonitorsRangesInfo?)
    }

    fun getFactors(factorsRangesReceiveListener: FactorsRangesReceiveListener) {
        val call = ApiClient.getApi().factors()
        Log.d("Api call", "call =  ${call.request().url()}")
        call.enqueue(object : Callback<FactorsRangesResponse> {
            override fun onResponse(
                call: Call<FactorsRangesResponse>,
                response: Response<FactorsRangesResponse>
            ) {
                // A 2xx reply with an empty body still reaches the listener as null through
                // body().
                if (response.isSuccessful) {
                    val factorsRangesResponse = response.body()
                    factorsRangesReceiveListener.onFactorsRangesReceiveListener(factorsRangesResponse)
                } else {
                    factorsRangesReceiveListener.onFactorsRangesReceiveListener(null)
                }
            }

            // Network and parsing failures are logged with the request URL, then reported as null.
            override fun onFailure(call: Call<FactorsRangesResponse>, t: Throwable) {
                LogUtil.e("getFactors ${t.message} ${call.request()?.url()} ${t}")
                t.printStackTrace()
                factorsRangesReceiveListener.onFactorsRangesReceiveListener(null)
            }
        })
    }

    fun getFactors(factorsRangesReceiveListener: FactorsRangesReceiveGoodListener) {
        val call = ApiClient.getApi().factors()
        Log.d("Api call", "call =  ${call.request().url()}")
        call.enqueue(object : Callback<FactorsRangesResponse> {
            override fun onResponse(
                call: Call<FactorsRangesResponse>,
                response: Response<FactorsRangesResponse>
            ) {
                if (response.isSuccessful) {
                    val factorsRangesResponse = response.body()
                    if (factorsRangesResponse != null) {
                        val monitorsRangesInfo = MonitorsRangesInfo(factorsRangesResponse)
                        monitorsRangesInfo.monitorRangeInfoList.forEach {
                            // Each pollutant gets its own map holding only its range info
                            val map = HashMap<String, MonitorRangeInfo>()
                            // The key joins timebase and avg with a colon, so timebase 1 and avg 8
                            // give "1:8".
                            map["${it.value.timebase.toString()}:${it.value.avg}"] = it.value
                            // polName and polId must be present here, because the !! throws inside
                            // the callback when either is null.
                            val pollutantInfo = PollutantInfo(
                                name = it.value.polName!!,
                                pollutantId = it.value.polId!!,
                                pollutantRangeInfos = map
                            )
                            // The safe call skips registration when the manager holds no
                            // pollutantsInfo, but the listener is still notified below.
                            PollutantsInfoManager.getInstance().pollutantsInfo?.addPollutantInfo(
                                pollutantInfo
                            )
                        }
                        // Runs only after every entry has been registered, so the listener can
                        // read the manager's updated state.
                        factorsRangesReceiveListener.onFactorsRangesReceiveListener(
                            monitorsRangesInfo
                        )
                    } else {
                        factorsRangesReceiveListener.onFactorsRangesReceiveListener(null)
                    }
                } else {
                    factorsRangesReceiveListener.onFactorsRangesReceiveListener(null)
                }
            }

            // Failures follow the same path as in the raw overload: the error is logged and the
            // listener gets null.
            override fun onFailure(call: Call<FactorsRangesResponse>, t: Throwable) {
                LogUtil.e("getFactors ${t.message} ${call.request()?.url()} ${t}")
                t.printStackTrace()
                factorsRangesReceiveListener.onFactorsRangesReceiveListener(null)
            }
        })
    }
}
