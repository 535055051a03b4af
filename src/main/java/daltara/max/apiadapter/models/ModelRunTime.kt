/*
 * Maps a pollutant id to a forecast model and asynchronously fetches that model's run time,
 * passing it as a Date to a listener. The GFS flood ids select model 1, the EC ids select model 2
 * and the two ensemble-average ids select model 3. Any other id, including null, makes the
 * listener receive null at once, with no request sent. Otherwise the request is enqueued, and the
 * listener is called once: with the server time on success, or with null on an HTTP error or a
 * failure.
 */
package daltara.max.apiadapter.models

import android.util.Log
import daltara.max.apiadapter.network.ApiClient
import daltara.max.apiadapter.utils.Const
import daltara.max.apiadapter.utils.LogUtil
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Date

class ModelRunTime {

    interface ModelRunTimeReceivedListener {
        fun onModelRunTimeReceivedListener(modelRunTimeDate: Date?)
    }

    object DOWNLOAD {

        fun getModelRunTime(
            pollId: Int?,
            modelRunTimeReceivedListener: ModelRunTimeReceivedListener

        ) {
            var modelId: Int

            // Pollutant ids map to the model whose run time is requested
            if (pollId == Const.Pollutants.FloodsFlowForecastGFSMax ||
                pollId == Const.Pollutants.FloodsFlowMapForecastGFSMax ||
                pollId == Const.Pollutants.FloodsRainMapForecastGFSAcc
            ) {
                // For example, FloodsRainMapForecastGFSAcc and FloodsFlowForecastGFSMax both lead
                // to model 1.
                modelId = 1
            } else if (pollId == Const.Pollutants.FloodsFlowForecastECMax ||
                pollId == Const.Pollutants.FloodsFlowMapForecastECMax ||
                pollId == Const.Pollutants.FloodsRainMapForecastECAcc
            ) {
                modelId = 2
            } else if (pollId == Const.Pollutants.FloodsFlowForecastEns_avgMax || pollId == Const.Pollutants.FloodsFlowForecastEns_avg) {
                modelId = 3
            } else {
                // Unmapped ids end here synchronously, before any call is built; null lands here
                // too because it equals none of the constants.
                modelRunTimeReceivedListener.onModelRunTimeReceivedListener(null)
                return
            }

            val call = ApiClient.api.getModelRunTime(modelId)

            Log.d("Api call", "call =  " + call.request().url())


            call.enqueue(object : Callback<TimeServer> {
                override fun onResponse(call: Call<TimeServer>, response: Response<TimeServer>) {
                    if (response.isSuccessful) {
                        // A successful response with no body gives a null time, the same value
                        // sent for errors, so callers cannot tell these cases apart.
                        val timeServer = response.body()
                        modelRunTimeReceivedListener
                            .onModelRunTimeReceivedListener(timeServer?.timeServer)

                    } else {
                        LogUtil.e(
                            "getModelRunTime NotSuccessful " + call.request()?.url() + " " + response.code() + "-" + response.message() + " " + response.errorBody()
                        )
                        modelRunTimeReceivedListener.onModelRunTimeReceivedListener(null)
                        return
                    }
                }

                override fun onFailure(call: Call<TimeServer>, t: Throwable) {
                    LogUtil.e(
                        "getModelRunTime " + t + t.cause + " " + call.request()?.url() + " " + t.toString()
                    )
                    t.printStackTrace()
                    // Failures are reported as null, like unsuccessful responses, after the
                    // exception and its cause are logged.
                    modelRunTimeReceivedListener.onModelRunTimeReceivedListener(null)
                }
            })
        }
    }
}
